/*
 * Lists sales orders page by page with optional filters on organization, developer, creator,
 * customer and date range; the path itself always carries three fixed status values, paid,
 * partial-paid and refunded.
 */
package cn.zenrorel.cosmetology.mvp.model.order;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.order.OrderContent;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderListService {
    String ORDERLIST = "mobile/api/v1/sales-order?status=paid&status=partial-paid&status=refunded";

    /**
     * Each entry in the status list is added as one more repeated status parameter after the three
     * fixed ones; a null list, or a null for any other filter, adds nothing to the URL.
     */
    @GET(ORDERLIST)
    Observable<PageInfo<OrderContent>> getOrders(@Query("organizationId") String organizationId,
                                                 @Query("developer") String developer,
                                                 @Query("creatorId") String creatorId,
                                                 @Query("customerId") String customerId,
                                                 @Query("status") ArrayList<String> status,
                                                 @Query("start") String start,
                                                 @Query("end") String end,
                                                 @Query("size") Integer size,
                                                 @Query("page") Integer page);
}
