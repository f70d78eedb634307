/*
 * Conversation callback: a line status arrives as a single string, or a failure arrives without
 * details.
 */
package cn.zenrorel.cosmetology.mvp.iview.scrm;

import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IViewConversation extends IViewBase{

    void loadLineStatusSuccess(String lineDigest);
    void loadLineStatusFail();
}
