/*
 * Posts a new record under an existing follow-up, named by id in the path and reusing the
 * FollowUpNew body type, and fetches the type, method and result Code lists; the type and method
 * paths are the same as in FollowUpNewService.
 */
package cn.zenrorel.cosmetology.mvp.model.followup;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.followup.FollowUpNew;
import cn.zenrorel.cosmetology.bean.system.Code;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface FollowUpRecordNewService {

  String FOLLOWUP_NEW_RECORD = "mobile/api/v1/follow-up/{followUpId}/record";
  String FOLLOWUP_TYPE = "mobile/api/v1/follow-up/type";
  String FOLLOWUP_METHOD = "mobile/api/v1/follow-up/method";
  String FOLLOWUP_RESULT = "mobile/api/v1/follow-up/result";

  @POST(FOLLOWUP_NEW_RECORD) Observable<FollowUp> createFollowUpRecord(
      @Path("followUpId") String followupId, @Body FollowUpNew followUpNew);

  @GET(FOLLOWUP_TYPE) Observable<ArrayList<Code>> getFollowUpType();

  @GET(FOLLOWUP_METHOD) Observable<ArrayList<Code>> getFollowUpMethod();

  @GET(FOLLOWUP_RESULT) Observable<ArrayList<Code>> getFollowUpResult();
}
