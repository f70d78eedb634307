/*
 * View that gets pages of appointments and of visits (both as Appointment pages) and of
 * follow-ups, each through its own callback, with one shared Error callback for failures.
 */
package cn.zenrorel.cosmetology.mvp.iview.agenda;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IViewAppointmentViewFragment extends IViewBase{
    void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error);
    void responseAppointment(PageInfo<Appointment> res);
    void responseVisit(PageInfo<Appointment> res);
    void responseFollowup(PageInfo<FollowUp> res);
}
