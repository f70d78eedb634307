/*
 * Loads one follow-up record by id and hands it to a detail view, passing the response's error to
 * the view when the request does not succeed.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.mvp.iview.IViewDetail;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpDetailService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class FollowUpDetailPresenter extends BasePresenter<IViewDetail<FollowUp>> {

    FollowUpDetailService _followUpDetailService;

    @Inject
    public FollowUpDetailPresenter(Context context, FollowUpDetailService followUpDetailService) {
        _context = context;
        _followUpDetailService = followUpDetailService;
    }

    /**
     * Sends id to the detail service as given; on success response.data goes to
     * responseDetailSuccess as a single FollowUp, and on failure the error goes to the view's
     * list-failure callback.
     */
    public void getOrdersList(String id) {
        observable(_followUpDetailService.getFollowUpDetail(id))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseDetailSuccess(response.data);
                    } else {
                        _view.responeseListFail(response.getResponseError());
                    }
                });
    }

}
