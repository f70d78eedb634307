/*
 * Hosts the main screen: a FragmentTabHost with home, customer and mine tabs whose fragments live
 * in the child fragment manager. On creation it starts an automatic update check that shows its
 * result as a dialog. It then registers the session user with the IM conversation center. On a
 * fresh start it routes the launching intent; intents delivered later take the same route through
 * onNewIntent. Routing opens a data URI through NavigationUtil, or, for flag 2, parses an approval
 * JSON body and opens the screen that matches the approval type code.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.bean.approve.Type;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.HomeFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.MineFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.NavigationUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.imlib.ImCache;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImUser;

import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.trello.rxlifecycle.LifecycleTransformer;

public class MainFragment extends FragmentX implements MainActivity.OnMainNewIntent {
    private View _rootView;

    @BindView(R.id.tabhost)
    FragmentTabHost _tabHost;

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {

    }

    @Override
    public void visitError(int code, String message) {

    }

    @Override
    public LifecycleTransformer bindView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自动更新
        IFlytekUpdate updManager = IFlytekUpdate.getInstance(getContext());
        updManager.setDebugMode(true);
        // 设置为Dialog主题
        updManager.setParameter("update_style", "dialog");
        // Whatever result the check returns is passed to showUpdateInfo, which presents it in the
        // dialog style set above.
        IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {
            @Override
            public void onResult(int errorcode, UpdateInfo result) {
                // 显示更新信息
                updManager.showUpdateInfo(getContext(), result);
            }
        };

        updManager.autoUpdate(getContext(), updateListener);

        // IM registration happens before any intent routing, on every creation, including
        // recreation.
        registerIm();
        // A null state means first creation; on recreation the launching intent is not routed
        // again, so the same target screen is not reopened.
        if (savedInstanceState == null) {
            fromReminder(getActivity().getIntent(), false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Later intents are routed the same way as the launching one.
        fromReminder(intent, false);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_main, container, false);

        ButterKnife.bind(this, _rootView);

        // setup must come before addTab; the tab fragments are placed in the R.id.container view.
        _tabHost.setup(getActivity(), getChildFragmentManager(), R.id.container);
        _tabHost.getTabWidget().setDividerDrawable(null);
        addTab(HomeFragment.class, R.string.home_work, R.drawable.ic_home_work_selector, null);
        addTab(CustomerFragment.class, R.string.home_customer, R.drawable.ic_home_customer_selector, null);
        addTab(MineFragment.class, R.string.home_mine, R.drawable.ic_home_mine_selector, null);

        // Tab indicators are made non-focusable, which covers every tab added above.
        for (int i = 0; i < _tabHost.getTabWidget().getChildCount(); i++) {
            _tabHost.getTabWidget().getChildAt(i).setFocusable(false);
        }
        return _rootView;
    }

    public void registerIm(){
        // Needs a logged-in user in the session; session.getUser() is dereferenced without a null
        // check.
        Session session = Session.getInstance(getContext());
        ImUser user = new ImUser();
         // The token header goes into the IM cache before registration, so it is already there
         // when the user registers.
         ImCache.getInstance().setTokenHeader(session.getTokenHeader());
        cn.zenrorel.cosmetology.bean.system.User current = session.getUser();
        // The IM identity uses the tenant user id, not the user's plain id.
        user.setId(current.getTenantUserId());
        user.setName(current.name);
        // 实例可能为空，需先判断
        if(ImConversationCenter.getInstance()!=null) {
            ImConversationCenter.getInstance().register(user, session.getToken());
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.statusbar_color);
        inVisiableActionBar();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        updateActivityTitle();
        _tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
            }
        });
    }


    void updateActivityTitle() {
        getActivity().setTitle("");
    }

    /**
     * The fragment class name becomes the tab tag, so each fragment class maps to one tab.
     */
    private void addTab(Class<? extends Fragment> clelayout, int text, int icon, Bundle args) {
        View item = View.inflate(getActivity(), R.layout.tab_item, null);
        TextView tv = (TextView) item.findViewById(R.id.text);
        ImageView iv = (ImageView) item.findViewById(R.id.icon);
        tv.setText(text);
        tv.setTextColor(getResources().getColorStateList(R.color.tab_main_text));
        iv.setImageResource(icon);
        // The single-argument setTextSize uses sp, so the label is 10sp.
        tv.setTextSize(10);
        _tabHost.addTab(_tabHost.newTabSpec(clelayout.getName()).setIndicator(item), clelayout, args);
    }


void fromReminder(Intent intent, boolean isCreate){
    if (intent != null) {
        // A data URI takes precedence; the flags and body extras are read only when there is no
        // URI.
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            NavigationUtil.handle(getContext(), uri);
        } else {
            // The flag defaults to 0 when absent; only 2 is handled, so any other value does
            // nothing.
            int typeInt = intent.getIntExtra("flags", 0);
            String body = intent.getStringExtra("body");
            switch (typeInt) {
                case 2:
                    try {
                        // A malformed body, or a null approval or type, throws inside the try and
                        // is only logged, so no screen opens.
                        Approve approve = GSONUtil.buildGson().fromJson(body, Approve.class);
                        Type type = approve.type;
                        // Picks the detail screen by type code; for example "refund-order" opens
                        // the order approval detail with the approval's id and type text.
                        if ("purchase-requisition".equals(type.code)) {
                            ApprovalNavigation.jumpToPurchaseApprovalDetail(getContext(), approve.id, false, type.text);

                        } else if ("discount-order".equals(type.code) || "free-order".equals(type.code) || "repair-order".equals(type.code)
                                || "refund-order".equals(type.code) || "recharge-order".equals(type.code)) {
                            ApprovalNavigation.jumpToOrderApprovalDetail(getContext(), approve.id, false, type.text);

                        } else if ("charge-gift-cash".equals(type.code)) {
                            ApprovalNavigation.jumpToAmountApprovalDetail(getContext(), approve.id, false, type.text);

                        } else if ("purchase-order".equals(type.code)) {
                            ApprovalNavigation.jumpToPurchaseOrderApprovalDetail(getContext(), approve.id, false, type.text);
                        } else {
                            // An unrecognised type code falls back to the approval list.
                            ApprovalNavigation.jumpToApprovalListView(getContext());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }
    }
}
}
