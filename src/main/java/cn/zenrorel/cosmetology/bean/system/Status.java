/*
 * Holds a status code string, its coded values and a display text.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Status {
    public String code;
    public Code[] codes;
    public String text;
}
