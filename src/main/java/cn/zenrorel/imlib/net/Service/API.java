/*
 * Retrofit service interface for the IM server's HTTP endpoints, each returning an RxJava
 * Observable of a Response wrapper. Creator.create builds the implementation through
 * createWithToken in the net package's Creator. Paths are relative, so they resolve against
 * whatever base URL that factory configures.
 */
package cn.zenrorel.imlib.net.Service;

import cn.zenrorel.imlib.net.bean.FileResp;
import cn.zenrorel.imlib.net.bean.NetContent;
import cn.zenrorel.imlib.net.bean.NetConversation;
import cn.zenrorel.imlib.net.bean.Response;
import cn.zenrorel.imlib.net.bean.TokenResp;
import cn.zenrorel.imlib.net.bean.Value;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface API {
    class Creator<T> {
        public static API create() {
            // The cast turns the factory's result into API; a new instance is created on each
            // call.
            return (API) cn.zenrorel.imlib.net.Creator.createWithToken(API.class);
        }
    }

    // 获取认证token
    @GET("im/access-token")
    Observable<Response<TokenResp>> getToken();

    // 获取在线的会话列表
    @GET("im/conversations")
    Observable<Response<Value<NetConversation>>> getConversationList(@Query("updateTime") String updateTime);

    // 获取会话详情
    @GET("im/conversations/messages")
    Observable<Response<Value<NetContent>>> getMessage(@Query("cid") long cid, @Query("lastMsgId") long lastMsgId);

    // 获取会话历史消息
    @GET("im/conversations/history")
    Observable<Response<Value<NetContent>>> getHistory(@Query("cid") long cid, @Query("firstMsgId") long firstMsgId);

    /**
     * Multipart POST to upload-file with a text description part and a file part.
     */
    @Multipart
    @POST("upload-file")
    Observable<Response<FileResp>> update(@Part("description") RequestBody description,
                                          @Part MultipartBody.Part file
    );
}
