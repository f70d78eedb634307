/*
 * Shows one paged list of customer sources, external or internal depending on ARG_INNER_OUTER, and
 * returns the chosen one to the calling activity. The parent SearchCustomerSourceFragment calls
 * refresh with the search text, which resets paging and requests page 0. Further pages are
 * requested by the load-more listener while hasMore is true. CustmerSourcePresenter answers
 * through responseListSuccess, which replaces or appends rows depending on whether the page is the
 * first, or through responeseListFail. Tapping a row builds a ChannelBean from the source's
 * category, channel and own name and id, then finishes the activity with it.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.customer.ChannelBean;
import cn.zenrorel.cosmetology.bean.customer.CustomerSource;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.custmersource.CustmerSourcePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCustomerSourceListFragment extends FragmentX<CustmerSourcePresenter, Object> implements IViewList<CustomerSource> {
    /**
     * Argument key read in onCreate. A value of 0 selects external channels (getOuter); any other
     * value selects internal channels (getInner).
     */
    public static final String ARG_INNER_OUTER = "arg_inner_outer";

    /**
     * Copied from the arguments; it stays 0, meaning external, when no arguments were given.
     */
    private int arg;
    private CompoundedLoadRecyclerView mCompoundedRecyclerView;
    private List<CustomerSource> mCommonIdNames = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * Zero-based index of the next page to request. Only refresh resets it and only
     * responseListSuccess advances it.
     */
    private int page = 0;
    /**
     * Becomes false once a response marks its page as last; load-more then completes without
     * calling the presenter.
     */
    private boolean hasMore = true;
    /**
     * The last search text passed to refresh, reused for every load-more request so that later
     * pages match the same query.
     */
    private String search = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            arg = bundle.getInt(ARG_INNER_OUTER, 0);
        }
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent, @NonNull FragmentModule fragmentModule) {
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);
        inVisiableActionBar();
        // The shared fragment_search layout is reused, but its own search bar is hidden because
        // the parent fragment supplies the search field.
        view.findViewById(R.id.ll_search).setVisibility(View.GONE);
        mCompoundedRecyclerView = (CompoundedLoadRecyclerView) view.findViewById(R.id.detail_list);
        mCompoundedRecyclerView.setPullToRefreshEnabled(false);
        mCompoundedRecyclerView.setLoadMoreListener(new CompoundedLoadRecyclerView.OnLoadMoreListner() {
            @Override
            public void loadMore() {
                if (hasMore) {
                    if (arg == 0) {
                        _presenter.getOuter(search, page);
                    } else {
                        _presenter.getInner(search, page);
                    }
                } else {
                    // Even when no pages remain, completeLoadMore is called so that the widget
                    // leaves its loading state.
                    mCompoundedRecyclerView.completeLoadMore(true, "");
                }
            }
        });
        RecyclerView recyclerView = mCompoundedRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_divide));
        mAdapter = new MyAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Must be called after onViewCreated, because it uses mCompoundedRecyclerView. Resetting page
     * and hasMore restarts the query at page 0 and allows load-more again for the new search text.
     */
    public void refresh(String search) {
        this.search = search;
        mCompoundedRecyclerView.setInProgress(true);
        page = 0;
        hasMore = true;
        if (arg == 0) {
            _presenter.getOuter(search, page);
        } else {
            _presenter.getInner(search, page);
        }
    }

    @Override
    public void responseListSuccess(PageInfo<CustomerSource> data) {
        // A first page replaces the rows and ends the progress state that refresh started. Any
        // later page is appended and ends the load-more state.
        if (data.first) {
            mCompoundedRecyclerView.setInProgress(false);
            mCommonIdNames.clear();
            mCommonIdNames.addAll(Arrays.asList(data.content));
            mAdapter.notifyDataSetChanged();
        } else {
            mCommonIdNames.addAll(Arrays.asList(data.content));
            mAdapter.notifyDataSetChanged();
            mCompoundedRecyclerView.completeLoadMore(true, "");
        }
        // Example: page 0 arrives with last false, so page becomes 1 and hasMore stays true. The
        // next load-more asks for page 1. If that arrives with last true, page stays 1, hasMore
        // becomes false, and later load-more calls just complete.
        hasMore = !data.last;
        page += !data.last ? 1 : 0;
    }

    @Override
    public void responeseListFail() {
        mCompoundedRecyclerView.setInProgress(false);
        mCompoundedRecyclerView.completeLoadMore(false, "");
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView convertView = new TextView(parent.getContext());
            convertView.setPadding(DimenUtils.dip2px(parent.getContext(), 16), 0, DimenUtils.dip2px(parent.getContext(), 16), 0);
            convertView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(parent.getContext(), 40)));
            convertView.setBackgroundColor(0xffffffff);
            convertView.setTextColor(parent.getContext().getResources().getColor(R.color.color_3d3d3d));
            convertView.setGravity(Gravity.CENTER_VERTICAL);
            return new RecyclerView.ViewHolder(convertView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            StringBuilder builder = new StringBuilder();
            CustomerSource customerSource = mCommonIdNames.get(position);
            // Each row shows the full path of the source as "category > channel > source name".
            builder.append(customerSource.category.name).append(" > ").append(customerSource.channel.name).append(" > ").append(customerSource.name);
            ((TextView) holder.itemView).setText(builder.toString());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard belongs to the parent's search field, so its window token is
                    // fetched through the parent, but only when the parent is a
                    // SearchCustomerSourceFragment.
                    if (imm != null && getParentFragment() != null && getParentFragment() instanceof SearchCustomerSourceFragment) {
                        imm.hideSoftInputFromWindow(((SearchCustomerSourceFragment) getParentFragment()).getWindowToken(), 0);
                    }
                    // The three levels are copied into name and id pairs: the category goes to
                    // channelCategory, the channel to channel, and the source itself to referrer.
                    ChannelBean channelBean = new ChannelBean();
                    CustomerSource customerSource = mCommonIdNames.get(position);
                    channelBean.channelCategory = new CommonIdName(customerSource.category.name, customerSource.category.id);
                    channelBean.channel = new CommonIdName(customerSource.channel.name, customerSource.channel.id);
                    channelBean.referrer = new CommonIdName(customerSource.name, customerSource.id);
                    Intent intent = new Intent();
                    // ChannelBean is passed as an object extra under "customerSource", so
                    // Intent.putExtra requires it to be Serializable or Parcelable.
                    intent.putExtra("customerSource", channelBean);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // mCommonIdNames is initialised at declaration, so its size is used directly.
            return mCommonIdNames.size();
        }
    }
}
