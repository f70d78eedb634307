/*
 * Fetches conversion report data from ReportDataService and reports it to an
 * IViewReportConversionDetail. getOperationConversion and getConversionByCell issue an identical
 * getOperationConversion call with their six arguments passed straight through. The first delivers
 * results to the total callbacks, the second to the per-cell callbacks.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportConversionDetail;
import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class ReportConversionPresenter extends BasePresenter<IViewReportConversionDetail> {

    ReportDataService _reportDataService;

    @Inject
    public ReportConversionPresenter(Context context, ReportDataService reportDataService){
        _context = context;
        _reportDataService = reportDataService;
    }

    /**
     * On a successful response its data goes to responseTotalSuccess. On any other response
     * responseTotalFail is called, and the response's error is not passed on.
     */
    public void getOperationConversion(String conversionBegin,
                                       String conversionEnd,
                                       String targetType,
                                       String targetId,
                                       String interval,
                                       ArrayList<String> group){
        observable(_reportDataService.getOperationConversion(conversionBegin, conversionEnd, targetType, targetId, interval, group))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseTotalSuccess(response.data);
                    }else {
                        _view.responseTotalFail();
                    }
                });
    }

    /**
     * Mirrors getOperationConversion except for the callbacks, so responses arrive at
     * responseTotalCellSuccess or responseTotalCellFail. Changes to the request parameters need to
     * be made in both methods.
     */
    public void getConversionByCell(String conversionBegin,
                                       String conversionEnd,
                                       String targetType,
                                       String targetId,
                                       String interval,
                                       ArrayList<String> group){
        observable(_reportDataService.getOperationConversion(conversionBegin, conversionEnd, targetType, targetId, interval, group))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseTotalCellSuccess(response.data);
                    }else {
                        _view.responseTotalCellFail();
                    }
                });
    }

}
