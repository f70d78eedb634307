/*
 * Sets and reads the user's online status through ImConversationService and hands the resulting
 * status string to the conversation view. updateStatus and getLineStatus parse the response the
 * same way. A successful response with no inner error is unwrapped from ResponseData into
 * ImConversationStatus, and its status is passed to loadLineStatusSuccess. Every other case calls
 * loadLineStatusFail, which carries no error details.
 */
package cn.zenrorel.cosmetology.mvp.presenter.scrm;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.ResponseData;
import cn.zenrorel.cosmetology.bean.scrm.ImConversationStatus;
import cn.zenrorel.cosmetology.mvp.iview.scrm.IViewConversation;
import cn.zenrorel.cosmetology.mvp.model.scrm.ImConversationService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class ImConversationPresenter extends BasePresenter<IViewConversation>{

    ImConversationService _conversationService;

    @Inject
    public ImConversationPresenter(Context context, ImConversationService service) {
        _context = context;
        _conversationService = service;
    }

    public void updateStatus(String type) {
        // A new request body is built on each call, with onlineStatus set to the caller's type
        // string.
        ImConversationService.Status reqStatus = new ImConversationService.Status();
        reqStatus.onlineStatus = type;
        observable(_conversationService.updateStatus(reqStatus)).subscribe(response -> {

            if (response.isResponseSuccess()) {

                if (((ResponseData)response.data).getError() == null) {
                    // The status field is accessed through a raw ImConversationStatus, so it is
                    // cast to String; a non-String value would throw here.
                    String status = (String) ((ImConversationStatus)((ResponseData) response.data).getData()).status;
                    _view.loadLineStatusSuccess(status);
                } else {
                    _view.loadLineStatusFail();
                }
            } else {

                _view.loadLineStatusFail();
            }
        });
    }
    /**
     * Fetches the current status without sending anything and reports it through the same view
     * callbacks as updateStatus.
     */
    public void getLineStatus() {
        observable(_conversationService.getLineStatus()).subscribe(response -> {

            if (response.isResponseSuccess()) {

                if (((ResponseData)response.data).getError() == null) {
                    String status = (String) ((ImConversationStatus)((ResponseData) response.data).getData()).status;
                    _view.loadLineStatusSuccess(status);
                } else {
                    _view.loadLineStatusFail();
                }
            } else {

                _view.loadLineStatusFail();
            }
        });
    }
}
