/*
 * Generic holder for a conversation status, with string constants for online and offline.
 */
package cn.zenrorel.cosmetology.bean.scrm;

public class ImConversationStatus<T> {
    public static final String  STATUS_ONLINE = "online",STATUS_OFFLINE = "offline";
    public T status;
}
