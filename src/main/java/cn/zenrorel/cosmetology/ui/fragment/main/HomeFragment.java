/*
 * Drives a clinic app's home screen: the current clinic name and switcher, a strip of
 * role-specific count tiles, a permission-gated shortcut grid, a create popup, a two-page KPI
 * pager and a chat unread badge. On first view creation onViewCreated builds these widgets, and
 * loadData fires a batch of presenter requests. The presenter answers through the
 * IViewHomeFragment callbacks, which write into the tile TextViews captured while the strip was
 * built. Pull-to-refresh reruns loadData, and onKpiGet or onKpiGetError ends it. Switching clinic
 * goes through switchOffice and lands in responseChangeOffice, which reloads and rebuilds
 * everything derived from the session user.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;
import cn.zenrorel.cosmetology.bean.report.ObjectObj;
import cn.zenrorel.cosmetology.bean.report.ReportCell;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Role;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.main.IViewHomeFragment;
import cn.zenrorel.cosmetology.mvp.presenter.main.HomeFragmentPresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.navigation.OrderNavigation;
import cn.zenrorel.cosmetology.navigation.ReportNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportMainFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportTargetDialogFragment;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImConversationListFragment;
import cn.zenrorel.cosmetology.ui.view.ChooseClinicPager;
import cn.zenrorel.cosmetology.ui.view.report.KPIView;
import cn.zenrorel.cosmetology.ui.widget.CustomScrollView;
import cn.zenrorel.cosmetology.ui.widget.IndicatorView;
import cn.zenrorel.cosmetology.ui.widget.LottiePtrHeader;
import cn.zenrorel.cosmetology.ui.widget.NineGridView;
import cn.zenrorel.cosmetology.utils.FormatUtils;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.YMD;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImConversation;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, so every response method below is a callback from
 * HomeFragmentPresenter. It also listens to the IM conversation center so the chat tile's unread
 * badge follows conversation changes.
 */
public class HomeFragment extends FragmentX<HomeFragmentPresenter, Object> implements IViewHomeFragment, ImConversationCenter.ImConversationLinstener {
    /**
     * Request code used when the analysis tile opens the target picker for a result;
     * onActivityResult only acts on this value.
     */
    private final static int REQUEST_CODE_TARGET = 1;
    @BindView(R.id.office_name)
    TextView _officeName;
    @BindView(R.id.view_pager)
    ViewPager _viewPager;
    @BindView(R.id.nine_grid)
    NineGridView _nineGridView;
    @BindView(R.id.scrollView)
    CustomScrollView _customScrollView;
    @BindView(R.id.add_wrap)
    View _addViewWrap;

    @BindView(R.id.census_wrap)
    LinearLayout _censusWrap;

    @BindView(R.id.clinics)
    ChooseClinicPager _chooseClinicPager;
    @BindView(R.id.swipRefresh)
    PtrFrameLayout _swipeRefreshLayout;

    @BindView(R.id.indicator)
    IndicatorView _indicatorView;

    @BindView(R.id.top_bar)
    View _topBar;

    /**
     * The tile TextViews stay null until buildViewCensus assigns them through a CallBack, and only
     * the current role's branch assigns each one, so every response method null-checks its field
     * before writing.
     */
    TextView _appointmentCountTd;
    /**
     * Appointment and visit counts arrive in separate responses but are shown together as
     * "visits/appointments", so both halves are kept here until updateAppointmentCount renders
     * them.
     */
    int _apptCountTd;
    int _visitCountTd;
    TextView _appointmentCountTm;
    int _apptCountTm;
    int _visitCountTm;
    TextView _orderCountTd;
    TextView _approveCount;
    TextView _newCustomerTd;

    TextView _followUpCountTd;
    TextView _followUpCountTm;

    /**
     * Clinic list popup built by buildPopuWindow; each row switches the session to that clinic.
     */
    PopupWindow _popupWindow;
    /**
     * Create menu popup; stays null when the user has none of the three create permissions, which
     * onAddClicked relies on.
     */
    PopupWindow _popupWindowAdd;

    /**
     * Holds every clinic row built by buildPopuWindow, each tagged with its clinic id.
     */
    final List<View> _officeViews = new ArrayList<>();
    Session _session;
    /**
     * Report cells from the three report responses, keyed "appointment", "income" and "customer";
     * kept through saveInstanceData so they survive view recreation.
     */
    Data _data;
    /**
     * Unread badge on the chat grid tile; only set when the user may chat, so updateUnReads skips
     * it otherwise.
     */
    TextView _tvNoticeCount;

