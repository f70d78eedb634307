/*
 * Declares two overloads of a paged Retrofit GET on the same follow-up path; one filters by status
 * and owner, the other by owner and a start/end range.
 */
package cn.zenrorel.cosmetology.mvp.model.followup;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FollowUpListService {

  String FOLLOWUP_LIST = "mobile/api/v1/follow-up";

  /**
   * Size and page are boxed Integers, so either can be null, and Retrofit then leaves that
   * parameter out of the query instead of sending it.
   */
  @GET(FOLLOWUP_LIST) Observable<PageInfo<FollowUp>> getFollowUps(
      @Query("organizationId") String organizationId, @Query("status") String status,
      @Query("ownerId") String ownerId, @Query("size") Integer size, @Query("page") Integer page);

  @GET(FOLLOWUP_LIST) Observable<PageInfo<FollowUp>> getFollowUps(
      @Query("organizationId") String organizationId, @Query("ownerId") String ownerId,
      @Query("start") String start, @Query("end") String end, @Query("size") Integer size,
      @Query("page") Integer page);
}
