/*
 * Declares the Retrofit calls for instant-messaging conversations: closing the conversation with
 * one chat user, reading and changing the online status, and querying one user's conversation
 * status. Each method returns an RxJava Observable that sends its request when subscribed. The
 * close and conversation-status calls send the user as a "chatUserId" query parameter, and the
 * online-status path serves both the GET read and the PUT update.
 */
package cn.zenrorel.cosmetology.mvp.model.scrm;

import cn.zenrorel.cosmetology.bean.ResponseData;
import cn.zenrorel.cosmetology.bean.scrm.ImConversationStatus;
import cn.zenrorel.cosmetology.bean.scrm.ImResp;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface ImConversationService {

    String IM_CONVERSATION = "app/api/v1/scrm2/im/conversations/close";

    String IM_STATUS = "app/api/v1/scrm2/im/online-status";

    String IM_CONVERSATION_STATUS = "app/api/v1/scrm2/im/conversations/status";

    /**
     * The response is the raw ResponseData with no payload type.
     */
    @POST(IM_CONVERSATION)
    Observable<ResponseData> postClose(@Query("chatUserId") String chatUserId);

    /**
     * Sends a Status object as the request body to the same path that getLineStatus reads.
     */
    @PUT(IM_STATUS)
    Observable<ResponseData<ImConversationStatus<String>>> updateStatus(@Body Status status);

    /**
     * 查询在线状态
     */
    @GET(IM_STATUS)
    Observable<ResponseData<ImConversationStatus<String>>> getLineStatus();

    /**
     * 查询指定用户的会话状态
     */
    @GET(IM_CONVERSATION_STATUS)
    Observable<ResponseData<ImConversationStatus<ImResp>>> getStatus(@Query("chatUserId") String id);

    /**
     * Request body for updateStatus; onlineStatus is the only value it carries.
     */
    class Status {
        public String onlineStatus;
    }


}
