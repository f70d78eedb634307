/*
 * Loads income and order report data through ReportDataService and hands it to the attached
 * IViewReportIncomeDetail view. The methods come in pairs that send an identical request:
 * getFinanceOrder and getOrderByCell both call the service's getFinanceOrder, while
 * getFinanceIncome and getIncomeByCell both call getFinanceIncome. Each pair differs only in its
 * view callbacks, one main pair and one per-cell pair. Every callback checks isResponseSuccess and
 * casts the data to a raw Map on success.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportIncomeDetail;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class ReportIncomePresenter extends BasePresenter<IViewReportIncomeDetail> {

    /**
     * Assigned in the constructor and shared by all four request methods.
     */
    ReportDataService _reportDataService;

  /**
   * Stores the context in the inherited _context field; _view is read inside every callback but is
   * not set here, so it has to be set before a response is delivered.
   */
  @Inject
  public ReportIncomePresenter(Context context, ReportDataService reportDataService) {
    this._context = context;
    this._reportDataService = reportDataService;
  }

  public void getFinanceOrder(String startDate, String endDate, String type,
      String storeId, String timeInterval, ArrayList<String> groupby ) {
        // Only an onNext action is passed to subscribe, so the fail callbacks cover responses
        // flagged unsuccessful, not errors raised by the stream itself.
        observable(_reportDataService.getFinanceOrder(startDate, endDate, type,
            storeId, timeInterval,groupby ))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeOutCome) {
            if (financeOutCome.isResponseSuccess()) {
              // The cast to a raw Map throws ClassCastException if the payload is of another type.
              _view.responseTargetSuccess((Map) financeOutCome.data);
            } else {
              _view.responseTargetFail();
            }

          }
        });

  }

  public void getOrderByCell(String startDate, String endDate, String type,
      String storeId, String timeInterval, ArrayList<String> groupby) {
        // Sends the same request as getFinanceOrder; the result goes to the cell callbacks instead
        // of the target callbacks.
        observable(_reportDataService.getFinanceOrder(startDate, endDate, type, storeId,
            timeInterval, groupby))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeIncome) {
            if (financeIncome.isResponseSuccess()) {
              _view.responseCellSuccess((Map) financeIncome.data);
            } else {
              _view.responseCellFail();
            }
          }
        });
  }


  public void getFinanceIncome(String startDate, String endDate, String type,
      String storeId, String timeInterval, ArrayList<String> groupby) {
        observable(_reportDataService.getFinanceIncome(startDate, endDate, type,
            storeId, timeInterval,groupby ))
        .subscribe(new Action1<Response>() {
          @Override
          public void call(Response financeIncome) {
            if (financeIncome.isResponseSuccess()) {
              _view.responseIncomeSuccess((Map) financeIncome.data);
            } else {
              _view.responseIncomeFail();
            }
          }
        });
  }

  public void getIncomeByCell(String startDate, String endDate, String type,
      String storeId, String timeInterval, ArrayList<String> groupby ) {
        // Sends the same request as getFinanceIncome, with the result routed to the income-cell
        // callbacks.
        observable(_reportDataService.getFinanceIncome(startDate, endDate, type,
            storeId, timeInterval, groupby))
        .subscribe(new Action1<Response>() {
                  @Override
                  public void call(Response financeIncome) {
                    if (financeIncome.isResponseSuccess()) {
                      _view.responseIncomeCellSuccess((Map) financeIncome.data);
                    } else {
                      _view.responseIncomeCellFail();
                    }
                  }
                }
        );

  }


}
