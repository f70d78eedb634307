/*
 * Shows the employees the presenter loads and hands the tapped one back to the hosting activity as
 * JSON. onCreate reads the screen title and an optional preselected user from the arguments.
 * onViewCreated shows a loading state and asks the presenter for all employees. loadSuccess stores
 * the array and refreshes the adapter, which checks the row whose id matches the preselected user.
 * Tapping a row puts that user into a result intent, sets RESULT_OK and finishes the activity.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.employee.IEmployee;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.utils.GSONUtil;

import java.util.List;

public class ChooseEmployeeFragment extends FragmentX<EmployeePresenter, Object> implements IEmployee {

    public static final String ARG_TITLE = "title";
    /**
     * This key is used twice: for the incoming preselected user in the arguments and for the
     * chosen user in the result intent, so callers read the choice back under the same name.
     */
    public static final String ARG_SELECTED_USER = "selected_user";

    private String mTitle;
    /**
     * Stays null when there is no argument or it is empty; then no row shows the checked icon.
     */
    private User mSelectedUser;
    /**
     * Null until loadSuccess runs; getItemCount reports 0 meanwhile, so the list starts empty.
     */
    private User[] mEmployee;
    private MyAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle intent = getArguments();
        // A fragment created without a bundle keeps a null title and no preselection.
        if (intent != null) {
            mTitle = intent.getString(ARG_TITLE);
            String userString = intent.getString(ARG_SELECTED_USER);
            // isEmpty covers both null and "", so Gson is only handed a non-empty string.
            if (!TextUtils.isEmpty(userString)) {
                mSelectedUser = GSONUtil.buildGson().fromJson(userString, User.class);
            }
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code and returned as the whole content view, with no layout file.
        RecyclerView mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);
        setActionBarTitle(mTitle);
        // The loading state started here is ended by loadingOk in loadSuccess.
        loading();
        _presenter.getAllEmployee();
    }

    @Override
    public void loadSuccess(User[] employee) {
        loadingOk();
        // Replaces the whole array and redraws every row; a null array shows as an empty list.
        mEmployee = employee;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadConsultantSuccess(List<CustomerChannel.EmployeeBean> the) {

    }

    class EmployeeViewHolder extends RecyclerView.ViewHolder {

        TextView mName;
        ImageView mIv_select;

        EmployeeViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mIv_select = (ImageView) itemView.findViewById(R.id.ic_select);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<EmployeeViewHolder> {

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_employee, parent, false);
            return new EmployeeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EmployeeViewHolder holder, int position) {
            // position is below getItemCount, so mEmployee is non-null here.
            final User user = mEmployee[position];
            holder.mName.setText(user.name);

            // Rows are matched by id, not by object identity, because the preselected user is a
            // separate object parsed from JSON.
            boolean isSelect = mSelectedUser != null && TextUtils.equals(user.id, mSelectedUser.id);
            // Both branches set an image because holders are recycled; without the else, a reused
            // row could keep an earlier check mark.
            if (isSelect) {
                holder.mIv_select.setImageResource(R.drawable.ic_checked);
            } else {
                holder.mIv_select.setImageResource(R.drawable.ic_checked_no);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The listener captures this row's final user, so each row returns its own
                    // employee.
                    String json = GSONUtil.BeanToString(user);
                    intent.putExtra(ARG_SELECTED_USER, json);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEmployee == null ? 0 : mEmployee.length;
        }
    }
}
