/*
 * One completion entry of the kind held in FollowUp.records: when it happened, the method used,
 * who completed it, the resulting status, feedback, notes and the items covered.
 */
package cn.zenrorel.cosmetology.bean.followup;

import cn.zenrorel.cosmetology.bean.system.Method;
import cn.zenrorel.cosmetology.bean.system.Owner;
import cn.zenrorel.cosmetology.bean.system.Status;

import java.util.ArrayList;

public class FollowUpRecord {
    public long timestamp;
    public String description;
    public Method method;
    public String feedback;
    public Owner completedBy;
    public Status status;
    public String note;
    public ArrayList<FollowUpItem> items;
}
