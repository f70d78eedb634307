/*
 * Declares two paged, keyword-filtered Retrofit lookups that return CustomerSource pages, one on
 * the member referrer path and one on the channel referrer path.
 */
package cn.zenrorel.cosmetology.mvp.model.customersource;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.customer.CustomerSource;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerSourceService {
  String GET_INNER = "mobile/api/v1/referrer/member";
  /**
   * The fixed scope=channel query stays in the path string, so Retrofit appends keyword and page
   * after it with an ampersand.
   */
  String GET_OUTER = "mobile/api/v1/channel/referrer?scope=channel";

  @GET(GET_INNER) Observable<PageInfo<CustomerSource>> getInner(@Query("keyword") String name,
      @Query("page") int page);
  @GET(GET_OUTER) Observable<PageInfo<CustomerSource>> getOuter(@Query("keyword") String name,
      @Query("page") int page);
}
