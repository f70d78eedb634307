/*
 * Shows a paged list of orders with pull-to-refresh and load-more, and opens an order's detail
 * when its row is tapped. loadData asks the presenter for a page, and the answer comes back
 * through responseListSuccess or responeseListFail. Those callbacks update the shared Data list,
 * page_number and isLast, and close the refresh indicator or the load-more footer. The
 * isRefreshing and isLoadingMore flags record which kind of request is pending. A refresh restarts
 * at page 0, so its response replaces the list that ItemAdapter shows.
 */
package cn.zenrorel.cosmetology.ui.fragment.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.zenrorel.cosmetology.mvp.presenter.order.OrderListPresenter;
import cn.zenrorel.cosmetology.navigation.OrderNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.MyLinearLayoutManager;
import cn.zenrorel.cosmetology.ui.widget.CircleImageView;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.utils.ColorProvider;
import cn.zenrorel.cosmetology.utils.FormatUtils;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends FragmentX<OrderListPresenter, Object> implements IViewList<OrderContent>,
        CompoundedLoadRecyclerView.OnLoadMoreListner {

    @BindView(R.id.list)
    CompoundedLoadRecyclerView _compoundedRecyclerView;

    /**
     * Number of orders requested per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * True while a pull-to-refresh request is pending.
     */
    private boolean isRefreshing;

    /**
     * True while a next-page request is pending. loadMore checks it so that a second scroll to the
     * end cannot ask for another page before the first one answers.
     */
    private boolean isLoadingMore;

    /**
     * Zero-based page index sent with each request. loadMore raises it, a refresh resets it to 0,
     * and a successful response overwrites it with the number the server returned.
     */
    private int page_number;

    /**
     * Copied from the last response. While it is true, loadMore shows the no-more message instead
     * of requesting.
     */
    private boolean isLast;

    private RecyclerView _recyclerView;

    /**
     * The loaded orders. They come from restoreInstanceData() when available, so an existing list
     * is reused instead of being reloaded.
     */
    Data _data;

    /**
     * Holder for the order list, shared by ItemAdapter and the response callbacks.
     */
    static class Data {
        private List<OrderContent> contents = new ArrayList<>();

        Data(Context context) {
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        setRootBackground(R.color.new_main_bg);

        setActionBarTitle(R.string.order_manage);

        _data = (Data) restoreInstanceData();

        // A null result means there is no earlier data. A fresh Data is created, and 100 ms later
        // the refresh indicator starts and page 0 is requested.
        if (_data == null) {
            _data = new Data(getContext());
            _compoundedRecyclerView.postDelayed(() -> {
                _compoundedRecyclerView.getSwipeRefreshLayout().autoRefresh();
                loadData();
            }, 100);
        }
        _recyclerView = _compoundedRecyclerView.getRecyclerView();
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        _recyclerView.setLayoutManager(layoutManager);
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull during a pending load-more first closes the load-more footer and clears
                // its flag. page_number then returns to 0, so the response replaces the list.
                if (isLoadingMore) {
                    _compoundedRecyclerView.completeLoadMore(false, "获取完成");
                    isLoadingMore = false;
                }
                isRefreshing = true;
                page_number = 0;
                loadData();
            }
        });
        _compoundedRecyclerView.setLoadMoreListener(this);

        isRefreshing = true;

        ItemAdapter itemAdapter = new ItemAdapter();
        _recyclerView.setAdapter(itemAdapter);
    }

    /**
     * Requests one page of PAGE_SIZE orders at page_number, passing null for the seven preceding
     * arguments.
     */
    void loadData() {
        _presenter.getOrdersList(null, null, null, null, null, null, null, PAGE_SIZE, page_number);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds the Dagger fragment component from the app component and the fragment module,
        // then injects this fragment.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public void visitError(int statuCode, String error) {

    }

    @Override
    public LifecycleTransformer bindView() {
        // Returns an RxLifecycle transformer tied to this fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void responseListSuccess(PageInfo<OrderContent> orderContentPageInfo) {

        if (orderContentPageInfo != null) {

            isLast = orderContentPageInfo.last;

            loadingOk();
            // A response for page 0 means a refresh, so the old rows are cleared and the adapter
            // is told before the new rows are appended.
            page_number = orderContentPageInfo.number;

            if (page_number == 0) {
                _data.contents.clear();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            // Rows are appended in server order. For example, with 40 rows loaded and page 2
            // returning 20 orders, the list grows to 60.
            if (orderContentPageInfo.content != null && orderContentPageInfo.content.length > 0) {

                List<OrderContent> orderContents = new ArrayList<>();
                for (OrderContent orderContent : orderContentPageInfo.content) {
                    orderContents.add(orderContent);
                }
                _data.contents.addAll(orderContents);
            }

            // A list that is still empty shows the no-data placeholder. Otherwise the placeholder
            // is hidden and all rows are redrawn.
            if(_data.contents.isEmpty()){
                _compoundedRecyclerView.showErrorView(R.drawable.no_history,"无数据");
            }else {
                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            // The footer message depends only on whether this page brought rows, not on isLast.
            if (orderContentPageInfo.content == null || orderContentPageInfo.content.length == 0) {
                _compoundedRecyclerView.completeLoadMore(false, "没有更多");
            } else {
                _compoundedRecyclerView.completeLoadMore(false, "获取完成");
            }
        } else {
            loadfail("获取数据失败");
            _compoundedRecyclerView.completeLoadMore(false, "获取失败");
        }

        // The refresh indicator is closed on every response, then the flag of the pending request
        // is cleared.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        if (isRefreshing) {
            isRefreshing = false;
        } else if (isLoadingMore) {
            isLoadingMore = false;
        }
    }

    @Override
    public void responeseListFail() {
        // A failed refresh closes the indicator and shows the failure view. The rows already
        // loaded stay in place.
        if (isRefreshing) {
            isRefreshing = false;
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
            loadfail("获取数据失败");
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            // This undoes the increment made by loadMore, so the same page is asked for again. A
            // failed request for page 3 leaves page_number at 2, and the next scroll asks for 3.
            page_number--;
            _compoundedRecyclerView.completeLoadMore(false, "获取失败");
        }
    }

    @Override
    public void loadMore() {
        // Reaching the end during a refresh closes the refresh indicator and clears its flag.
        if (isRefreshing) {
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
            isRefreshing = false;
        }
        // No request is made once the last page has loaded. Otherwise a request starts only if
        // none is pending, with page_number raised first, so from page 1 the next request asks for
        // page 2.
        if (isLast) {
            _compoundedRecyclerView.completeLoadMore(false, "没有更多");
        } else if (!isLoadingMore) {
            isLoadingMore = true;
            page_number++;
            loadData();
        }
    }

    /**
     * Reads _data.contents directly without a copy, so each change to that list needs a notify
     * call, as the callbacks do.
     */
    class ItemAdapter extends RecyclerView.Adapter<OrderItemHolder> {

        @Override
        public OrderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new OrderItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(OrderItemHolder holder, int position) {

            holder.onBind(_data.contents.get(position));
        }

        @Override
        public int getItemCount() {
            return _data.contents.size();
        }
    }

    /**
     * One order row. Tapping it opens that order's detail.
     */
    static class OrderItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_head)
        CircleImageView mIvHead;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.project)
        CommonTitleContentView mProject;
        @BindView(R.id.money)
        CommonTitleContentView mMoney;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        private OrderContent _content;
        private Context _context;

        public OrderItemHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_list_item, parent, false));
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            _context = parent.getContext();
        }

        public void onBind(OrderContent content) {
            // Every branch below sets each view, because a recycled holder would otherwise keep
            // the previous order's avatar, type or status.
            _content = content;

            Customer customer = content.customer;

            if (customer != null) {
                StringBuilder builder = new StringBuilder();

                // Only gender "M" gets ic_m. Any other value, including null, gets ic_w.
                if (customer.gender != null) {
                    if (TextUtils.equals("M", customer.gender)) {
                        mIvHead.setImageResource(R.drawable.ic_m);
                    } else {
                        mIvHead.setImageResource(R.drawable.ic_w);
                    }
                }else{
                    mIvHead.setImageResource(R.drawable.ic_w);
                }

                // The name is followed by the membership number in brackets, and each part appears
                // only if it is non-empty. For example, name A and number 12 give A(12).
                if (!TextUtils.isEmpty(customer.name)) {
                    builder.append(customer.name);
                }
                if (customer.membership != null) {
                    if (!TextUtils.isEmpty(customer.membership.number)) {
                        builder.append("(");
                        builder.append(customer.membership.number);
                        builder.append(")");
                    }
                }
                mTvName.setText(builder);
            } else {

                mIvHead.setImageResource(R.drawable.ic_w);
                mTvName.setText("暂无客户信息");
            }

            // Only the first type code is shown. A missing or empty code array clears the text.
            if (content.type != null && content.type.codes != null && content.type.codes.length > 0) {
                mTvType.setText(content.type.codes[0].displayText);
            } else {
                mTvType.setText("");
            }

            // Non-empty item names are joined with commas, and the trailing comma is removed, so
            // items A, empty and B give A,B. With no names, nothing is deleted.
            StringBuilder sb = new StringBuilder("");
            if (content.items != null) {
                for (OrderItem item : content.items) {
                    if (!TextUtils.isEmpty(item.name)) {
                        sb.append(item.name).append(",");
                    }
                }
                if (!TextUtils.isEmpty(sb)) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            mProject.setContentText(sb);
            // The price is divided by 100 before formatting, so 12345 becomes 123.45.
            mMoney.setContentText(FormatUtils.formatMoney(content.totalTransactionPrice.intValue() / 100.0, 14, 14, 14));

            // The status text and its colour both come from the first status code, with
            // ColorProvider mapping the text to a colour. Without a code the badge is cleared and
            // made transparent.
            if (content.status != null && content.status.codes != null && content.status.codes.length > 0) {
                mTvStatus.setText(content.status.codes[0].displayText);
                mTvStatus.setBackgroundColor(ColorProvider.getOrderColor(content.status.codes[0].displayText));
            } else {
                mTvStatus.setText("");
                mTvStatus.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap before the first onBind has no content, so it does nothing.
            if (_content != null) {
                OrderNavigation.jumpToOrderDetailView(_context, _content);
            }
        }
    }
}
