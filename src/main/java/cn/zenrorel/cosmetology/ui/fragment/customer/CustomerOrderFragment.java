/*
 * Shows one customer's orders as a paged list inside the customer detail screen. onViewCreated
 * takes the customer and the parent from CustomerDetailFragment, sets up pull-to-refresh and a
 * scroll listener, and requests the first page. Both a refresh and scrolling to the bottom call
 * loadData, which asks the presenter for PAGE_SIZE orders at page_number. The presenter replies
 * through responseListSuccess, which replaces the list for page 0 and appends for any later page,
 * or through responeseListFail, which steps the page index back. ItemHolder draws each order and
 * opens its detail view when clicked.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.bean.order.OrderItem;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerOrderPresenter;
import cn.zenrorel.cosmetology.navigation.OrderNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.utils.ColorProvider;
import cn.zenrorel.cosmetology.utils.Utils;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客户订单
 */
public class CustomerOrderFragment extends FragmentX<CustomerOrderPresenter, Object> implements IViewList<OrderContent> {

    /**
     * Zero-based index of the page to request. Each successful reply overwrites it with the page
     * number the reply carries.
     */
    private int page_number;

    private Data_Adapter _adapter;

    @BindView(R.id.list)
    CompoundedRecyclerView _compoundedRecyclerView;

    /**
     * recyclerView
     */
    private RecyclerView _recyclerView;

    /**
     * 客户的订单数据
     */
    private List<OrderContent> _orderContents = new ArrayList<>();
    private Customer _customer;
    /**
     * Taken from the latest reply. While it is true, reaching the bottom of the list requests no
     * further page.
     */
    private boolean isLast;
    /**
     * True from the start of a pull until either a reply or the scroll listener completes the
     * refresh.
     */
    private boolean isRefreshing;

    /**
     * The hosting fragment. Its isPullDown flag controls both whether a refresh may start and
     * whether paging may happen.
     */
    CustomerDetailFragment _customerDetailFragment;

    /**
     * Number of orders requested for each page.
     */
    public static final int PAGE_SIZE = 20;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        inVisiableActionBar();

        // Both casts require this fragment to be hosted by CustomerDetailFragment, otherwise they
        // throw ClassCastException.
        _customer = ((CustomerDetailFragment) getParentFragment())._customer;
        _customerDetailFragment = (CustomerDetailFragment) getParentFragment();

