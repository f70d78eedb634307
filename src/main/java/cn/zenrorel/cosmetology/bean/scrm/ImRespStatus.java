/*
 * Chat status of a user; userId and userName default to empty strings instead of null.
 */
package cn.zenrorel.cosmetology.bean.scrm;

/**
 * 获取当前聊天（注册用户）状态返回的实体类
 */
public class ImRespStatus {
    public String userId="";
    public boolean chating;
    public String chatUserId;
    public String userName="";
}
