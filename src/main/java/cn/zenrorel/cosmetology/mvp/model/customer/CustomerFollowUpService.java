/*
 * Fetches one customer's follow-up records page by page, with the customer id in the path and size
 * and page in the query.
 */
package cn.zenrorel.cosmetology.mvp.model.customer;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerFollowUpService {
    /**
     * The constant keeps the name CUSTOMERORDER but holds the follow-up path. CustomerOrderService
     * declares its own constant of the same name.
     */
    String CUSTOMERORDER = "mobile/api/v1/customer/{customerId}/follow-up";

    @GET(CUSTOMERORDER)
    Observable<PageInfo<FollowUp>> getCustomerFollowUp(@Path("customerId") String customerId,
                                                       @Query("size") Integer size,
                                                       @Query("page") Integer page);
}
