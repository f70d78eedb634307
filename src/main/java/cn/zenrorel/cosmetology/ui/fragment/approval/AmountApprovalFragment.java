/*
 * Shows one approval's details and lets the user accept or reject it with a comment. onCreate
 * reads the navigation bundle (title, id, isDone). onViewCreated reuses an Approve restored from
 * instance data, or starts a getDetail request through the presenter. The presenter answers
 * through responseDetail or responseFail. The agree and reject buttons open a comment popup whose
 * dissmiss callback submits accept or reject. A successful submit marks the bundle done and
 * fetches the detail again, and that hides the operation buttons.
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
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.approve.IViewApprovalDetailFragment;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalDetailPresenter;
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.OnBackPressListener;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalBaseInfoView;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalCommentPopupWindow;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;
import cn.zenrorel.cosmetology.utils.Utils;

public class AmountApprovalFragment extends FragmentX<ApprovalDetailPresenter, Object> implements IViewApprovalDetailFragment, OnBackPressListener{
    @BindView(R.id.header_view)
    CustomerView headerView;
    @BindView(R.id.operation_wrap)
    View _operationWrap;
    @BindView(R.id.balance)
    TextView _balance;
    @BindView(R.id.approval_base_info)
    ApprovalBaseInfoView _approvalBaseInfoView;
    ApprovalNavigation.BundleData _bundleData;
    Approve _approve;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onViewCreated, updateView and the popup callback all depend on its
        // title, id and isDone.
        _bundleData = ApprovalNavigation.getBundleData(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_amount_approval, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        headerView.dismissArrow();
        setActionBarTitle(_bundleData.title);
        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);

        // A restored Approve skips the request. Otherwise an empty Approve stands in until
        // responseDetail replaces it, so _approve is not null while loading.
        _approve = (Approve) restoreInstanceData();

        if(_approve == null){
            _approve = new Approve();
            loading();
            _presenter.getDetail(_bundleData.id);
        }else{
            updateView();
        }

        // The popup exists only after onViewCreated, and onAgreeClicked, onRejectClicked and
        // onBackPressed all dereference it.
        _popupWindow = new ApprovalCommentPopupWindow(getContext(), new ApprovalCommentPopupWindow.CommentListener() {
            @Override
            public void show() {
                setRootBackground(R.color.statusbar_color);
            }

            @Override
            public void dissmiss(boolean isComment, boolean isAccpet, String s) {
                // isComment false means the popup closed without submitting, so no progress dialog
                // is shown and nothing is sent.
                if(isComment){
                    showProgressDialog("正在提交...");

                    if(isAccpet){
                        _presenter.accept(_bundleData.id, s);
                    }else{
                        _presenter.reject(_bundleData.id, s);
                    }
                }
            }
        });
    }

    public void updateView(){
        _approvalBaseInfoView.updateView(_approve, _bundleData.isDone);
        // The header and balance are filled only when rechargeGiftCash is present; otherwise those
        // views keep whatever they showed before.
        if(_approve.rechargeGiftCash != null) {
            Customer customer = _approve.rechargeGiftCash.customer;
            headerView.setCustomer(customer);
            _balance.setText(Utils.conversionPrice(_approve.rechargeGiftCash.balance));
        }

        // Only ever hides the buttons. isDone goes from false to true in this class and never
        // back, so nothing here shows them again.
        if(_bundleData.isDone){
            _operationWrap.setVisibility(View.GONE);
        }
    }

    @Override
    public void responseDetail(Approve approve) {
        _approve = approve;
        updateView();
        loadingOk();
        // Also closes the submit progress dialog, because a successful accept or reject ends with
        // a getDetail whose answer arrives here.
        dismissProgressDialog();
    }

    @Override
    public void responseFail() {
        loadfail();
        dismissProgressDialog();
    }

    @Override
    public void operationRespSuccess() {
        // isDone is set before the refetched detail arrives, so the updateView inside
        // responseDetail hides the operation wrap.
        _presenter.getDetail(_bundleData.id);
        _bundleData.isDone = true;
    }

    @Override
    public void operationRespFail() {
        // isDone and the buttons stay as they were, so the user can submit again.
        showToast("提交失败", Toast.LENGTH_SHORT);
        dismissProgressDialog();
    }

    ApprovalCommentPopupWindow _popupWindow;

    @OnClick(R.id.agree)
    void onAgreeClicked(){
        _popupWindow.show(getContentView(), true);
    }

    @OnClick(R.id.reject)
    void onRejectClicked(){
        _popupWindow.show(getContentView(), false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }

    /**
     * The first back press closes an open popup and consumes the event. Returning false lets the
     * host handle back as usual.
     */
    @Override
    public boolean onBackPressed(Activity activity) {
        if(_popupWindow.isShowing()){
            _popupWindow.dismissA();
            return true;
        }

        return false;
    }
}
