/*
 * Callbacks for creating a follow-up, in three separate success and failure pairs: the created
 * FollowUp, and two Code lists, one for follow-up types and one for methods. Each failure callback
 * carries an Error.
 */
package cn.zenrorel.cosmetology.mvp.iview.followup;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Error;

import java.util.ArrayList;

public interface IViewFollowUpNew extends IViewBase {

    void followUpNewSuccess(FollowUp followUp);
    void followUpNewFail(Error error);

    void followUpTypeSuccess(ArrayList<Code> codes);
    void followUpTypeFail(Error error);

    void followUpMethodSuccess(ArrayList<Code> codes);
    void followUpMethodFail(Error error);
}
