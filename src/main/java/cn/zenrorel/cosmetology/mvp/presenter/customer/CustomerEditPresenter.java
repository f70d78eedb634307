/*
 * Sends customer create and edit requests and an organization lookup through the injected
 * CustomerEditService, and reports each answer to the IViewCustomer view held by the base
 * presenter. createCustomer and getOrganization wrap their calls with progressObservable and a
 * ProgressSubscriber, whose own onNext runs before the view is told. editCustomer instead wraps
 * its call with observable and a bare Action1. Create and edit share one outcome path: editSuccess
 * with the returned Customer, or editFail with the response's error.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.customer.CustomerModify;
import cn.zenrorel.cosmetology.bean.customer.CustomerNew;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.customer.IViewCustomer;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerEditService;
import cn.zenrorel.cosmetology.mvp.presenter.BaseProgressPresenter;

import javax.inject.Inject;

import rx.functions.Action1;

public class CustomerEditPresenter extends BaseProgressPresenter<IViewCustomer> {

    /**
     * Set only by the injected constructor; every request in this class goes through it.
     */
    CustomerEditService _editService;

    @Inject
    public CustomerEditPresenter(Context context,CustomerEditService editService) {
        this._context = context;
        this._editService = editService;
    }

    public void createCustomer(CustomerNew c)
    {
        progressObservable(_editService.createCustomer(c)).subscribe(new ProgressSubscriber<Customer>() {
            @Override
            public void onNext(Response<Customer> rResponse) {
                // Runs the base subscriber's handling before the view callbacks below.
                super.onNext(rResponse);

                if (rResponse.isResponseSuccess()) {
                    _view.editSuccess(rResponse.data);
                } else {
                    _view.editFail(rResponse.getResponseError());
                }
            }
        });

    }

    public void editCustomer(String customerId,CustomerModify modify)
    {
        // Unlike createCustomer, no ProgressSubscriber is involved here, so its onNext step is
        // skipped for edits.
        observable(_editService.editCustomer(customerId,modify)).subscribe(new Action1<Response<Customer>>() {
            @Override
            public void call(Response<Customer> rResponse) {
                if (rResponse.isResponseSuccess()) {
                    _view.editSuccess(rResponse.data);
                } else {
                    _view.editFail(rResponse.getResponseError());
                }
            }
        });
    }

    public void getOrganization()
    {
        progressObservable(_editService.organization()).subscribe(new ProgressSubscriber<CustomerChannel>() {
            @Override
            public void onNext(Response<CustomerChannel> rResponse) {
                super.onNext(rResponse);

                // A failed lookup is dropped without telling the view.
                if (rResponse.isResponseSuccess()) {

                    _view.channel(rResponse.data);
                }
            }
        });
    }
}
