/*
 * Event payload carrying a Customer, with one tag for general customer events and another for
 * customer creation.
 */
package cn.zenrorel.cosmetology.utils.rxbus.model;

import cn.zenrorel.cosmetology.bean.system.Customer;

public class CustomerCell {
    public Customer customer;
    public static final String TAG = "customer";
    public static final String CREATE_TAG = "create_customer";
}
