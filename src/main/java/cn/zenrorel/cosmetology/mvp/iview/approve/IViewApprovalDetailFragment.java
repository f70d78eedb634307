/*
 * Callbacks for an approval detail screen: one pair reports loading an Approve, the other reports
 * an operation's outcome.
 */
package cn.zenrorel.cosmetology.mvp.iview.approve;

import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IViewApprovalDetailFragment extends IViewBase{
    void responseDetail(Approve approve);
    void responseFail();
    void operationRespSuccess();
    void operationRespFail();
}
