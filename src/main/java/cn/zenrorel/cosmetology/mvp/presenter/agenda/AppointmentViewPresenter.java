/*
 * Loads the three agenda lists (appointments, visits and follow-ups) for the view held in _view.
 * Each method sends one request with the caller's filters, casts the reply data to PageInfo and
 * passes it to that list's own callback. Every failure goes to the same responseFail. Appointments
 * and visits come from AppointmentService, and follow-ups come from FollowUpListService.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewAppointmentViewFragment;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class AppointmentViewPresenter extends BasePresenter<IViewAppointmentViewFragment> {

    AppointmentService _apporveService;
    FollowUpListService _followUpListService;

    @Inject
    public AppointmentViewPresenter(AppointmentService _apporveService, FollowUpListService _followUpListService) {
        this._apporveService = _apporveService;
        this._followUpListService = _followUpListService;
    }

    public void getAppointmentList(String organizationId, String customerId, String ownerId, String status, String start, String end){
        // The trailing 1000 and 0 are fixed here, so every call sends the same values for them
        // regardless of the caller; only the filter strings vary.
        observable(_apporveService.getAppointmentList(organizationId, customerId, ownerId, status, start, end, 1000, 0)).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseAppointment((PageInfo) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }

    public void getVisitList(String organizationId, String customerId, String ownerId, String status, String start, String end){
        // Same shape as the appointment request, including the fixed 1000 and 0, but the result
        // goes to responseVisit.
        observable(_apporveService.getVisitList(organizationId, customerId, ownerId, status, start, end, 1000, 0)).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseVisit((PageInfo) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }

    public void getFollowupList(String organizationId, String ownerId, String start, String end){
        // Unlike the other two lists, follow-ups take no customer or status filter. They use the
        // same fixed 1000 and 0.
        observable(_followUpListService.getFollowUps(organizationId, ownerId, start, end, 1000, 0)).subscribe(response -> {
            if(response.isResponseSuccess()){
                _view.responseFollowup((PageInfo) response.data);
            }else {
                _view.responseFail(response.getResponseError());
            }
        });
    }
}
