/*
 * Describes two Retrofit GET calls: an employee list with no parameters that returns a PageInfo
 * page, and a consultant list filtered by keyword and organization.
 */
package cn.zenrorel.cosmetology.mvp.model.employee;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.system.User;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface EmployeeService {
  String GET_ALL_EMPLOYEE = "mobile/api/v1/employee";
  String GET_ALL_CONSULTANT = "mobile/api/v1/employee/consultant";

  @GET(GET_ALL_EMPLOYEE) Observable<PageInfo<User>> getAllEmployee();
  /**
   * Returns a plain list rather than a PageInfo page; docId is sent under the name organizationId,
   * and a null keyword or docId drops that parameter from the URL.
   */
  @GET(GET_ALL_CONSULTANT) Observable<ArrayList<CustomerChannel.EmployeeBean>> getAllConsultant(
      @Query("keyword") String keyword, @Query("organizationId") String docId);
}
