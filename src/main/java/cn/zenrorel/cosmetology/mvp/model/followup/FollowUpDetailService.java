/*
 * Fetches one FollowUp by id, substituting the id into the {followUpId} path segment, which
 * Retrofit URL-encodes by default.
 */
package cn.zenrorel.cosmetology.mvp.model.followup;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface FollowUpDetailService {
  String FOLLOW_UPETAIL = "mobile/api/v1/follow-up/{followUpId}";

  @GET(FOLLOW_UPETAIL) Observable<FollowUp> getFollowUpDetail(@Path("followUpId") String followUpId);
}
