/*
 * Callbacks for an appointment report detail: totals and per-cell data each arrive as a map from
 * string keys to ReportData.DataContent, and each has its own failure callback.
 */
package cn.zenrorel.cosmetology.mvp.iview.report;

import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

import java.util.Map;

public interface IViewReportAppointmentDetail extends IViewBase{
    void responseTotalSuccess(Map<String, ReportData.DataContent> map);
    void responseTotalFail();

    void responseTotalCellSuccess(Map<String, ReportData.DataContent> map);
    void responseTotalCellFail();
}
