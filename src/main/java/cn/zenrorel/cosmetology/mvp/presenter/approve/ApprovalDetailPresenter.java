/*
 * Drives the approval detail screen: it loads one approval by id and submits accept or reject
 * decisions with a comment, all through the injected ApporveService. Each request goes through the
 * base class's observable helper and is then subscribed to. The response's success flag decides
 * which view callback runs. After a successful accept or reject, an ApprovalCell carrying the id
 * is posted on RxBus under the tag "approval", so other subscribers to that tag learn which
 * approval changed.
 */
package cn.zenrorel.cosmetology.mvp.presenter.approve;

import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.mvp.iview.approve.IViewApprovalDetailFragment;
import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.ApprovalCell;

import javax.inject.Inject;

public class ApprovalDetailPresenter extends BasePresenter<IViewApprovalDetailFragment> {

    ApporveService _apporveService;

    @Inject
    public ApprovalDetailPresenter(ApporveService apporveService) {
        _apporveService = apporveService;
    }

    public void getDetail(String id) {
        // On success the response data is cast to Approve, so the service must return that type
        // for this call.
        observable(_apporveService.getApproveDetail(id)).subscribe(approveResponse -> {
            if(approveResponse.isResponseSuccess()) {
                _view.responseDetail((Approve) approveResponse.data);
            } else  {
                _view.responseFail();
            }
        });
    }

    public void reject(String id, String comment) {
        ApporveService.CommentParams params = new ApporveService.CommentParams();
        params.comment = comment;

        observable(_apporveService.reject(id, params)).subscribe(approveResponse -> {
            if(approveResponse.isResponseSuccess()) {
                _view.operationRespSuccess();

                // Only the id is set on the cell, so accept and reject post identical events and
                // listeners cannot tell the outcome from it.
                ApprovalCell cell = new ApprovalCell();
                cell.id = id;

                RxBus
                        .get()
                        .post("approval", cell);
            } else  {
                _view.operationRespFail();
            }
        });
    }

    public void accept(String id, String comment) {
        ApporveService.CommentParams params = new ApporveService.CommentParams();
        params.comment = comment;

        observable(_apporveService.accpet(id, params)).subscribe(approveResponse -> {
            if(approveResponse.isResponseSuccess()) {
                _view.operationRespSuccess();
                ApprovalCell cell = new ApprovalCell();
                cell.id = id;

                RxBus
                        .get()
                        .post("approval", cell);
            } else  {
                _view.operationRespFail();
            }
        });
    }
}
