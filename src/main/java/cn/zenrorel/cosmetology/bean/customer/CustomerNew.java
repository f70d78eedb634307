package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.system.TimeInfo;

/**
 * Body for creating a customer. gender is "M" or "F"; fields left null are not sent.
 */
public class CustomerNew {
    public String name;
    public String mobileNumber;
    public String gender;
    public TimeInfo birthday;
    public String note;
    public String qq;
    public String wechat;
    public String email;
    public Address address;
    public Ownership ownership;
}
