package cn.zenrorel.cosmetology.bean.system;

/**
 * Boolean flags for one business area: create, delete, modify (also same-day only), list and
 * detail viewing, contact info, planning, chat, and customer-area views of income, appointments,
 * visits and KPI.
 */
public class ViewPermission {
    public boolean canCreate;
    public boolean canDelete;
    public boolean canModify;
    public boolean canModifyToday;
    public boolean canViewList;
    public boolean canViewDetail;
    public boolean canViewContactInfo;
    public boolean canCreatePlan;
    public boolean canChat;

    // customer权限扩展
    public boolean canViewCustomer;
    public boolean canViewIncome;
    public boolean canViewAppointment;
    public boolean canViewVisit;
    public boolean canViewPerformanceKPI;   //获取KPI
}