        _recyclerView = _compoundedRecyclerView.getRecyclerView();

        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing = true;
                // Resetting to page 0 makes the reply clear the old list before the new orders are
                // added.
                page_number = 0;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while the parent reports isPullDown.
                return _customerDetailFragment.isPullDown;
            }
        });

        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //实例化adapter
        _adapter = new Data_Adapter();
        _recyclerView.setAdapter(_adapter);
        _recyclerView.setHasFixedSize(true);

        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested only when the list can scroll up but not down (it is
                // at the bottom with content above), the parent allows it, and no request is
                // running. The running-request check stops repeated onScrolled calls at the bottom
                // from sending duplicate requests. A list short enough that it cannot scroll up
                // never pages this way.
                if (_recyclerView.canScrollVertically(-1)
                        && !_recyclerView.canScrollVertically(1)
                        && _customerDetailFragment.isPullDown
                        && !_presenter.isRequesting()) {
                    if (isRefreshing) {
                        // Completes a refresh indicator that is still showing before the next page
                        // is requested.
                        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
                        isRefreshing = false;
                    }
                    if (!isLast) {
                        page_number++;
                        loadData();
                    }
                }
            }
        });
        loading();
        // The first request uses page_number's initial value of 0.
        loadData();
    }


    private void loadData() {
        _presenter.getCustomerOrder(_customer.id, PAGE_SIZE, page_number);
    }

    @Override
    public void responseListSuccess(PageInfo<OrderContent> data) {
        if (data != null) {
            isLast = data.last;
            loadingOk();
            // The index comes from the reply, so a page 0 reply, whether from the first load or a
            // refresh, clears the list before adding.
            page_number = data.number;
            if (page_number == 0) {
                _orderContents.clear();
                // Notifies right after clearing, so the adapter never reports a stale size for the
                // emptied list.
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            if (data.content != null && data.content.length > 0) {
                // Copies the reply's array into the backing list, adding nothing when the array is
                // null or empty.
                List<OrderContent> orderContents = new ArrayList<>();
                for (OrderContent orderContent : data.content) {
                    orderContents.add(orderContent);
                }
                _orderContents.addAll(orderContents);
            }
            // 如果没有数据
            if (_orderContents.isEmpty()) {
                // The empty state is shown only when the merged list is empty, not merely when
                // this page is empty.
                _compoundedRecyclerView.showErrorView(R.layout.layout_customer_no_data);
            } else {
                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        } else {
            loadfail("获取数据失败");
        }
        // The refresh indicator is completed on every reply, including a null reply.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        if (isRefreshing) {
            isRefreshing = false;
        }
    }

    @Override
    public void responeseListFail() {
        // The index is stepped back, so the next scroll asks for the failed page again.
        if (page_number > 0) {
            page_number--;
        }
    }

    @Override
    public void visitError(int code, String message) {

    }

    @Override
    public LifecycleTransformer bindView() {
        // bindToLifecycle ties the presenter's request streams to this fragment, so their
        // emissions stop when the matching lifecycle event ends the fragment's view or life.
        return bindToLifecycle();
    }

    /**
     * Reads _orderContents directly, so every change to that list must be followed by a notify
     * call, as responseListSuccess does.
     */
    class Data_Adapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.onBind(_orderContents.get(position));
        }

        @Override
        public int getItemCount() {
            return _orderContents.size();
        }
    }

    /**
     * Static nested holder, so it keeps its own context and the last bound order for click
     * handling.
     */
    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OrderContent _orderContent;

        @BindView(R.id.view_1)
        CommonTitleContentView mView1;
        @BindView(R.id.view_2)
        CommonTitleContentView mView2;
        @BindView(R.id.view_3)
        CommonTitleContentView mView3;

        @BindView(R.id.customer_time)
        TextView _customer_time;

        @BindView(R.id.customer_status)
        TextView _customer_status;

        private Context _context;

        public ItemHolder(ViewGroup parent) {
            // Inflates against the parent without attaching, so the row gets its layout params
            // from the RecyclerView.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_common, parent, false));
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            _context = parent.getContext();
        }

        /**
         * Sets every row each time, falling back to empty text, so a recycled holder never shows
         * the previous order's values.
         */
        public void onBind(OrderContent orderContent) {
            _orderContent = orderContent;

            // 项目
            mView1.setTitleText("项目");
            // 门店
            mView2.setTitleText("门店");
            // 金额
            mView3.setTitleText("金额");

            //项目
            if (orderContent.items != null && !orderContent.items.isEmpty()) {
                // Joins item names with "、", skipping null names, then removes the trailing
                // separator. For example, names "A", null and "B" give "A、B".
                StringBuilder builder = new StringBuilder();
                for (OrderItem orderItem : orderContent.items) {
                    if (orderItem.name != null) {
                        builder.append(orderItem.name);
                        builder.append("、");
                    }
                }
                // When every name is null the builder stays empty and nothing is deleted.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                mView1.setContentText(builder.toString());
            } else {
                mView1.setContentText("");
            }

            //门店

            if (orderContent.clinic != null && orderContent.clinic.name != null) {
                mView2.setContentText(orderContent.clinic.name);
            } else {
                mView2.setContentText("");
            }


            if (orderContent.totalTransactionPrice != null) {
                mView3.setContentText(Utils.amount(orderContent.totalTransactionPrice));
            } else {
                mView3.setContentText("");
            }

            // Uses the first status code's display text, or empty text when there is no code. The
            // same string also picks the badge colour.
            String status = "";
            if (orderContent.status != null && orderContent.status.codes != null && orderContent.status.codes.length > 0) {
                status = orderContent.status.codes[0].displayText;
            }

            _customer_status.setText(status);
            // mutate gives this row its own drawable state, so setting the colour does not change
            // other rows that share the same background resource. The background must be a
            // GradientDrawable for the cast to work.
            GradientDrawable background = (GradientDrawable) _customer_status.getBackground().mutate();
            background.setColor(ColorProvider.getOrderColor(status));


            //下单时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            // Date reads timestamp as milliseconds since the epoch. The pattern puts two spaces
            // between the date and the time.
            String time = simpleDateFormat.format(new Date(orderContent.timestamp));
            _customer_time.setText(time);


        }

        @Override
        public void onClick(View v) {

            // Opens the detail view for the order most recently bound to this holder.
            OrderNavigation.jumpToOrderDetailView(_context, _orderContent);

        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds the fragment component from the app and fragment modules and injects this
        // fragment, which supplies _presenter before any call to loadData.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }
}
