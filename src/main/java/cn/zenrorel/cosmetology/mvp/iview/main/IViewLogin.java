/*
 * Login callbacks in three stages: start, success with the LoginEntity, and failure with an Error.
 */
package cn.zenrorel.cosmetology.mvp.iview.main;

import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Error;

public interface IViewLogin extends IViewBase {
    void loginStart();
    void loginSuccess(LoginEntity loginEntity);
    void loginFail(Error errorMessage);
}
