/*
 * Loads KPI data for the view in two independent ways. getKpiEntries fetches entries for a date
 * range and target in one response. getTargets requests the execution and order targets together
 * and passes each one to the view as it arrives. Both paths end in _view callbacks, so the view
 * must be set before responses come back.
 */
package cn.zenrorel.cosmetology.mvp.presenter.kpi;

import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;
import cn.zenrorel.cosmetology.mvp.iview.kpi.IKpi;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.kpi.KpiService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KpiPresenter extends BasePresenter<IKpi> {

    KpiService mKpiService;

    @Inject
    public KpiPresenter(KpiService kpiService) {
        mKpiService = kpiService;
    }

    public void getKpiEntries(String start, String end, String targetType, String targetId) {

        // The last argument asks for both execution and order entries, the same two kinds
        // getTargets loads. Only a successful response reaches the view; any other response
        // produces no callback.
        observable(mKpiService.getKpiEntries(start, end, targetType, targetId, "execution,order"))
                .subscribe(new Action1<Response<KpiRes>>() {
                    @Override
                    public void call(Response<KpiRes> kpiResResponse) {

                        if (kpiResResponse.isResponseSuccess()) {
                            _view.onKpiEntriesSuccess(kpiResResponse.data);
                        }

                    }
                });
    }

    public void getTargets() {
        Observable<KpiTarget> executionObservable =
                mKpiService.getKpiTarget("execution");

        Observable<KpiTarget> orderObservable =
                mKpiService.getKpiTarget("order");

        // merge interleaves the two streams, so the two targets can arrive in either order. The
        // work is subscribed on the io scheduler and observed on the main thread. onTargetComplete
        // runs on both completion and error, so the view gets one end signal either way. An error
        // in one stream ends the merge, and the other stream's remaining targets are dropped.
        Observable.merge(executionObservable, orderObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<KpiTarget>() {
                    @Override
                    public void onCompleted() {
                        _view.onTargetComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        _view.onTargetComplete();
                    }

                    @Override
                    public void onNext(KpiTarget kpiTarget) {
                        _view.onOneTargetGet(kpiTarget);
                    }
                });
    }
}
