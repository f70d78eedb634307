/*
 * KPI callbacks: the whole KpiRes arrives in one call, while targets come one KpiTarget per call
 * and have a separate completion callback.
 */
package cn.zenrorel.cosmetology.mvp.iview.kpi;

import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IKpi extends IViewBase{
    void onKpiEntriesSuccess(KpiRes kpiRes);
    void onOneTargetGet(KpiTarget target);
    void onTargetComplete();
}
