/*
 * Closes a chat conversation and loads a conversation's status through the injected
 * ImConversationService, then reports the outcome to the view held by BasePresenter. Each method
 * wraps the service call with the inherited observable() and subscribes. The lambda sends each
 * outcome to exactly one success or failure callback on _view. No state is kept between calls
 * apart from the injected context and service.
 */
package cn.zenrorel.cosmetology.mvp.presenter.scrm;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.ResponseData;
import cn.zenrorel.cosmetology.bean.scrm.ImConversationStatus;
import cn.zenrorel.cosmetology.bean.scrm.ImResp;
import cn.zenrorel.cosmetology.mvp.iview.scrm.IViewImChat;
import cn.zenrorel.cosmetology.mvp.model.scrm.ImConversationService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class ImChatPresenter extends BasePresenter<IViewImChat>{

    ImConversationService _conversationService;

    @Inject
    public ImChatPresenter(Context context, ImConversationService service) {
        _context = context;

        _conversationService = service;
    }

    /**
     * Only isResponseSuccess() decides the callback here; the response payload is not read.
     */
    public void postClose(String id) {
        observable(_conversationService.postClose(id)).subscribe(response -> {

            if (response.isResponseSuccess()) {

                _view.closeSuccess();
            } else {

                _view.closeFail();
            }
        });
    }

    public void getStatus(String id) {
        // The status is checked at two levels: first the transport result, then the error field
        // inside the ResponseData payload. Both failure branches pass the outer response's
        // getResponseError() to the view.
        observable(_conversationService.getStatus(id)).subscribe(response -> {

            if (response.isResponseSuccess()) {

                ResponseData reponseData = (ResponseData) response.data;
                if (reponseData.getError() == null) {


                    // The payload is cast without a type check, so the service must deliver an
                    // ImConversationStatus whose type argument is ImResp.
                    ImConversationStatus<ImResp> resp = (ImConversationStatus<ImResp>) reponseData.getData();
                    _view.loadStatusSuccess(resp);
                } else {

                    _view.loadStatusFail(response.getResponseError());
                }
            } else {

                _view.loadStatusFail(response.getResponseError());
            }
        });
    }
}
