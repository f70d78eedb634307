/*
 * Loads six report targets from ReportTargetService one after another and gives the view a map of
 * all six only when every request succeeds. The map is created per call and filled by the chained
 * lambdas. Each switchMap stage either stores its result and starts the next request, or passes
 * the failed response along unchanged. So the first failure skips the remaining requests and
 * reaches the subscriber, which reports failure. Requests run in a fixed order: income, order,
 * customer, appointment, visit, execution.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportMain;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.report.ReportTargetService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 处理数据变化的 controller
 */
public class ReportMainPresenter extends BasePresenter<IViewReportMain> {

    /**
     * Source of all six target requests; set once by the constructor.
     */
    ReportTargetService _reportTargetService;

    /**
     * Injection constructor; the context goes into the field inherited from BasePresenter.
     */
    @Inject public ReportMainPresenter(Context context, ReportTargetService reportTargetService){
        _context = context;
        _reportTargetService = reportTargetService;
    }

    public void getAllTarget(){
        // The chain's stages and subscriber all write into this one map, created anew on each
        // call.
        Map< ReportTarget.TARGET_TYPE , ReportTarget > reportTargets = new HashMap<>();
        observable(_reportTargetService.getIncomeTarget())
                .switchMap(responseResponse -> {
                    Observable<? extends Response> observable;
                    // On success, the data is stored under its type and the next request begins.
                    // On failure, Observable.just re-emits the same failed response so each later
                    // stage forwards it. For example, if the order request fails, stages three to
                    // five pass it on, and the subscriber sees a failure.
                    if (responseResponse.isResponseSuccess()){
                        // The cast requires the income response data to be a ReportTarget, as in
                        // every later stage.
                        reportTargets.put(ReportTarget.TARGET_TYPE.FINANCE_INCOME , (ReportTarget) responseResponse.data);
                        observable = observable( _reportTargetService.getOrderTarget() );
                    } else {
                        observable = Observable.just(responseResponse);
                    }
                    return observable;
                })
                .switchMap(responseResponse -> {
                    Observable<? extends Response> observable;
                    if (responseResponse.isResponseSuccess()){
                        reportTargets.put(ReportTarget.TARGET_TYPE.FINANCE_ORDER , (ReportTarget) responseResponse.data);
                        observable = observable( _reportTargetService.getCustomerTarget() );
                    }else {
                        observable = Observable.just(responseResponse);
                    }
                    return observable;
                })
                .switchMap(responseResponse -> {
                    Observable<? extends Response> observable;
                    if (responseResponse.isResponseSuccess()){
                        reportTargets.put(ReportTarget.TARGET_TYPE.CUSTOMER , (ReportTarget) responseResponse.data);
                        observable = observable( _reportTargetService.getAppointmentTarget() );
                    }else {
                        observable = Observable.just(responseResponse);
                    }
                    return observable;
                })
                .switchMap(responseResponse -> {
                    Observable<? extends Response> observable;
                    if (responseResponse.isResponseSuccess()){
                        reportTargets.put(ReportTarget.TARGET_TYPE.APPOINTMENT , (ReportTarget) responseResponse.data);
                        observable = observable( _reportTargetService.getVisitTarget() );
                    }else {
                        observable = Observable.just(responseResponse);
                    }
                    return observable;
                })
                .switchMap(responseResponse -> {
                    Observable<? extends Response> observable;
                    if (responseResponse.isResponseSuccess()){
                        reportTargets.put(ReportTarget.TARGET_TYPE.VISIT , (ReportTarget) responseResponse.data);
                        observable = observable( _reportTargetService.getExecutionTarget() );
                    }else {
                        observable = Observable.just(responseResponse);
                    }
                    return observable;
                })
                .subscribe(responseTarget -> {
                    // Success here implies all six requests succeeded, because any earlier failure
                    // arrives as that forwarded response. Only then does the map hold all six
                    // entries. On failure, the partly filled map is dropped and the view gets no
                    // details.
                    if (responseTarget.isResponseSuccess()){
                        reportTargets.put(ReportTarget.TARGET_TYPE.EXECUTION , (ReportTarget) responseTarget.data);
                        _view.responseTargetSuccess(reportTargets);
                    }else {
                        _view.responseTargetFail();
                    }
                });


    }




}
