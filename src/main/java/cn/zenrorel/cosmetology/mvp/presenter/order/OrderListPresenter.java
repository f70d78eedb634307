package cn.zenrorel.cosmetology.mvp.presenter.order;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.text.SimpleDateFormat;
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
     * Requests orders filtered by organization, developer, creator, customer, status and the days
     * of startDate and endDate (an empty value for a null one), passing size and page through
     * unchanged. On success the data goes to the view; on failure
     * responeseListFail is called with no error detail.
     */
    public void getOrdersList(String organizationId, String developerId, String creatorId,
                              String customerId,
                              ArrayList<String> statusArray, Date startDate, Date endDate,
                              Integer size,Integer page){
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
        observable(_orderListService.getOrders(organizationId,developerId,creatorId,
                customerId,statusArray, startDate == null ? "" : ymdFormat.format(startDate),
                endDate == null ? "" : ymdFormat.format(endDate), size,page))
                .subscribe(orderResponse -> {
                    if (orderResponse.isResponseSuccess()) {
                        _view.responseListSuccess(orderResponse.data);
                    }else {
                        _view.responeseListFail();
                    }
                });
    }
}
