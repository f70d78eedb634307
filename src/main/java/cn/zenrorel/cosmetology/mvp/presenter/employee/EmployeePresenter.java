/*
 * Fetches the full employee list and a filtered consultant list through the injected service and
 * delivers each result to the attached view. Each request goes through the base class's observable
 * wrapper before subscribing, and the response's own success flag picks the success or failure
 * callback. Consultant searches share one serial subscription, while employee loads each subscribe
 * on their own.
 */
package cn.zenrorel.cosmetology.mvp.presenter.employee;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.employee.IEmployee;
import cn.zenrorel.cosmetology.mvp.model.employee.EmployeeService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

import rx.subscriptions.SerialSubscription;

public class EmployeePresenter extends BasePresenter<IEmployee> {

    EmployeeService employeeService;
    /**
     * Holds at most one consultant request; RxJava's SerialSubscription unsubscribes the previous
     * one whenever a new one is set.
     */
    private final SerialSubscription _consultantSubscription = new SerialSubscription();

    @Inject
    public EmployeePresenter(Context context, EmployeeService employeeService) {
        _context = context;
        this.employeeService = employeeService;
    }

    public void getAllEmployee() {
        observable(employeeService.getAllEmployee())
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.loadSuccess(response.data.content);
                    } else {
                        // Both requests report failure through this same argument-free callback,
                        // so the view cannot tell which request failed or why.
                        _view.loadFail();
                    }
                });
    }

    public void getAllConsultant(String keyWord, String organizationId) {
        // A new search drops the answer of one still in flight, so only the latest search lands.
        _consultantSubscription.set(observable(employeeService.getAllConsultant(keyWord, organizationId))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.loadConsultantSuccess(response.data);
                    } else {
                        _view.loadFail();
                    }
                }));
    }
}
