/*
 * Process-wide in-memory store for the IM client. It holds the connection settings (tokens, auth
 * header name, IM and HTTP URLs), the current ImUser, and conversations keyed by cid. New and
 * historical messages are merged into a conversation's message list using equals, and the list is
 * then re-sorted. Status updates copy id and sendStatus onto matching messages in every
 * conversation, and resetAllsendingMessage marks messages that have been sending for more than 15
 * seconds as failed. Messages for a cid with no stored conversation are dropped, so
 * putImConversation must be called first.
 */
package cn.zenrorel.imlib;

import android.util.Log;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.bean.ImUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImCache {

    static ImCache _imCache;

    private ImUser imUser;
    /**
     * These settings start as empty strings, not null, until their setters are called.
     */
    private String token = "";
    private String userToken = "";
    private String imUrl = "";
    private String httpUrl = "";


    //唯一token表头联系
    private String tokenHeader = "Authorization";

    /**
     * Keyed by ImConversation.getCid(); the field is public, so code outside this class can also
     * change it.
     */
    public Map<Long, ImConversation> conversationMap = new HashMap<>();

    ImCache() {
    }

    public static ImCache getInstance() {
        if (_imCache == null) {
            _imCache = new ImCache();
        }
        return _imCache;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getTokenHeader() {
        return tokenHeader;
    }

    public void setTokenHeader(String tokenHeader) {
        this.tokenHeader = tokenHeader;
    }

    public ImUser getImUser() {
        return imUser;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }

    ImConversation getConversation(long id) {
        return conversationMap.get(id);
    }

    /**
     * A second conversation with the same cid replaces the first, and the first one's cached
     * messages are lost with it.
     */
    void putImConversation(ImConversation conversation) {
        conversationMap.put(conversation.getCid(), conversation);
    }

    //将获取到的消息放到map里面
    void updateConversationMsg(long cid, ImMessage message) {
        ImConversation conversation = conversationMap.get(cid);
        // For an unknown cid the message is dropped without any notice.
        if (conversation != null) {
            List<ImMessage> messages = conversation.getMessages();
            // A message that is already present only has its sendStatus refreshed; its other
            // fields stay as first received.
            if (!messages.contains(message)) {
                conversation.addMessage(message);
            } else {
                // Every equal element is updated, not just the first.
                for (ImMessage msg : messages) {
                    if (msg.equals(message)) {
                        msg.sendStatus = message.sendStatus;
                    }
                }
            }
            // Order comes from ImMessage's compareTo; if sorting throws, the exception is
            // swallowed and the list keeps its insertion order.
            try {
                Log.v("ImCache", "updateConversationMsg thread = " + Thread.currentThread().getName());
                Collections.sort(messages);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the message count before the merge, or 0 for an unknown cid. Example: 20 cached
     * messages plus 10 new history items return 20, even though sorting may move the older history
     * ahead of them.
     */
    public int updateHistoryMsg(long cid, List<ImMessage> historys) {
        ImConversation conversation = conversationMap.get(cid);
        int position = 0;
        if (conversation != null) {
            List<ImMessage> messages = conversation.getMessages();
            position = messages.size();
            for (ImMessage imMessage : historys) {
                // History items already cached (by equals) are skipped, so fetching the same page
                // again adds nothing.
                if (!messages.contains(imMessage)) {
                    conversation.addMessage(imMessage);
                }
            }
            //排序
            try {
                Log.v("ImCache", "updateHistoryMsg thread = " + Thread.currentThread().getName());
                Collections.sort(messages);
            } catch (Exception e) {

            }
        }
        return position;
    }

    /**
     * No cid is given, so every conversation is scanned; each message equal to the given one takes
     * its id and sendStatus.
     */
    void updateConversationStatus(ImMessage message) {
        Set<Long> keyset = conversationMap.keySet();
        for (Long key : keyset) {
            ImConversation imConversation = conversationMap.get(key);
            List<ImMessage> messages = imConversation.getMessages();
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage msg = messages.get(i);
                    if (msg.equals(message)) {
                        msg.id = message.id;
                        msg.sendStatus = message.sendStatus;
                    }
                }
            }
        }
    }

    //查找conversationMap里面所有发送中的信息 根据时间重置为发送失败
    public boolean resetAllsendingMessage() {
        // Returns whether any message was changed.
        Set<Long> keyset = conversationMap.keySet();
        long currentTime = System.currentTimeMillis();
        boolean hasChange = false;
        for (Long key : keyset) {
            ImConversation imConversation = conversationMap.get(key);
            List<ImMessage> messages = imConversation.getMessages();
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage msg = messages.get(i);
                    // 0: 发送中, -1: 发送失败
                    if (msg.sendStatus == 0 && (currentTime - msg.getTimestamp() > 15 * 1000) ) {
                        msg.sendStatus = -1;
                        hasChange = true;
                    }
                }
            }
        }
        return hasChange;
    }
}
