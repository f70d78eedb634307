/*
 * One follow-up checklist entry, with an id, name and specification, used by FollowUp, FollowUpNew
 * and FollowUpRecord.
 */
package cn.zenrorel.cosmetology.bean.followup;

public class FollowUpItem {
    public String id;
    public String name;
    public String specification;
}
