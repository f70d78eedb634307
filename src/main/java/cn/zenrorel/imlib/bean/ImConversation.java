/*
 * Holds one chat conversation, identified by its cid, with its peer user, last message, loaded
 * messages and read counters. Equality and hash use cid alone. The natural order puts the
 * conversation with the newest last message first and those without one last. Most loading and
 * action methods go through the transient ImConversationCenter, so setImConversationCenter must
 * come first, and again after deserialization, when that field comes back null.
 */
package cn.zenrorel.imlib.bean;

import android.util.Log;

import cn.zenrorel.imlib.ImConversationCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImConversation implements Serializable,Comparable<ImConversation>
{
    private long cid;
    private ImUser imUser;
    private ImMessage lastMessage;
    /**
     * initMsg appends to this list instead of replacing it, so calling it twice stores the loaded
     * messages twice.
     */
    private List<ImMessage> messages = new ArrayList<ImMessage>();
    private String lastMsgTime;
    private boolean isOnline;
    private boolean isRead = false;
    private int status;
    private int unreads;
    private String toId;
    private String fromId;
    transient ImConversationCenter _imConversationCenter;


    public static final int STATUS_READ = 0;
    public static final int STATUS_UNREAD = 1;


    public long getCid() {
        return cid;
    }
    public void setCid(long cid) {
        this.cid = cid;
    }
    public ImUser getImUser() {
        return imUser;
    }
    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }
    public ImMessage getLastMessage() {
        return lastMessage;
    }
    public void setLastMessage(ImMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
    public List<ImMessage> getMessages() {
        return messages;
    }
    public void setMessages(List<ImMessage> messages) {
        this.messages = messages;
    }
    public String getLastMsgTime() {
        return lastMsgTime;
    }
    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
    public boolean isOnline() {
        return isOnline;
    }
    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnreads() {
        return unreads;
    }

    public void setUnreads(int unreads) {
        this.unreads = unreads;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    @Override
    public int compareTo(ImConversation another) {
        // A missing last message sorts after a present one: both missing gives 0, only this one
        // missing gives 1, only the other missing gives -1.
        if(lastMessage==null||another.getLastMessage()==null){
            if(lastMessage==another.getLastMessage()) return 0;
            return lastMessage==null ? 1 : -1;
        }
        // Negated so newer messages come first: timestamps 2000 against 1000 give 1 from
        // ImMessage.compareTo and -1 here.
        return lastMessage.compareTo(another.getLastMessage()) * (-1);
    }

    public void setImConversationCenter(ImConversationCenter imConversationCenter) {
        this._imConversationCenter = imConversationCenter;
    }

    public void initUser(){
        // imUser must already be set, because its id is the lookup key.
        ImUser u = _imConversationCenter.getUserService().query(imUser.getId());
        // A failed lookup leaves a blank ImUser, so imUser is non-null afterwards.
        if(u==null)u = new ImUser();
        imUser = u;
    }

    public void initMsg(){
        List<ImMessage> ml =  _imConversationCenter.getMessageService().queryList(cid);
        if(ml!=null)
            messages.addAll(ml);
    }

    public void addMessage(ImMessage imMessage){
        // The sender is looked up by fromId only when the message has no user yet, and the result
        // is stored as is, even if null.
        if(imMessage.getImUser() == null){
            ImUser u = _imConversationCenter.getUserService().query(imMessage.getFromId());
            imMessage.setImUser(u);
        }
        messages.add(imMessage);
    }

    public void refreshMessage(){
        // Always passes 0 as the message id.
        long messageId = 0;
        _imConversationCenter.getMessageAgent().getMessage(getCid(),messageId);
    }
    public void loadMore() {
        _imConversationCenter.chatManager().loadMoreMessage(cid,getFirstMsgId());
    }

    public long getFirstMsgId() {
        long firstMsgId = 0;
        Log.v("devlog","messages size = " + messages.size());
        // Scans in list order for the first message with a non-zero id: ids [0, 57, 60] give 57,
        // and an empty list or all zeros give 0.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() != 0) {
                firstMsgId = messages.get(i).getId();
                break;
            }
        }
        return firstMsgId;
    }

    public void makeAllReader(){
        _imConversationCenter.makeAllReader(this.getCid());
    }

    @Override
    public boolean equals(Object o) {
        // Conversations match on cid alone; any other kind of object falls back to identity
        // comparison.
        if (o instanceof ImConversation){
            ImConversation conversation = (ImConversation)o;
            return cid == conversation.cid;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit cid into an int the way Long.hashCode does, which keeps it consistent
        // with equals: cid 5 gives 5.
        return (int) (cid ^ (cid >>> 32));
    }
}
