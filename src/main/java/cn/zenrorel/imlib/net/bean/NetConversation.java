/*
 * Network form of a conversation: last-message summary fields, unread count, status, peer user and
 * full last message.
 */
package cn.zenrorel.imlib.net.bean;

public class NetConversation {


    public String lastMsgContent;
    public long lastMsgSubType;
    public String lastMsgTime;
    public int lastMsgType;
    public long status;
    public int unreads;
    public long cid;
    public String toId;
    public NetUser user;
    public NetContent lastMsg;
}
