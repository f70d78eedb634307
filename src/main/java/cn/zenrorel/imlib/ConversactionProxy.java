/*
 * Two callbacks, each given an ImMessageAgent, one for the OutLine conversation fetch and one for
 * the online one.
 */
package cn.zenrorel.imlib;

public interface ConversactionProxy {
    void onGetOutLineConversation(ImMessageAgent iam);

    void onGetOnlineConversation(ImMessageAgent iam);
}
