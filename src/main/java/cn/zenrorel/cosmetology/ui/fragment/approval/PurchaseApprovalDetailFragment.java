/*
 * Shows a purchase-apply approval: the base approval info plus a list of the purchased items, with
 * agree and reject actions. onCreate reads the id, title and done flag from the arguments, and
 * onViewCreated requests the detail and draws once from the current _approve. responseDetail swaps
 * in the loaded Approve and redraws; the nested Adapter reads its rows straight from _approve.
 * Agree or reject opens a comment popup whose result is sent to the presenter.
 * operationRespSuccess then marks the approval done and reloads.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.bean.approve.ApproveItem;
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
import cn.zenrorel.cosmetology.ui.widget.CustomListView;

import java.text.SimpleDateFormat;

public class PurchaseApprovalDetailFragment extends FragmentX<ApprovalDetailPresenter, Object> implements IViewApprovalDetailFragment, OnBackPressListener {

    @BindView(R.id.approval_base_info)
    ApprovalBaseInfoView _approvalBaseInfoView;
    @BindView(R.id.approval_process_list)
    CustomListView _customListView;
    @BindView(R.id.operation_wrap)
    View _operationWrap;


    /**
     * Arguments read in onCreate: id goes to each presenter call, title goes to the action bar,
     * and isDone hides the operation controls.
     */
    ApprovalNavigation.BundleData _bundleData;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Shared by updateView and the adapter; it is never null after onCreate, and replacing it is
     * how the list gets new rows.
     */
    Approve _approve;
    Adapter _adapter;
    ApprovalCommentPopupWindow _popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _bundleData = ApprovalNavigation.getBundleData(this);
        _approve = (Approve) restoreInstanceData();
        if (_approve == null) {
            _approve = new Approve();
            // A newly created Approve is also passed to saveInstanceData, the counterpart of the
            // restore call above.
            saveInstanceData(_approve);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_approval, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setActionBarTitle(_bundleData.title);
        setActionBarTitleColor(R.color.main_white);
        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);
        // The adapter must exist before updateView runs, because updateView calls
        // notifyDataSetChanged on it.
        _adapter = new Adapter();
        _customListView.setAdapter(_adapter);
        _presenter.getDetail(_bundleData.id);


        _popupWindow = new ApprovalCommentPopupWindow(getContext(), new ApprovalCommentPopupWindow.CommentListener() {
            @Override
            public void show() {
                setRootBackground(R.color.statusbar_color);
            }

            @Override
            public void dissmiss(boolean isComment, boolean isAccpet, String comment) {
                // Only a close with a comment sends a request; its progress dialog is closed by
                // operationRespFail or by the responseDetail after a successful reload.
                if (isComment) {
                    showProgressDialog("正在提交...");
                    if (isAccpet) {
                        _presenter.accept(_bundleData.id, comment);
                    } else {
                        _presenter.reject(_bundleData.id, comment);
                    }
                }
                // Runs on every dismissal, with or without a comment, so the background always
                // switches to text_bg_gray after the popup closes.
                setRootBackground(R.color.text_bg_gray);
            }
        });

        // Draws immediately from the restored or empty Approve, before the detail request has
        // answered.
        updateView();
    }

    @OnClick(R.id.agree)
    void onAgreeClicked() {
        _popupWindow.show(getContentView(), true);
    }

    @OnClick(R.id.reject)
    void onRejectClicked() {
        _popupWindow.show(getContentView(), false);
    }


    /**
     * The adapter reads _approve on each call, so notifying it after _approve changes is enough to
     * rebuild the list.
     */
    void updateView() {
        _approvalBaseInfoView.updateView(_approve, _bundleData.isDone);
        _adapter.notifyDataSetChanged();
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
        _presenter.getDetail(_bundleData.id);
        // From now on updateView hides the operation wrap and passes the done flag to the base
        // info view.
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

    /**
     * Rows come from _approve.purchaseApplyOrder.items by index. getCount returns 0 when the order
     * or its items array is null, so getView is never asked for a row that does not exist. For
     * example, the empty Approve from onCreate gives an empty list, and three items give three
     * rows.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return _approve.purchaseApplyOrder != null && _approve.purchaseApplyOrder.items != null ? _approve.purchaseApplyOrder.items.length : 0;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return fixed values; getView finds its data by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view argument is not used.
            View containerView = LayoutInflater.from(getContext()).inflate(R.layout.item_purchase, null);
            TextView commodityName = (TextView) containerView.findViewById(R.id.commodity_name);
            TextView number = (TextView) containerView.findViewById(R.id.number);
            TextView count = (TextView) containerView.findViewById(R.id.count);
            TextView unit = (TextView) containerView.findViewById(R.id.unit);
            ApproveItem item = _approve.purchaseApplyOrder.items[i];
            commodityName.setText(item.nameCHS);
            number.setText("编号: " + item.identifierNo);
            // Concatenating with "" turns quality into a String whatever its type, so setText gets
            // text and not a resource id.
            count.setText("" + item.quality);
            unit.setText(item.unit);
            return containerView;
        }
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Closes the open popup and consumes the press; otherwise returns false so the caller
        // handles back.
        if (_popupWindow.isShowing()) {
            _popupWindow.dismissA();
            return true;
        }
        return false;
    }
}
