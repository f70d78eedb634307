/*
 * Loads one page of a customer's appointments and one page of visits, merges them into a single
 * list, and sends it to a list view. The appointment request runs first, and its items are
 * gathered in a local list. The visit request's items are then appended with isVisit set, and the
 * combined array replaces the visit page's content. An isRequesting flag is raised at the start
 * and cleared on success or error, so callers can poll it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerAppAndVisitService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerAppAndVisitPresenter extends BasePresenter<IViewList<Appointment>> {

    CustomerAppAndVisitService _appAndVisitService;

    private boolean isRequesting;

    @Inject
    public CustomerAppAndVisitPresenter(Context context, CustomerAppAndVisitService appAndVisitService) {

        _context = context;
        _appAndVisitService = appAndVisitService;
    }

    /**
     * get customer's appointment and visit
     * concat customer's appointments and visits
     */
    public void getCustomerAppAndVisit(String id, Integer size, Integer page) {

        isRequesting = true;
        Observable<PageInfo<Appointment>> appointmentObservable
                = _appAndVisitService.getCustomerAppointment(id, size, page);
        Observable<PageInfo<Appointment>> visitObservable
                = _appAndVisitService.getCustomerVisit(id, size, page);

        // Holds the merged result across both callbacks, with appointments first and visits after;
        // for example, 3 appointments and 2 visits give a 5-item array.
        final ArrayList<Appointment> arrayList = new ArrayList<Appointment>();
        appointmentObservable
                .switchMap(res -> {
                    Appointment[] appointments = res.content;
                    List<Appointment> list = Arrays.asList(appointments);
                    arrayList.addAll(list);
                    return visitObservable;
                })
                .subscribeOn(Schedulers.io())
                .compose(_view.bindView())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    Appointment[] appointments = res.content;
                    for (Appointment appointment : appointments) {
                        appointment.isVisit = true;
                        arrayList.add(appointment);
                    }
                    // The sized array lets toArray fill it in place. Only content is replaced, so
                    // the page fields stay those of the visit response.
                    Appointment[] arr = new Appointment[arrayList.size()];
                    arr = arrayList.toArray(arr);
                    res.content = arr;
                    _view.responseListSuccess(res);

                    isRequesting = false;
                    },
                        throwable -> {
                            isRequesting = false;
                            _view.responeseListFail();
                        });
    }

    public boolean isRequesting() {
        return isRequesting;
    }
}
