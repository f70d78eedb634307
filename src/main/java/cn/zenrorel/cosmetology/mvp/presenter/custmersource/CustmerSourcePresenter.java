/*
 * Fetches a keyword-filtered, paged list of customer sources through one of two service queries,
 * inner or outer, and hands the result to a list view. Both queries share one SerialSubscription,
 * so starting either replaces whichever request was set before it. A success response delivers its
 * data to the view, and any other response reports a list failure.
 */
package cn.zenrorel.cosmetology.mvp.presenter.custmersource;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.customer.CustomerSource;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.customersource.CustomerSourceService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.subscriptions.SerialSubscription;

public class CustmerSourcePresenter extends BasePresenter<IViewList<CustomerSource>> {

  private CustomerSourceService mCustomerSourceService;
  /**
   * Shared by getInner and getOuter, so a later outer request also unsubscribes an inner one still
   * in flight, and the other way round, because set unsubscribes the previous subscription.
   */
  private final SerialSubscription mSubscription = new SerialSubscription();

  @Inject
  public CustmerSourcePresenter(Context context,
                                CustomerSourceService customerSourceService) {
    this._context = context;
    mCustomerSourceService = customerSourceService;
  }

  public void getInner(String keyWord,int page){
    // A new request drops the answer of one still in flight, so only the latest query lands.
    mSubscription.set(observable(mCustomerSourceService.getInner(keyWord, page))
      .subscribe(response -> {
        if (response.isResponseSuccess()){
          _view.responseListSuccess(response.data);
        }else {
          _view.responeseListFail();
        }
      }));
  }

  public void getOuter(String keyWord,int page){
    mSubscription.set(observable(mCustomerSourceService.getOuter(keyWord, page))
      .subscribe(response -> {
        if (response.isResponseSuccess()){
          _view.responseListSuccess(response.data);
        }else {
          _view.responeseListFail();
        }
      }));
  }
}
