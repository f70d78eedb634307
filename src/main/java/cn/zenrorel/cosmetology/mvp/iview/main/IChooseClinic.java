/*
 * Callbacks for switching office: success delivers a LoginEntity, and failure carries no details.
 */
package cn.zenrorel.cosmetology.mvp.iview.main;

import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IChooseClinic extends IViewBase{
    void responseChangeOffice(LoginEntity response);
    void responseFail();

}
