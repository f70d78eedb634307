/*
 * Holds one Customer object as its only field.
 */
package cn.zenrorel.cosmetology.bean.scrm;

import cn.zenrorel.cosmetology.bean.system.Customer;

public class WeiXinBind {
    public Customer customer;
}
