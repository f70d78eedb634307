/*
 * Generic response envelope whose data field holds the typed payload.
 */
package cn.zenrorel.imlib.net.bean;

public class Response<T> {

    public T data;
}