    /**
     * Rebuilt on every KPI response, so the pager always shows the latest figures.
     */
    KPIViewAdapter mAdapter;
    @BindView(R.id.iv_banner)
    View iv_banner;
    @BindView(R.id.ll_kpi)
    View ll_kpi;
    private View _rootView;

    /**
     * Ignores the passed list and recomputes the badge from the center's overall unread count.
     */
    @Override
    public void onMessageChange(List<ImConversation> messages) {
        updateUnReads();
    }

    @Override
    public void loadingChange(int newImLoadingState) {

    }

    @Override
    public void loadingFail() {

    }

    /**
     * Lets addSubView hand back the value TextView it creates, so each caller can store it in the
     * field its tile feeds.
     */
    interface CallBack {
        void call(TextView textView);

    }


    /**
     * Dagger injection; the injected presenter is used by every request below, so this must run
     * before loadData.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here; buildViewCensus, buildPopuWindowAdd and the KPI click read the user
        // through it.
        _session = Session.getInstance(getContext());
    }

    /**
     * The root view is cached in a field across view recreations, so the tiles, grid and popups
     * built into it on first creation are reused rather than rebuilt.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        //缓存的rootView需要判断是否已经被加过parent
        //如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) _rootView.getParent();
        // A View can have only one parent; adding a cached root that is still attached to its old
        // container would throw IllegalStateException.
        if (parent != null) {
            parent.removeView(_rootView);
        }
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        inVisiableActionBar();
        // A null result means this is the first creation; on recreation the cached root view
        // already holds every widget built below, so the build steps are skipped.
        _data = (Data) restoreInstanceData();
        if (_data == null) {
            _data = new Data();
            saveInstanceData(_data);
            loadData(true);
            buildPopuWindow();
            buildPopuWindowAdd();
            buildViewGrid();
            buildViewCensus();
            updateAppointmentCount();
            // This switches to the current clinic, so when responseChangeOffice arrives it runs
            // loadData and the rebuild steps once more after the first load above.
            needToRefreshToken();
        }

        // The refresh header is 50dp tall and full width; it is also registered as a UI handler so
        // it animates with the pull.
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dip2px(getContext(), 50));

        final LottiePtrHeader header = new LottiePtrHeader(getContext(),"transparent_lottie.json");

        header.setLayoutParams(params);
         _swipeRefreshLayout.setHeaderView(header);
        _swipeRefreshLayout.addPtrUIHandler(header);
        // Pull-to-refresh reloads without the progress dialog because the header already shows
        // progress; onKpiGet and onKpiGetError call refreshComplete to close it.
        _swipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(false);
            }
        });

        // While a finger drags the KPI pager, pull-to-refresh is disabled so a horizontal swipe is
        // not taken as a pull, and it is re-enabled on release or cancel. Returning false leaves
        // the event to the pager itself.
        _viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        _swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //解决滑动viewpager时无法下拉刷新
                        _swipeRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
        // Registered with id 0 and removed again in onDestroyView, so a destroyed view gets no
        // badge updates.
        if (ImConversationCenter.getInstance() != null)
            ImConversationCenter.getInstance().registerImMessageLinstener(0, this);
        _chooseClinicPager.setOnDismissListener(new ChooseClinicPager.OnDismissListener() {
            @Override
            public void onDismiss(boolean byUser, Clinic clinic) {
                // Only a dismissal made by the user switches clinic; the dialog shown here is
                // closed by responseChangeOffice or responseFail(Error).
                if (byUser) {
                    showProgressDialog("正在切换诊所...");
                    _presenter.switchOffice(clinic.id);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ImConversationCenter.getInstance() != null)
            ImConversationCenter.getInstance().unregisterImMessageLinstener(HomeFragment.this);
    }

    /**
     * Filled by onOneTargetGet after getKpiTargets, read by onTargetComplete; loadData clears it
     * first so a refresh does not append the same targets twice.
     */
    private ArrayList<KpiTarget> mKpiTargets = new ArrayList<>();

