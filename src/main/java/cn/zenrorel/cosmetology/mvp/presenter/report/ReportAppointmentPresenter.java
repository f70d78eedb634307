/*
 * Loads appointment report figures through ReportDataService for an IViewReportAppointmentDetail.
 * Both public methods send the same getOperationAppointment request with the same six arguments
 * and differ only in where the outcome goes. One reports to the total callbacks and the other to
 * the per-cell callbacks, so each caller's reply reaches its own pair of callbacks.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportAppointmentDetail;
import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class ReportAppointmentPresenter extends BasePresenter<IViewReportAppointmentDetail> {
    ReportDataService _reportDataService;

    @Inject
    public ReportAppointmentPresenter(Context context, ReportDataService  reportDataService){
        _context = context;
        _reportDataService = reportDataService;
    }

    /**
     * Arguments pass to the service unchanged. A successful reply's data goes to
     * responseTotalSuccess, and anything else calls responseTotalFail without error detail.
     */
    public void getOperationAppointment(String appointmentCreateBegin,
                                        String appointmentCreateEnd,
                                        String targetType,
                                        String targetId,
                                        String interval,
                                        ArrayList<String> group){
        observable(_reportDataService.getOperationAppointment(appointmentCreateBegin, appointmentCreateEnd,
                targetType, targetId, interval, group))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseTotalSuccess(response.data);
                    }else {
                        _view.responseTotalFail();
                    }
                });
    }

    /**
     * Same request as getOperationAppointment; only the view callbacks differ, so a change to the
     * query must be made in both methods.
     */
    public void getAppointmentByCell(String appointmentCreateBegin,
                                        String appointmentCreateEnd,
                                        String targetType,
                                        String targetId,
                                        String interval,
                                        ArrayList<String> group){
        observable(_reportDataService.getOperationAppointment(appointmentCreateBegin, appointmentCreateEnd,
                targetType, targetId, interval, group))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseTotalCellSuccess(response.data);
                    }else {
                        _view.responseTotalCellFail();
                    }
                });
    }
}
