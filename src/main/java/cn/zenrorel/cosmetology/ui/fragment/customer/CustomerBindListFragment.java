/*
 * Shows the customers bound to the id passed in the launch arguments as a pull-to-refresh list.
 * buildPickIntent puts the id into the arguments of a container activity. onViewCreated binds the
 * views, restores or creates the retained Data holder, and wires the adapter and refresh handler;
 * only a fresh Data starts a refresh on its own. loadData asks the presenter for the list, which
 * answers through responseListSuccess or responeseListFail; these replace or keep the customers,
 * switch the empty view and stop the refresh indicator. The adapter reads Data.customers directly,
 * so every change to that list needs notifyDataSetChanged before the list is redrawn.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerBindListPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.MyLinearLayoutManager;
import cn.zenrorel.cosmetology.ui.view.customer.CustomerItemHolder;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CustomerBindListFragment extends FragmentX<CustomerBindListPresenter, Object> implements IViewList<Customer> {
    /**
     * Argument key under which buildPickIntent stores the bind id and loadData reads it back.
     */
    static private final String ARG_BIND_ID = "_bindId";
    @BindView(R.id.text_search)
    View _textSearch;
    @BindView(R.id.list)
    CompoundedLoadRecyclerView _compoundedRecyclerView;
    /**
     * Kept across view recreation through saveInstanceData and restoreInstanceData; the adapter
     * reads its customers, so it must be set before the adapter is attached.
     */
    Data _data;
    private RecyclerView _recyclerView;
    /**
     * Handle for the "create_customer" bus topic, kept so the same registration can be
     * unregistered later.
     */
    private Observable<CustomerCell> _rxSbscription;


    /**
     * For example, bindId "42" is stored under ARG_BIND_ID, and once the fragment is shown
     * loadData sends "42" to the presenter.
     */
    static public Intent buildPickIntent(Context context, String bindId){
        Bundle args = new Bundle();
        args.putString(ARG_BIND_ID, bindId);
        return ContainerActivity.buildIntent(context, CustomerBindListFragment.class, args, "");
    }

    @Override
    protected View addActionBarRightView() {
        TextView centerView = new TextView(getContext());
        return centerView;
    }

    @Override
    public void onAcitonBarLeftClick() {
        // 返回

        getActivity().finish();
    }


    @Override
    public void onActionBarRightClick() {

        super.onActionBarRightClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置view
        return inflater.inflate(R.layout.fragment_customer, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bound fields _textSearch and _compoundedRecyclerView are null until this call, so it
        // must come before any use of them below.
        ButterKnife.bind(this, view);

        // 设置背景色
        setRootBackground(R.drawable.bg_main);

        // 设置标题
        setActionBarTitle(R.string.bind_customer);

        // 读取状态
        _data = (CustomerBindListFragment.Data) restoreInstanceData();
        // Only a freshly created Data triggers the automatic load; a restored one shows its stored
        // customers without a new request.
        if (_data == null) {
            // 新的数据
            _data = new CustomerBindListFragment.Data(getContext());
            saveInstanceData(_data);

            // Posted on the list view's queue and run 100 ms later, starting the refresh animation
            // and the request together.
            _compoundedRecyclerView.postDelayed(() -> {
                // 自动刷新
                _compoundedRecyclerView.getSwipeRefreshLayout().autoRefresh();

                loadData();
            }, 100);
        }

        _recyclerView = _compoundedRecyclerView.getRecyclerView();
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        _recyclerView.setLayoutManager(layoutManager);
        // The adapter holds no list of its own; _data is already set on both the fresh and the
        // restored path, so getItemCount is safe to call.
        CustomerListAdapter itemAdapter = new CustomerListAdapter();
        _recyclerView.setAdapter(itemAdapter);
        // 下拉刷新事件
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        // A registration left by an earlier view is undone here; the last one is undone in onDestroy.
        if (_rxSbscription != null) {
            RxBus.get().unregister("create_customer", _rxSbscription);
        }
        _rxSbscription = RxBus.get().register("create_customer", CustomerCell.class);
        //添加监听
        _rxSbscription.subscribe(message -> {
        });

        // hide search
        _textSearch.setVisibility(View.GONE);
    }


    /**
     * Falls back to an empty bind id when the fragment was opened without the argument.
     */
    private void loadData(){
        _presenter.getBindCustomerList(Utils.getArgumentString(this, ARG_BIND_ID, ""));
    }

    @Override
    public void responseListSuccess(PageInfo<Customer> data) {
        // A null page skips every list change but still reaches refreshComplete at the end.
        if (data != null) {
            loadingOk();

            // Old rows are dropped first, so each successful response replaces the list instead of
            // appending to it.
            _data.customers.clear();
            _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();

            // A null or empty content array leaves the list empty, which shows the no-data view
            // below.
            if (data.content != null && data.content.length > 0){
                List<Customer> customers = new ArrayList<>();
                for (Customer customer : data.content) {
                    customers.add(customer);
                }
                _data.customers.addAll(customers);
            }


            if (_data.customers.isEmpty()){
                _compoundedRecyclerView.showErrorView(R.drawable.no_history, "无数据");
            }else{
                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            // Load-more is ended in both cases; only the status text differs between an empty page
            // and one with items.
            if (data.content == null || data.content.length == 0)
                _compoundedRecyclerView.completeLoadMore(false, "没有更多");
            else
                _compoundedRecyclerView.completeLoadMore(false, "获取完成");
        }

        // Runs whether or not data was null, so the pull-to-refresh indicator stops after every
        // success callback.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
    }

    @Override
    public void responeseListFail() {
        // A failure shows the not-bound message but leaves any customers already in _data
        // untouched.
        _compoundedRecyclerView.showErrorView(R.drawable.no_history, "暂未绑定用户");
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds the Dagger fragment component from the app component and fragment module and
        // injects this fragment.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the last registration made in onViewCreated so it does not outlive the
        // fragment.
        RxBus.get().unregister("create_customer", _rxSbscription);
    }

    // 适配入口
    class CustomerListAdapter extends RecyclerView.Adapter<CustomerItemHolder> implements CustomerItemHolder.OnItemClickListener{
        @Override
        public CustomerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder is created around an empty Customer; onBindViewHolder passes in the real
            // row later.
            return new CustomerItemHolder(parent, this, false, new Customer());
        }

        @Override
        public void onBindViewHolder(CustomerItemHolder holder, int position) {
            // position indexes _data.customers directly, so the count and the list must change
            // together.
            holder.onBind(_data.customers.get(position));

        }

        @Override
        public int getItemCount() {
            return _data.customers.size();
        }

        @Override
        public void onItemClick(View view, Customer customer) {
            // Opens the detail view for the customer of the clicked row.
            CustomerNavigation.jumpToCustomerDetailView(context, customer);
        }
    }

    /**
     * Retained state for the list; the constructor ignores its context and only the customers list
     * is held.
     */
    static class Data{

        List<Customer> customers = new ArrayList<>();

        Data(Context context){

        }
    }
}
