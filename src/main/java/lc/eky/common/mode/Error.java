/*
 * Error payload holding a numeric code and message text.
 */
package lc.eky.common.mode;

public class Error {
    public int code;
    public String error_message;
}
