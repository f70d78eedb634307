/*
 * Fetches all doctors and then the schedule for one organization and time range. The two requests
 * are chained, so the schedule is requested only after the doctor reply arrives.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewChooseDoctorFragment;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.Arrays;

import javax.inject.Inject;

public class DoctorChoosePresenter extends BasePresenter<IViewChooseDoctorFragment> {

    AppointmentService _apporveService;

    @Inject
    public DoctorChoosePresenter(AppointmentService _apporveService) {
        this._apporveService = _apporveService;
    }

    public void getSchedule(String organizationId, String start, String end){
        // switchMap turns the doctor reply into the schedule request, and the schedule is fetched
        // whether or not the doctor list succeeded.
        observable(_apporveService.getAllDoctor()).switchMap(pageInfoResponse -> {
            // A failed doctor reply, or one with null content, is dropped without calling the
            // view. A non-null array is passed on as a fixed-size list backed by that array.
            if(pageInfoResponse.isResponseSuccess() && pageInfoResponse.data.content != null){
                _view.responseDoctors(Arrays.asList(pageInfoResponse.data.content));
            }
            return observable(_apporveService.getSchedule(organizationId, start, end));
        }).subscribe(response ->{
            if(response.isResponseSuccess()){
                _view.responseSchedule((AppointmentService.Schedule[]) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }
}
