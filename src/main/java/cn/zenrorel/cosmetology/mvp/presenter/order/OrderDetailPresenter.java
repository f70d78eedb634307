/*
 * Fetches one order's detail by id through OrderDetailService and routes the reply to the attached
 * IViewDetail. A successful response hands its data to responseDetailSuccess; any other response
 * hands its error to responeseListFail.
 */
package cn.zenrorel.cosmetology.mvp.presenter.order;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.order.OrderDetail;
import cn.zenrorel.cosmetology.mvp.iview.IViewDetail;
import cn.zenrorel.cosmetology.mvp.model.order.OrderDetailService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class OrderDetailPresenter extends BasePresenter<IViewDetail<OrderDetail>> {

    OrderDetailService _orderDetailService;

    @Inject
    public OrderDetailPresenter(Context context, OrderDetailService orderDetailService){
        _context = context;
        _orderDetailService = orderDetailService;
    }

    /**
     * Requests the detail of the order with orderId, not a list. The view hears of the outcome
     * only inside the subscribe callback, after the response arrives.
     */
    public void getOrdersList(String orderId){
        observable(_orderDetailService.getOrderDetail(orderId))
                .subscribe(orderResponse -> {
                    if (orderResponse.isResponseSuccess()) {
                        _view.responseDetailSuccess(orderResponse.data);
                    }else {
                        _view.responeseListFail(orderResponse.getResponseError());
                    }
                });
    }
}