    /**
     * Sends every home request in one batch. Reports cover a seven-day window ending today: for a
     * today of the 10th, calendar moves back six days, so the range is the 4th to the 10th. Dates
     * are formatted yyyy-MM-dd, so the time of day is dropped.
     */
    void loadData(boolean showDialog) {
        if (showDialog) {
            showProgressDialog("");
        }
        mKpiTargets.clear();
        final Calendar calendar = Calendar.getInstance();
        Date now2 = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        Date now = calendar.getTime();

        Session session = Session.getInstance(getContext());
        String clinicId = session.getUser().getOrganizationId();

        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

        _presenter.getAppointmentReport(ymdFormat.format(now), ymdFormat.format(now2), clinicId);
        _presenter.getCustomerReport(ymdFormat.format(now), ymdFormat.format(now2), clinicId);
        _presenter.getIncomeReport(ymdFormat.format(now), ymdFormat.format(now2), clinicId);

        _presenter.getApporveList();
        _presenter.getKpiTargets(getContext());

        // Non-manager roles filter appointments, visits and follow-ups by their own user id;
        // managers and a null role pass an empty string.
        Role role = _session.getUser().getRoleType();
        String recepId = "";
        if (role != null && !role.isManager()) {
            recepId = Session.getInstance(getContext()).getUser().id;
        }

        // Orders span today to tomorrow. today is then advanced a second day, so appointments,
        // visits and follow-ups span today to the day after tomorrow, which covers both the today
        // and tomorrow counts the responses report.
        Calendar today = Calendar.getInstance();
        Date orderDate = YMD.ymdToDate(YMD.ymd(today));
        today.add(Calendar.DAY_OF_MONTH, 1);

        _presenter.getOrderList(clinicId, ymdFormat.format(orderDate), ymdFormat.format(today.getTime()));

        today.add(Calendar.DAY_OF_MONTH, 1);
        Date followUpDate2 = YMD.ymdToDate(YMD.ymd(today));

        _presenter.getAppointmentList(clinicId, "", recepId, "", ymdFormat.format(orderDate), ymdFormat.format(followUpDate2));
        _presenter.getVisitList(clinicId, "", recepId, "", ymdFormat.format(orderDate), ymdFormat.format(followUpDate2));
        _presenter.getFolloupList(clinicId, recepId, ymdFormat.format(orderDate), ymdFormat.format(followUpDate2));

    }

