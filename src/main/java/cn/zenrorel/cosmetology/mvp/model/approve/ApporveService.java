/*
 * Declares the Retrofit calls for approval tasks: two paged lists split into pending and finished
 * tasks, a single task's detail, and approve or reject actions. The approve and reject actions
 * post a CommentParams body. Every call returns an RxJava Observable that sends the request when
 * subscribed.
 */
package cn.zenrorel.cosmetology.mvp.model.approve;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.approve.Approve;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApporveService {
    String GET_APPROVING_LIST = "mobile/api/v1/approval/task/approving";

    @GET(GET_APPROVING_LIST)
    Observable<PageInfo<Approve>> getApproving(@Query("size") String size,
                                               @Query("page") Integer page);

    String GET_APPROVED_LIST = "mobile/api/v1/approval/task/approved";

    @GET(GET_APPROVED_LIST)
    Observable<PageInfo<Approve>> getApproved(@Query("size") String size,
                                              @Query("page") Integer page);

    String GET_APPRIVE = "mobile/api/v1/approval/task/{id}";

    @GET(GET_APPRIVE)
    Observable<Approve> getApproveDetail(@Path("id") String approveId);

    String POST_ACCPET = "mobile/api/v1/approval/{id}/approve";

    /**
     * The reply is typed Object, so callers can rely only on success or error, not on its content.
     * reject below works the same way.
     */
    @POST(POST_ACCPET)
    Observable<Object> accpet(@Path("id") String id, @Body CommentParams commentParams);

    String POST_REJECT = "mobile/api/v1/approval/{id}/reject";

    @POST(POST_REJECT)
    Observable<Object> reject(@Path("id") String id, @Body CommentParams commentParams);


    /**
     * Free-text comment sent with an approve or reject action.
     */
    class CommentParams {
        public String comment;
    }
}
