/*
 * Storage contract for chat messages keyed by conversation id and message id. Despite their names,
 * the Conversation methods act on single ImMessage objects.
 */
package cn.zenrorel.imlib.model;

import cn.zenrorel.imlib.bean.ImMessage;

import java.util.List;

public interface MessageService {

    List<ImMessage> queryList(long cid);

    boolean queryList(long cid,long msgId);

    ImMessage query(long cid,long msgId);

    void insertConversation(ImMessage conversation);

    void deleteConversation(long cid,long msgId);

    void updateConversation(ImMessage conversation);

    boolean resetAllsendingMessage();
}