    /**
     * Clears the count strip and rebuilds it from the role's highest code: consultant,
     * store-manager and receptionist each get their own tiles, and any other code gets the default
     * set. The role must be non-null; when it has no codes the strip stays empty.
     */
    void buildViewCensus() {
        _censusWrap.removeAllViews();

        Role role = _session.getUser().getRoleType();


        if (role.codes != null && role.codes.length > 0) {
            Code code = role.getMaxCode();
            // Consultant tiles show follow-ups; they pass 1 to the appointment view where the
            // visit tiles pass 2.
            if ("consultant".equals(code.codeValue)) {
                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _followUpCountTd = textView;
                    }
                }, "今日回访", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 1, YMD.today());

                    }
                });

                addLine();
                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _followUpCountTm = textView;
                    }
                }, "明日回访", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 1, YMD.tmday());

                    }
                });

                addLine();

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _approveCount = textView;
                    }
                }, "待我审批", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ApprovalNavigation.jumpToApprovalListView(getContext());

                    }
                });

            } else if ("store-manager".equals(code.codeValue)) {

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _approveCount = textView;
                    }
                }, "待我审批", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ApprovalNavigation.jumpToApprovalListView(getContext());

                    }
                });

                addLine();
                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _orderCountTd = textView;
                    }
                }, "今日订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        OrderNavigation.jumpToOrderListView(getContext());

                    }
                });


                addLine();

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _appointmentCountTd = textView;
                    }
                }, "今日到访/预约", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 2, YMD.today());

                    }
                });

                addLine();


                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _newCustomerTd = textView;
                    }
                }, "新增客户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                addLine();

            } else if ("receptionist".equals(code.codeValue)) {

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _appointmentCountTd = textView;
                    }
                }, "今日到访/预约", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 2, YMD.today());

                    }
                });

                addLine();

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _appointmentCountTm = textView;
                    }
                }, "明日到访/预约", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 2, YMD.tmday());

                    }
                });

                addLine();

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _approveCount = textView;
                    }
                }, "待我审批", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ApprovalNavigation.jumpToApprovalListView(getContext());

                    }
                });
            } else {

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _appointmentCountTd = textView;
                    }
                }, "今日到访/预约", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 2, YMD.today());

                    }
                });

                addLine();

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _appointmentCountTm = textView;
                    }
                }, "明日到访/预约", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppointmentNavigation.jumpToAppointmentView(getContext(),
                                 2, YMD.tmday());

                    }
                });

                addLine();

                addSubView(new CallBack() {
                    @Override
                    public void call(TextView textView) {
                        _approveCount = textView;
                    }
                }, "待我审批", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ApprovalNavigation.jumpToApprovalListView(getContext());

                    }
                });

            }
        }
    }

    /**
     * Adds a 1px wide vertical divider spanning the strip height minus 20dp at top and bottom.
     */
    void addLine() {
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParams.topMargin = Tools.dip2px(getContext(), 20);
        layoutParams.bottomMargin = Tools.dip2px(getContext(), 20);

        ImageView line = new ImageView(getContext());
        line.setBackgroundResource(R.color.line_color);

        _censusWrap.addView(line, layoutParams);

    }

    /**
     * Inflates one tile with weight 1.0, so all tiles share the strip width equally. The value
     * shows "0" until a response writes into it. The callback runs before the tile is added, so
     * the field is set even if a response arrives immediately.
     */
    void addSubView(CallBack callBack, String lable, View.OnClickListener onClickListener) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        View subView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_census, null);

        TextView tvLable = (TextView) subView.findViewById(R.id.label);
        tvLable.setText(lable);

        TextView value = (TextView) subView.findViewById(R.id.value);
        value.setText("0");
        // The font is loaded from assets on every call, once per tile.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "adele-light-webfont.ttf");
        value.setTypeface(typeface);

        if (callBack != null) {
            callBack.call(value);
        }

        subView.setOnClickListener(onClickListener);

        _censusWrap.addView(subView, layoutParams);
    }

    /**
     * Adds shortcut tiles in a fixed order (schedule, analysis, chat, follow-up, order), each only
     * when its permission flag is set. With a null user or permissions the grid receives an empty
     * list.
     */
    void buildViewGrid() {

        User user = Session.getInstance(getContext()).getUser();

        List<View> views = new ArrayList<>();

        if (user != null && user.permissions != null) {

            if (user.permissions.appointment.canViewList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_manage, null);

                TextView tv = (TextView) view.findViewById(R.id.item);
                Drawable[] drawables = tv.getCompoundDrawables();
                // Index 1 of the compound drawables is the top one (left, top, right, bottom), so
                // the icon sits above the text.
                drawables[1] = getResources().getDrawable(R.drawable.time);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                tv.setText(R.string.chedules_manage);

                views.add(view);

                view.setOnClickListener(v ->

                        AppointmentNavigation.jumpToAppointmentView(getContext())

                );

            }

            if (user.permissions.report.canViewVisit || user.permissions.report.canViewAppointment || user.permissions.report.canViewCustomer
                    || user.permissions.report.canViewIncome) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_manage, null);

                TextView tv = (TextView) view.findViewById(R.id.item);
                Drawable[] drawables = tv.getCompoundDrawables();
                drawables[1] = getResources().getDrawable(R.drawable.ooooooo);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                tv.setText(R.string.operate_analysis);

                views.add(view);

                // An empty target map in ReportCache means no report target has been chosen yet,
                // so the picker opens first and onActivityResult continues the flow.
                view.setOnClickListener(v -> {
                    ReportCache reportCache = ReportCache.getInstance();
                    if (reportCache.getTargetMap().isEmpty()) {
                        startActivityForResult(ReportTargetDialogFragment.buildIntent(getContext()), REQUEST_CODE_TARGET);
                    } else {
                        startActivity(ReportMainFragment.buildPickIntent(getContext()));
                    }
                });

            }

            if (user.permissions != null && user.permissions.xcrm != null && user.permissions.xcrm.canChat) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_manage, null);

                _tvNoticeCount = (TextView) view.findViewById(R.id.other_dot);

                TextView tv = (TextView) view.findViewById(R.id.item);
                Drawable[] drawables = tv.getCompoundDrawables();
                drawables[1] = getResources().getDrawable(R.drawable.message);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                tv.setText(R.string.im_scrm);

                views.add(view);

                view.setOnClickListener(v -> startActivity(ImConversationListFragment.buildPickIntent(getContext())));
            }

            if (user.permissions.followUp.canViewList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_manage, null);

                TextView tv = (TextView) view.findViewById(R.id.item);
                Drawable[] drawables = tv.getCompoundDrawables();
                drawables[1] = getResources().getDrawable(R.drawable.telephone);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                tv.setText(R.string.followup_manage);

                views.add(view);

                view.setOnClickListener(v -> FollowUpNavigation.jumpToFollowUpListView(HomeFragment.this.getContext()));
            }

            if (user.permissions.order.canViewList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_manage, null);

                TextView tv = (TextView) view.findViewById(R.id.item);
                Drawable[] drawables = tv.getCompoundDrawables();
                drawables[1] = getResources().getDrawable(R.drawable.shopping);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                tv.setText(R.string.order_manage);

                views.add(view);

                view.setOnClickListener(v ->

                        OrderNavigation.jumpToOrderListView(HomeFragment.this.getContext())

                );
            }

        }

        _nineGridView.addItems(views);

    }

    /**
     * Builds the full-width clinic list popup with one 50dp row per clinic option of the session
     * user. A background drawable is set because a PopupWindow needs one for outside touches to
     * dismiss it on older platform versions.
     */
    void buildPopuWindow() {
        _popupWindow = new PopupWindow(getContext());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popue_home_office, null);

        _popupWindow.setContentView(view);
        _popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        _popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        _popupWindow.setBackgroundDrawable(new BitmapDrawable());
        _popupWindow.setFocusable(true);
        _popupWindow.setOutsideTouchable(true);

        LinearLayout officeWrap = (LinearLayout) view.findViewById(R.id.home_popue_list);

        User user = Session.getInstance(getContext()).getUser();

        if (user.options != null) {
            for (Clinic option : user.options) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_home_office, null);
                item.setTag(option.id);

                TextView tv = (TextView) item.findViewById(R.id.office_name);
                tv.setText(option.name);
                // Tapping a row shows the switching dialog, asks the presenter to switch, then
                // closes the popup; the reply arrives in responseChangeOffice or
                // responseFail(Error).
                tv.setOnClickListener(v -> {
                    showProgressDialog("正在切换诊所...");
                    _presenter.switchOffice(option.id);
                    _popupWindow.dismiss();
                });

                _officeViews.add(item);

                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getContext(), 50));

                officeWrap.addView(item, layoutParams);
            }
        }

        // Shows the current clinic name and refreshes the pager's clinic list once the rows are
        // built.
        updateSelectOffice();
    }

    void needToRefreshToken() {
        Session session = Session.getInstance(getContext());

        session.getKeyLastTokenRefreshTime();

        // Always switch to the current clinic so that the latest token is fetched
        User user = session.getUser();
        if (user != null && user.organization != null) {
            _presenter.switchOffice(user.organization.id);
        }
    }

    /**
     * Nothing changes when the user or organization is null, so the previous name stays visible.
     */
    void updateSelectOffice() {
        User user = Session.getInstance(getContext()).getUser();

        if (user != null && user.organization != null) {
            _officeName.setText(user.organization.name);

            _chooseClinicPager.initClinics();

        }

    }

    /**
     * Hides the add button when the user may create none of customer, appointment or follow-up
     * plan. Otherwise it builds the popup and hides each entry whose permission is missing, so
     * only allowed actions remain.
     */
    void buildPopuWindowAdd() {
        if (!_session.getUser().permissions.customer.canCreate && !_session.getUser().permissions.appointment.canCreate
                && !_session.getUser().permissions.followUp.canCreatePlan) {
            _addViewWrap.setVisibility(View.GONE);
        } else {

            _addViewWrap.setVisibility(View.VISIBLE);

            _popupWindowAdd = new PopupWindow(getContext());

            View view = LayoutInflater.from(getContext()).inflate(R.layout.popue_home_add, null);

            _popupWindowAdd.setContentView(view);
            _popupWindowAdd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            _popupWindowAdd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            _popupWindowAdd.setBackgroundDrawable(new BitmapDrawable());
            _popupWindowAdd.setFocusable(true);
            _popupWindowAdd.setOutsideTouchable(true);

            View add_customer = view.findViewById(R.id.add_customer);
            if (_session.getUser().permissions.customer.canCreate) {
                add_customer.setOnClickListener(v -> {

                    // Each entry navigates first and dismisses the popup afterwards; the same
                    // order is used for all three.
                    CustomerNavigation.jumpToCustomerEditView(context, 1, new Customer());
                    _popupWindowAdd.dismiss();

                });
            } else {
                add_customer.setVisibility(View.GONE);
            }

            View add_appt = view.findViewById(R.id.add_appt);
            if (_session.getUser().permissions.appointment.canCreate) {
                add_appt.setOnClickListener(v -> {

                    AppointmentNavigation.jumpToAppointmentEditView(context, new Appointment());
                    _popupWindowAdd.dismiss();

                });
            } else {
                add_appt.setVisibility(View.GONE);
            }

            View add_follow_up = view.findViewById(R.id.add_follow_up);
            if (_session.getUser().permissions.followUp.canCreatePlan) {
                add_follow_up.setOnClickListener(v -> {

                    FollowUpNavigation.jumpToFollowUpView(context, null);
                    _popupWindowAdd.dismiss();

                });
            } else {
                add_follow_up.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Renders "visits/appointments", e.g. 3 visits of 5 appointments shows "3/5". Both count
     * responses call this, so whichever arrives second completes the pair; until then the other
     * half shows its previous value, 0 at first.
     */
    void updateAppointmentCount() {

        if (_appointmentCountTd != null) {
            _appointmentCountTd.setText(_visitCountTd + "/" + _apptCountTd);
        }

        if (_appointmentCountTm != null) {
            _appointmentCountTm.setText(_visitCountTm + "/" + _apptCountTm);
        }

    }

    /**
     * Caps the badge at 99, so 150 unread shows "99"; a count of 0 or less hides it.
     */
    private void updateUnReads() {
        if (ImConversationCenter.getInstance() != null && _tvNoticeCount != null) {

            int count = ImConversationCenter.getInstance().getUnreadCount();
            if (count > 0) {
                if (count > 99) {
                    count = 99;
                }
                _tvNoticeCount.setText(count + "");
                _tvNoticeCount.setVisibility(View.VISIBLE);
            } else {
                _tvNoticeCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void visitError(int code, String hit) {

    }

    /**
     * Report responses only store their cells in _data; only the customer response also updates a
     * tile.
     */
    @Override
    public void responseReportAppointment(ReportCell[] reportCells) {
        _data._reportMap.put("appointment", reportCells);
    }

    @Override
    public void responseReportIncome(ReportCell[] reportCells) {
        _data._reportMap.put("income", reportCells);
    }

    /**
     * Writes the amount of the cell dated today into the new customer tile. If several cells
     * match, the last one wins; if none match, the tile keeps its previous text.
     */
    @Override
    public void responseReportCustomer(ReportCell[] reportCells) {
        _data._reportMap.put("customer", reportCells);

        if (_newCustomerTd != null) {
            Calendar calendar = Calendar.getInstance();
            if (reportCells != null) {
                for (ReportCell reportCell:reportCells) {
                    if (YMD.ymd(reportCell.dateTimestemp) == YMD.ymd(calendar)) {
                        _newCustomerTd.setText(reportCell.getAmount() + "");
                    }
                }
            }
        }
    }

    @Override
    public void responseApporveCount(PageInfo pageInfo) {
        if (_approveCount != null) {
            // totalElements of the page info is the full number of pending approvals, not the size
            // of one page.
            _approveCount.setText(pageInfo.totalElements + "");
        }

    }

    @Override
    public void responseAppointmentCount(int apptTd, int apptTm) {
        _apptCountTd = apptTd;
        _apptCountTm = apptTm;
        updateAppointmentCount();
    }

    @Override
    public void responseFollowupCount(int followupTd, int followupTm) {
        if (_followUpCountTd != null) {
            _followUpCountTd.setText(String.valueOf(followupTd));
        }
        if (_followUpCountTm != null) {
            _followUpCountTm.setText(String.valueOf(followupTm));
        }
    }

    @Override
    public void responseVisitCount(int visitTd, int visitTm) {
        _visitCountTd = visitTd;
        _visitCountTm = visitTm;
        updateAppointmentCount();
    }

    @Override
    public void responseOrderCount(int count) {
        if (_orderCountTd != null) {
            _orderCountTd.setText(String.valueOf(count));
        }

    }

    /**
     * A clinic switch changes the session user, so the strip, grid and create popup are rebuilt
     * from it and the data is reloaded with a dialog.
     */
    @Override
    public void responseChangeOffice(LoginEntity loginEntity) {
        dismissProgressDialog();
        loadData(true);
        updateSelectOffice();
        buildViewCensus();
        buildViewGrid();
        buildPopuWindowAdd();

    }

    @Override
    public void responseFail() {
    }

    /**
     * Closes any progress dialog left open by loadData or a clinic switch and shows the error
     * hint.
     */
    @Override
    public void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        dismissProgressDialog();
        showToast(error.getErrorHint(), Toast.LENGTH_SHORT);
    }

    /**
     * Instance data saved through saveInstanceData; its presence on restore marks the fragment as
     * already built.
     */
    static class Data {
        Map<String, ReportCell[]> _reportMap = new HashMap<>();
    }

    @Override
    public LifecycleTransformer bindView() {
        // RxLifecycle's bindToLifecycle ends the presenter's streams at the matching lifecycle
        // event, so responses do not reach a destroyed view.
        return bindToLifecycle();
    }

    @OnClick(R.id.office_wrap)
    void onOfficeClicked() {
        User user = Session.getInstance(getContext()).getUser();

        // The clinic pager only toggles when the user has at least one clinic option; otherwise
        // the tap does nothing.
        if (user.options != null && user.options.length != 0) {
            if (!_chooseClinicPager.isShow()) {
                _chooseClinicPager.show();
            } else {
                _chooseClinicPager.dismiss();
            }
        }
    }

    @OnClick(R.id.add)
    void onAddClicked() {
        // Null when the user has no create permission, in which case buildPopuWindowAdd has
        // already hidden the button.
        if (_popupWindowAdd != null) {
            _popupWindowAdd.showAsDropDown(_addViewWrap);
        }
    }

    void onApprovalClicked() {

        ApprovalNavigation.jumpToApprovalListView(getContext());

    }

    /**
     * Flattens the collected KPI targets into a set of ObjectObj entries: a "self" entry when a
     * target has one, an entry for its value, and every nested item linked to its parent. Example:
     * a target with a value and two child items adds three entries, plus one for self. The set is
     * saved to the session. If an entry's id matches the current organization, its type is copied
     * onto the organization and the user is saved again.
     */
    @Override
    public void onTargetComplete() {
        User user = _session.getUser();
        Clinic currentComny = user.organization;
        HashSet<ObjectObj> objectObjHashSet = new HashSet<>();
        for (KpiTarget kpiTarget : mKpiTargets) {
            if (kpiTarget.self != null) {
                ObjectObj selfObj = new ObjectObj("self", "我的绩效", kpiTarget.self.id, kpiTarget.self.type);
                objectObjHashSet.add(selfObj);
            }
            ObjectObj objectObj = null;
            if (kpiTarget.value != null) {
                objectObj = new ObjectObj(kpiTarget.value.type, kpiTarget.value.name, kpiTarget.value.id);
                objectObjHashSet.add(objectObj);
            }
            // Children of a target without a value are added with a null parent.
            recurrence(objectObjHashSet, kpiTarget.items, objectObj);
        }
        _session.setKpiTargets(objectObjHashSet);
        for (ObjectObj objectObj : objectObjHashSet) {
            if (TextUtils.equals(objectObj.id, currentComny.id)) {
                currentComny.type = objectObj.type;
                _session.setUser(user);
            }
        }
    }

    /**
     * Walks the items depth-first, adding each child with a link to its parent entry, and stops
     * when ListUtils reports the list empty. Every item must carry a value, since its fields are
     * read directly.
     */
    private void recurrence(HashSet<ObjectObj> objectObjHashSet, List<KpiTarget> items, ObjectObj parentObjectObj) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        for (KpiTarget kpiTarget : items) {
            ObjectObj objectObj = new ObjectObj(kpiTarget.value.type, kpiTarget.value.name, kpiTarget.value.id, parentObjectObj);
            objectObjHashSet.add(objectObj);
            recurrence(objectObjHashSet, kpiTarget.items, objectObj);
        }
    }

    @Override
    public void onOneTargetGet(KpiTarget kpiTarget) {
        // Targets accumulate in arrival order until onTargetComplete processes them.
        mKpiTargets.add(kpiTarget);
    }

    /**
     * Without the KPI permission the banner replaces the KPI area. Either way this response ends
     * the pull-to-refresh and closes the loading dialog, so it marks the end of loadData.
     */
    @Override
    public void onKpiGet(KpiRes kpiRes) {
        if (!_session.getUser().permissions.report.canViewPerformanceKPI) {
            iv_banner.setVisibility(View.VISIBLE);
            ll_kpi.setVisibility(View.GONE);
            _swipeRefreshLayout.refreshComplete();
            dismissProgressDialog();
        } else {
            iv_banner.setVisibility(View.GONE);
            ll_kpi.setVisibility(View.VISIBLE);
            // A new adapter per response; the indicator is rebound so it tracks the new pages.
            mAdapter = new KPIViewAdapter(kpiRes);
            _viewPager.setAdapter(mAdapter);
            _indicatorView.setViewPager(_viewPager);
            _swipeRefreshLayout.refreshComplete();
            dismissProgressDialog();
        }
    }

    @Override
    public void onKpiGetError() {
        // On error the banner is shown instead, and the refresh and dialog are closed just as on
        // success.
        iv_banner.setVisibility(View.VISIBLE);
        ll_kpi.setVisibility(View.GONE);
        _swipeRefreshLayout.refreshComplete();
        dismissProgressDialog();
    }

    /**
     * Always shows two pages: index 0 takes the first execution entry and index 1 the first order
     * entry, labelled from sArray at the same index.
     */
    public class KPIViewAdapter extends PagerAdapter {
        private String[] sArray = new String[]{"执行", "现金"};
        private KpiRes.ContentEntry[] ContentEntries = new KpiRes.ContentEntry[2];

        public KPIViewAdapter(KpiRes kpiRes) {
            if (kpiRes.execution != null && !ListUtils.isEmpty(kpiRes.execution.content)) {
                KpiRes.ContentEntry contentEntry = kpiRes.execution.content.get(0);
                ContentEntries[0] = contentEntry;
            }

            if (kpiRes.order != null && !ListUtils.isEmpty(kpiRes.order.content)) {
                KpiRes.ContentEntry contentEntry = kpiRes.order.content.get(0);
                ContentEntries[1] = contentEntry;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A missing entry is replaced by zeros. Amounts are divided by 100, so 12345 shows as
         * 123.45. A zero target gets the special display instead of a ratio, which avoids dividing
         * by zero. Otherwise a negative actual is clamped to 0 and progress is a percentage:
         * actual 5000 against target 20000 gives 25, and it passes 100 when actual exceeds target.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            KpiRes.ContentEntry contentEntry = ContentEntries[position];
            KPIView kpiView = new KPIView(container.getContext());
            kpiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the KPI report needs targets already stored by onTargetComplete;
                    // with none, a toast is shown instead.
                    if (_session.getKpiTargets() == null || _session.getKpiTargets().isEmpty()) {
                        showToast("暂无权限!", Toast.LENGTH_SHORT);
                        return;
                    }
                    ReportNavigation.jumpToKPIReport(getContext());
                }
            });
            container.addView(kpiView);
            if (contentEntry == null) {
                contentEntry = new KpiRes.ContentEntry(0L, 0L);
            }
            kpiView.mTvActualMoney.setText(FormatUtils.formatMoney(contentEntry.actual / 100D, 14, 14, 14));
            kpiView.mTvPlanMoney.setText(FormatUtils.formatMoney(contentEntry.target / 100D, 14, 14, 14));
            if (contentEntry.target == 0) {
                kpiView.mProgress.setSpecial(sArray[position]);
            } else {
                if (contentEntry.actual < 0) {
                    // The clamp writes into the stored entry, so a page created again later also
                    // sees 0.
                    contentEntry.actual = 0L;
                }
                float progress = (contentEntry.actual * 100F / contentEntry.target);
                kpiView.mProgress.setProgressAndDesc(progress, sArray[position]);
            }
            return kpiView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself, which is why isViewFromObject compares
            // by identity and this removes the object as a view.
            container.removeView((View) object);
        }
    }

    /**
     * Only a RESULT_OK reply to the target picker is handled. The cache is checked again: if still
     * empty, the user gets a no-access toast; otherwise the report screen opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TARGET:
                    ReportCache reportCache = ReportCache.getInstance();
                    if (reportCache.getTargetMap().isEmpty()) {
                        showToast("无运营权限", Toast.LENGTH_SHORT);
                    } else {
                        startActivity(ReportMainFragment.buildPickIntent(getContext()));
                    }
                    break;
            }
        }


    }


}
