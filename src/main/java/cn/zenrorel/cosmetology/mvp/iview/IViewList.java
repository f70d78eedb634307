/*
 * View that receives a PageInfo page of T items, or a bare failure.
 */
package cn.zenrorel.cosmetology.mvp.iview;

import cn.zenrorel.cosmetology.bean.PageInfo;

public interface IViewList<T> extends IViewBase {

    void responseListSuccess(PageInfo<T> res);
    void responeseListFail();
}
