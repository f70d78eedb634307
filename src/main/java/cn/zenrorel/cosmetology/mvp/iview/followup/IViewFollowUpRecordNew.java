/*
 * Callbacks for recording a follow-up, in four success and failure pairs: the saved FollowUp, and
 * Code lists for type, method and result. Each failure callback carries an Error, so every request
 * can report its own reason.
 */
package cn.zenrorel.cosmetology.mvp.iview.followup;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.Error;

import java.util.ArrayList;

public interface IViewFollowUpRecordNew extends IViewBase {

    void followUpRecordSuccess(FollowUp followUp);
    void followUpRecordFail(Error error);

    void followUpTypeSuccess(ArrayList<Code> codes);
    void followUpTypeFail(Error error);

    void followUpMethodSuccess(ArrayList<Code> codes);
    void followUpMethodFail(Error error);

    void followUpResultSuccess(ArrayList<Code> codes);
    void followUpResultFail(Error error);
}
