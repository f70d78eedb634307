/*
 * Represents one chat message, with public wire fields mirrored by accessors plus a private
 * direction and sender user. getType folds certain subType codes into the type it reports.
 * Ordering follows the timestamp parsed from time by Util.getTimeStamp. Equality is tried by
 * status timestamp, then uuid, then id. clone copies the fields into a new instance that shares
 * the same ImUser.
 */
package cn.zenrorel.imlib.bean;

import android.text.TextUtils;

import cn.zenrorel.imlib.Util;

public class ImMessage implements Comparable<ImMessage>{
    public long id;
    public long cid;
    public String fromId = "";
    public String toId = "";
    public long tenementId = 1001;
    public int sendStatus;

    /**
     * Values for direction: incoming or outgoing.
     */
    public static final int DIR_IN = 1;
    public static final int DIR_OUT = 0;

    /**
     * Values for sendStatus: failed, in progress, sent.
     */
    public static final int SEND_FAIL = -1;
    public static final int SEND_ING = 0;
    public static final int SEND_OK = 1;

    public String commandType;
    public boolean offlineMsg;

    public String content = "";
    public String time;
    public int subType = 0;
    private int direction;
    private ImUser imUser;
    public int type;
    /**
     * When non-empty, equals compares by uuid before it falls back to id.
     */
    public String uuid = "";
    public static final int MSG_TYPE_UNKNOW = -1;
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_PIC = 1;
    public static final int MSG_TYPE_STATUS = 3;
    public static final int MSG_TYPE_VOICE = 4;
    public static final int MEG_TYPE_OTHER = 100;
    public static final int MSG_SUB_TYPE_TEXT = 20001001;
    public static final int MSG_SUB_TYPE_BIND = 40001001;
    public static final int MSG_SUB_TYPE_IMAGE = 30001001;
    public static final int MSG_SUB_TYPE_STATUS = 20001003;
    public boolean talk;
    public int _ID;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getCid() {
        return cid;
    }
    public void setCid(long cid) {
        this.cid = cid;
    }
    public String getFromId() {
        return fromId;
    }
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
    public String getToId() {
        return toId;
    }
    public void setToId(String toId) {
        this.toId = toId;
    }
    public long getTenementId() {
        return tenementId;
    }
    public void setTenementId(long tenementId) {
        this.tenementId = tenementId;
    }
    public String getCommandType() {
        return commandType;
    }
    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }
    public boolean isOfflineMsg() {
        return offlineMsg;
    }
    public void setOfflineMsg(boolean offlineMsg) {
        this.offlineMsg = offlineMsg;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public int getSubType() {
        return subType;
    }
    public void setSubType(int subType) {
        this.subType = subType;
    }
    /**
     * Type 0 with subType 40001001 is reported as -1 and type 100 with subType 20001003 as 3;
     * every other pair returns type unchanged.
     */
    public int getType() {
        if (type == 0){
            if (subType == MSG_SUB_TYPE_BIND){
                return MSG_TYPE_UNKNOW;
            }
            // Type 0 with any other subType stays 0.
            return type;
        } else if(type == MEG_TYPE_OTHER&&subType == MSG_SUB_TYPE_STATUS){
            return MSG_TYPE_STATUS;
        }else
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public ImUser getImUser() {
        return imUser;
    }
    public void setImUser(ImUser imUser) {
        this.imUser = imUser;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getTimestamp(){
        // A null or empty time gives 0, so compareTo puts such messages before any with a positive
        // timestamp.
        return TextUtils.isEmpty(time)?0:Util.getTimeStamp(time);
    }
    public boolean equals(Object o) {
        boolean ret = false;
        ImMessage item = (ImMessage)o;
        // Checks the raw type field, so a message that only getType maps to status goes through
        // the uuid or id branch.
        if(type==MSG_TYPE_STATUS){
            return getTimestamp()==item.getTimestamp();
        }else if(!TextUtils.isEmpty(uuid)){
            // A uuid mismatch still counts as equal when both ids match and this id is non-zero:
            // uuids a and b with ids 12 and 12 are equal.
            ret = uuid.equals(item.uuid);
            if(!ret){
                if(id!=0){
                    ret = id == item.id;
                }
            }
        }else{
            // With no uuid, only a matching non-zero id makes two messages equal; id 0 gives
            // false.
            if(id!=0){
                ret = id == item.id;
            }
        }
        return ret;
    }

    /**
     * Ascending by timestamp, returning only -1, 0 or 1 from the sign of the difference.
     */
    public int compareTo(ImMessage another) {
        long time = getTimestamp();
        long time1 = another.getTimestamp();
        if(time-time1>0)return 1;
        if(time-time1<0)return -1;
        return 0;
    }

    /**
     * talk and _ID are not copied and keep their defaults, and the ImUser reference is shared with
     * the source.
     */
    public ImMessage clone(){
        ImMessage imMessage = new ImMessage();
        imMessage.uuid = uuid;
        imMessage.setImUser(imUser);
        imMessage.setContent(content);
        imMessage.commandType = commandType;
        imMessage.id = id;
        imMessage.cid = cid;
        imMessage.fromId = fromId;
        imMessage.toId = toId;
        imMessage.tenementId = tenementId;
        imMessage.offlineMsg = offlineMsg;
        imMessage.time = time;
        imMessage.direction = direction;
        imMessage.subType = subType;
        imMessage.type = type;
        imMessage.sendStatus = sendStatus;
        return imMessage;
    }
}
