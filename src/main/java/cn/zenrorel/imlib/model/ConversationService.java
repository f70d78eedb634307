/*
 * Storage contract for conversations: add, remove, update singly, in bulk or from a message, mark
 * as read, and look up by cid or by list type.
 */
package cn.zenrorel.imlib.model;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;

import java.util.List;

public interface ConversationService {
    int TYPE_ONLINE = 0;
    int TYPE_OUTLINE = 1;

    void insertConversation(ImConversation conversation);

    void deleteConversation(long cid);

    void updateConversation(List<ImConversation> conversations);

    void updateConversation(ImConversation conversation);

    void updateConversationReads(long cid);

    ImConversation query(long cid);

    /**
     * The type argument is one of the two TYPE_ constants above.
     */
    List<ImConversation> queryList(int type);

    void updateConversation(ImMessage message);

}
