// Replacement for the app's REST backend (the real one can't be had here): approval tasks and push registration.
package replacement;

public class ApprovalApi {
    ApprovalApi(Server server) {
    }
}
