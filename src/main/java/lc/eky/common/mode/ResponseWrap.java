/*
 * Generic envelope with a success flag, typed data and an Error.
 */
package lc.eky.common.mode;

public class ResponseWrap<T> {
    public boolean success;
    public T data;
    public Error error;
}
