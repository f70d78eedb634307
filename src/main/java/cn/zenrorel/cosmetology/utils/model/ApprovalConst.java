/*
 * Holds the string tokens that name each kind of approval request, such as purchase requisitions,
 * refunds and recharges, plus the reject action; anything matching on these strings depends on
 * their exact spelling.
 */
package cn.zenrorel.cosmetology.utils.model;

public class ApprovalConst {

    /**
     * 发起审批的类型
     */
    public static final String PURCHASE_REQUISITION = "purchase-requisition" /*申购单*/;
    public static final String DISCOUNT_ORDER = "discount-order" /*修改折扣单*/;
    public static final String CHARGE_GIFT_CASH = "charge-gift-cash" /*轧帐单*/;
    public static final String REFUND_ORDER = "refund-order" /*退款单*/;
    public static final String FREE_ORDER = "free-order"  /*赠送单*/;
    public static final String RECHARGE_ORDER = "recharge-order" /*充值单*/;
    public static final String REPAIR_ORDER = "repair-order" /*补单*/;
    public static final String PURCHASE_ORDER = "purchase-order" /*购卡单*/;


    /**
     * 审批类型
     */
    public static final String REJECT = "reject" /*拒绝*/;


}
