/*
 * Groups one ViewPermission per business area: appointments, visits, follow-ups, orders, xcrm,
 * customers and reports.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Permission {
    public ViewPermission appointment;
    public ViewPermission visit;
    public ViewPermission followUp;
    public ViewPermission order;
    public ViewPermission xcrm;
    public ViewPermission customer;
    public ViewPermission report;
}
