/*
 * Searches customers by keyword within an organization, one page at a time, and looks up the
 * customer bindings for a WeChat id.
 */
package cn.zenrorel.cosmetology.mvp.model.customer;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.scrm.WeiXinBind;
import cn.zenrorel.cosmetology.bean.system.Customer;

import lc.eky.common.mode.ResponseWrap;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerListService {
    String CUSTOMER_LIST = "mobile/api/v1/customer";

    /**
     * A null keyword or organizationId is omitted from the query by Retrofit, so either filter can
     * be skipped.
     */
    @GET(CUSTOMER_LIST)
    Observable<PageInfo<Customer>> getCustomers(@Query("keyword") String keyword,
                                                @Query("organizationId") String organizationId,
                                                @Query("size") Integer size,
                                                @Query("page") Integer page);

    /**
     * Uses the app/api/v1/scrm2 prefix rather than mobile/api/v1, and returns a ResponseWrap
     * around the binding rather than a bare body.
     */
    String SAASS_WEIXIN = "app/api/v1/scrm2/saas/patient/weixin/{wxid}";

    @GET(SAASS_WEIXIN)
    Observable<ResponseWrap<WeiXinBind>> getBindCustomers(@Path("wxid") String wxid);
}
