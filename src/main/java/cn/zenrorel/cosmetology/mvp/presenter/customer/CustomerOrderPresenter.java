/*
 * Loads one page of a customer's orders through CustomerOrderService and hands it to an IViewList
 * view. The isRequesting flag is raised before each call and cleared on any response. Nothing
 * cancels an earlier call, so two overlapping calls can both reach the view, in whichever order
 * they answer.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerOrderService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.functions.Action1;

public class CustomerOrderPresenter extends BasePresenter<IViewList<OrderContent>> {

    CustomerOrderService _orderService;
    /**
     * Read through isRequesting() so a caller can tell whether a page load is pending.
     */
    private boolean isRequesting;

    @Inject
    public CustomerOrderPresenter(Context context,CustomerOrderService orderService) {
        this._context = context;
        this._orderService = orderService;
    }

    public void getCustomerOrder(String customerId, Integer pageSize, Integer pageIndex)
    {
        isRequesting = true;
        observable(_orderService.getCustomerOrder(customerId, pageSize, pageIndex)).subscribe(new Action1<Response<PageInfo<OrderContent>>>() {
            @Override
            public void call(Response<PageInfo<OrderContent>> rPageInfoResponse) {
                // Reset before the branch, so a failed page also lets the next load start.
                isRequesting = false;
                if (rPageInfoResponse.isResponseSuccess()) {
                    _view.responseListSuccess(rPageInfoResponse.data);
                } else {
                    _view.responeseListFail();
                }
            }
        });
    }

    public boolean isRequesting() {
        return isRequesting;
    }
}
