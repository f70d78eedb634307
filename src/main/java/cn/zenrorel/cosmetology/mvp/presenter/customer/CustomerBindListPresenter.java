/*
 * Looks up the customer bound to a given wxId and shows it as a list of at most one entry. The
 * service reply is unwrapped twice. A failed response or a missing inner payload reports a list
 * failure. A payload without a customer yields an empty page, and otherwise the view gets a
 * one-element page holding that customer.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.scrm.WeiXinBind;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public class CustomerBindListPresenter extends BasePresenter<IViewList<Customer>> {

    CustomerListService _customerListService;
    /**
     * This declaration hides the inherited _context, so the constructor sets this class's copy,
     * not the one declared in BasePresenter.
     */
    Context _context;

    @Inject
    public CustomerBindListPresenter(Context context, CustomerListService service) {

        _context = context;
        _customerListService = service;
    }

    public void getBindCustomerList(String wxId) {
        observable(_customerListService.getBindCustomers(wxId))
                .subscribe(response -> {
                    if (response.isResponseSuccess()) {
                        if (response.data.data != null) {
                            WeiXinBind weiXinBind =  response.data.data;
                            // A fresh PageInfo with its content left unset is what the view
                            // receives when the payload names no customer.
                            PageInfo<Customer> customerPageInfo = new PageInfo<>();
                            if (weiXinBind.customer == null) {
                                _view.responseListSuccess(customerPageInfo);
                            } else {
                                // The single bound customer is wrapped in a one-element array,
                                // because the view expects a page of customers.
                                Customer[] customers = new Customer[1];
                                customers[0] = weiXinBind.customer;
                                customerPageInfo.content = customers;
                                _view.responseListSuccess(customerPageInfo);
                            }
                        } else {
                            _view.responeseListFail();
                        }
                    } else {
                        _view.responeseListFail();
                    }
                });
    }
}
