/*
 * Reads dashboard KPI entries for a date range and a target, and reads the KPI target for one type
 * placed in the path.
 */
package cn.zenrorel.cosmetology.mvp.model.kpi;

import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface KpiService {

  String GET_KPI = "mobile/api/v1/dashboard/kpi";
  String GET_KPI_TARGET = "mobile/api/v1/dashboard/kpi/{type}/target";

  /**
   * The Java parameter type is sent under the query name kpiType, while the other KPI call puts
   * its type into the path instead.
   */
  @GET(GET_KPI) Observable<KpiRes> getKpiEntries(@Query("start") String start,
      @Query("end") String end, @Query("targetType") String targetType,
      @Query("targetId") String targetId, @Query("kpiType") String type);

  @GET(GET_KPI_TARGET) Observable<KpiTarget> getKpiTarget(@Path("type") String type);
}
