/*
 * Fetches a ReportTarget for each of six dashboard metrics, one GET with no parameters per metric.
 * Five of the paths are the matching ReportDataService path with /target appended; the income
 * target uses finance/income rather than finance/payment.
 */
package cn.zenrorel.cosmetology.mvp.model.report;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;

import retrofit2.http.GET;

import rx.Observable;

public interface ReportTargetService {
    String REPORT_CUSTOMER_TARGET = "mobile/api/v1/dashboard/operation/customer/target";
    String REPORT_APPOINTMENT_TARGET = "mobile/api/v1/dashboard/operation/appointment/target";
    String REPORT_VISIT_TARGET = "mobile/api/v1/dashboard/operation/visit/target";
    String REPORT_EXECUTION_TARGET = "mobile/api/v1/dashboard/operation/execution/target";

    String REPORT_ORDER_TARGET = "mobile/api/v1/dashboard/finance/order/target";
    String REPORT_INCOME_TARGET = "mobile/api/v1/dashboard/finance/income/target";

    /**
     * None of these calls sends a date range, target type or target id, unlike the series calls in
     * ReportDataService.
     */
    @GET(REPORT_CUSTOMER_TARGET)
    Observable<ReportTarget> getCustomerTarget();

    @GET(REPORT_APPOINTMENT_TARGET)
    Observable<ReportTarget> getAppointmentTarget();

    @GET(REPORT_VISIT_TARGET)
    Observable<ReportTarget> getVisitTarget();

    @GET(REPORT_EXECUTION_TARGET)
    Observable<ReportTarget> getExecutionTarget();

    @GET(REPORT_ORDER_TARGET)
    Observable<ReportTarget> getOrderTarget();

    @GET(REPORT_INCOME_TARGET)
    Observable<ReportTarget> getIncomeTarget();
}
