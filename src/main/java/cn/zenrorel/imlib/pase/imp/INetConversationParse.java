/*
 * Converts server conversation and message beans into ImConversation, ImMessage and ImUser
 * objects. List responses are cast and mapped item by item through pase. A NetContent is routed by
 * subType either to JSON helpers that read the consult, user, customerService and counselor
 * objects from its content, or to a plain field copy. Common envelope fields are then copied onto
 * the message, and image content is reduced to its url. The JSON helpers log parse errors and
 * return a non-null object holding whatever was filled before the failure.
 */
package cn.zenrorel.imlib.pase.imp;

import android.text.TextUtils;

import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.bean.ImUser;
import cn.zenrorel.imlib.net.bean.NetContent;
import cn.zenrorel.imlib.net.bean.NetConversation;
import cn.zenrorel.imlib.net.bean.NetUser;
import cn.zenrorel.imlib.net.bean.Response;
import cn.zenrorel.imlib.net.bean.Value;
import cn.zenrorel.imlib.pase.ConversationParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class INetConversationParse implements ConversationParse {

    //在线提交
    public static final int SUB_TYPE_ONLINE = 20001001;
    //离线提交
    public static final int SUB_TYPE_OFFLINE = 20001002;
    //咨询状态变化
    public static final int SUB_TYPE_STATUS = 20001003;


    @Override
    public List<ImConversation> paseList(Object msg) {
        // The cast is checked only against Response; the element type is checked when the loop
        // reads each item as a NetConversation.
        Response<Value<NetConversation>> res = (Response<Value<NetConversation>>) msg;
        // Stays null, not empty, when the response has no data or no list.
        List<ImConversation> imConversations = null;
        if (res.data != null && res.data.list != null) {
            List<NetConversation> netConversations = res.data.list;
            imConversations = new ArrayList<>();
            for (NetConversation netConversation : netConversations) {
                // pase returns null when there is no last message; that case is filled in below
                // with a placeholder message with empty content, so the entry still carries its
                // unread count and peer.
                ImConversation conversation = pase(netConversation);
                ImUser imUser = paseNetUser(netConversation.user);
                // The peer id comes from toId because paseNetUser copies only name and avatar.
                imUser.setId(netConversation.toId);
                if (conversation == null) {
                    conversation = new ImConversation();
                    conversation.setCid(netConversation.cid);
                    conversation.setUnreads(netConversation.unreads);
                    ImMessage imMessage = new ImMessage();
                    imMessage.setContent("");
                    imMessage.setImUser(imUser);
                    conversation.setLastMessage(imMessage);
                }
                conversation.setToId(netConversation.toId);
                // Every entry built from this list is marked online, whatever its content.
                conversation.setIsOnline(true);
                // Replaces any user that pase derived from the last message with the list's own
                // peer user.
                conversation.setImUser(imUser);

                imConversations.add(conversation);
            }
        }
        return imConversations;
    }

    @Override
    public List<ImConversation> paseListContent(Object msg) {
        Response<Value<NetContent>> res = (Response<Value<NetContent>>) msg;
        List<ImConversation> imConversations = null;
        if (res.data != null && res.data.list != null) {
            List<NetContent> netConversations = res.data.list;
            imConversations = new ArrayList<>();
            for (NetContent netConversation : netConversations) {
                // Each content maps to exactly one conversation, so the result keeps the list's
                // order and size.
                imConversations.add(pase(netConversation));
            }
        }
        return imConversations;
    }

    @Override
    public ImConversation pase(NetConversation netConversation) {
        ImConversation conversation = null;
        if (netConversation.lastMsg != null) {
            conversation = pase(netConversation.lastMsg);
            // The unread count is held on the conversation bean, so it is copied after the message
            // is parsed.
            conversation.setUnreads(netConversation.unreads);

        }

        return conversation;

    }

    @Override
    public ImConversation pase(NetContent msg) {
        ImConversation imConversation = new ImConversation();
        imConversation.setCid(msg.cid);
        ImMessage imMessage = new ImMessage();
        ImUser imUser = new ImUser();
        ImUser messageUser = new ImUser();
        //在线、离线提交和状态变更的消息内容为 JSON
        if (msg.subType == SUB_TYPE_ONLINE) {
            // For submissions the conversation peer is the fan from the user object. The message
            // author depends on consult.response: true takes the counselor name from inside
            // consult, false takes the fan.
            imUser = paseFansUser(msg.content);
            imMessage = paseMessage(msg.content);
            messageUser = paseOnLineMessageUser(msg.content);
        } else if (msg.subType == SUB_TYPE_OFFLINE) {
            imUser = paseFansUser(msg.content);
            imMessage = paseMessage(msg.content);
            messageUser = paseOnLineMessageUser(msg.content);
        } else if (msg.subType == SUB_TYPE_STATUS) {
            // Status changes keep the empty ImUser created above as the conversation peer, and the
            // author is read from customerService.
            imMessage = paseMessage(msg.content);
            messageUser = paseUser(msg.content);
            // Forced to 1 after paseMessage, overriding any direction taken from consult.response.
            imMessage.setDirection(1);
        } else {
            //其他类型：当前用户发给 toId 的普通消息
            imUser.setId(msg.toId);
            // The author is the current user held by ImConversationCenter.
            messageUser = ImConversationCenter.getInstance().getImUser();
            imMessage = paseMessage(msg);

        }

        // These setters run after the JSON parsing, so the envelope's id, type, toId and time
        // replace consult.msgId, consult.type and consult.userId.
        imMessage.sendStatus = 1;
        imMessage.setImUser(messageUser);
        imMessage.setTime(msg.time);
        imMessage.setId(msg.id);
        imMessage.setCid(msg.cid);
        imMessage.setType(msg.type);
        imMessage.setToId(msg.toId);
        // Must run after setType, because it checks the type copied from the envelope; for example
        // type 1 with content {"url":"x"} ends with content x.
        paseMessageType(imMessage);
        imMessage.setOfflineMsg(msg.offlineMsg);

        // The conversation is keyed by the peer user's id, not by msg.toId.
        imConversation.setToId(imUser.getId());
        imConversation.setImUser(imUser);
        imConversation.setLastMessage(imMessage);

        return imConversation;
    }

    /**
     * Copies only name and avatar; callers set the id themselves.
     */
    public ImUser paseNetUser(NetUser user) {
        ImUser imUser = new ImUser();
        imUser.setName(user.name);
        imUser.setAvatar(user.imageUrl);

        return imUser;
    }

    /**
     * 解析用户信息
     */
    @Override
    public ImUser paseUser(String jsonstr) {
        ImUser user = new ImUser();
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                // Without a customerService key the user stays empty; a malformed string is logged
                // and yields the fields parsed so far.
                if (jsonObject.has("customerService")) {
                    JSONObject uObj = jsonObject.getJSONObject("customerService");
                    if (uObj.has("imageUrl")) {
                        user.setAvatar(uObj.getString("imageUrl"));
                    }
                    if (uObj.has("name")) {
                        user.setName(uObj.getString("name"));
                    }

                    if (uObj.has("id")) {
                        user.setId(uObj.getString("id"));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return user;
    }

    /**
     * Same steps as paseUser, but reads the top-level user object.
     */
    public ImUser paseFansUser(String jsonstr) {
        ImUser user = new ImUser();
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                if (jsonObject.has("user")) {
                    JSONObject uObj = jsonObject.getJSONObject("user");
                    if (uObj.has("imageUrl")) {
                        user.setAvatar(uObj.getString("imageUrl"));
                    }
                    if (uObj.has("name")) {
                        user.setName(uObj.getString("name"));
                    }
                    if (uObj.has("id")) {
                        user.setId(uObj.getString("id"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    /**
     * Only the name is read from the counselor object.
     */
    public ImUser paseCounselorUser(String jsonstr) {
        ImUser user = new ImUser();
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                if (jsonObject.has("counselor")) {
                    JSONObject uObj = jsonObject.getJSONObject("counselor");
                    if (uObj.has("name")) {
                        user.setName(uObj.getString("name"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    public ImUser paseOnLineMessageUser(String jsonstr) {
        ImUser user = new ImUser();
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                if (jsonObject.has("consult")) {
                    JSONObject uObj = jsonObject.getJSONObject("consult");
                    if (uObj.has("response")) {
                        // Without consult or response keys the empty user is returned; true passes
                        // the consult object to paseCounselorUser, false parses the fan from the
                        // whole string.
                        if (uObj.getBoolean("response")) {
                            user = paseCounselorUser(uObj.toString());
                        } else {
                            user = paseFansUser(jsonstr);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    public ImUser paseMessageUser(String jsonstr) {
        ImUser user = new ImUser();
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                if (jsonObject.has("consult")) {
                    JSONObject uObj = jsonObject.getJSONObject("consult");
                    if (uObj.has("response")) {
                        // Unlike paseOnLineMessageUser, true resolves to the customerService user.
                        if (uObj.getBoolean("response")) {
                            user = paseUser(jsonstr);
                        } else {
                            user = paseFansUser(jsonstr);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    /**
     * 解析联报消息信息
     */
    @Override
    public ImMessage paseMessage(String jsonStr) {
        ImMessage imMessage = new ImMessage();

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("consult")) {
                    JSONObject uObj = jsonObject.getJSONObject("consult");
                    if (uObj.has("userId")) {
                        imMessage.setToId(uObj.getString("userId"));
                    }
                    if (uObj.has("msgId")) {
                        imMessage.setId(uObj.getLong("msgId"));

                    }
                    if (uObj.has("response")) {
                        // Direction is 0 when response is true and 1 when it is false; without the
                        // key it is left unset.
                        imMessage.setDirection(uObj.getBoolean("response") ? 0 : 1);
                    }
                    if (uObj.has("text")) {
                        imMessage.setContent(uObj.getString("text"));
                    }
                    if (uObj.has("type")) {
                        imMessage.setType(uObj.getInt("type"));
                    }
                }
                //解析是否和自己有聊天记录
                if (jsonObject.has("talk")) {
                    imMessage.talk = jsonObject.getBoolean("talk");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return imMessage;
    }

    public ImMessage paseMessageType(ImMessage imMessage) {
        //图片消息的内容为 JSON，取其中的 url
        if (imMessage.type == 1) {
            try {
                // If the content is not JSON, the exception is logged and the content is left
                // unchanged.
                JSONObject image = new JSONObject(imMessage.getContent());
                if (image.has("url")) {
                    imMessage.setContent(image.getString("url"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return imMessage;
    }

    public ImMessage paseMessage(NetContent netContent) {
        ImMessage imMessage = new ImMessage();

        imMessage.setToId(netContent.toId);
        // Plain messages are treated as outgoing, and their content is passed through as is.
        imMessage.setDirection(0);
        imMessage.setContent(netContent.content);
        imMessage.setType(netContent.type);

        return imMessage;
    }
}
