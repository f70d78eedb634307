/*
 * Lists consultants passed in as a JSON argument and returns the tapped one to the calling
 * activity. onCreate turns the JSON into EmployeeBean objects. onViewCreated sets the title, shows
 * or hides the search bar, and fills a SimulateListView through ConsultantsAdapter. Tapping a row
 * serializes that consultant back to JSON under the same ARG_CONSULTANTS key, sets RESULT_OK and
 * finishes the activity. Tapping the search text swaps SearchConsultantFragment in on the back
 * stack.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.android.core.widget.divider.SimulateListView;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.utils.ListUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChooseConsultantFragment extends FragmentX<EmployeePresenter, Object> {

    public static final String ARG_CONSULTANTS = "consultant";
    public static final String ARG_SHOW_SEARCH = "showSearch";

    private List<CustomerChannel.EmployeeBean> mConsultants;

    /**
     * Stays true only when the fragment has no arguments bundle at all; with a bundle, a missing
     * ARG_SHOW_SEARCH is read as false.
     */
    private boolean mShowSearch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            mShowSearch = bundle.getBoolean(ARG_SHOW_SEARCH);
            String consultantsJson = bundle.getString(ARG_CONSULTANTS);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // EmployeeBean items rather than plain maps.
            mConsultants = new Gson()
                    .fromJson(consultantsJson, new TypeToken<List<CustomerChannel.EmployeeBean>>() {
                    }.getType());
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build().inject(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_consultant, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);
        setActionBarTitle("选择咨询师");
        view.findViewById(R.id.fl_search).setVisibility(mShowSearch ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.text_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides rather than replaces this fragment so its list and state survive;
                // addToBackStack lets the back button remove the search fragment and show this
                // list again.
                getFragmentManager().beginTransaction()
                        .hide(ChooseConsultantFragment.this)
                        .add(R.id.container, new SearchConsultantFragment(), SearchConsultantFragment.class.getName())
                        .addToBackStack("")
                        .commit();
            }
        });

        SimulateListView ll_consultants = (SimulateListView) view.findViewById(R.id.ll_consultants);
        ConsultantsAdapter adapter = new ConsultantsAdapter();
        ll_consultants.setAdapter(adapter);
        ll_consultants.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView parent, View view, int position, long id) {
                Intent intent = new Intent();

                // position indexes mConsultants directly because the adapter shows the list in
                // order, one row per element; the activity's caller gets the JSON of just that
                // consultant.
                intent.putExtra(ARG_CONSULTANTS, new Gson().toJson(mConsultants.get(position)));

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private class ConsultantsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports zero rows when ListUtils.isEmpty considers the list empty, which keeps
            // getView and the click handler from indexing into it.
            return ListUtils.isEmpty(mConsultants) ? 0 : mConsultants.size();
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
                // Padding of 16dp on each side, a 40dp height and a white background are applied
                // only when a new row is created; recycled rows keep them.
                convertView = new TextView(parent.getContext());

                convertView.setPadding(DimenUtils.dip2px(parent.getContext(), 16), 0, DimenUtils.dip2px(parent.getContext(), 16), 0);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(parent.getContext(), 40)));
                ((TextView) convertView).setBackgroundColor(Color.WHITE);
            }

            ((TextView) convertView).setTextColor(parent.getContext().getResources().getColor(R.color.color_3d3d3d));
            ((TextView) convertView).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) convertView).setText(mConsultants.get(position).employeeName);

            // Text colour, gravity and name are reapplied on every call above because a recycled
            // row would otherwise still show its previous consultant.
            return convertView;
        }
    }

}
