/*
 * Loads pages of follow-up records for an organization and owner, filtered by status, and delivers
 * each page or a failure to a list view. The three public methods differ only in the fixed status
 * string they pass to one private method, which issues the query and routes the response by its
 * success flag.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class FollowUpListPresenter extends BasePresenter<IViewList<FollowUp>> {

    /**
     * Status values sent to the service; each public method pins exactly one of them.
     */
    private static final String LIST_PLAN = "plan";
    private static final String LIST_DONE = "done";
    private static final String LIST_CANCEL = "cancel";
    FollowUpListService _followUpListService;

    @Inject
    public FollowUpListPresenter(Context context, FollowUpListService followUpListService) {
        _context = context;
        _followUpListService = followUpListService;
    }

    public void getFollowUpPlanList(String organizationId, String ownerId, Integer size, Integer page) {
        getFollowUpList(organizationId, LIST_PLAN, ownerId, size, page);
    }

    public void getFollowUpDoneList(String organizationId, String ownerId, Integer size, Integer page) {
        getFollowUpList(organizationId, LIST_DONE, ownerId, size, page);
    }

    public void getFollowUpCancelList(String organizationId, String ownerId, Integer size, Integer page) {
        getFollowUpList(organizationId, LIST_CANCEL, ownerId, size, page);
    }

    /**
     * Arguments pass to the service unchanged, nulls included. No subscription is kept, so
     * starting a later request does not cancel an earlier one, and the view may receive results
     * from several calls.
     */
    private void getFollowUpList(String organizationId, String status, String ownerId, Integer size, Integer page) {
        observable(_followUpListService.getFollowUps(organizationId, status, ownerId, size, page))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseListSuccess(response.data);
                    } else {
                        // Failure carries no error detail, unlike the detail presenter.
                        _view.responeseListFail();
                    }
                });
    }
}
