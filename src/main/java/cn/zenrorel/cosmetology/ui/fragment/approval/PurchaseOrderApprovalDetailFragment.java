/*
 * Shows one purchase-order approval. The fragment asks the presenter for the detail using the id
 * from its navigation bundle. It renders the returned Approve into a base-info view, an item list
 * and a summed total, and lets the user agree or reject through a comment popup. _approve is
 * shared state read by updateView and the inner Adapter, so every new value must be followed by
 * updateView. After a successful agree or reject, the detail is fetched again and the bundle's
 * isDone flag is set, which hides the operation buttons on later renders.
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
import cn.zenrorel.cosmetology.utils.Utils;

public class PurchaseOrderApprovalDetailFragment extends FragmentX<ApprovalDetailPresenter, Object> implements IViewApprovalDetailFragment, OnBackPressListener {


    @BindView(R.id.approval_process_list)
    CustomListView _customListView;
    @BindView(R.id.total_price)
    TextView _totalPrice;
    @BindView(R.id.approval_base_info)
    ApprovalBaseInfoView _approvalBaseInfoView;
    @BindView(R.id.operation_wrap)
    View _operationWrap;

    ApprovalCommentPopupWindow _popupWindow;

    Adapter _adapter;
    ApprovalNavigation.BundleData _bundleData;
    Approve _approve;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // _bundleData supplies the id, title and isDone flag used throughout, and it is read here
        // so it is ready before onViewCreated.
        _bundleData = ApprovalNavigation.getBundleData(this);
        // A previously saved Approve is reused; otherwise an empty one is created and saved, so
        // _approve is not null when updateView and the adapter first read it.
        _approve = (Approve) restoreInstanceData();
        if (_approve == null) {
            _approve = new Approve();
            saveInstanceData(_approve);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_order_approval, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 绑定
        ButterKnife.bind(this, view);

        // 设置标题
        setActionBarTitle(_bundleData.title);
        setActionBarTitleColor(R.color.main_white);
        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);
        // The adapter must exist before updateView runs, because updateView calls
        // notifyDataSetChanged on it.
        _adapter = new Adapter();
        _customListView.setAdapter(_adapter);
        _popupWindow = new ApprovalCommentPopupWindow(getContext(), new ApprovalCommentPopupWindow.CommentListener() {

            @Override
            public void show() {
                setRootBackground(R.color.statusbar_color);
            }

            @Override
            public void dissmiss(boolean isComment, boolean isAccpet, String comment) {
                if (isComment) {
                    showProgressDialog("正在提交...");

                    if (isAccpet) {
                        _presenter.accept(_bundleData.id, comment);
                    } else {
                        _presenter.reject(_bundleData.id, comment);
                    }
                }
                setRootBackground(R.color.text_bg_gray);
            }
        });
        // The request is sent first, then updateView draws whatever _approve already holds, so
        // restored or empty data shows until responseDetail arrives.
        _presenter.getDetail(_bundleData.id);

        // 设置界面
        updateView();
    }

    public void updateView() {
        // The total is the sum of price times quality over all items. For items (150, 2) and (50,
        // 1) it is 300 + 50 = 350 before conversionPrice formats it. With no purchase order or
        // item list, the total text is left unchanged.
        if (_approve.purchaseOrder != null && _approve.purchaseOrder.items != null) {
            int total = 0;
            for (ApproveItem item : _approve.purchaseOrder.items) {
                total += item.price * item.quality;
            }
            _totalPrice.setText(Utils.conversionPrice(total));
        }
        _approvalBaseInfoView.updateView(_approve, _bundleData.isDone);
        _adapter.notifyDataSetChanged();
        // The buttons are only ever hidden here, never shown again, so once isDone is true they
        // stay gone.
        if (_bundleData.isDone) {
            _operationWrap.setVisibility(View.GONE);
        }
    }

    @Override
    public void responseDetail(Approve approve) {
        loadingOk();
        // Replacing the shared reference is what the adapter reads on the following
        // notifyDataSetChanged.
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
        // isDone is set so that later updateView calls hide the operation buttons; the progress
        // dialog is closed by the response to the reload.
        _bundleData.isDone = true;
    }

    @Override
    public void operationRespFail() {
        showToast("提交失败", Toast.LENGTH_SHORT);
        dismissProgressDialog();
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {

        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }

    @OnClick(R.id.agree)
    void onAgreeClicked() {
        // true opens the popup for accepting and false for rejecting; the choice comes back as
        // isAccpet in dissmiss.
        _popupWindow.show(getContentView(), true);
    }

    @OnClick(R.id.reject)
    void onRejectClicked() {
        _popupWindow.show(getContentView(), false);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Returns true only when an open comment popup was closed, false otherwise.
        boolean result = false;
        if (_popupWindow.isShowing()) {
            _popupWindow.dismissA();
            result = true;
        }
        return result;
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows when there is no purchase order or item list, so getView never indexes a
            // null array.
            return _approve.purchaseOrder != null && _approve.purchaseOrder.items != null ? _approve.purchaseOrder.items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ApproveItem item = _approve.purchaseOrder.items[position];

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_order, null);
            TextView _commodityName = (TextView) view.findViewById(R.id.commodity_name);
            TextView _multiple = (TextView) view.findViewById(R.id.multiple);
            TextView _price = (TextView) view.findViewById(R.id.price);
            TextView _number = (TextView) view.findViewById(R.id.number);
            TextView _supplier = (TextView) view.findViewById(R.id.supplier);


            _commodityName.setText(item.productName);
            _multiple.setText(" ✖️ " + item.quality);
            // The price shown is the line total, price times quality; for example 150 × 2 gives
            // 300 before formatting.
            _price.setText(Utils.conversionPrice(item.price * item.quality));
            // Appending an empty string makes the value a String, so setText treats it as text and
            // not, for a numeric value, as a resource id.
            _number.setText(item.identifierNo + "");
            _supplier.setText(item.supllierName);

            return view;
        }
    }
}
