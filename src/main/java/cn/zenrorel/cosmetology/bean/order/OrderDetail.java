/*
 * Full order view, parallel to OrderContent but with clinic and staff as Option and the timestamp
 * as a primitive long that reads 0 when absent. It adds refund data: a refund status, a total
 * refund amount, refund payments and refunded services. Each refunded service groups its line
 * items with the payments that covered it.
 */
package cn.zenrorel.cosmetology.bean.order;

import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Method;
import cn.zenrorel.cosmetology.bean.system.Option;

import java.util.ArrayList;

public class OrderDetail {
    public String id;
    public Method type;
    public String number;
    public Method status;
    public long timestamp;
    public Option clinic;
    public Customer customer;
    public Option beautician;
    public Option doctor;
    public ArrayList<OrderItem> items;
    public Integer totalRetailPrice;
    public Integer totalTransactionPrice;
    public String note;
    public Option developer;
    public Option creator;

    public CodeTest refundStatus;

    public Integer totalRefundAmount;

    /**
     * CodeTest and RefundPayment are inner, non-static classes, so creating one needs an enclosing
     * OrderDetail instance, unlike the static RefundProduct.
     */
    public class CodeTest{
        public String code;
        public String text;
    }

    public ArrayList<RefundPayment> refundPayment;

    public ArrayList<RefundProduct> refundServices;

    public class RefundPayment{
        public Method type;
        public Method paymentType;
        public Integer amount;
        public Integer payMoney;
    }

    public static class RefundProduct{
        public Integer subTotal;

        public static class Inner{
            public static class Service {
                public Integer amount;
                public String name;
                public String unit;
                public int quantity;
            }
            public Service service;
        }

        /**
         * Each entry wraps a single Service, whose quantity is a primitive int and so reads 0 when
         * absent.
         */
        public ArrayList<Inner> items;

        public ArrayList<RefundPayment> payments;
    }
}
