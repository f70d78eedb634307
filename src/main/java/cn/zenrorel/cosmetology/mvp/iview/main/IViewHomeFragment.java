/*
 * Callbacks for a home dashboard that gathers several separate results. These are count pairs for
 * appointments, follow-ups and visits, an order count, an approval page, three ReportCell arrays,
 * KPI data delivered whole or one target at a time, and an office change. Failure comes in two
 * forms, with and without an Error.
 */
package cn.zenrorel.cosmetology.mvp.iview.main;

import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;
import cn.zenrorel.cosmetology.bean.report.ReportCell;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Error;

public interface IViewHomeFragment extends IViewBase{
    void responseAppointmentCount(int temp, int max);
    void responseFollowupCount(int temp,int max);
    void responseVisitCount(int temp,int max);
    void responseOrderCount(int count);
    void responseApporveCount(PageInfo approve);
    void responseFail(Error error);
    void responseFail();
    void responseReportCustomer(ReportCell[] reportCells);
    void responseReportIncome(ReportCell[] reportCells);
    void responseReportAppointment(ReportCell[] reportCells);
    void onKpiGet(KpiRes kpiRes);
    void onKpiGetError();

    void onTargetComplete();
    void onOneTargetGet(KpiTarget target);

    void responseChangeOffice(LoginEntity response);

}
