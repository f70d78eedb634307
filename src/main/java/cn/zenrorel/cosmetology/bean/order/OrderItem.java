/*
 * One order line with its type, quantity, unit and prices. Quantity and prices are Integer, so
 * absent values stay null; the last four fields may be missing entirely and then stay null.
 */
package cn.zenrorel.cosmetology.bean.order;

import cn.zenrorel.cosmetology.bean.system.Code;

public class OrderItem {
    public String id;
    public Code type;
    public String name;
    public String specification;
    public String description;
    public Integer quantity;
    public String unit;
    public Integer totalRetailPrice;
    public Integer unitTransactionPrice;
    public Integer totalTransactionPrice;
    public Integer worthAmount; //可能有的信息
    public UsageScope usageScope; //可能有的信息
    public Integer rechargeAmount; //可能有的信息
    public Integer giftCashAmount; //可能有的信息
}
