package cn.zenrorel.cosmetology.bean.customer;

/**
 * Province and city come from the area picker, street is typed in.
 */
public class Address {
    public String province;
    public String city;
    public String street;
}
