/*
 * View for one appointment: receives the loaded appointment, the appointment after a confirm or a
 * cancel, or an Error from the model.
 */
package cn.zenrorel.cosmetology.mvp.iview.agenda;

import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;

public interface IViewAppointmentDetailFragment extends IViewBase{
    void responseAppointment(Appointment appt);
    void confirmSuccess(Appointment appt);
    void cancelSuccess(Appointment appt);

    void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error);
}
