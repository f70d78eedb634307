/*
 * Adds a progress indicator to the base pipeline for views that also implement IProgress.
 * progressObservable shows progress when a subscriber attaches, and ProgressSubscriber hides it
 * again on completion or error.
 */
package cn.zenrorel.cosmetology.mvp.presenter;

import cn.zenrorel.cosmetology.globalinterface.IProgress;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class BaseProgressPresenter<V extends IViewBase & IProgress> extends BasePresenter<V> {

    public <R> Observable<Response<R>> progressObservable(Observable<R> ob) {
        return super
                .observable(ob)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Assumes a view is attached at subscription time, since _view is not
                        // checked here.
                        _view.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inner class so that it reaches the outer presenter's _view. onNext does nothing, and
     * subclasses override it to handle the Response.
     */
    public class ProgressSubscriber<T> extends Subscriber<Response<T>> {

        /**
         * Protected, so it is created through subclasses such as anonymous ones.
         */
        protected ProgressSubscriber() {
        }

        @Override
        public void onCompleted() {
            if (_view != null) {
                _view.dismissProgress();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (_view != null) {
                _view.dismissProgress();
            }
        }

        @Override
        public void onNext(Response<T> rsTResponse) {

        }
    }
}
