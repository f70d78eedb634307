/*
 * Pairs a result with the Throwable that ended the request, and success means only that no
 * Throwable was stored, whatever data holds. getResponseError turns the Throwable into an Error
 * once and caches it in _responseError, which a caller may also preset to override the mapping.
 */
package cn.zenrorel.cosmetology.mvp.model;

import cn.zenrorel.cosmetology.utils.GSONUtil;

import java.net.ConnectException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 网络请求返回的相应实体
 */
public class Response<T> {

    public static String TAG = Response.class.getName();

    public T data;

    public final Throwable error;

    public Error _responseError;

    public Response(T data, Throwable tp) {
        this.data = data;
        this.error = tp;
    }

    public boolean isResponseSuccess() {
        return error == null;
    }

    /**
     * HTTP 401 gives code 401 with a login-expired message. Any other HTTP failure uses its status
     * as errorType and copies code and description from the JSON error body. ConnectException
     * gives CONNECT_ERROR, and anything else gives UNKNOW_ERROR.
     */
    public Error getResponseError() {
        if (_responseError != null) {
            return _responseError;
        } else if (error == null) {
            return null;
        }
        if (error instanceof HttpException) {//失败情况下的错误信息
            HttpException httpException = (HttpException) error;
            if (httpException.code() == 401) {
                _responseError = new Error(httpException.code(), "登录已过期");
            } else {
                ResponseBody body = httpException.response().errorBody();
                Error responseError = new Error();
                // HTTP statuses are at least 100, so they never collide with the -1 and 1 types,
                // and getErrorHint shows description for them.
                responseError.errorType = ((HttpException) this.error).response().code();
                // A missing or unparsable body is caught below, which leaves errorCode 0 and the
                // default description. For example, status 500 with body
                // {"errorCode":12,"description":"x"} yields errorType 500 and hint x.
                try {
                    Error error = GSONUtil.StringToBean(Error.class, body.string());
                    responseError.errorCode = error.errorCode;
                    responseError.description = error.description;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Caching matters because an OkHttp body can be read only once, so a second call
                // returns this object and does not read the body again.
                _responseError = responseError;
            }
        } else if (error instanceof ConnectException) {
            _responseError = new Error();
            _responseError.errorType = Error.CONNECT_ERROR;
        } else {
            _responseError = new Error();
            _responseError.errorType = Error.UNKNOW_ERROR;
        }

        return _responseError;
    }
}
