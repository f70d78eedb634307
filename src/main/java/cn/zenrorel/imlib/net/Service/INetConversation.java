/*
 * Fetches the online conversation list from the server and hands the parsed result to an
 * ImMessageAgent callback. The request runs on the IO scheduler, ConversationParse converts the
 * response, and the callback runs on the Android main thread. Loading offline conversations does
 * nothing.
 */
package cn.zenrorel.imlib.net.Service;

import cn.zenrorel.imlib.ConversactionProxy;
import cn.zenrorel.imlib.ImMessageAgent;
import cn.zenrorel.imlib.pase.ConversationParse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class INetConversation implements ConversactionProxy {

    ConversationParse _conversationParse;

    public INetConversation(ConversationParse conversationParse) {
        this._conversationParse = conversationParse;
    }

    @Override
    public void onGetOnlineConversation(ImMessageAgent messageAgent) {
        // onErrorReturn turns any network or parse failure into null, so the subscriber never sees
        // an error and the agent receives null instead.
        API.Creator.create()
                .getConversationList("")
                .subscribeOn(Schedulers.io())
                .map(res -> _conversationParse.paseList(res))
                .onErrorReturn(throwable -> null)
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Both branches call the same callback, so onlineConversonCallBack must accept
                    // null as the failure signal.
                    if (res != null) {
                        messageAgent.onlineConversonCallBack(res);
                    } else {
                        messageAgent.onlineConversonCallBack(null);
                    }
                });
    }

    @Override
    public void onGetOutLineConversation(ImMessageAgent messageAgent) {

    }
}
