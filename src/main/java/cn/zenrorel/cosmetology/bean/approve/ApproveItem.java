package cn.zenrorel.cosmetology.bean.approve;

/**
 * One product line of a purchase request or purchase order. price is in cents (分) per unit,
 * quality is the quantity.
 */
public class ApproveItem {
    public String productName;
    public String nameCHS;
    public String identifierNo;
    public String unit;
    public String supllierName;
    public int price;
    public int quality;
}
