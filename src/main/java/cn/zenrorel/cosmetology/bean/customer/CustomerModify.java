/*
 * Collects the changed fields of a customer, each wrapped in a ModifyObject. A field can then go
 * out as present with a null value to clear it, unlike a field left null, which stays untouched.
 */
package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;

/**
 * Partial-update body for a customer: a null field is left unchanged. organization, consultant
 * and serviceConsultant carry ids.
 */
public class CustomerModify {
    public ModifyObject<String> name;
    public ModifyObject<String> mobileNumber;
    public ModifyObject<String> gender;
    public ModifyObject<TimeInfo> birthday;
    public ModifyObject<String> note;
    public ModifyObject<String> organization;
    public ModifyObject<String> consultant;
    public ModifyObject<String> serviceConsultant;
    /**
     * The three source levels carry whole id and name pairs, not bare ids.
     */
    public ModifyObject<CommonIdName> channelCategory;
    public ModifyObject<CommonIdName> channel;
    public ModifyObject<CommonIdName> referrer;
    public ModifyObject<String> email;
    public ModifyObject<String> qq;
    public ModifyObject<String> wechat;
    public ModifyObject<Address> address;
}
