/*
 * Loads one page of a customer's follow-up records through CustomerFollowUpService and hands it to
 * an IViewList view. getCustomerFollowUp raises the isRequesting flag before subscribing and
 * clears it when any response arrives, so a caller can check isRequesting() before asking for
 * another page.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerFollowUpService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.functions.Action1;

public class CustomerFollowUpPresenter extends BasePresenter<IViewList<FollowUp>> {

    CustomerFollowUpService _followUpService;
    /**
     * True from the start of a request until its response is delivered; stays true if no response
     * arrives.
     */
    private boolean isRequesting;

    @Inject
    public CustomerFollowUpPresenter(Context context,CustomerFollowUpService followUpService) {
        this._context = context;
        this._followUpService = followUpService;
    }

    public void getCustomerFollowUp(String customerId, Integer pageSize, Integer pageIndex)
    {
        isRequesting = true;
        observable(_followUpService.getCustomerFollowUp(customerId, pageSize, pageIndex)).subscribe(new Action1<Response<PageInfo<FollowUp>>>() {
            @Override
            public void call(Response<PageInfo<FollowUp>> rPageInfoResponse) {
                // Cleared before branching, so both success and failure reset it.
                isRequesting = false;

                if (rPageInfoResponse.isResponseSuccess()) {
                    _view.responseListSuccess(rPageInfoResponse.data);
                } else {
                    _view.responeseListFail();
                }
            }
        });
    }

    public boolean isRequesting() {
        return isRequesting;
    }
}
