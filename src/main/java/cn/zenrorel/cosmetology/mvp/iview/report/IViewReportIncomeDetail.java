/*
 * Callbacks for an income report detail, in four success and failure pairs: target, income, income
 * per cell and plain per cell. Each success delivers a map from string keys to
 * ReportData.DataContent.
 */
package cn.zenrorel.cosmetology.mvp.iview.report;

import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

import java.util.Map;

public interface IViewReportIncomeDetail extends IViewBase{
    void responseTargetSuccess(Map<String, ReportData.DataContent> map);
    void responseTargetFail();

    void responseIncomeSuccess(Map<String, ReportData.DataContent> map);
    void responseIncomeFail();

    void responseIncomeCellSuccess(Map<String,ReportData.DataContent> map);
    void responseIncomeCellFail();

    void responseCellSuccess(Map<String, ReportData.DataContent> map);
    void responseCellFail();
}
