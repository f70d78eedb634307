/*
 * Holds a failure's kind, code and message, and getErrorHint turns it into display text. An
 * errorType of -1 or 1 maps to fixed unknown-error and network-error texts, and any other type,
 * including the default 0 and HTTP statuses, yields description.
 */
package cn.zenrorel.cosmetology.mvp.model;

/**
 * 错误原因封装
 */
public class Error {

    public static final int UNKNOW_ERROR = -1;

    public static final int CONNECT_ERROR = 1;//网络链接错误

    public int errorType;


    /**
     * 错误码
     */
    public int errorCode;

    /**
     * 错误描述
     */
    public String description = "未知错误";


    public String body;

    public Error() {

    }

    /**
     * errorType stays 0, so getErrorHint returns message.
     */
    public Error(int code, String message) {
        this.errorCode = code;
        this.description = message;
    }

    public String getErrorHint() {
        String hint = "";
        switch (errorType) {
            case UNKNOW_ERROR:
                hint = "未知错误";
                break;
            case CONNECT_ERROR:
                hint = "网络链接错误";
                break;
            default:
                hint = description;
                break;
        }
        return hint;
    }
}
