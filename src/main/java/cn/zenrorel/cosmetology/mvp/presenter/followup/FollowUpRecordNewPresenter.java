/*
 * Connects a follow-up record screen to its service. Each public method starts one service call,
 * wraps it with the base class's observable helper, and sends the outcome to the view. Every
 * response is checked with isResponseSuccess. On success the view gets the response data cast to
 * the type it expects; otherwise the matching fail callback gets getResponseError. One method
 * creates a record, and the other three load the type, result and method lists; nothing requires
 * them to run in any order. Every callback dereferences the base class's _view, so it must be set
 * before any response arrives.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.followup.FollowUpNew;
import cn.zenrorel.cosmetology.mvp.iview.followup.IViewFollowUpRecordNew;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpRecordNewService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

public class FollowUpRecordNewPresenter extends BasePresenter<IViewFollowUpRecordNew> {

    /**
     * Source of every observable this presenter subscribes to; it is set once, in the constructor.
     */
    FollowUpRecordNewService _followUpRecordNewService;

    /**
     * Stores the context in the base class's _context field and keeps the service, so both are
     * ready before any request method runs.
     */
    @Inject
    public FollowUpRecordNewPresenter(Context context,
                                      FollowUpRecordNewService followUpRecordNewService) {
        _context = context;
        _followUpRecordNewService = followUpRecordNewService;
    }

    /**
     * Submits followUpNew under followUpId. A successful response's data is passed on as a
     * FollowUp, so the service must put that type in data or the cast throws ClassCastException.
     */
    public void createFollowUpRecord( String followUpId, FollowUpNew followUpNew) {
        observable(_followUpRecordNewService.createFollowUpRecord(followUpId, followUpNew))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response followUpResponse) {

                        if(followUpResponse.isResponseSuccess()) {
                            _view.followUpRecordSuccess((FollowUp) followUpResponse.data);
                        } else {
                            _view.followUpRecordFail(followUpResponse.getResponseError());
                        }

                    }
                });

    }

    public void getFollowUpType() {
        observable(_followUpRecordNewService.getFollowUpType())
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response followUpResultTypeResponse) {

                        if(followUpResultTypeResponse.isResponseSuccess()) {
                            // The raw ArrayList cast keeps no element type, so the view decides
                            // what the items are. The result and method loaders below follow the
                            // same pattern.
                            _view.followUpTypeSuccess((ArrayList) followUpResultTypeResponse.data);
                        } else {
                            _view.followUpTypeFail(followUpResultTypeResponse.getResponseError());
                        }

                    }
                });
    }


    public void getFollowUpResult() {
        observable(_followUpRecordNewService.getFollowUpResult())
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response followUpResultTypeResponse) {

                        if(followUpResultTypeResponse.isResponseSuccess()) {
                            _view.followUpResultSuccess((ArrayList) followUpResultTypeResponse.data);
                        } else {
                            _view.followUpResultFail(followUpResultTypeResponse.getResponseError());
                        }

                    }
                });
    }


    public void getFollowUpMethod() {
        observable(_followUpRecordNewService.getFollowUpMethod())
                    .subscribe(new Action1<Response>() {
                        @Override
                        public void call(Response followUpResultTypeResponse) {

                            if(followUpResultTypeResponse.isResponseSuccess()) {
                                _view.followUpMethodSuccess((ArrayList) followUpResultTypeResponse.data);
                            } else {
                                _view.followUpMethodFail(followUpResultTypeResponse.getResponseError());
                            }

                        }
                    });
    }


}
