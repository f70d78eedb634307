/*
 * Fetches dashboard report series for six metrics, four operational and two financial, each
 * returned as a map from string keys to ReportData.DataContent. Every method takes the same six
 * query values: start and end bounds, a target type and id, an interval, and a list of group
 * names. Retrofit leaves null arguments out of the URL and turns the group list into one repeated
 * group parameter per entry.
 */
package cn.zenrorel.cosmetology.mvp.model.report;

import cn.zenrorel.cosmetology.bean.report.ReportData;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ReportDataService {
    /**
     * The four operation paths share the dashboard/operation prefix and differ only in the last
     * segment, matching the operation target paths in ReportTargetService.
     */
    String REPORT_OPERATION_CUSTOMER = "mobile/api/v1/dashboard/operation/customer";
    String REPORT_OPERATION_APPOINTMENT = "mobile/api/v1/dashboard/operation/appointment";
    String REPORT_OPERATION_VISIT = "mobile/api/v1/dashboard/operation/visit";
    String REPORT_OPERATION_EXECUTION = "mobile/api/v1/dashboard/operation/execution";

    /**
     * Unlike the other paths, this one already holds three fixed status values, so Retrofit joins
     * the method's parameters after them with an ampersand instead of starting a new query string.
     */
    String REPORT_FINANCE_ORDER = "mobile/api/v1/dashboard/finance/order?status=paid&status=partial-paid&status=refunded";
    String REPORT_FINANCE_INCOME = "mobile/api/v1/dashboard/finance/payment";

    /**
     * The result is a map rather than a list, so the response body must deserialize as an object
     * whose keys are strings and whose values are DataContent entries.
     */
    @GET(REPORT_OPERATION_CUSTOMER)
    Observable<Map<String, ReportData.DataContent>> getOperationCustomer(@Query("start") String start,
                                                                         @Query("end") String end,
                                                                         @Query("targetType") String targetType,
                                                                         @Query("targetId") String targetId,
                                                                         @Query("interval") String interval,
                                                                         @Query("group") ArrayList<String> group);

    /**
     * Takes the same six parameters as getOperationCustomer; only the path differs.
     */
    @GET(REPORT_OPERATION_APPOINTMENT)
    Observable<Map<String, ReportData.DataContent>> getOperationAppointment(@Query("start") String start,
                                                                            @Query("end") String end,
                                                                            @Query("targetType") String targetType,
                                                                            @Query("targetId") String targetId,
                                                                            @Query("interval") String interval,
                                                                            @Query("group") ArrayList<String> group);

    /**
     * Same six parameters as the other operation calls, on the visit path.
     */
    @GET(REPORT_OPERATION_VISIT)
    Observable<Map<String, ReportData.DataContent>> getOperationVisit(@Query("start") String start,
                                                                      @Query("end") String end,
                                                                      @Query("targetType") String targetType,
                                                                      @Query("targetId") String targetId,
                                                                      @Query("interval") String interval,
                                                                      @Query("group") ArrayList<String> group);

    /**
     * The method name says conversion, but it requests the execution path; its parameters and
     * result type match the other operation calls.
     */
    @GET(REPORT_OPERATION_EXECUTION)
    Observable<Map<String, ReportData.DataContent>> getOperationConversion(@Query("start") String start,
                                                                           @Query("end") String end,
                                                                           @Query("targetType") String targetType,
                                                                           @Query("targetId") String targetId,
                                                                           @Query("interval") String interval,
                                                                           @Query("group") ArrayList<String> group);

    /**
     * Carries the fixed status filter from REPORT_FINANCE_ORDER, so even with null for every
     * argument the three status values are still sent.
     */
    @GET(REPORT_FINANCE_ORDER)
    Observable<Map<String, ReportData.DataContent>> getFinanceOrder(@Query("start") String start,
                                                                    @Query("end") String end,
                                                                    @Query("targetType") String targetType,
                                                                    @Query("targetId") String targetId,
                                                                    @Query("interval") String interval,
                                                                    @Query("group") ArrayList<String> group);

    /**
     * The method name says income, but it requests the payment path, which has no fixed filters
     * attached.
     */
    @GET(REPORT_FINANCE_INCOME)
    Observable<Map<String, ReportData.DataContent>> getFinanceIncome(@Query("start") String start,
                                                                     @Query("end") String end,
                                                                     @Query("targetType") String targetType,
                                                                     @Query("targetId") String targetId,
                                                                     @Query("interval") String interval,
                                                                     @Query("group") ArrayList<String> group);

}
