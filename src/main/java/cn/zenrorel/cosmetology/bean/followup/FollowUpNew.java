/*
 * Flat form of a follow-up that refers to the customer, organizations, owner, type and methods by
 * id or code strings instead of nested objects. The plan completion date is its only structured
 * field.
 */
package cn.zenrorel.cosmetology.bean.followup;

import cn.zenrorel.cosmetology.bean.system.TimeInfo;

import java.util.ArrayList;

public class FollowUpNew {
    public String name;
    public String customerId;
    public String typeCode;
    public String preferredMethodCode;
    public TimeInfo planCompleteDate;
    public String planOrganizationId;
    public String taskOwnerId;
    public ArrayList<FollowUpItem> items; // 随访项目

    /**
     * The fields from here on describe the outcome of the follow-up, apart from the planning
     * fields above.
     */
    public String resultCode; // 随访结果
    public String description;
    public String note; // 随访备注
    public String organizationId;
    public String methodCode; // 随访方式
    public String feedback;
}
