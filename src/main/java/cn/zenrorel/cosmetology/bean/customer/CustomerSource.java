package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.bean.CommonIdName;

/**
 * A referrer found by the source search, with the category and channel it belongs to.
 */
public class CustomerSource {
    public String id;
    public String name;
    public CommonIdName category;
    public CommonIdName channel;
}
