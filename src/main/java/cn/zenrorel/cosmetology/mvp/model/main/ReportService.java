/*
 * Provides three report subtotal queries, for appointments, new customers and income, each taking
 * one organization, a date range and a group list, plus three calls on the matching /group paths
 * that each return a string array.
 */
package cn.zenrorel.cosmetology.mvp.model.main;

import cn.zenrorel.cosmetology.bean.report.ReportCell;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ReportService {

  String REPORT_APPT_GROUP = "mobile/api/v1/report/appointment/subtotal/group";
  String REPORT_CUS_GROUP = "mobile/api/v1/report/customer-new/subtotal/group";
  String REPORT_ICOM_GROUP = "mobile/api/v1/report/income/subtotal/group";

  String REPORT_APPOINTMENT = "mobile/api/v1/report/appointment/subtotal";
  String REPORT_CUSTOMER = "mobile/api/v1/report/customer-new/subtotal";
  String REPORT_INCOME = "mobile/api/v1/report/income/subtotal";

  /**
   * Retrofit expands the groups array into one repeated group query parameter per element, and
   * clinicId is sent as organizationId; a null array or value is omitted.
   */
  @GET(REPORT_APPOINTMENT)
  Observable<ReportCell> getReportAppointment(@Query("organizationId") String clinicId,
      @Query("start") String start, @Query("end") String end,
      @Query("group") String[] groups);

  @GET(REPORT_CUSTOMER)
  Observable<ReportCell> getReportCustomer(@Query("organizationId") String clinicId,
      @Query("start") String start, @Query("end") String end,
      @Query("group") String[] groups);

  /**
   * Same query shape as the appointment and customer subtotals; only the path differs.
   */
  @GET(REPORT_INCOME)
  Observable<ReportCell> getReportInCome(@Query("organizationId") String clinicId,
      @Query("start") String start, @Query("end") String end,
      @Query("group") String[] groups);

  @GET(REPORT_APPT_GROUP)
  Observable<String[]> getApptGroup();

  @GET(REPORT_CUS_GROUP)
  Observable<String[]> getCusGroup();

  @GET(REPORT_ICOM_GROUP)
  Observable<String[]> getIcomGroup();
}
