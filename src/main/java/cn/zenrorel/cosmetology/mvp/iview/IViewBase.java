/*
 * Common view callbacks for coded errors, authorization failure and RxLifecycle stream binding.
 */
package cn.zenrorel.cosmetology.mvp.iview;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface IViewBase {
    void visitError(int code, String message);
    <T> LifecycleTransformer<T> bindView();
    void onAuthorizationFailure();
}
