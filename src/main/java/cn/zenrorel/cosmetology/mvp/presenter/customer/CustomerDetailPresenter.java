/*
 * Fetches a single customer's details by id and forwards them to a detail view. A successful
 * response passes its data to responseDetailSuccess; otherwise the response's error is handed to
 * the view's failure callback.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewDetail;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerDetailService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class CustomerDetailPresenter extends BasePresenter<IViewDetail<Customer>> {

    CustomerDetailService _detailService;

    @Inject
    public CustomerDetailPresenter(Context context, CustomerDetailService detailService) {

        _context = context;
        _detailService = detailService;
    }

    /**
     * get customer's detail info
     */
    public void getCustomerDetail(String id) {
        observable(_detailService.getCustomerDetail(id))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        _view.responseDetailSuccess(response.data);
                    } else {
                        // Unlike the list presenters, this failure path carries the response's own
                        // error to the view.
                        _view.responeseListFail(response.getResponseError());
                    }
                });
    }
}
