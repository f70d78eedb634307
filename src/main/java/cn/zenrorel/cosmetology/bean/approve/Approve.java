package cn.zenrorel.cosmetology.bean.approve;

import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Organization;
import cn.zenrorel.cosmetology.bean.system.Status;

/**
 * An approval request. type.code decides which of the subject fields is filled: the sales or
 * refund order, the gift cash recharge, or the purchase request or order. The others stay null.
 */
public class Approve {
    public String id;
    public Type type;
    public Status status;
    public long timestamp;
    public CommonIdName creator;
    public Organization organization;
    public Journal[] journals;

    public OrderContent salesOrder;
    public OrderContent refundOrder;
    public RechargeGiftCash rechargeGiftCash;
    public Purchase purchaseApplyOrder;
    public Purchase purchaseOrder;

    /**
     * balance is in cents (分).
     */
    public static class RechargeGiftCash {
        public Customer customer;
        public int balance;
    }

    public static class Purchase {
        public ApproveItem[] items;
    }
}
