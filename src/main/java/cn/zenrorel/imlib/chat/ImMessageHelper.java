/*
 * Builds outgoing text and image messages for a stored conversation, taking sender, receiver, ids
 * and time from the conversation center. Ids come from one synchronized counter that follows the
 * clock but never returns the same value twice in a process.
 */
package cn.zenrorel.imlib.chat;

import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.Util;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;

import java.util.Calendar;

public class ImMessageHelper {

    /**
     * Holds the last value handed out, shared by all threads and guarded only through the
     * synchronized nextId.
     */
    private static long lastId;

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

    private static ImMessage createBase(long cid){
        ImConversation conversation = ImConversationCenter.getInstance().chatManager().getConversation(cid);
        ImMessage message = new ImMessage();
        // If no conversation is found, the message is returned with only what the caller sets: cid
        // and id stay 0 and uuid stays null.
        if(conversation != null){
            Calendar calendar = Calendar.getInstance();
            message.cid = cid;
            long time = nextId(calendar.getTimeInMillis());
            // uuid and id come from one clock reading, moved forward when needed so that
            // each message gets its own value.
            message.uuid = String.valueOf(time);
            message.id = time;

            message.fromId = String.valueOf(ImConversationCenter.getInstance().getImUser().getId());
            message.toId =  String.valueOf(conversation.getToId());

            message.setDirection(0);
            message.setImUser(ImConversationCenter.getInstance().getImUser());

            // This uses the same Calendar reading that uuid and id start from.
            message.setTime(Util.getTimeString(calendar.getTime()));
            message.tenementId = 1001L;
        }

        return message;
    }

    private static synchronized long nextId(long now){
        // With lastId 0, a reading of 1000 gives 1000. A second call in the same millisecond gives
        // max(1000, 1001) = 1001. A reading of 1001 then gives 1002.
        lastId = Math.max(now, lastId + 1);
        return lastId;
    }
}
