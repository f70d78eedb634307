package cn.zenrorel.imlib;

import cn.zenrorel.imlib.bean.ImMessage;

/**
 * Data request model
 *
 */
public interface MessageProxy {
    /**
     * 获取单条消息
     *
     * @param messageAgent      messagecenter
     * @param cid
     * @param messageId
     */
    void onGetMessage(ImMessageAgent messageAgent,long cid, long messageId);

    /**
     * 拉取历史消息
     *
     * @param messageAgent  messagecenter
     * @param fromid fromid
     * @param cid    conversation id
     */
    void onGetHistoryMessage(ImMessageAgent messageAgent, long cid, long fromid);


    /**
     * 拉取遗漏消息
     *
     * @param messageAgent        messagecenter
     */
    void onGetOutLineConversation(ImMessageAgent messageAgent);

    /**
     * 上传文件
     *
     * @param messageAgent
     * @param message
     * @param file
     */
    void update(ImMessageAgent messageAgent, ImMessage message,String file);
}
