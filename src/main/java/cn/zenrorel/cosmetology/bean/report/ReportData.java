/*
 * String keys for report dimensions, helpers that build lists of them, and the shapes of report
 * result content and values. Each helper builds a new list on every call, so a caller can change
 * its copy without affecting others.
 */
package cn.zenrorel.cosmetology.bean.report;

import java.util.ArrayList;
import java.util.List;

public class ReportData {

    public static final String TYPE_DATE = "date"; //日期
    public static final String TYPE_TYPE = "type"; //金额 数量
    public static final String TYPE_CLINIC = "clinic"; //美容院
    public static final String TYPE_CATEGORY = "channel-category"; //渠道类型
    public static final String TYPE_CUSTOMER = "customer-type"; //顾客类型
    public static final String TYPE_PRICE_ORDER = "price-per-order"; //客单价
    public static final String TYPE_STATE = "state";    //顾客状态
    public static final String TYPE_MEMBER = "membership";  //顾客身份
    public static final String TYPE_CHANNEL = "channel"; //顾客渠道
    public static final String TYPE_CARE = "care-class"; //身形级别

    public static ArrayList<String> getDateType(){
        ArrayList<String> types = new ArrayList<>();
        types.add(TYPE_DATE);

        return types;
    }

    /**
     * Lists every key in declaration order, TYPE_DATE first and TYPE_CARE last; a newly added key
     * has to be appended here as well to appear in this list.
     */
    public static ArrayList<String> getAllType(){
        ArrayList<String> types = new ArrayList<>();
        types.add(TYPE_DATE);
        types.add(TYPE_TYPE);
        types.add(TYPE_CLINIC);
        types.add(TYPE_CATEGORY);
        types.add(TYPE_CUSTOMER);
        types.add(TYPE_PRICE_ORDER);
        types.add(TYPE_STATE);
        types.add(TYPE_MEMBER);
        types.add(TYPE_CHANNEL);
        types.add(TYPE_CARE);
        return types;
    }

    /**
     * Copies the arguments in the given order and keeps duplicates; with no arguments it returns
     * an empty list.
     */
    public static ArrayList<String> getTypes(String ... args){
        ArrayList<String> types = new ArrayList<>();
        for(String type : args){
            types.add(type);
        }
        return types;
    }

    /**
     * content starts as an empty list, so it is not null unless it is reassigned.
     */
    public static class DataContent{
        public long count;
        public long total;
        public List<DataValue> content = new ArrayList<>();
    }

    public static class DataValue{
        public String id;
        public String name;
        public long value;
        public long count;
        public long offset;
    }
}
