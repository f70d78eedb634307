/*
 * Lets the user pick a patient source in three levels and returns the choice to the calling
 * activity. The left list, driven by Choose1Adapter, shows the categories parsed from the
 * ARG_CUSTOMERSOURCE JSON and tracks one selected index. The RecyclerView beside it, driven by
 * Choose23Adapter, shows the selected category's channels, and each channel row nests a
 * Choose3Adapter list of referrers. Tapping a referrer builds a ChannelBean from category, channel
 * and referrer, puts it in the result intent with RESULT_OK and finishes the activity. The search
 * icon in the action bar swaps in SearchCustomerSourceFragment on the back stack.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.android.core.widget.divider.SimulateListView;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.customer.ChannelBean;
import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.RectIndicatorDrawable;
import cn.zenrorel.cosmetology.utils.ListUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChooseCustomerSourceFragment extends FragmentX<EmployeePresenter, Object> {

    public static final String ARG_CUSTOMERSOURCE = "customerSource";

    /**
     * Holds the selected category index, which the nested referrer click handler reads, so it must
     * be the same adapter the left list was given.
     */
    private Choose1Adapter mAdapter;
    private Choose23Adapter mChoose23Adapter;

    /**
     * Each element is a category: value supplies the left-list name, and elements holds its
     * channels, each carrying a referrerInfoList.
     */
    private List<CustomerChannel.ListChannelBean> mCustomerSources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            String customerSourceJson = bundle.getString(ARG_CUSTOMERSOURCE);

            // TypeToken keeps the generic type so the list holds ListChannelBean objects; without
            // an arguments bundle the field stays null.
            mCustomerSources = new Gson().fromJson(customerSourceJson, new TypeToken<List<CustomerChannel.ListChannelBean>>() {
            }.getType());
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
        return inflater.inflate(R.layout.fragment_choose_customer_source, null);
    }

    @Override
    protected View addActionBarRightView() {
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.search);
        return iv;
    }

    @Override
    public void onActionBarRightClick() {
        // Uses the same hide-and-add back-stack pattern, so a back press returns to this fragment
        // with its selection intact.
        getFragmentManager().beginTransaction()
                .hide(ChooseCustomerSourceFragment.this)
                .add(R.id.container, new SearchCustomerSourceFragment(), SearchCustomerSourceFragment.class.getName())
                .addToBackStack("")
                .commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);
        setActionBarTitle("选择患者来源");

        SimulateListView ll_choose1 = (SimulateListView) view.findViewById(R.id.ll_choose1);
        mAdapter = new Choose1Adapter();
        ll_choose1.setAdapter(mAdapter);
        ll_choose1.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView parent, View view, int position, long id) {
                // Re-tapping the highlighted category does nothing. A different one moves the
                // highlight and hands that category's channels to the right-hand list.
                // mChoose23Adapter is only assigned further down, which is fine because taps can
                // only arrive after onViewCreated returns.
                if (mAdapter.mSelectedIndex != position) {
                    mAdapter.mSelectedIndex = position;
                    mAdapter.notifyDataSetChanged();
                    mChoose23Adapter.setCommonIdNameSubs(mCustomerSources.get(position).elements);
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mChoose23Adapter = new Choose23Adapter();
        recyclerView.setAdapter(mChoose23Adapter);

        // Shows the first category's channels at the start, matching mSelectedIndex's default of 0
        // so the highlight and the right-hand list agree.
        if (!ListUtils.isEmpty(mCustomerSources)) {
            mChoose23Adapter.setCommonIdNameSubs(mCustomerSources.get(0).elements);
        }
    }

    private class Choose1Adapter extends BaseAdapter {

        /**
         * Index into mCustomerSources of the highlighted category; the referrer click handler
         * reads it to find the chosen category.
         */
        int mSelectedIndex = 0;

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mCustomerSources) ? 0 : mCustomerSources.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The selection background is built only for new rows and kept when a row is
                // recycled.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose1_item,
                        parent, false);


                // White while the row is selected and transparent otherwise. The empty state set
                // matches anything and must come last, because ColorStateList uses the first entry
                // that matches.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{},
                };
                int[] colors = new int[]{
                        Color.WHITE,
                        Color.TRANSPARENT
                };
                ColorStateList colorStateList = new ColorStateList(states, colors);

                RectIndicatorDrawable rectIndicatorDrawable = new RectIndicatorDrawable(colorStateList);
                // Adds an indicator on the left edge, using the 3dp and 20dp sizes converted by
                // dip2px and coloured from the calendar_page_month_indicator_color state list.
                rectIndicatorDrawable.setIndicator(DimenUtils.dip2px(context, 3),
                        DimenUtils.dip2px(context, 20),
                        ChooseCustomerSourceFragment.this.context.getResources().getColorStateList(R.color.calendar_page_month_indicator_color),
                        RectIndicatorDrawable.IndicatorGravity.LEFT);

                convertView.setBackground(rectIndicatorDrawable);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.name);
            textView.setText(mCustomerSources.get(position).value.name);

            // Set on every bind so a recycled row gains or loses the highlight according to the
            // current index; for example, after tapping row 2, only the view at position 2 is
            // selected.
            convertView.setSelected(position == mSelectedIndex);

            return convertView;
        }
    }

    /**
     * One channel row: the channel's name above a nested list of that channel's referrers.
     */
    class Choose23ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_source2;

        SimulateListView ll_source3;

        Choose23ViewHolder(View itemView) {
            super(itemView);

            tv_source2 = (TextView) itemView.findViewById(R.id.tv_source2);
            ll_source3 = (SimulateListView) itemView.findViewById(R.id.ll_source3);
        }
    }

    class Choose23Adapter extends RecyclerView.Adapter<Choose23ViewHolder> {
        /**
         * Channels of the selected category; setCommonIdNameSubs replaces the whole list and
         * redraws every row.
         */
        ArrayList<CustomerChannel.CommonIdNameSub> mCommonIdNameSubs;

        public void setCommonIdNameSubs(ArrayList<CustomerChannel.CommonIdNameSub> commonIdNameSubs) {
            mCommonIdNameSubs = commonIdNameSubs;
            notifyDataSetChanged();
        }

        @Override
        public Choose23ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new Choose23ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_customer_source23, parent, false));
        }

        @Override
        public void onBindViewHolder(final Choose23ViewHolder holder, final int position) {
            // Copied to a separate final because the click callback's own position parameter
            // shadows this one and there means the referrer's index.
            final int secondIndex = position;
            final CustomerChannel.CommonIdNameSub commonIdNameSub = mCommonIdNameSubs.get(position);

            holder.tv_source2.setText(commonIdNameSub.name);

            // A recycled holder already carries a Choose3Adapter, so it is reused and only its
            // list is swapped; new holders get one here.
            Choose3Adapter adapter = (Choose3Adapter) holder.ll_source3.getAdapter();
            if (adapter == null) {
                adapter = new Choose3Adapter();
                holder.ll_source3.setAdapter(adapter);
            }

            // Set on every bind so the listener captures this row's secondIndex instead of the row
            // the holder was last bound to.
            holder.ll_source3.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
                @Override
                public void onItemClick(SimulateListView parent, View view, int position, long id) {
                    ChannelBean channelBean = new ChannelBean();
                    // Category and channel are read back from mCustomerSources through the left
                    // list's index. This matches commonIdNameSub because the right-hand list is
                    // only ever fed the selected category's elements. Example: category 1
                    // selected, channel row 2, referrer 0 gives channel = elements[2] of category
                    // 1 and referrer = that channel's referrerInfoList[0].
                    channelBean.channelCategory = mCustomerSources.get(mAdapter.mSelectedIndex).value;
                    CustomerChannel.CommonIdNameSub second = mCustomerSources.get(mAdapter.mSelectedIndex).elements.get(secondIndex);
                    channelBean.channel = new CommonIdName(second.name, second.id);
                    channelBean.referrer = new CommonIdName(second.referrerInfoList.get(position).name, second.referrerInfoList.get(position).id);

                    Intent intent = new Intent();
                    // Unlike the consultant picker, the result extra is the ChannelBean object
                    // itself rather than a JSON string.
                    intent.putExtra(ARG_CUSTOMERSOURCE, channelBean);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
            // Runs after the listener is set; notifyDataSetChanged inside makes the nested list
            // redraw with this channel's referrers.
            adapter.setReferrerInfoList(commonIdNameSub.referrerInfoList);

        }

        @Override
        public int getItemCount() {
            return ListUtils.isEmpty(mCommonIdNameSubs) ? 0 : mCommonIdNameSubs.size();
        }
    }

    class Choose3Adapter extends BaseAdapter {

        ArrayList<CommonIdName> referrerInfoList;

        public void setReferrerInfoList(ArrayList<CommonIdName> referrerInfoList) {
            this.referrerInfoList = referrerInfoList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(referrerInfoList) ? 0 : referrerInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are built like the consultant rows: fixed padding, a 40dp height and a white
         * background on creation, then colour, gravity and the referrer's name on each bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextView(parent.getContext());

                convertView.setPadding(DimenUtils.dip2px(parent.getContext(), 16), 0, DimenUtils.dip2px(parent.getContext(), 16), 0);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(parent.getContext(), 40)));
                ((TextView) convertView).setBackgroundColor(Color.WHITE);
            }

            ((TextView) convertView).setTextColor(parent.getContext().getResources().getColor(R.color.color_3d3d3d));
            ((TextView) convertView).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) convertView).setText(referrerInfoList.get(position).name);



            return convertView;
        }
    }


}
