/*
 * Fetches pages of approvals for a list screen from the ApporveService, either already approved or
 * still pending. Both methods pass pageSize and pageNumber straight to the service. A successful
 * response's data goes to the view as a PageInfo, and any unsuccessful response calls responseFail
 * instead.
 */
package cn.zenrorel.cosmetology.mvp.presenter.approve;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.mvp.iview.approve.IViewApprovalListFragment;
import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * 单据列表表现层
 */
public class ApprovalListFragmentPresenter extends BasePresenter<IViewApprovalListFragment> {

    ApporveService _apporveService;

    @Inject
    public ApprovalListFragmentPresenter(ApporveService apporveService) {
        _apporveService = apporveService;
    }

    public void getApproved(String pageSize, int pageNumber) {
        observable(_apporveService.getApproved(pageSize, pageNumber)).subscribe(approveResp -> {
            if(approveResp.isResponseSuccess()) {
                _view.responseApprovalList((PageInfo) approveResp.data);
            } else  {
                _view.responseFail();
            }
        });
    }

    /**
     * This method shares getApproved's callbacks, so both lists arrive through the same
     * responseApprovalList method with no marker of which one was asked for.
     */
    public void getApproving(String pageSize, int pageNumber) {
        observable(_apporveService.getApproving(pageSize, pageNumber)).subscribe(approveResp -> {
            if(approveResp.isResponseSuccess()) {
                _view.responseApprovalList((PageInfo) approveResp.data);
            } else  {
                _view.responseFail();
            }
        });
    }

}
