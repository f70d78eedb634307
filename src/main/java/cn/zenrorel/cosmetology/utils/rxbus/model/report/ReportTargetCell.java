/*
 * Holds only the tag that identifies report target events; the class carries no data.
 */
package cn.zenrorel.cosmetology.utils.rxbus.model.report;

public class ReportTargetCell {
    public static final String TAG = "reporttargetcell";
}
