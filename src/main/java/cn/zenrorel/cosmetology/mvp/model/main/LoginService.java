/*
 * Logs in by POSTing a LoginParams body holding code, password and sid, and reads back a
 * LoginEntity.
 */
package cn.zenrorel.cosmetology.mvp.model.main;

import cn.zenrorel.cosmetology.bean.LoginEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

  String LOGIN = "mobile/api/v1/login";

  @POST(LOGIN) Observable<LoginEntity> login(@Body LoginParams params);

  public static class LoginParams {
    public String code;
    public String password;
    public String sid;
  }
}
