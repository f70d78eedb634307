/*
 * Order summary with clinic and staff nested as Organization objects. Doctor, developer and
 * creator may be absent and then stay null, as may the Integer price totals.
 */
package cn.zenrorel.cosmetology.bean.order;

import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Method;
import cn.zenrorel.cosmetology.bean.system.Organization;

import java.util.ArrayList;

public class OrderContent {
    public String id;
    public Method type;
    public String number;
    public Method status;
    /**
     * Boxed Long, so an absent timestamp is null rather than 0.
     */
    public Long timestamp;
    public Organization clinic;
    public Customer customer;
    public Organization beautician;
    public Organization doctor;      //可能有的信息
    public ArrayList<OrderItem> items;
    public Integer totalRetailPrice;
    public Integer totalTransactionPrice;
    public String note;
    public Organization developer;       //可能有的信息
    public Organization creator;        //可能有的信息
}
