/*
 * Fetches one customer's orders page by page, with the customer id in the path and size and page
 * in the query.
 */
package cn.zenrorel.cosmetology.mvp.model.customer;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.order.OrderContent;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerOrderService {
    String CUSTOMERORDER = "mobile/api/v1/customer/{customerId}/order";

    /**
     * Each page arrives as a PageInfo of OrderContent. A null size or page is left out of the
     * query.
     */
    @GET(CUSTOMERORDER)
    Observable<PageInfo<OrderContent>> getCustomerOrder(@Path("customerId") String customerId,
                                                        @Query("size") Integer size,
                                                        @Query("page") Integer page);
}
