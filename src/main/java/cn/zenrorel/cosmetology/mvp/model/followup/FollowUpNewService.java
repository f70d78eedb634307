/*
 * Creates a follow-up by POSTing a FollowUpNew body to the same path that FollowUpListService
 * reads from, and loads the type and method Code lists from sibling paths.
 */
package cn.zenrorel.cosmetology.mvp.model.followup;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.followup.FollowUpNew;
import cn.zenrorel.cosmetology.bean.system.Code;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface FollowUpNewService {
  String FOLLOWUP_NEW = "mobile/api/v1/follow-up";
  String FOLLOWUP_TYPE = "mobile/api/v1/follow-up/type";
  String FOLLOWUP_METHOD = "mobile/api/v1/follow-up/method";

  /**
   * The response body is deserialized as a FollowUp, not as the FollowUpNew that was sent.
   */
  @POST(FOLLOWUP_NEW) Observable<FollowUp> createFollowUp(@Body FollowUpNew followUp);

  @GET(FOLLOWUP_TYPE) Observable<ArrayList<Code>> getFollowUpType();

  @GET(FOLLOWUP_METHOD) Observable<ArrayList<Code>> getFollowUpMethod();
}
