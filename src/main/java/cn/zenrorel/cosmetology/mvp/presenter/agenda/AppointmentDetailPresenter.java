/*
 * Drives the appointment detail screen: it loads an appointment or a visit and confirms or cancels
 * an appointment. Each method takes a request from the injected AppointmentService, passes it
 * through observable() and sends successful data to one view callback, or the error to
 * responseFail. getVisitDetail marks its result as a visit before handing it to the same callback
 * that getAppointment uses.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewAppointmentDetailFragment;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.functions.Action1;

public class AppointmentDetailPresenter extends BasePresenter<IViewAppointmentDetailFragment> {

    AppointmentService _apporveService;

    /**
     * Constructor injection; the matching factory supplies the service.
     */
    @Inject
    public AppointmentDetailPresenter(AppointmentService appointmentService) {
        _apporveService = appointmentService;
    }



    public void getAppointment(String id){
        observable(_apporveService.getAppointment(id))
                .subscribe(new Action1<Response<Appointment>>() {
                    @Override
                    public void call(Response<Appointment> pageInfoResponse) {
                        // Success hands the loaded appointment to the view, and any failure goes
                        // to responseFail.
                        if (pageInfoResponse.isResponseSuccess())
                            _view.responseAppointment(pageInfoResponse.data);
                        else
                            _view.responseFail(pageInfoResponse.getResponseError());
                    }
                });
    }

    public void putAppointmentConfirm(String  id,String reason){
        // The same reason text is written into both the reason and note fields of the request
        // body.
        AppointmentService.Note note = new AppointmentService.Note();
        note.reason =reason;
        note.note = reason;
        observable(_apporveService.putAppointmentConfirm(id, note))
                .subscribe(new Action1<Response<Appointment>>() {
                    @Override
                    public void call(Response<Appointment> pageInfoResponse) {
                        // On success, confirmSuccess receives the appointment that the server
                        // returns.
                        if (pageInfoResponse.isResponseSuccess())
                            _view.confirmSuccess(pageInfoResponse.data);
                        else
                            _view.responseFail(pageInfoResponse.getResponseError());
                    }
                });
    }

    public void putAppointmentCancel(String  id,String reason){
        // Built the same way as the confirm note, but the result goes to cancelSuccess.
        AppointmentService.Note note = new AppointmentService.Note();
        note.reason= reason;
        note.note = reason;
        observable(_apporveService.putAppointmentCancel(id,note))
                .subscribe(new Action1<Response<Appointment>>() {
                    @Override
                    public void call(Response<Appointment> pageInfoResponse) {
                        if (pageInfoResponse.isResponseSuccess())
                            _view.cancelSuccess(pageInfoResponse.data);
                        else
                            _view.responseFail(pageInfoResponse.getResponseError());
                    }
                });
    }

    public void getVisitDetail(final String visitId){
        observable(_apporveService.getVisitDetail(visitId))
                .subscribe(new Action1<Response<Appointment>>() {
                    @Override
                    public void call(Response<Appointment> pageInfoResponse) {
                        if (pageInfoResponse.isResponseSuccess()){
                            // Set before the view sees the data, so that responseAppointment can
                            // tell a visit from an appointment loaded by getAppointment.
                            pageInfoResponse.data.isVisit = true;
                            _view.responseAppointment(pageInfoResponse.data);
                        }
                        else
                            _view.responseFail(pageInfoResponse.getResponseError());
                    }
                });
    }


}
