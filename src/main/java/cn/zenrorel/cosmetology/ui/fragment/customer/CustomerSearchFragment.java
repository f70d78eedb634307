/*
 * Runs the customer search screen: a list of past queries while the search box is empty, and a
 * paged result list fed by CustomerListPresenter otherwise. Text changes, pull-to-refresh and
 * scrolling to the bottom call search, which asks the presenter for one page of PAGE_COUNT
 * customers. The presenter answers through responseListSuccess or responeseListFail, which replace
 * or extend _customers and redraw. A query becomes history when it is submitted from the keyboard
 * or when a result is tapped; it is stored through Settings and mirrored newest-first in
 * _historys. In pick mode a tapped customer is posted on RxBus and the activity finishes.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerListPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.view.customer.CustomerItemHolder;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Settings;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import com.trello.rxlifecycle.LifecycleTransformer;

import icepick.State;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户搜索
 */
public class CustomerSearchFragment extends FragmentX<CustomerListPresenter, Object> implements IViewList<Customer> {

    @BindView(R.id.history_list)
    RecyclerView _historyList;
    @BindView(R.id.search_title)
    View _title;
    @BindView(R.id.search_name)
    EditText _search_name;
    @BindView(R.id.detail_list)
    CompoundedRecyclerView _compoundedRecyclerView;
    @BindView(R.id.clear_search)
    ImageView _clear_search;
    private Settings _settings;

    private RecyclerView _list;

    private CustomerListAdapter _adapter;

    /**
     * In-memory copy of the stored history, newest first. HistoryAdapter shows at most PAGE_COUNT
     * of these entries plus a trailing clear row.
     */
    private ArrayList<String> _historys = new ArrayList<String>();
    /**
     * Customers for the current query across all loaded pages. The list is cleared when page 0
     * arrives and appended to for later pages.
     */
    private ArrayList<Customer> _customers = new ArrayList<Customer>();

    // 用于记录选择客户后回调逻辑
    @State boolean _pickMode;
    /**
     * Decoded from the customer_args JSON argument and handed to every CustomerItemHolder together
     * with _pickMode.
     */
    private Customer _customer;
    /**
     * Page index of the last successful response, taken from data.number. The scroll listener
     * requests page_number + 1.
     */
    private int page_number;
    /**
     * Page size sent to the presenter, and also the cap on how many history rows are shown.
     */
    private final int PAGE_COUNT = 10;
    private boolean isLast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _pickMode = Utils.getArgumentBoolean(this, "pickMode", false);
        _settings = Settings.getInstance(getContext());

        String json = Utils.getArgumentString(this, "customer_args", "");
        _customer = GSONUtil.StringToBean(Customer.class, json);
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_customer_search, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any of the @BindView fields below is used.
        ButterKnife.bind(this, view);

        inVisiableActionBar();
        setRootBackground(R.color.new_main_bg);

        _historyList.setAdapter(new HistoryAdapter());
        _historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        _adapter = new CustomerListAdapter();

        // _list and getRecyclerView() are the same RecyclerView. Its layout manager is set here,
        // before the adapter.
        _list = _compoundedRecyclerView.getRecyclerView();
        _list.setLayoutManager(new LinearLayoutManager(getContext()));
        _compoundedRecyclerView.getRecyclerView().setAdapter(_adapter);

