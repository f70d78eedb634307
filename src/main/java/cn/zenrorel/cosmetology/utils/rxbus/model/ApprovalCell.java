/*
 * Event payload carrying an approval id, identified by the tag "approval".
 */
package cn.zenrorel.cosmetology.utils.rxbus.model;

public class ApprovalCell {
    public static final String TAG = "approval";
    public String id;
}
