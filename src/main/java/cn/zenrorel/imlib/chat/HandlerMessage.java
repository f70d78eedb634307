/*
 * Reads each incoming socket text as a Resp envelope whose body is itself a JSON string, then acts
 * on its type. A send acknowledgement becomes an ImMessage holding the uuid, server id and send
 * status, which goes to the chat manager. A pushed message is turned into a conversation by the
 * parser and goes to both the chat manager and the conversation center. A successful auth ack
 * reports the connection as up. Outgoing messages take the reverse path: their fields are copied
 * into a Req, turned into JSON and written through the client given to the constructor.
 */
package cn.zenrorel.imlib.chat;

import android.util.Log;

import cn.zenrorel.imlib.GSONUtil;
import cn.zenrorel.imlib.ImClient;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.bean.Req;
import cn.zenrorel.imlib.bean.Resp;
import cn.zenrorel.imlib.net.bean.NetContent;
import cn.zenrorel.imlib.pase.ConversationParse;
import cn.zenrorel.imlib.pase.imp.INetConversationParse;

import com.google.gson.reflect.TypeToken;

public class HandlerMessage {


    ImClient _imClient;
    public HandlerMessage(ImClient client){
        _imClient = client;
    }

    ConversationParse conversationParse = new INetConversationParse();

    public void paseMessage(String message) {
        // The body stays a raw string here and is parsed a second time into a class chosen by
        // type. Types other than the three below are dropped without any action.
        Resp<String> resp = GSONUtil.buildGson().fromJson(message,new TypeToken<Resp<String>>(){}.getType());
        //先解析 type 然后 解析body
        if("messageAck".equals(resp.type)){//消息发送返回结果
            Resp.respAck ack = GSONUtil.buildGson().fromJson(resp.body,Resp.respAck.class);

            ImMessage imMsg = new ImMessage();
            imMsg.uuid = resp.uuid;
            if("success".equals(ack.result)){
                // A status of 1 means accepted. Any other result gives -1, and the server's msg
                // text replaces the content so it can be shown.
                imMsg.sendStatus = 1;
            }else{
                imMsg.sendStatus = -1;
                imMsg.setContent(ack.msg);
            }
            imMsg.id = ack.id;

            ImConversationCenter.getInstance().chatManager().handerBackMessage(imMsg);
        }else if("messagePush".equals(resp.type)){//消息推送过来的
            NetContent imMessage = GSONUtil.buildGson().fromJson(resp.body, NetContent.class);
            ImConversation conversation = conversationParse.pase(imMessage);
            ImConversationCenter.getInstance().chatManager().handerReceivedMessage(conversation);
            ImConversationCenter.getInstance().onMessagePush(conversation);
        }else if("authAck".equals(resp.type)){
           Resp.respAck  ack = GSONUtil.buildGson().fromJson(resp.body, Resp.respAck.class);
            // A failed auth ack fires no callback at all.
            if("success".equals(ack.result)){
                ImConversationCenter.getInstance().onImConnect();
            }
        }

    }

    public void sendMessage(ImMessage message){

        Req<Req.ReqMessage> reqMessageReq = new Req<>();

        reqMessageReq.body =new Req.ReqMessage();
        reqMessageReq.body.cid = message.getCid();
        reqMessageReq.body.toId = message.getToId();
        reqMessageReq.body.fromId = message.getFromId();
        reqMessageReq.body.content = message.content;
        reqMessageReq.body.type = message.type;
        // The uuid goes on the envelope, not in the body; paseMessage reads an ack's uuid from the
        // envelope too.
        reqMessageReq.uuid = message.uuid;
        reqMessageReq.body.subType = message.subType;


        String send = GSONUtil.toJsonString(reqMessageReq);
        Log.v("LC_IM","send = "+send);
        _imClient.send(send);
    }
}
