// Replacement for the app's REST backend (the real one can't be had here): an error answer.
package replacement;

/** An error answer: the HTTP status and the body the app decodes, {errorCode, description}. */
public class ApiError extends RuntimeException {
    public final int status;
    public final int errorCode;

    public ApiError(int status, int errorCode, String description) {
        super(description);
        this.status = status;
        this.errorCode = errorCode;
    }

    public static ApiError notFound(String what) {
        return new ApiError(404, 1004, what + "不存在");
    }

    public static ApiError badRequest(String description) {
        return new ApiError(400, 1001, description);
    }
}
