/*
 * View that receives one loaded item of type T, or an Error.
 */
package cn.zenrorel.cosmetology.mvp.iview;

public interface IViewDetail<T> extends IViewBase {
    void responseDetailSuccess(T res);
    void responeseListFail(cn.zenrorel.cosmetology.mvp.model.Error error);
}
