/*
 * Shows one paged list of approvals, pending or done depending on the bundle's isDone, in a
 * pull-to-refresh, load-more recycler view. A pull-to-refresh or any "approval" event on RxBus
 * resets page_number to 0 and sets isRefreshing; the first load of a new instance also starts at
 * page 0. loadMore advances page_number, and every load goes through loadData to the presenter.
 * responseApprovalList replaces or appends rows, writes the total into the parent
 * ApprovalFragment's tab and records isLast. responseFail rolls back a failed load-more page.
 * isLoadingMore, isRefreshing and isLast coordinate refresh with load-more.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.mvp.iview.approve.IViewApprovalListFragment;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalListFragmentPresenter;
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalViewHolder;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.ApprovalCell;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ApprovalListFragment extends FragmentX<ApprovalListFragmentPresenter, Object> implements IViewApprovalListFragment, CompoundedLoadRecyclerView.OnLoadMoreListner {
    public static final String ARG_TYPE = "type";
    public static final int TYPE_APPROVALING = 0;   // 待审核
    public static final int TYPE_APPROVALED = 1;    // 审核完成

    /**
     * Kept so onDestroy can unregister the same observable from the "approval" key.
     */
    Observable<ApprovalCell> _rxSbscription;

    @BindView(R.id.list)CompoundedLoadRecyclerView _compoundedRecyclerView;
    RecyclerView _recyclerView;
    Adapter _adapter;
    ApprovalNavigation.BundleData _bundleData;

    boolean isLoadingMore = false;
    /**
     * Cleared only in loadMore, so after a refresh response it stays set until the next load-more
     * begins.
     */
    boolean isRefreshing = false;
    boolean isLast = false;
    /**
     * Rows per request, passed as a string; page_number is zero-based, so after two load-mores it
     * is 2.
     */
    public static final String PAGE_SIZE = "20";
    private int page_number;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _bundleData = ApprovalNavigation.getBundleData(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_load_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        inVisiableActionBar();

        // A restored Data keeps its rows and skips the automatic first load. The delayed post runs
        // after onViewCreated returns, when the handler, adapter and layout manager are set.
        _data = (Data) restoreInstanceData();

        if(_data == null){
            _data = new Data(getContext());
            _compoundedRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _compoundedRecyclerView.getSwipeRefreshLayout().autoRefresh();
                    loadData();
                }
            }, 100);
        }

        _recyclerView = _compoundedRecyclerView.getRecyclerView();

        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh abandons a pending load-more: the footer is reset and the flag
                // cleared, so a later failure is not treated as a load-more rollback.
                if(isLoadingMore){
                    _compoundedRecyclerView.completeLoadMore(false, "获取完成");
                    isLoadingMore = false;
                }

                isRefreshing = true;
                page_number = 0;
                loadData();
            }
        });
        _compoundedRecyclerView.setLoadMoreListener(this);
        _compoundedRecyclerView.setErrorViewPadding(Tools.dip2px(getContext(), 16),
                Tools.dip2px(getContext(), 16),
                Tools.dip2px(getContext(), 16),
                0);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _adapter = new Adapter();
        _recyclerView.setAdapter(_adapter);

        // Any ApprovalCell posted under "approval" reloads the list from page 0, replacing the rows.
        _rxSbscription = RxBus.get().register("approval", ApprovalCell.class);
        _rxSbscription.subscribe(new Action1<ApprovalCell>() {
            @Override
            public void call(ApprovalCell approval) {
                isRefreshing = true;
                page_number = 0;
                loadData();
            }
        });
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister("approval", _rxSbscription);
        super.onDestroy();
    }

    /**
     * The endpoint depends on isDone: getApproved for finished approvals, getApproving for pending
     * ones.
     */
    void loadData() {
        if(_bundleData.isDone) {
            _presenter.getApproved(PAGE_SIZE, page_number);
        }else{
            _presenter.getApproving(PAGE_SIZE, page_number);
        }
    }

    @Override
    public void loadMore() {
        // Ends any visible refresh and clears isRefreshing, so the next response appends to the
        // rows instead of replacing them.
        if(isRefreshing){
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
            isRefreshing = false;
        }

        if(isLast){
            _compoundedRecyclerView.completeLoadMore(false, "没有更多");
        }else{
            // Ignores repeat calls while a page is in flight. Example: page 0 is shown and a
            // load-more requests page 1; a second call before the response leaves page_number at
            // 1.
            if(!isLoadingMore) {
                isLoadingMore = true;
                page_number += 1;
                loadData();
            }
        }
    }

    @Override
    public void responseApprovalList(PageInfo<Approve> approvePageInfo) {
        isLoadingMore = false;

        if(isRefreshing){
            // A refresh response starts over from page 0, so the old rows are dropped first.
            _data.approves.clear();
        }

        // A page with null content adds nothing, but the tab total, footer and isLast are still
        // updated.
        if(approvePageInfo.content != null) {
            _data.approves.addAll(Arrays.asList(approvePageInfo.content));
        }

        // Assumes the parent is ApprovalFragment. Done lists write tab 1 and pending lists write
        // tab 0, with the server total, for example 待审批 (12).
        ApprovalFragment parentFragment = (ApprovalFragment) getParentFragment();
        if(_bundleData.isDone){
            parentFragment._tabLayout.getTabAt(1).setText("已经审批 (" + approvePageInfo.totalElements + ")");
        }else{
            parentFragment._tabLayout.getTabAt(0).setText("待审批 (" + approvePageInfo.totalElements + ")");
        }

        _adapter.notifyDataSetChanged();

        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();

        // The empty view depends on all accumulated rows, not on this page alone.
        if(_data.approves.isEmpty()) {
            _compoundedRecyclerView.showErrorView(R.drawable.no_history, "无数据");
        } else {
            _compoundedRecyclerView.hideErrorView();
        }
        // Taken from this page. It sets the footer text and whether the next loadMore requests
        // anything.
        isLast = approvePageInfo.last;

        if(isLast) {
            _compoundedRecyclerView.completeLoadMore(false, "没有更多");
        } else {
            _compoundedRecyclerView.completeLoadMore(false, "加载更多");
        }

        loadingOk();
    }

    @Override
    public void responseFail() {
        // On a failed load-more, page_number steps back so the next loadMore asks for the same
        // page: a failed page 2 returns page_number to 1.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        if(isLoadingMore){
            isLoadingMore = false;
            page_number -= 1;
            _compoundedRecyclerView.completeLoadMore(false, "加载更多");
        }
        loadfail();
    }

    Data _data;
    /**
     * Reads _data.approves directly, so every change to that list must be followed by
     * notifyDataSetChanged. Each holder is built with isDone.
     */
    class Adapter extends RecyclerView.Adapter<ApprovalViewHolder>{
        @Override
        public ApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ApprovalViewHolder(parent, _bundleData.isDone);
        }

        @Override
        public void onBindViewHolder(ApprovalViewHolder holder, int position) {
            holder.onBind(_data.approves.get(position));
        }

        @Override
        public int getItemCount() {
            return _data.approves.size();
        }
    }

    /**
     * Holds the accumulated rows. It is the object restoreInstanceData can hand back, so rows
     * survive view recreation. The context argument is unused.
     */
    static class Data{
        Data(Context context){

        }

        List<Approve> approves = new ArrayList<>();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }
}
