/*
 * Pairs a free text with its coded values and a display text.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Method {
    public String text;
    public Code[] codes;
    public String displayText;
}
