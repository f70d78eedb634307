/*
 * Keeps the view between attachView and onDestroy and wraps request observables so that subclasses
 * receive a Response holding either the data or the error, delivered on the Android main thread.
 * observable() binds the stream to the view through bindView, runs the request on the io scheduler
 * and turns each value or error into a Response. On an HTTP 401 it also tells the view that
 * authorization failed. attachView must run before observable(), because _view.bindView() is
 * called while the chain is being built.
 */
package cn.zenrorel.cosmetology.mvp.presenter;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Response;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BasePresenter<V extends IViewBase> {

    protected V _view;

    protected Context _context;

    /**
     * 绑定接口
     */
    public void attachView(V mvpView) {
        this._view = mvpView;
    }

    /**
     * 注销
     */

    public void onDestroy() {
        // Later callbacks check _view for null so that they can run after the view has been
        // detached.
        _view = null;
    }

    public <R> Observable<Response<R>> observable(Observable<R> ob) {
        return ob.compose(_view.<R>bindView())
                .subscribeOn(Schedulers.io())
                .map(new Func1<R, Response<R>>() {
                    @Override
                    public Response<R> call(R reportCells) {
                        // A success carries the data with a null error.
                        return new Response<R>(reportCells, null);
                    }
                })
                .onErrorReturn(new Func1<Throwable, Response<R>>() {
                    @Override
                    public Response<R> call(Throwable throwable) {
                        // The error becomes a normal emission, so subscribers get a failure
                        // Response and then completion instead of onError.
                        return new Response<>(null, throwable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Response<R>>() {
                    @Override
                    public void call(Response<R> rResponse) {
                        // Only an HttpException with code 401 triggers onAuthorizationFailure.
                        // Every other failure reaches the subscriber unchanged as a failure
                        // Response.
                        if (!rResponse.isResponseSuccess()) {
                            if (rResponse.error instanceof HttpException) {
                                HttpException error = (HttpException) rResponse.error;
                                // The view may have been detached by the time this runs on the
                                // main thread, hence the null check.
                                if (error.code() == 401 && BasePresenter.this._view != null) {
                                    BasePresenter.this._view.onAuthorizationFailure();
                                }
                            }
                        }
                    }
                });
    }

}
