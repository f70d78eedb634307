package cn.zenrorel.cosmetology.mvp.presenter.order;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Presenter that loads one page of orders for a view typed on OrderContent.
 */
public class OrderListPresenter extends BasePresenter<IViewList<OrderContent>> {

    OrderListService _orderListService;

    @Inject
    public OrderListPresenter(Context context, OrderListService orderListService){
        _context = context;
        _orderListService = orderListService;
    }

    /**
     * Requests orders filtered by organization, developer, creator, customer and status, passing
     * size and page through unchanged. On success the data goes to the view; on failure
     * responeseListFail is called with no error detail.
     */
    public void getOrdersList(String organizationId, String developerId, String creatorId,
                              String customerId,
                              ArrayList<String> statusArray, Date startDate, Date endDate,
                              Integer size,Integer page){
        observable(_orderListService.getOrders(organizationId,developerId,creatorId,
                customerId,statusArray,  "", "", size,page))
                .subscribe(orderResponse -> {
                    if (orderResponse.isResponseSuccess()) {
                        _view.responseListSuccess(orderResponse.data);
                    }else {
                        _view.responeseListFail();
                    }
                });
    }
}
