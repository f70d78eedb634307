/*
 * Holds a single email address as a one-field object.
 */
package cn.zenrorel.cosmetology.bean.customer;

public class Email {
    public String address;
}
