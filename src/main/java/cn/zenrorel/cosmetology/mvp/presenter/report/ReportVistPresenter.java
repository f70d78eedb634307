/*
 * Requests visit analysis data from ReportDataService and passes the outcome to the visit-detail
 * view. Both methods send an identical request with the same parameters. They differ only in which
 * pair of view callbacks gets the result: the total callbacks or the per-cell callbacks. On
 * success, response.data goes to the view unchanged; on failure, only a no-argument fail callback
 * is invoked.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportVisitDetail;
import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 处理数据变化的 controller
 * 看诊详情分析类
 */

public class ReportVistPresenter extends BasePresenter<IViewReportVisitDetail> {

    /**
     * Data service for the visit requests; set once by the constructor.
     */
    ReportDataService _reportDataService;

    @Inject public ReportVistPresenter(Context context, ReportDataService reportDataService){
        _context = context;
        _reportDataService = reportDataService;
    }

    /**
     * Every argument is forwarded to the service as given, including the group list. The view
     * receives the data through the total callbacks.
     */
    public void getOperationVisit(String start ,
                                  String end ,
                                  String targetType ,
                                  String targetId,
                                  String interval ,
                                  ArrayList<String> group){

        observable(_reportDataService.getOperationVisit(start, end, targetType, targetId, interval, group))
                .subscribe(response ->{

                    // The view gets either the data or a bare failure signal, never both.
                    if (response.isResponseSuccess())
                        _view.responseTotalSuccess(response.data);
                    else
                        _view.responseTotalFail();
                });

    }

    /**
     * Sends the same getOperationVisit request as the method above. It routes the result to the
     * cell callbacks instead, so the two views of the same data can load independently.
     */
    public void getVistByCell(String start ,
                                  String end ,
                                  String targetType ,
                                  String targetId,
                                  String interval ,
                                  ArrayList<String> group){

        observable(_reportDataService.getOperationVisit(start, end, targetType, targetId, interval, group))
                .subscribe(response ->{

                    if (response.isResponseSuccess())
                        _view.responseTotalCellSuccess(response.data);
                    else
                        _view.responseTotalCellFail();
                });
    }

}
