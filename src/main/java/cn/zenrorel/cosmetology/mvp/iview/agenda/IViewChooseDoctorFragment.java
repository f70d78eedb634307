/*
 * View for picking a doctor: receives schedules from AppointmentService, a list of User
 * candidates, or an Error on failure.
 */
package cn.zenrorel.cosmetology.mvp.iview.agenda;

import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;

import java.util.List;

public interface IViewChooseDoctorFragment extends IViewBase{
    void responseSchedule(AppointmentService.Schedule[] schedules);
    void responseDoctors(List<User> list);
    void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error);
}
