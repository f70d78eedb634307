/*
 * Receives session and navigation events: logout, login with its LoginEntity, clinic choice, user
 * creation, splash closing, and a server demand to log in again.
 */
package cn.zenrorel.cosmetology.globalinterface;

import cn.zenrorel.cosmetology.bean.LoginEntity;

public interface RestStateCallback {
    /**
     * 用户注销成功
     */
    void onUserLoggedOut();

    /**
     * 用户登录成功
     */
    void onUserLoggedIn(LoginEntity loginEntity);

    /**
     * 用户选择诊所成功
     */
    void onClinicChosen();

    /**
     * 有用户被成功创建
     */
    void onUserCreated();

    /**
     * 开屏界面被关闭
     */
    void onSplashClosed();

    /**
     * 接口要求重新登陆
     */
    void onRelogin();
}
