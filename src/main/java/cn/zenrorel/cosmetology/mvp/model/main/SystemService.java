/*
 * Switches clinic by POSTing a ChangeParams body of organizationId and departmentId and reading
 * back a LoginEntity, the same type that login returns.
 */
package cn.zenrorel.cosmetology.mvp.model.main;

import cn.zenrorel.cosmetology.bean.LoginEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SystemService {

  String SWITCH_CLINIC = "mobile/api/v1/clinic/switch";

  @POST(SWITCH_CLINIC) Observable<LoginEntity> switchClinic(@Body ChangeParams params);

  public static class ChangeParams {
    public String organizationId;
    public String departmentId;
  }
}
