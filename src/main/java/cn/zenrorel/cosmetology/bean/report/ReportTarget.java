/*
 * Tree of report targets, each node holding a Value and its child targets, together with string
 * constants for target scopes and an enum of report kinds.
 */
package cn.zenrorel.cosmetology.bean.report;

import java.io.Serializable;
import java.util.List;

public class ReportTarget {

    public static final String TARGET_SELF = "self"; //自己
    public static final String TARGET_ORGANIZATION = "organization"; //机构
    public static final String TARGET_COMPANY = "company";
    public static final String TARGET_CONSULTANT = "consultant";


    public Value value;
    public List<ReportTarget> items;

    public enum TARGET_TYPE{
        FINANCE_ORDER, //订单
        FINANCE_INCOME, //收入
        CUSTOMER,
        APPOINTMENT,
        VISIT,
        EXECUTION,
    }

    /**
     * Value is Serializable while ReportTarget itself is not, so only the Value part of a node can
     * be serialized on its own.
     */
    public static class Value implements Serializable {
        public String id;
        public String name;
        public String type;
    }
}
