/*
 * Implements the message proxy over the network API. Each request comes from API.Creator, runs on
 * the RxJava IO scheduler, and hands its result back to the given ImMessageAgent. The message and
 * history fetches turn the raw Response into a list through the shared parser. The upload sends a
 * multipart form and returns the FileResp payload. Errors in any chain reach the agent as a null
 * argument.
 */
package cn.zenrorel.imlib.net.Service;

import cn.zenrorel.imlib.ImMessageAgent;
import cn.zenrorel.imlib.MessageProxy;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.net.bean.FileResp;
import cn.zenrorel.imlib.net.bean.Response;
import cn.zenrorel.imlib.pase.ConversationParse;
import cn.zenrorel.imlib.pase.imp.INetConversationParse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class INetMessage implements MessageProxy {

    /**
     * Created once in the constructor and shared by both fetch methods.
     */
    ConversationParse _conversationParse;

    public INetMessage() {
        _conversationParse = new INetConversationParse();
    }

    @Override
    public void onGetMessage(final ImMessageAgent agent, long cid, long messageId) {
        // There is no observeOn here, so the parse and the agent callback both run on an IO
        // scheduler thread, not the Android main thread.
        API.Creator.create().getMessage(cid, messageId).subscribeOn(Schedulers.io()).map(new Func1<Response, List>() {
            @Override
            public List call(Response response) {
                return _conversationParse.paseListContent(response);
            }
        }).onErrorReturn(new Func1<Throwable, List>() {
            @Override
            public List call(Throwable throwable) {
                // Turns any network or parse error into null. The subscriber passes only an onNext
                // action, so an unhandled error would otherwise throw.
                return null;
            }
        }).cache().subscribe(new Action1<List>() {
            @Override
            public void call(List res) {
                if (res != null)
                    agent.onMessageCallBack(res);
                else
                    agent.onMessageCallBack(null);
            }
        });
    }

    @Override
    public void onGetOutLineConversation(ImMessageAgent agent) {

    }

    @Override
    public void onGetHistoryMessage(final ImMessageAgent agent, long cid, long firstMsgId) {
        // Same chain as onGetMessage, but it calls getHistory with firstMsgId and reports through
        // onHistoryMessageCallBack.
        API.Creator.create().getHistory(cid, firstMsgId).subscribeOn(Schedulers.io()).map(new Func1<Response, List>() {
            @Override
            public List call(Response response) {
                return _conversationParse.paseListContent(response);
            }
        }).onErrorReturn(new Func1<Throwable, List>() {
            @Override
            public List call(Throwable throwable) {
                return null;
            }
        }).cache().subscribe(new Action1<List>() {
            @Override
            public void call(List res) {
                if (res != null)
                    agent.onHistoryMessageCallBack(res);
                else
                    agent.onHistoryMessageCallBack(null);

            }
        });
    }

    @Override
    public void update(final ImMessageAgent agent, final ImMessage message, String fileName) {

        // fileName is used as a local file path, and RequestBody reads the file's bytes when the
        // request is written.
        File file = new File(fileName);

        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part，partName 为 file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Sent as the description body of the upload call, next to the file part.
        String descriptionString = "image";

        RequestBody description = RequestBody.create(
                MediaType.parse("multipart/form-data"), descriptionString);
        // Unlike the fetch methods, this result is observed on the Android main thread, so the
        // agent callback runs there.
        API.Creator.create().update(description,body).subscribeOn(Schedulers.io()).onErrorReturn(new Func1<Throwable, Response<FileResp>>() {
            @Override
            public Response<FileResp> call(Throwable throwable) {
                return null;
            }
        }).cache().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<FileResp>>() {
           @Override
           public void call(Response<FileResp> response) {
                // Returns the original message together with the FileResp data, or with null after
                // any error.
                if (response != null)
                    agent.onFileUpdateResp(message,response.data);
                else
                    agent.onFileUpdateResp(message,null);
            }
        });
    }
}
