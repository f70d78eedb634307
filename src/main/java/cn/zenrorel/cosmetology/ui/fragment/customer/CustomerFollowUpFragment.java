/*
 * Shows the follow-up records of the customer held by the parent CustomerDetailFragment as a paged
 * list. Pages of PAGE_SIZE are requested through the presenter in three cases: when the view is
 * created, on pull-to-refresh (page 0) and when the list is scrolled to its bottom (next page).
 * Results come back through responseListSuccess or responeseListFail, which replace or extend
 * _followUps, and ItemAdapter reads that list directly. page_number, isLast and isRefreshing are
 * shared between the scroll and refresh handlers and these callbacks, and the parent's isPullDown
 * flag gates both kinds of load.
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
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerFollowUpPresenter;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.utils.ColorProvider;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerFollowUpFragment extends FragmentX<CustomerFollowUpPresenter,Object> implements IViewList<FollowUp> {

    /**
     * Sent with every request as the page size, so page_number counts in steps of this many
     * records.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.list)
    CompoundedRecyclerView _compoundedRecyclerView;

    private RecyclerView _recyclerView;

    /**
     * ItemAdapter reads this list without a copy. Only responseListSuccess changes it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<FollowUp> _followUps = new ArrayList<>();
    /**
     * Read from the parent in onViewCreated. loadData sends its id, so this must be set before the
     * first request.
     */
    private Customer _customer;

    private ItemAdapter _adapter;

    /**
     * Zero-based index of the page last requested, stepped back when a next-page request fails.
     * responseListSuccess overwrites it with the number the response reports.
     */
    private int page_number;


    /**
     * 是否是最后一页
     */
    private boolean isLast;

    /**
     * True from the start of a pull-to-refresh until a response arrives or a bottom-scroll load
     * closes the header. responeseListFail uses it to choose between closing the header and
     * stepping page_number back.
     */
    private boolean isRefreshing;
    /**
     * The parent's isPullDown field decides whether pull-to-refresh and bottom-scroll loading are
     * allowed.
     */
    CustomerDetailFragment _customerDetailFragment;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        inVisiableActionBar();
        // The cast requires this fragment to be nested in a CustomerDetailFragment; any other
        // parent throws ClassCastException.
        _customer = ((CustomerDetailFragment) getParentFragment())._customer;
        _customerDetailFragment = (CustomerDetailFragment) getParentFragment();
        _recyclerView = _compoundedRecyclerView.getRecyclerView();

        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing=true;
                page_number = 0;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // This override replaces the handler's default check, so a refresh is allowed
                // whenever the parent allows it.
                return _customerDetailFragment.isPullDown;
            }
        });

        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _adapter = new ItemAdapter();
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
                // The two checks mean "not at the top but at the bottom". A list short enough to
                // fit on screen cannot scroll up, so scrolling never loads its next page.
                if(_recyclerView.canScrollVertically(-1)
                        &&!_recyclerView.canScrollVertically(1)){

                    //滑到底部、父页面允许下拉且没有请求进行中时加载下一页
                    if(_customerDetailFragment.isPullDown&&!_presenter.isRequesting()){
                        // If a refresh is still flagged while no request is running, the header is
                        // closed and the flag cleared first. A failure of the page load that
                        // follows then steps page_number back instead of being taken for a
                        // refresh.
                        if(isRefreshing){
                            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
                            isRefreshing=false;
                        }

                        if(!isLast){
                            // Example: after page 0 comes back with last false, page_number
                            // becomes 1 and page 1 is requested. If that request fails,
                            // responeseListFail sets it back to 0.
                            page_number++;
                            loadData();
                        }
                    }
                }
            }
        });
        // loading() is matched by loadingOk() in responseListSuccess, or by loadfail on error.
        loading();
        loadData();
    }

    private void loadData() {
        // page_number is passed as it stands, so callers must set it before calling: 0 for a
        // refresh, or incremented for the next page.
        _presenter.getCustomerFollowUp(_customer.id, PAGE_SIZE, page_number);
    }

    @Override
    public void responseListSuccess(PageInfo<FollowUp> data) {
        // A null response counts as a failure, but unlike responeseListFail it leaves page_number
        // unchanged.
        if (data != null) {
            isLast = data.last;
            loadingOk();
            // The page number reported in the response replaces the local counter. Page 0 clears
            // the list before its records are appended, which is how a refresh replaces the rows
            // instead of adding to them.
            page_number = data.number;
            if (page_number == 0) {
                _followUps.clear();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            // content is an array. When it is null or empty nothing is appended, so an empty last
            // page leaves the rows already shown unchanged.
            if (data.content != null && data.content.length > 0) {
                List<FollowUp> followUps = new ArrayList<>();
                for (FollowUp followUp : data.content) {
                    followUps.add(followUp);
                }
                _followUps.addAll(followUps);
            }

            // The no-data layout appears only when no rows remain at all, for example when page 0
            // returns no records.
            if (_followUps.isEmpty()) {
                _compoundedRecyclerView.showErrorView(R.layout.layout_customer_no_data);
            } else {

                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        } else {
            loadfail("获取数据失败");
        }
        // Called after every response, whether or not a refresh was running.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        if(isRefreshing){
            isRefreshing=false;
        }
    }

    @Override
    public void responeseListFail() {
        // A failed refresh already has page_number at 0, so it only closes the header. A failed
        // next-page load steps back, for example from 3 to 2, so the next bottom scroll asks for
        // page 3 again. The check for greater than 0 keeps a failed first load at 0.
        if(isRefreshing){
            isRefreshing=false;
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        } else if (page_number > 0) {
            page_number--;
        }

        loadfail("获取数据失败");
    }

    @Override
    public LifecycleTransformer bindView() {
        // Returns an RxLifecycle transformer tied to this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds a Dagger component from the app component and this fragment's module, then
        // injects this fragment's dependencies.
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }

    @Override
    public void visitError(int code, String msg) {
    }

    /**
     * Positions index straight into _followUps, so the list and its notify calls must change
     * together.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.onBind(_followUps.get(position));
        }

        @Override
        public int getItemCount() {
            return _followUps.size();
        }
    }

    /**
     * Each holder inflates its own row. A click opens the detail view for the follow-up that
     * onBind last gave it.
     */
    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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


        private FollowUp _followUp;
        private Context _context;


        public ItemHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_common, parent, false));
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The context is kept for the navigation call in onClick.
            this._context = parent.getContext();
        }

        public void onBind(FollowUp followUp) {
            _followUp = followUp;
            mView1.setTitleText("医生");
            mView2.setTitleText("类型");
            mView3.setTitleText("备注");

            // Every content field is set, blank when its data is missing, because holders are
            // reused and would otherwise keep the previous row's text.
            if (followUp.owner != null && followUp.owner.name != null) {
                mView1.setContentText(followUp.owner.name.full);
            } else {
                mView1.setContentText("");
            }

            // Only the display text of the first type code is shown.
            if(followUp.type != null && followUp.type.codes != null && followUp.type.codes.length > 0 && followUp.type.codes[0].displayText != null){
                mView2.setContentText(followUp.type.codes[0].displayText);
            } else {
                mView2.setContentText("");
            }

            if (followUp.note != null) {
                mView3.setContentText(followUp.note);
            } else {
                mView3.setContentText("");
            }

            // The first status code's display text sets both the label and the badge color.
            String status = "";
            if(followUp.status != null && followUp.status.codes != null && followUp.status.codes.length > 0){
                status = followUp.status.codes[0].displayText;
            }
            _customer_status.setText(status);
            // mutate() gives this view its own drawable state, so recoloring one row's badge does
            // not change other rows that share the same background resource. The cast requires the
            // background to be a GradientDrawable.
            GradientDrawable background= (GradientDrawable) _customer_status.getBackground().mutate();
            background.setColor(ColorProvider.getFollowUpColor(status));

            // The timestamp is read as milliseconds since the epoch and formatted in the device's
            // default time zone, with two spaces between date and time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            String time = simpleDateFormat.format(new Date(followUp.timestamp));
            _customer_time.setText(time);
        }


        @Override
        public void onClick(View v) {
            // Uses _followUp from the latest onBind, so a recycled holder opens the record it
            // currently shows.
            FollowUpNavigation.jumpToFollowUpDetailView(_context,_followUp);
        }
    }
}
