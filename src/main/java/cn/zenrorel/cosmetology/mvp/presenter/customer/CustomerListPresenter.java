/*
 * Fetches a page of customers, filtered by a search string and an organization id, through
 * CustomerListService and passes it to an IViewList view. Each request is held in a
 * SerialSubscription, so starting one unsubscribes the previous one. The isRequesting flag is
 * raised before the call and cleared inside the response handler.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.subscriptions.SerialSubscription;
import rx.functions.Action1;

public class CustomerListPresenter extends BasePresenter<IViewList<Customer>> {
    CustomerListService _orderListService;
    private boolean   isRequesting;
    /**
     * Holds at most one live request; set replaces and unsubscribes the earlier one.
     */
    private final SerialSubscription _subscription = new SerialSubscription();
    @Inject
    public CustomerListPresenter(Context context, CustomerListService orderListService)
    {
        this._context = context;
        this._orderListService = orderListService;
    }
    public void getCustomerList(String search, String organId, Integer pageSize, Integer pageIndex)
    {
        // If an earlier request is dropped, the flag stays raised until this newest one answers.
        isRequesting = true;
        // A new request drops the answer of one still in flight, so only the latest search lands.
        _subscription.set(observable(_orderListService.getCustomers(search,organId,pageSize,pageIndex)).subscribe(new Action1<Response<PageInfo<Customer>>>() {
            @Override
            public void call(Response<PageInfo<Customer>> rPageInfoResponse) {
                if (rPageInfoResponse.isResponseSuccess()) {
                    // Cleared in both branches, so either outcome lets the caller load again.
                    isRequesting = false;
                    _view.responseListSuccess(rPageInfoResponse.data);
                } else {
                    isRequesting = false;
                    _view.responeseListFail();
                }
            }
        }));
    }

    public boolean isRequesting() {
        return isRequesting;
    }
}
