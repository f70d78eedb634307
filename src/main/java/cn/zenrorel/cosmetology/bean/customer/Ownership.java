package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.CommonIdName;

/**
 * Ownership of a new customer as sent on create; unset slots stay null and are left out. The
 * Customer read back carries bean.system.Ownership instead.
 */
public class Ownership {
    public CommonIdName organization;
    public CommonIdName developer;
    public CommonIdName serviceConsultant;
    public CommonIdName channelCategory;
    public CommonIdName channel;
    public CommonIdName referrer;
}
