package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.CommonIdName;

import java.io.Serializable;

/**
 * The customer source picked in the source screens, returned as an intent extra. An id of "-1"
 * marks a level that was not chosen.
 */
public class ChannelBean implements Serializable {
    public CommonIdName channelCategory;
    public CommonIdName channel;
    public CommonIdName referrer;
}
