/*
 * Drives the appointment edit screen. Each public method sends one request through the injected
 * AppointmentService, wraps it with the inherited observable helper, and passes the reply to the
 * view in _view as either typed data or an error. Saving an appointment (post or put) reports
 * failures through postFail. Lookups (care classes, specialties, clinics) report failures through
 * responseFail. getClinics is the only method that waits on two requests together.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewAppointmentEditFragment;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.ui.widget.MultipleListItem;

import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func2;

public class AppointmentEditPresenter extends BasePresenter<IViewAppointmentEditFragment> {

    /**
     * Single service used by every request method, set once by the injected constructor.
     */
    AppointmentService _apporveService;

    @Inject
    public AppointmentEditPresenter(AppointmentService apporveService) {
        _apporveService = apporveService;
    }

    /**
     * Creates a new appointment. On success the reply's data is cast to Appointment, so the
     * service must return one for this call or the cast throws.
     */
    public void postAppointment(AppointmentService.AppointmentParams params){
        observable(_apporveService.postAppointment(params)).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseSuccess((Appointment) response.data);
            }else {
                _view.postFail(response.getResponseError());
            }
        });
    }

    /**
     * Care classes are looked up per customer, and the reply data must be a Code array for the
     * cast to hold.
     */
    public void getCareClass(String customerId){
        observable(_apporveService.getCareClass(customerId)).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseCareClass((Code[]) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }

    public void getSpecialty(){
        observable(_apporveService.getSpecialty()).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseSpecialty((Code[]) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }

    /**
     * Updates the appointment with the given id. It shares responseSuccess and postFail with
     * postAppointment, so the view handles create and update results through the same callbacks.
     */
    public void putAppointment(String id, AppointmentService.AppointmentPutParams params){
        observable(_apporveService.putAppointment(id, params)).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseSuccess((Appointment) response.data);
            }else {
                _view.postFail(response.getResponseError());
            }
        });
    }

    public void getClinics(){
        // zip waits until both the clinic list and the activity list have emitted, then pairs
        // their first items into one ClinicWrapper. If either source fails, the combined stream
        // fails. Activities are requested for the current moment, formatted as yyyy-MM-dd
        // HH:mm:ss.
        observable(Observable.zip(_apporveService.getClinics(),
                _apporveService.getClinicActivity(DateTime.now().toString("yyyy-MM-dd HH:mm:ss")), new Func2<ArrayList<Clinic>, ArrayList<Activity>, ClinicWrapper>() {
            @Override
            public ClinicWrapper call(ArrayList<Clinic> clinics, ArrayList<Activity> commonIdNames) {
                return new ClinicWrapper(clinics, commonIdNames);
            }
        })).subscribe(response -> {
            // A successful combined response is handed to the view; a failure is reported
            // through responseFail.
            if(response.isResponseSuccess()){
                _view.responseClinics((ClinicWrapper) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }

    /**
     * Item for a multi-select list. Selection lives in the public selected field, which starts
     * false and is reported by selected().
     */
    public static class Activity extends CommonIdName implements MultipleListItem {

        public boolean selected = false;

        @Override
        public boolean selected() {
            return selected;
        }

    }

    /**
     * Holds the two zipped lists side by side. As a non-static inner class it can only be created
     * with an enclosing presenter instance, which the Func2 in getClinics supplies implicitly.
     */
    public class ClinicWrapper {
        public ArrayList<Clinic> mClinics;
        public ArrayList<Activity> mClinicActivities;

        public ClinicWrapper(ArrayList<Clinic> mClinics, ArrayList<Activity> mClinicActivities) {
            this.mClinics = mClinics;
            this.mClinicActivities = mClinicActivities;
        }
    }
}
