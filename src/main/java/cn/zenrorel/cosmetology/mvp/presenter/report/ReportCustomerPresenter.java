/*
 * Fetches report data through ReportDataService and passes the results to the attached
 * IViewReportCustomerDetail view. Each public method forwards its filter arguments unchanged to a
 * service call, wraps that call with the base class's observable helper and subscribes with one
 * callback that checks isResponseSuccess. The two operation-customer methods send the same request
 * and differ only in the success callback they invoke, so one screen can fill a main view and a
 * per-cell view from the same endpoint.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportCustomerDetail;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class ReportCustomerPresenter extends BasePresenter<IViewReportCustomerDetail> {
  /**
   * Set once by the constructor; every request in this class goes through it.
   */
  ReportDataService _reportDataService;

  /**
   * Stores the context in the inherited _context field; _view is dereferenced in every callback
   * but is not set here, so it has to be set before a response is delivered.
   */
  @Inject
  public ReportCustomerPresenter(Context context, ReportDataService reportDataService) {
    this._context = context;
    this._reportDataService = reportDataService;
  }

  public void getFinanceOrder(String startDate, String endDate, String type,
      String id, String timeInterval, ArrayList<String> groupby) {
    observable(_reportDataService.getFinanceOrder(startDate, endDate, type,
        id, timeInterval, groupby))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeOutCome) {
            if (financeOutCome.isResponseSuccess()) {

            }

          }
        });

  }

  public void getOrderByCell(String startDate, String endDate, String type,
      String id, String timeInterval, ArrayList<String> groupby) {
    observable(_reportDataService.getFinanceOrder(startDate, endDate, type,
        id, timeInterval, groupby))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeOutCome) {
            if (financeOutCome.isResponseSuccess()) {

            }

          }
        });

  }


  /**
   * On success the response data is cast to a raw Map, so a payload of any other type throws
   * ClassCastException inside the callback; on failure the view gets responseNewCellFail, the same
   * callback getCustomerByCell uses.
   */
  public void getOperationCustomer(String startDate, String endDate, String type,
      String id, String timeInterval, ArrayList<String> groupby) {
    // Only an onNext action is passed to subscribe, so the fail callback covers a response flagged
    // unsuccessful, not an error raised by the stream itself.
    observable(_reportDataService.getOperationCustomer(startDate, endDate, type,
        id, timeInterval, groupby))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeIncome) {
            if (financeIncome.isResponseSuccess()) {
              _view.responseNewSuccess((Map) financeIncome.data);
            } else {
              _view.responseNewCellFail();
            }
          }
        });
  }

  /**
   * Sends exactly the same request as getOperationCustomer but reports success through
   * responseNewCellSuccess instead of responseNewSuccess.
   */
  public void getCustomerByCell(String startDate, String endDate, String type,
      String id, String timeInterval, ArrayList<String> groupby) {
    observable(_reportDataService.getOperationCustomer(startDate, endDate, type,
        id, timeInterval, groupby))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeIncome) {
            if (financeIncome.isResponseSuccess()) {
              _view.responseNewCellSuccess((Map) financeIncome
                  .data);
            } else {
              _view.responseNewCellFail();
            }
          }
        });
  }
}
