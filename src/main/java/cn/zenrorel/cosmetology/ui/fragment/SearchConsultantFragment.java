/*
 * Lets the user search consultants by name and return one to the calling activity. Each edit that
 * changes the search text calls search, which shows progress and asks EmployeePresenter for
 * consultants in the current user's organization. The presenter answers through
 * loadConsultantSuccess or loadFail, which fill the list or show an error view. MyAdapter renders
 * each EmployeeBean as a text row; tapping a row hides the keyboard, puts the bean as JSON into
 * the result intent and finishes the activity. The cancel button instead pops this fragment off
 * the back stack.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.employee.IEmployee;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.ui.widget.DividerItemDecoration;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Session;

import com.google.gson.Gson;

import java.util.List;

public class SearchConsultantFragment extends FragmentX<EmployeePresenter, Object> implements IEmployee {

    private CompoundedLoadRecyclerView mCompoundedRecyclerView;
    /**
     * Null until the first non-empty result arrives through loadConsultantSuccess; MyAdapter reads
     * it both to count rows and to bind them.
     */
    private List<CustomerChannel.EmployeeBean> mEmployee;
    private EditText mSearch_name;
    private MyAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent, @NonNull FragmentModule fragmentModule) {
        // Builds the fragment component from the app component and the fragment module, then
        // injects this fragment's dependencies into it.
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
        // The listener reads mSearch_name, which is assigned a few lines later. This is fine
        // because it only runs on a click, after onViewCreated has finished.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before popping the back stack, while the search field is
                // still attached and its window token is valid.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mSearch_name.getWindowToken(), 0);
                }
                getFragmentManager().popBackStack();
            }
        });
        mSearch_name = (EditText) view.findViewById(R.id.search_name);
        mSearch_name.setHint("搜索咨询师");
        mCompoundedRecyclerView = (CompoundedLoadRecyclerView) view.findViewById(R.id.detail_list);
        // Only edits to the search field trigger loads here, so pull-to-refresh is turned off.
        mCompoundedRecyclerView.setPullToRefreshEnabled(false);
        RecyclerView recyclerView = mCompoundedRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_divide));
        mSearch_name.addTextChangedListener(new TextWatcher() {
            // Seeded with the text present when the watcher is attached, so the first callback
            // compares against the real starting value.
            String _lastSearchString = mSearch_name.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.equals compares contents, so a callback that leaves the text unchanged
                // (for example, setting the same string again) starts no new request. Typing "a"
                // and then "ab" sends two searches.
                if (!TextUtils.equals(_lastSearchString, s)) {
                    _lastSearchString = s.toString();
                    search(_lastSearchString);
                }
            }
        });
        mAdapter = new MyAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Clears any earlier error view and shows progress before the request, because
     * loadConsultantSuccess and loadFail both end by turning progress off. The organization id
     * comes from the session user and is passed along with the query.
     */
    void search(String searchString) {
        mCompoundedRecyclerView.hideErrorView();
        mCompoundedRecyclerView.setInProgress(true);
        String organizationId = Session.getInstance(getContext()).getUser().getOrganizationId();
        _presenter.getAllConsultant(searchString, organizationId);
    }

    /**
     * Nothing is done here; this screen's results arrive through loadConsultantSuccess.
     */
    @Override
    public void loadSuccess(User[] employee) {

    }

    @Override
    public void loadFail() {
        mCompoundedRecyclerView.setInProgress(false);
        mCompoundedRecyclerView.showErrorView(R.drawable.no_history, "加载失败");
    }

    @Override
    public void loadConsultantSuccess(List<CustomerChannel.EmployeeBean> employee) {
        mCompoundedRecyclerView.setInProgress(false);
        // An empty result shows the "no data" view without touching the list. Otherwise the list
        // reference is replaced and the whole adapter is redrawn.
        if (ListUtils.isEmpty(employee)) {
            mCompoundedRecyclerView.showErrorView(R.drawable.no_history, "暂无数据");
        } else {
            this.mEmployee = employee;
            mAdapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a plain TextView built in code: 16dp side padding, 40dp tall, white
            // background, text centred vertically. RecyclerView.ViewHolder is abstract, so an
            // empty anonymous subclass wraps the view.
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
            CustomerChannel.EmployeeBean user = mEmployee.get(position);
            ((TextView) holder.itemView).setText(user.employeeName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(mSearch_name.getWindowToken(), 0);
                    }
                    Intent intent = new Intent();
                    // The selected bean is sent as a JSON string under "consultant", so the caller
                    // reads it as a string extra and has to parse it back.
                    intent.putExtra("consultant", new Gson().toJson(mEmployee.get(position)));
                    // Setting RESULT_OK and finishing the host activity hands the choice back to
                    // the activity that started it for a result.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until a non-empty result has arrived.
            return ListUtils.isEmpty(mEmployee) ? 0 : mEmployee.size();
        }
    }
}
