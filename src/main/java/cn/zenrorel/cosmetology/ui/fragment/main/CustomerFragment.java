/*
 * Shows a paged, pull-to-refresh list of the customers in the session user's organization, fetched
 * ten at a time through the presenter; in pick mode a tapped customer is handed back to the
 * calling activity instead of opening its detail view. onCreate reads the user, the pick mode and
 * a customer argument. onViewCreated reuses or creates the Data list holder, wires refresh,
 * load-more and the "create_customer" bus event, and starts the first load. loadData sends
 * page_number to the presenter, whose callbacks responseListSuccess and responeseListFail update
 * the list and clear the isRefreshing or isLoadingMore flag.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerListPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.MyLinearLayoutManager;
import cn.zenrorel.cosmetology.ui.view.customer.CustomerItemHolder;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.ToastUtil;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import icepick.State;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CustomerFragment extends FragmentX<CustomerListPresenter, Object> implements IViewList<Customer>,
        CompoundedLoadRecyclerView.OnLoadMoreListner {
    /**
     * Number of customers asked for on every request, sent together with page_number.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.list)
    CompoundedLoadRecyclerView _compoundedRecyclerView;

    private RecyclerView _recyclerView;
    /**
     * Zero-based page for the next request: reset to 0 on refresh, raised by load-more, lowered
     * again when that load fails, and replaced by the page number in each successful response.
     */
    private int page_number;
    /**
     * isRefreshing and isLoadingMore record which kind of request is running, so the response
     * handlers know which spinner or footer to finish.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Copied from the response's last flag; while true, loadMore only shows the no-more footer and
     * sends no request.
     */
    private boolean isLast;

    /**
     * Kept so the same registration can be removed in onDestroy or when the view is built again.
     */
    private Observable<CustomerCell> _rxSbscription;

    /**
     * Loaded customers, stored with saveInstanceData so a rebuilt view finds the list already
     * filled and skips the first load.
     */
    Data _data;
    @State
    boolean _pickMode;
    private User mUser;
    private Customer _customer;

    /**
     * The left action bar view exists only in pick mode, and its click is passed on only then.
     */
    @Override
    protected View addActionBarLeftView() {
        return _pickMode ? super.addActionBarLeftView() : null;
    }

    @Override
    public void onAcitonBarLeftClick() {
        if (_pickMode)
            super.onAcitonBarLeftClick();
    }

    /**
     * A white text button is added only for a user allowed to create customers; otherwise there is
     * no right view.
     */
    @Override
    protected View addActionBarRightView() {
        View view = null;
        if (mUser != null && mUser.permissions.customer.canCreate) {
            TextView tv = new TextView(getContext());
            tv.setText("新建");
            tv.setTextSize(14);
            tv.setTextColor(0xFFFFFFFF);
            view = tv;
        }

        return view;
    }

    @Override
    public void onActionBarRightClick() {
        // The permission is checked again here; the editor opens with an empty Customer and 1 as
        // given.
        if (mUser != null && mUser.permissions.customer.canCreate) {
            CustomerNavigation.jumpToCustomerEditView(context, 1, new
                    Customer());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing customer_args argument yields an empty string, which is still handed to the
        // JSON parser.
        mUser = Session.getInstance(context).getUser();
        _pickMode = Utils.getArgumentBoolean(this, "pickMode", false);
        _customer = GSONUtil.StringToBean(Customer.class, Utils.getArgumentString(this, "customer_args", ""));
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_customer_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setRootBackground(R.color.new_main_bg);
        if (_pickMode)
            setActionBarTitle("选择客户");
        else
            setActionBarTitle(getString(R.string.customer_manage));
        boolean needLoad = false;

        // Only a newly created holder sets needLoad; a restored one already holds the list.
        _data = (Data) restoreInstanceData();
        if (_data == null) {
            _data = new Data(getContext());
            saveInstanceData(_data);
            needLoad = true;
        }

        _recyclerView = _compoundedRecyclerView.getRecyclerView();

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        _recyclerView.setLayoutManager(layoutManager);
        CustomerListAdapter itemAdapter = new CustomerListAdapter();
        _recyclerView.setAdapter(itemAdapter);

        // Pull-to-refresh first ends any running load-more so its footer stops, then reloads from
        // page 0.
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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
        // The first load is treated as a refresh, so its response or failure clears the refresh
        // state.
        isRefreshing = true;

        // Registered before the permission check, so onDestroy always has a subscription to
        // unregister. A registration left by an earlier view (the tab was left and shown again)
        // is undone here.
        if (_rxSbscription != null) {
            RxBus.get().unregister("create_customer", _rxSbscription);
        }
        _rxSbscription = RxBus.get().register("create_customer", CustomerCell.class);
        // Without list permission a no-permission view is shown and no load starts; the bus
        // registration gets no subscriber.
        if (mUser != null && !mUser.permissions.customer.canViewList) {
            loadfail(R.drawable.no_history, "暂无权限");
            ToastUtil.setToast("您暂无查看权限");
        } else {
            // Any customer-created event reloads from the first page.
            _rxSbscription.subscribe(cell -> {
                isRefreshing = true;
                page_number = 0;
                loadData();
            });
            // The first load waits 100 ms; outside pick mode it goes through autoRefresh so the
            // pull spinner shows, while in pick mode loadData runs directly.
            if (needLoad)
                _compoundedRecyclerView.postDelayed(() -> {
                    if (!_pickMode)
                        _compoundedRecyclerView.getSwipeRefreshLayout().autoRefresh();
                    else
                        loadData();
                }, 100);
        }
    }


    /**
     * Needs a session user with an organization on every call; the answer arrives through
     * responseListSuccess or responeseListFail.
     */
    private void loadData() {
        String organizationId = Session.getInstance(getContext()).getUser().getOrganizationId();
        _presenter.getCustomerList(null, organizationId, PAGE_SIZE, page_number);
    }

    @Override
    public void responseListSuccess(PageInfo<Customer> data) {
        // A null response counts as a failure and shows the error view.
        if (data != null) {
            isLast = data.last;
            loadingOk();
            // The server's page number is trusted over the local counter: page 0 clears the list
            // before adding, any later page appends to it.
            page_number = data.number;
            if (page_number == 0) {
                _data.customers.clear();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
            if (data.content != null && data.content.length > 0) {
                List<Customer> customers = new ArrayList<>();
                for (Customer customer : data.content) {
                    customers.add(customer);
                }
                _data.customers.addAll(customers);
            }
            // The empty view appears only when the whole list is empty, not when a later page
            // comes back empty.
            if (_data.customers.isEmpty()) {
                _compoundedRecyclerView.showErrorView(R.drawable.no_history, "无数据");
            } else {
                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            // An empty page only changes the footer text; isLast is what stops further requests.
            if (data.content == null || data.content.length == 0) {
                _compoundedRecyclerView.completeLoadMore(false, "没有更多");
            } else {
                _compoundedRecyclerView.completeLoadMore(false, "获取完成");
            }

        } else {
            loadfail("获取数据失败");
            _compoundedRecyclerView.completeLoadMore(false, "获取失败");
        }

        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        // Only one flag is cleared: if a refresh was running, isLoadingMore stays as it was.
        if (isRefreshing) {
            isRefreshing = false;
        } else {
            if (isLoadingMore)
                isLoadingMore = false;
        }
    }

    @Override
    public void responeseListFail() {
        // A failed load-more lowers page_number again, so the next load-more asks for the same
        // page.
        if (isRefreshing) {
            isRefreshing = false;
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
            loadfail("获取数据失败");
        }

        if (isLoadingMore) {
            isLoadingMore = false;
            page_number--;
            _compoundedRecyclerView.completeLoadMore(false, "获取失败");
        }
    }

    @Override
    public void loadMore() {
        // Starting a load-more ends any refresh spinner and clears isRefreshing.
        if (isRefreshing) {
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
            isRefreshing = false;
        }
        // Once the last page has arrived, only the footer is updated; a call while a page is still
        // loading is ignored.
        if (isLast) {
            _compoundedRecyclerView.completeLoadMore(false, "没有更多");
        } else if (!isLoadingMore) {
            isLoadingMore = true;
            page_number++;
            loadData();
        }
    }

    @Override
    public void visitError(int code, String message) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @OnClick(R.id.text_search)
    public void onTextSearchClick() {
        CustomerNavigation.jumpToCustomerSearchView(this, _pickMode, _customer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 8 is passed on unchanged as this activity's own result,
        // and the activity then finishes.
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the create_customer registration made in onViewCreated.
        RxBus.get().unregister("create_customer", _rxSbscription);
    }

    /**
     * Holder kept across view rebuilds; the adapter reads its list directly.
     */
    static class Data {
        List<Customer> customers = new ArrayList<>();

        Data(Context context) {
        }
    }

    /**
     * Every change to _data.customers must be followed by a notify call, because the adapter holds
     * no copy of the list.
     */
    class CustomerListAdapter extends RecyclerView.Adapter<CustomerItemHolder> implements CustomerItemHolder
            .OnItemClickListener {

        @Override
        public CustomerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets the pick mode and the customer passed in the arguments.
            return new CustomerItemHolder(parent, this, _pickMode, _customer);
        }

        @Override
        public void onBindViewHolder(CustomerItemHolder holder, int position) {
            holder.onBind(_data.customers.get(position));
        }

        @Override
        public int getItemCount() {
            return _data.customers.size();
        }

        @Override
        public void onItemClick(View view, Customer customer) {
            // In pick mode the customer goes out only on the RxBus "customer" channel; the
            // activity ends with RESULT_OK and an empty Intent, and context must be an Activity.
            if (_pickMode) {
                Activity activity = (Activity) context;
                Intent intent = new Intent();
                CustomerCell customerCell = new CustomerCell();
                customerCell.customer = customer;
                RxBus.get().post("customer", customerCell);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            // Opening the detail view needs the canViewContactInfo permission; without a user a
            // toast is shown instead.
            if (mUser != null && mUser.permissions.customer.canViewContactInfo) {
                CustomerNavigation.jumpToCustomerDetailView(context, customer);
            } else {
                ToastUtil.setToast("您暂无查看权限");
            }
        }
    }
}
