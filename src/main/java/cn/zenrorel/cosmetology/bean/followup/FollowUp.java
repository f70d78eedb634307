/*
 * Holds one follow-up task as read back, with its customer, owner, organization, status, method,
 * plan, checklist items and completion records. Its one behavior passes the status text to
 * ColorProvider to pick a drawable for display.
 */
package cn.zenrorel.cosmetology.bean.followup;

import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Method;
import cn.zenrorel.cosmetology.bean.system.Organization;
import cn.zenrorel.cosmetology.bean.system.Owner;
import cn.zenrorel.cosmetology.bean.system.Plan;
import cn.zenrorel.cosmetology.bean.system.Status;
import cn.zenrorel.cosmetology.utils.ColorProvider;

import java.util.ArrayList;

public class FollowUp {
    public String id;
    public String name;
    public long timestamp;
    public String description;
    public Owner owner;
    public Organization organization;
    public Customer customer;
    public Status status;
    public Method type;
    public String note;
    public Plan plan;
    public ArrayList<FollowUpItem> items;
    public ArrayList<FollowUpRecord> records;

    /**
     * Returns 0, an id Android never assigns to a resource, when status is null; otherwise the
     * result depends only on status.text.
     */
    public int getStatusRes(){
        if (status != null){
            return ColorProvider.getAppointmentDrawable(status.text);
        }
        return 0;
    }
}
