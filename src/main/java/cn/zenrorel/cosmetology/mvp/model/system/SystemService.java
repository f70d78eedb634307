/*
 * Declares one Retrofit call that posts a PushHelper.NoticeReg as the request body to register for
 * notifications.
 */
package cn.zenrorel.cosmetology.mvp.model.system;

import cn.zenrorel.cosmetology.push.PushHelper;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SystemService {

    String NOTIFY_REGISTER =  "app/api/v1/notify/register";

    @POST(NOTIFY_REGISTER)
    Observable<Object> registerNotify(@Body PushHelper.NoticeReg notice);
}
