/*
 * Loads one OrderDetail by placing salesOrderId into the {salesOrderId} segment of the sales-order
 * path.
 */
package cn.zenrorel.cosmetology.mvp.model.order;

import cn.zenrorel.cosmetology.bean.order.OrderDetail;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderDetailService {
    String ORDERDETAIL = "mobile/api/v1/sales-order/{salesOrderId}";

    @GET(ORDERDETAIL)
    Observable<OrderDetail> getOrderDetail(@Path("salesOrderId") String salesOrderId);
}
