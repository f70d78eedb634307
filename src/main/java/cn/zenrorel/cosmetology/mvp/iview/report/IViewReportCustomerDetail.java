/*
 * Callbacks for a customer report detail, in four success and failure pairs: totals, new entries,
 * and per-cell versions of both. Each success delivers a map from string keys to
 * ReportData.DataContent.
 */
package cn.zenrorel.cosmetology.mvp.iview.report;

import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

import java.util.Map;

public interface IViewReportCustomerDetail extends IViewBase{

    void responseTotalSuccess(Map<String, ReportData.DataContent> map);
    void responseTotalFail();

    void responseNewSuccess(Map<String,ReportData.DataContent> map);
    void responseNewFail();

    void responseNewCellSuccess(Map<String,ReportData.DataContent> map);
    void responseNewCellFail();

    void responseTotalCellSuccess(Map<String,ReportData.DataContent> map);
    void responseTotalCellFail();
}
