/*
 * Provides paged reads of one customer's appointments and of their visits, both deserialized as
 * PageInfo of Appointment. The customer id goes into the path, and size and page go into the
 * query.
 */
package cn.zenrorel.cosmetology.mvp.model.customer;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerAppAndVisitService {

    String CUSTOMERAPPOINTMENT = "mobile/api/v1/customer/{customerId}/appointment";

    /**
     * If size or page is null, Retrofit drops that parameter from the query instead of sending an
     * empty value.
     */
    @GET(CUSTOMERAPPOINTMENT)
    Observable<PageInfo<Appointment>> getCustomerAppointment(@Path("customerId") String customerId,
                                                     @Query("size")Integer size,
                                                     @Query("page") Integer page);


    String CUSTOMERVISIT = "mobile/api/v1/customer/{customerId}/visit";

    @GET(CUSTOMERVISIT)
    Observable<PageInfo<Appointment>> getCustomerVisit(@Path("customerId") String customerId,
                                                       @Query("size")Integer size,
                                                       @Query("page") Integer page);
}
