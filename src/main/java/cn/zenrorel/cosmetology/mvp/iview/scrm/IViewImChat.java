/*
 * Chat callbacks in two pairs: loading the conversation status yields an ImConversationStatus of
 * ImResp or an Error, and closing reports its outcome with no data.
 */
package cn.zenrorel.cosmetology.mvp.iview.scrm;

import cn.zenrorel.cosmetology.bean.scrm.ImConversationStatus;
import cn.zenrorel.cosmetology.bean.scrm.ImResp;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Error;

public interface IViewImChat extends IViewBase{

    void loadStatusSuccess(ImConversationStatus<ImResp> status);
    void loadStatusFail(Error error);

    void closeSuccess();
    void closeFail();
}
