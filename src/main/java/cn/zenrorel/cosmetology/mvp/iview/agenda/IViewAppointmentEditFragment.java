/*
 * View for editing an appointment: receives clinic options wrapped by AppointmentEditPresenter,
 * care-class and specialty codes, and an Appointment on success. Failures arrive through two
 * separate Error callbacks, responseFail and postFail.
 */
package cn.zenrorel.cosmetology.mvp.iview.agenda;

import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentEditPresenter;

public interface IViewAppointmentEditFragment extends IViewBase {

    void responseClinics(AppointmentEditPresenter.ClinicWrapper wrapper);
    void responseCareClass(Code[] codes);
    void responseSpecialty(Code[] codes);
    void responseSuccess(Appointment appointment);
    void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error);
    void postFail(cn.zenrorel.cosmetology.mvp.model.Error error);
}
