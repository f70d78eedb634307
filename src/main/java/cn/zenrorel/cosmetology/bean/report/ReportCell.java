/*
 * One report value for a clinic and timestamp, with a per-date breakdown into named Content
 * values.
 */
package cn.zenrorel.cosmetology.bean.report;

import cn.zenrorel.cosmetology.bean.system.Clinic;

public class ReportCell {
    public Date date;
    public int amount;
    public int cashAmount;
    public long dateTimestemp;
    public Clinic clinic;

    public static class Date{
        public Content[] content;
    }

    /**
     * Falls back to cashAmount only when amount is 0: amount 0 with cashAmount 150 returns 150,
     * while amount 80 returns 80.
     */
    public int getAmount(){
        return amount == 0 ? cashAmount : amount;
    }

    public static class Content{
        public String id;
        public String name;
        public int value;
    }
}