        _search_name.addTextChangedListener(new TextWatcher() {
            // Starts as the box's text when the watcher is created, so only changes away from that
            // text trigger a search.
            String _lastSearchString = _search_name.getText().toString();
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //这里可以写回调，主要目的就是方搜索框变空时显示历史列表
                if (s.length() == 0){
                    isVisialbeHistory(true);
                    _clear_search.setVisibility(View.INVISIBLE);
                }else {
                    isVisialbeHistory(false);
                    _clear_search.setVisibility(View.VISIBLE);
                }

                // Only a changed string searches, and always from page 0. An emptied box still
                // calls search with "" while the history view is shown. For example, typing "a"
                // and then deleting it searches "a" and then "".
                if (!TextUtils.equals(_lastSearchString, s)) {
                    _lastSearchString = s.toString();
                    search(_lastSearchString, 0);
                }
            }
        });

        _search_name.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action or an Enter key counts as a submission. event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Non-empty queries not already stored are saved and put at the top. A
                    // duplicate is not moved to the top.
                    if (!TextUtils.isEmpty(_search_name.getText().toString())&&!_historys.contains(_search_name.getText().toString()) ){
                        _settings.addHistory(_search_name.getText().toString());
                        _historys.add(0,_search_name.getText().toString());
                        _historyList.getAdapter().notifyDataSetChanged();
                    }
                    // Returning true consumes the action, so the editor does no further handling
                    // of it.
                    return true;
                }
                return false;
            }
        });


        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads page 0 for the current text.
                search(_search_name.getText().toString(), 0);
            }
        });

        _list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads the next page when the list can scroll up but not down, meaning it sits at
                // the bottom of a scrollable list, and no request is in flight. A list too short
                // to scroll never loads more. isRequesting keeps repeated onScrolled calls from
                // stacking requests for the same page.
                if(_list.canScrollVertically(-1) && !_list.canScrollVertically(1) && !_presenter.isRequesting()) {
                    search(_search_name.getText().toString(), page_number + 1);
                }
            }
        });

        if (!_settings.getHistory().isEmpty()){
            _historys.addAll(_settings.getHistory());
        }

        // History is shown first. If the box already holds text, page 0 is searched instead and
        // the result area is shown.
        isVisialbeHistory(true);
        if (!TextUtils.isEmpty(_search_name.getText().toString())){
            search(_search_name.getText().toString(), 0);
            _clear_search.setVisibility(View.VISIBLE);
            isVisialbeHistory(false);
        }

    }

    /**
     * History is shown only when asked for and non-empty. Otherwise the result area appears with a
     * "no search history" placeholder, which search later hides. An empty history with visiable
     * true therefore still shows the result area.
     */
    void isVisialbeHistory(boolean visiable){
        if (visiable && !_historys.isEmpty()){
            _historyList.setVisibility(View.VISIBLE);
            _title.setVisibility(View.VISIBLE);
            _compoundedRecyclerView.setVisibility(View.GONE);
        }else {
            _historyList.setVisibility(View.GONE);
            _title.setVisibility(View.GONE);
            _compoundedRecyclerView.setVisibility(View.VISIBLE);
            _compoundedRecyclerView.showErrorView(R.drawable.search_no_result,"暂无搜索历史");
        }
    }

    /**
     * The list's own progress indicator is turned on only when the pull-to-refresh header is not
     * already spinning. The error view is hidden once the request is issued, and the response
     * handlers decide what to show next.
     */
    void search(String searchString, int pageIndex) {
        if (_compoundedRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            _compoundedRecyclerView.setInProgress(false);
        } else {
            _compoundedRecyclerView.setInProgress(true);
        }

        _presenter.getCustomerList(searchString, null, PAGE_COUNT, pageIndex);
        _compoundedRecyclerView.hideErrorView();
    }

    @OnClick(R.id.clear_search)
    void clearSearch() {
        // Setting empty text runs the watcher, which shows history and hides this button.
        _search_name.setText("");
    }

    @OnClick(R.id.cancel)
    void cancelSearch() {
        getActivity().finish();
    }

    @Override
    public void visitError(int code, String message) {
    }

    @Override
    public LifecycleTransformer bindView() {
        // Lets the presenter tie its requests to this fragment's lifecycle through RxLifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void responseListSuccess(PageInfo<Customer> data) {
        // Both progress indicators are stopped first, whatever the payload holds.
        _compoundedRecyclerView.setInProgress(false);
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        loadingOk();
        if (data != null) {
            isLast = data.last;
            loadingOk();
            // A page number of 0 means a fresh query, so earlier rows are dropped. Example: pages
            // 0, 1 and 2 of 10 items give 30 rows; a new keystroke returns page 0 and the list
            // resets to its 10 rows.
            page_number = data.number;
            if (page_number == 0)
            {
                _customers.clear();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            // content is an array, and its items are appended in order after the existing rows.
            if (data.content != null && data.content.length > 0) {
                List<Customer> customers = new ArrayList<Customer>();
                for (Customer customer : data.content) {
                    customers.add(customer);
                }
                _customers.addAll(customers);

            }

            // Shows "customer not found" when nothing is listed after this page has been merged.
            if (_customers.isEmpty()) {
                _compoundedRecyclerView.showErrorView(R.drawable.empty_review, "没有找到客户");
            } else {
                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        } else {
            // A null payload with text in the box clears the results and shows a load-failure
            // view. With an empty box, the failure view appears only if nothing is already listed.
            if (_search_name.getText().length() > 0)
            {
                _customers.clear();
                _list.getAdapter().notifyDataSetChanged();
                _compoundedRecyclerView.showErrorView(0, "获取数据失败");
            }
            else if (_customers.isEmpty()){
                _compoundedRecyclerView.showErrorView(0, "获取数据失败");
            }
        }
    }

    @Override
    public void responeseListFail() {
        // Failure only stops the indicators and reports through loadfail. _customers and
        // page_number are kept, so a later scroll to the bottom asks for the same next page again.
        _compoundedRecyclerView.setInProgress(false);
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        loadfail("获取数据失败");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule)
    {
        // Builds the Dagger component from the app component and fragment module, then injects
        // this fragment's fields.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }


    /**
     * Displays _customers and acts as the tap listener, passing itself into each
     * CustomerItemHolder it creates.
     */
    class CustomerListAdapter extends RecyclerView.Adapter<CustomerItemHolder> implements CustomerItemHolder.OnItemClickListener{

        @Override
        public CustomerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomerItemHolder(parent, this, _pickMode, _customer);
        }

        @Override
        public void onBindViewHolder(CustomerItemHolder holder, int position) {
            holder.onBind(_customers.get(position));
        }

        @Override
        public int getItemCount() {
            return _customers.size();
        }

        @Override
        public void onItemClick(View view, Customer customer) {
            // The query behind a tapped result is recorded as history, the same way as a keyboard
            // submission.
            if (!TextUtils.isEmpty(_search_name.getText().toString())&&!_historys.contains(_search_name.getText().toString())){
                _settings.addHistory(_search_name.getText().toString());
                _historys.add(0,_search_name.getText().toString());
                _historyList.getAdapter().notifyDataSetChanged();
            }
            if (_pickMode) {
                // Casts the inherited context to Activity, so this path needs the fragment to sit
                // in an Activity.
                Activity activity = (Activity) context;
                Intent intent = new Intent();

                // The picked customer goes out on RxBus under the "customer" tag. The result
                // Intent itself carries no extras.
                CustomerCell cell = new CustomerCell();
                cell.customer = customer;
                RxBus.get().post("customer", cell);

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            else {
                CustomerNavigation.jumpToCustomerDetailView(context, customer);
            }
        }
    }


    //搜索历史
    class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder>{

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_history, parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            // Up to PAGE_COUNT entries plus one extra row for clearing. For example, 3 entries
            // give 4 rows and 15 give 11. An empty history still yields a single clear row.
            int count = _historys.size() > PAGE_COUNT ? PAGE_COUNT : _historys.size();
            return count + 1;
        }
    }
    class HistoryHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView _name;
        @BindView(R.id.line)
        View _line;

        /**
         * Position from the last onBind. The click handler uses it to tell an entry from the clear
         * row.
         */
        int _postion;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position){
            _postion = position;
            // Uses the same bounds as getItemCount: positions below both the history size and
            // PAGE_COUNT are entries, and any other position is the clear row.
            if (position < _historys.size() && position < PAGE_COUNT){
                _name.setGravity(Gravity.LEFT);
                _name.setText(_historys.get(position));
                _name.setTextColor(getResources().getColor(R.color.main_text_color));
            }else{
                _name.setGravity(Gravity.CENTER_HORIZONTAL);
                _name.setTextColor(getResources().getColor(R.color.color_fe7065));
                _name.setText("清除历史记录");
            }
        }
        @OnClick(R.id.name)
        void onItemClicked() {
            if (_postion < _historys.size() && _postion < PAGE_COUNT){
                // Setting the text fires the watcher, which hides history and searches for this
                // query.
                _search_name.setText(_name.getText());
            }else{
                // Clears both the stored and the in-memory history. isVisialbeHistory(true) on an
                // empty list then switches to the result area.
                _settings.clearHistory();
                _historys.clear();
                _historyList.getAdapter().notifyDataSetChanged();
                isVisialbeHistory(true);
            }
        }
    }

}
