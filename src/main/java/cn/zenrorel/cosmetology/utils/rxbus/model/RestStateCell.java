/*
 * Event payload with a state code and message; RELOGIN and INVALID_TOKEN are the codes it defines.
 */
package cn.zenrorel.cosmetology.utils.rxbus.model;

public class RestStateCell {
    public int code;
    public String message;
    public static final String TAG = "state_cell";
    public static final int RELOGIN = 257;
    public static final int INVALID_TOKEN = 65537;
}
