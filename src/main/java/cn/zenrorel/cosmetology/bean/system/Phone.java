/*
 * Wraps a single phone number, kept as a string.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Phone {
    public String number;
}
