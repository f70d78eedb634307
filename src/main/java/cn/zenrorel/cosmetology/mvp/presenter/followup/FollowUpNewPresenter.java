/*
 * Backs creation of a follow-up: it submits a filled FollowUpNew and loads the choices for
 * follow-up type and method, each through the injected service. Each request subscribes on its
 * own, and the response's success flag picks the matching success or failure callback on the view,
 * with the response error passed on failure.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.followup.FollowUpNew;
import cn.zenrorel.cosmetology.mvp.iview.followup.IViewFollowUpNew;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpNewService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class FollowUpNewPresenter extends BasePresenter<IViewFollowUpNew> {

    FollowUpNewService _followUpNewService;

    @Inject
    public FollowUpNewPresenter(Context context, FollowUpNewService followUpNewService) {
        _context = context;
        _followUpNewService = followUpNewService;
    }

    /**
     * Sends the object as given without checking it here; each call issues its own create request.
     */
    public void createFollowUp(FollowUpNew followUpNew) {
        observable(_followUpNewService.createFollowUp(followUpNew))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.followUpNewSuccess(response.data);
                    } else {
                        _view.followUpNewFail(response.getResponseError());
                    }
                });
    }

    /**
     * The type and method lookups are separate requests with separate callbacks, and nothing here
     * orders them relative to each other.
     */
    public void getFollowUpType() {
        observable(_followUpNewService.getFollowUpType())
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.followUpTypeSuccess(response.data);
                    } else {
                        _view.followUpTypeFail(response.getResponseError());
                    }
                });
    }

    public void getFollowUpMethod() {
        observable(_followUpNewService.getFollowUpMethod())
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.followUpMethodSuccess(response.data);
                    } else {
                        _view.followUpMethodFail(response.getResponseError());
                    }
                });
    }
}
