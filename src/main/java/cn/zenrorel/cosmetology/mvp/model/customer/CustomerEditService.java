/*
 * Declares the Retrofit calls behind the customer form. They load the employee's organization
 * channel data, create a customer with a POST, or update one by id with a PUT. Both the create and
 * update calls reply with the resulting Customer.
 */
package cn.zenrorel.cosmetology.mvp.model.customer;

import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.customer.CustomerModify;
import cn.zenrorel.cosmetology.bean.customer.CustomerNew;
import cn.zenrorel.cosmetology.bean.system.Customer;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface CustomerEditService {
    String EMPLOYEE_ORGANIZATION = "mobile/api/v1/channel/employee/organization";

    @GET(EMPLOYEE_ORGANIZATION)
    Observable<CustomerChannel> organization();


    String NEW_CUSTOMER = "mobile/api/v1/customer";

    /**
     * Creating posts to the bare customer path without an id. editCustomer below instead puts a
     * CustomerModify body to the same path with {customerId} filled in.
     */
    @POST(NEW_CUSTOMER)
    Observable<Customer> createCustomer(@Body CustomerNew customerNew);

    String EDIT_CUSTOMER = "mobile/api/v1/customer/{customerId}";

    @PUT(EDIT_CUSTOMER)
    Observable<Customer> editCustomer(
            @Path("customerId") String customerId,
            @Body CustomerModify customerModify);
}
