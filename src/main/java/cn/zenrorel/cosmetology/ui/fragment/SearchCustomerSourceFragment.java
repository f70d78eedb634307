/*
 * Hosts a search field above two tabbed lists of customer sources, one for external channels and
 * one for internal channels, and lets the user pick one. A ViewPager with
 * CustomerSourcePageAdapter creates one SearchCustomerSourceListFragment per tab and tells it
 * through an argument which channel kind to load. When the search text changes, the watcher calls
 * notifyDataSetChanged on the pager adapter. ViewPager then calls getItemPosition for each live
 * page, and that override pushes the current text into the page's refresh. The list fragments call
 * back through getWindowToken to hide the keyboard when a row is chosen.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;

public class SearchCustomerSourceFragment extends FragmentX<EmployeePresenter, Object> {
    private EditText mSearch_name;
    /**
     * Created in onViewCreated after the text watcher is registered. The watcher only runs on
     * later edits, so the adapter exists by the time it is used.
     */
    private CustomerSourcePageAdapter mCustomerSourcePageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View view = inflater.inflate(R.layout.fragment_search_customer_source, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);
        inVisiableActionBar();
        mSearch_name = (EditText) view.findViewById(R.id.search_name);
        mSearch_name.setHint("搜索渠道来源");
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before popping the back stack, while the search field
                // still has a valid window token.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mSearch_name.getWindowToken(), 0);
                }
                getFragmentManager().popBackStack();
            }
        });
        mSearch_name.addTextChangedListener(new TextWatcher() {
            // Starts from the field's initial text, so the first edit is compared against the real
            // starting value.
            String _lastSearchString = mSearch_name.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a real change of content triggers a refresh of the pages.
                if (!TextUtils.equals(_lastSearchString, s)) {
                    _lastSearchString = s.toString();
                    mCustomerSourcePageAdapter.notifyDataSetChanged();
                }
            }
        });
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        ViewPager view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        mCustomerSourcePageAdapter = new CustomerSourcePageAdapter(getChildFragmentManager());
        view_pager.setAdapter(mCustomerSourcePageAdapter);
        tabLayout.setupWithViewPager(view_pager);
    }

    /**
     * Lets child list fragments hide the soft keyboard through this search field's window token,
     * since they have no text field of their own.
     */
    public IBinder getWindowToken(){
        return mSearch_name.getWindowToken();
    }

    class CustomerSourcePageAdapter extends FragmentPagerAdapter {

        public CustomerSourcePageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the child FragmentManager does not already
         * hold a fragment for the page. The position doubles as the ARG_INNER_OUTER value: 0 for
         * external channels and 1 for internal channels, matching getPageTitle.
         */
        @Override
        public Fragment getItem(int position) {
            SearchCustomerSourceListFragment searchCustomerSourceListFragment = new SearchCustomerSourceListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(SearchCustomerSourceListFragment.ARG_INNER_OUTER, position);
            searchCustomerSourceListFragment.setArguments(bundle);
            return searchCustomerSourceListFragment;
        }

        @Override
        public int getCount() {
            // Fixed at two tabs, one per channel kind.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "外部渠道" : "内部渠道";
        }

        /**
         * Serves as the hook that passes the search text to pages: each live list fragment is
         * refreshed here. Returning the default POSITION_UNCHANGED keeps the existing page
         * fragments instead of recreating them.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof SearchCustomerSourceListFragment) {
                ((SearchCustomerSourceListFragment) object).refresh(mSearch_name.getText().toString());
            }
            return super.getItemPosition(object);
        }
    }
}
