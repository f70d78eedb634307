/*
 * Report target callback: targets arrive as a map keyed by ReportTarget.TARGET_TYPE, or a bare
 * failure is reported.
 */
package cn.zenrorel.cosmetology.mvp.iview.report;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

import java.util.Map;

public interface IViewReportMain extends IViewBase{

    void responseTargetSuccess(Map<ReportTarget.TARGET_TYPE, ReportTarget> map);
    void responseTargetFail();
}
