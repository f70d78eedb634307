/*
 * Callbacks for an approval list screen, which receives a PageInfo page of Approve items or a bare
 * failure signal.
 */
package cn.zenrorel.cosmetology.mvp.iview.approve;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IViewApprovalListFragment extends IViewBase{

    void responseApprovalList(PageInfo<Approve> approve);
    void responseFail();
}
