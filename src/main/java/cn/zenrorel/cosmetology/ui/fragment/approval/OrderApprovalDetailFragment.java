/*
 * Shows a single sales or refund order approval and lets the user agree to it or reject it with a
 * comment. onCreate reads the approval id, title and done flag from the arguments, and
 * onViewCreated asks the injected presenter for the detail. Results come back through
 * responseDetail or responseFail, which store the Approve in _approve and redraw through
 * updateView. The agree and reject buttons open a comment popup, and closing it with a comment
 * sends accept or reject. On success operationRespSuccess marks the approval done and reloads the
 * detail.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.bean.approve.Type;
import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.approve.IViewApprovalDetailFragment;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalDetailPresenter;
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.navigation.OrderNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.OnBackPressListener;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalBaseInfoView;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalCommentPopupWindow;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;
import cn.zenrorel.cosmetology.utils.Utils;

import java.text.SimpleDateFormat;

public class OrderApprovalDetailFragment extends FragmentX<ApprovalDetailPresenter, Object> implements IViewApprovalDetailFragment, OnBackPressListener {


    /**
     * Arguments read in onCreate: id goes to every presenter call, title goes to the action bar,
     * and isDone hides the agree/reject controls and is passed to the base info view.
     */
    ApprovalNavigation.BundleData _bundleData;
    @BindView(R.id.approval_base_info)
    ApprovalBaseInfoView _approvalBaseInfoView;
    @BindView(R.id.transaction_price)
    TextView _transactionPrice;
    @BindView(R.id.retail_price)
    TextView _retailPrice;
    @BindView(R.id.header_view)
    CustomerView _headerView;
    @BindView(R.id.retail_title)
    TextView _retailTitle;
    @BindView(R.id.transaction_title)
    TextView _transactionTitle;
    @BindView(R.id.operation_wrap)
    View _operationWrap;
    /**
     * Set to a non-null value in onCreate, so updateView and the click handlers can read it before
     * any detail response arrives.
     */
    Approve _approve;
    java.text.SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    ApprovalCommentPopupWindow _popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an Approve if restoreInstanceData returns one; otherwise an empty Approve is used
        // until responseDetail replaces it.
        _bundleData = ApprovalNavigation.getBundleData(this);
        _approve = (Approve) restoreInstanceData();
        if (_approve == null) {
            _approve = new Approve();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every @BindView field used below and in updateView is
        // null until then.
        ButterKnife.bind(this, view);
        _headerView.dismissArrow();
        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);
        setActionBarTitle(_bundleData.title);

        // Starts the load; the answer arrives in responseDetail or responseFail, both of which
        // close any progress dialog.
        _presenter.getDetail(_bundleData.id);

        _popupWindow = new ApprovalCommentPopupWindow(getContext(), new ApprovalCommentPopupWindow.CommentListener() {
            @Override
            public void show() {
                setRootBackground(R.color.statusbar_color);
            }

            @Override
            public void dissmiss(boolean isComment, boolean isAccpet, String comment) {
                // A request is sent only when the popup closes with a comment. The progress dialog
                // opened here is closed by operationRespFail, or on success by the responseDetail
                // that follows the reload.
                if (isComment) {
                    showProgressDialog("正在提交...");
                    if (isAccpet) {
                        _presenter.accept(_bundleData.id, comment);
                    } else {
                        _presenter.reject(_bundleData.id, comment);
                    }
                }
            }
        });
    }

    /**
     * Fills the screen from _approve. For the type code recharge-order both price captions are
     * replaced; any other type keeps the layout's captions. The customer header is set only when
     * the chosen order has a customer. Both totals are cut to int before Utils.conversionPrice
     * formats them.
     */
    void updateView() {

        Type type = _approve.type;

        if (_approve.type != null && "recharge-order".equals(type.code)) {
            _retailTitle.setText("充值金额");
            _transactionTitle.setText("赠送充值金额");
        }
        if (_approve.salesOrder != null || _approve.refundOrder != null) {

            // Sales order takes precedence; otherwise show the refund order
            OrderContent orderContent = _approve.salesOrder == null ? _approve.refundOrder : _approve.salesOrder;
            if (orderContent.customer != null) {
                Customer customer = orderContent.customer;
                _headerView.setCustomer(customer);

            }
            _transactionPrice.setText(Utils.conversionPrice(orderContent.totalTransactionPrice.intValue()));
            _retailPrice.setText(Utils.conversionPrice(orderContent.totalRetailPrice.intValue()));
        }

        _approvalBaseInfoView.updateView(_approve, _bundleData.isDone);

        // Once the approval is done the agree/reject wrap is hidden, and no code here shows it
        // again.
        if (_bundleData.isDone) {
            _operationWrap.setVisibility(View.GONE);
        }

    }

    @Override
    public void responseDetail(Approve approve) {
        loadingOk();
        _approve = approve;
        updateView();
        dismissProgressDialog();
    }

    @Override
    public void responseFail() {
        loadfail();
        dismissProgressDialog();
    }

    @Override
    public void operationRespSuccess() {
        // The reload redraws the screen with the new state, and setting isDone makes updateView
        // hide the operation controls from then on.
        _presenter.getDetail(_bundleData.id);
        _bundleData.isDone = true;
    }

    @Override
    public void operationRespFail() {
        showToast("提交失败", Toast.LENGTH_SHORT);
        dismissProgressDialog();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @OnClick(R.id.agree)
    void onAgreeClicked() {
        // true opens the popup for agreeing and false for rejecting; the isAccpet flag in dissmiss
        // then picks accept or reject.
        _popupWindow.show(getContentView(), true);
    }

    @OnClick(R.id.reject)
    void onRejectClicked() {
        _popupWindow.show(getContentView(), false);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // While the popup is open, back closes it and the press is consumed; returning false
        // leaves back handling to the caller.
        if (_popupWindow.isShowing()) {
            _popupWindow.dismissA();
            return true;
        }
        return false;
    }


    @OnClick(R.id.review_detail)
    void onLookDetailClicked() {
        // Opens the same order that updateView shows, preferring salesOrder; it does nothing while
        // neither order is set.
        if (_approve.salesOrder != null || _approve.refundOrder != null) {
            OrderNavigation.jumpToOrderDetailView(getContext(), _approve.salesOrder == null ? _approve.refundOrder : _approve.salesOrder);
        }
    }


}
