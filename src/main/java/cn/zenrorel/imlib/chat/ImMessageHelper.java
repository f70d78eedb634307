package cn.zenrorel.imlib.chat;

import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.Util;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;

import java.util.Calendar;

public class ImMessageHelper {

    public static ImMessage createTextMessage(long cid,String message){
        ImMessage msg = createBase(cid);
        msg.setContent(message);
        msg.setType(0);
        msg.subType = 20001001;
        return msg;
    }

    public static ImMessage createImageMessage(long cid,String path){
        ImMessage msg = createBase(cid);
        msg.setContent(path);
        msg.setType(1);
        msg.subType = 30001001;
        return msg;
    }

    /**
     * If the conversation is not found, every field keeps its default, so cid is 0 and uuid is
     * null.
     */
    private static ImMessage createBase(long cid){
        ImConversation conversation = ImConversationCenter.getInstance().chatManager().getConversation(cid);
        ImMessage message = new ImMessage();
        if(conversation != null){
            Calendar calendar = Calendar.getInstance();
            message.cid = cid;
            long time = calendar.getTimeInMillis();
            // uuid and id come from one clock reading, so two messages built in the same
            // millisecond share both.
            message.uuid = String.valueOf(time);
            message.id = time;

            message.fromId = String.valueOf(ImConversationCenter.getInstance().getImUser().getId());
            message.toId =  String.valueOf(conversation.getToId());

            message.setDirection(0);
            message.setImUser(ImConversationCenter.getInstance().getImUser());

            // This uses the same Calendar reading as uuid and id.
            message.setTime(Util.getTimeString(calendar.getTime()));
            message.tenementId = 1001L;
        }

        return message;
    }
}
