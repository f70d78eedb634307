/*
 * Describes a plan with start and end dates, a coded method, a note and a numeric timestamp.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Plan {
    public TimeInfo startDate;
    public TimeInfo endDate;
    public Method method;
    /**
     * 备注
     * */
    public String note;
    public long timestamp;
}
