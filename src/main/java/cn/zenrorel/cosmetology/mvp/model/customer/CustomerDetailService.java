/*
 * Fetches a single customer by id, with the id substituted into the path, and emits the result
 * through an Observable.
 */
package cn.zenrorel.cosmetology.mvp.model.customer;

import cn.zenrorel.cosmetology.bean.system.Customer;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface CustomerDetailService {
    String CUSTOMERDETAIL = "mobile/api/v1/customer/{customerId}";

    @GET(CUSTOMERDETAIL)
    Observable<Customer> getCustomerDetail(@Path("customerId") String customerId);
}
