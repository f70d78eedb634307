/*
 * Shows a week strip and a day-by-day agenda that switches between appointments (with arrivals
 * merged in) and follow-ups, and filters both by chosen doctors. queryIfNeeded asks the presenter
 * for the Monday-to-Monday week around a date. The three response methods group each reply by day
 * on an IO thread and store seven-slot arrays in the ApptCache singleton under that Monday. They
 * then reload the visible pager and the week badges on the main thread. The adapters and
 * onGetBadgeCountsForWeek read only from that cache, filtered by the doctor lists kept in Session,
 * and selectAndScrollToDate keeps _selectedDate, the strip and both pagers on the same day.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.bean.system.Role;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewAppointmentViewFragment;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentViewPresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.view.agenda.AppointmentViewHolder;
import cn.zenrorel.cosmetology.ui.view.agenda.FollowupViewHolder;
import cn.zenrorel.cosmetology.ui.widget.calendar.AgendaRecyclerPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.AgendaRecyclerView;
import cn.zenrorel.cosmetology.ui.widget.calendar.BaseCalendarPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CalendarPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CalendarView;
import cn.zenrorel.cosmetology.ui.widget.calendar.CustomMonthView;
import cn.zenrorel.cosmetology.ui.widget.calendar.WeekIndicator;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.YMD;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;

import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as range listener for the week strip and both agenda pagers, and as date-selected listener
 * and badge source for the strip. One set of callbacks therefore keeps every calendar view in
 * step, while the presenter reports results back through the IViewAppointmentViewFragment response
 * methods.
 */
public class AppointmentViewFragment extends FragmentX<AppointmentViewPresenter, Object>
        implements BaseCalendarPager.OnRangeChangeListener, CalendarView.BadgeCount, CalendarPager.OnDateSelectedListener, IViewAppointmentViewFragment {

    /**
     * Single-row week strip. Its selected date anchors pull-to-refresh, and its badges come from
     * onGetBadgeCountsForWeek.
     */
    @BindView(R.id.week_calendar)
    CalendarPager _weekCalendar;
    @BindView(R.id.week_ind)
    WeekIndicator _weekIndicator;

    /**
     * Overlay holding the month picker. The title tap toggles it, and tapping the overlay or
     * picking a day hides it.
     */
    @BindView(R.id.month_view_wrap)
    View _customMonthViewWrap;
    @BindView(R.id.month_view)
    CustomMonthView _customMonthView;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout _pullToRefresh;

    @BindView(R.id.today)
    TextView _tvToday;

    @BindView(R.id.select_doctor_wrap)
    View _doctorWrap;
    @BindView(R.id.doctor_name)
    TextView _doctorName;
    @BindView(R.id.change_view)
    TextView _changeView;
    @BindView(R.id.change_icon)
    ImageView _changeIcon;
    /**
     * Appointment pager. updateContentView keeps one agenda pager visible and the other gone, and
     * many methods here branch on which is visible, so its visibility works as the current view
     * mode.
     */
    @BindView(R.id.appointment_view_recycler)
    AgendaRecyclerPager _apptAgendaRecyclerPager;
    @BindView(R.id.follow_view_recycler)
    AgendaRecyclerPager _followUpagendaRecyclerPager;

    /**
     * Action bar title showing the month of _selectedDate. It is created in
     * addActionBarCenterView, so updateCenterView relies on that having run first.
     */
    TextView _centerView;

    /**
     * Formats the from and to bounds sent with each list request as year-month-day strings.
     */
    SimpleDateFormat _formatQuery = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Currently selected day as an int built by YMD. It keys every cache lookup and query, and
     * selectAndScrollToDate, onDateSelected and the month picker overwrite it.
     */
    int _selectedDate;
    private TextView mRightView;
    /**
     * Rotations for the view-switch arrow, built in buildAnimation and played by
     * updateContentView.
     */
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    Session _session;

    /**
     * Navigation arguments for this fragment: a non-zero day preselects that date, and type 1
     * opens on the follow-up view.
     */
    AppointmentNavigation.QueryData _queryData;
    /**
     * Doctor filters for the appointment view and the follow-up view, loaded from Session in
     * onCreate. A null or empty list means no filter, so every item counts.
     */
    List<User> _selectDoctor = new ArrayList<>();
    List<User> _selectFolloUpDoctor = new ArrayList<>();

    //rx observable
    Observable<AgendaCell> _rxSbscription;

    /**
     * Request codes for the doctor chooser. onActivityResult uses them to decide which of the two
     * filter lists the returned doctors replace.
     */
    public static final int REQUEST_CODE_DOCTOR = 1; // 预约医生筛选
    public static final int REQUEST_CODE_FOLLOWUP_DOCTOR = 2;

    /**
     * Compact date pattern used only for the seven-day arithmetic when the week strip is swiped.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Monday of the last week requested for appointments, follow-ups and arrivals. Each response
     * handler reads its own field to decide which week its reply belongs to.
     */
    int _lastQueryApptYmd, _lastQueryFolloupYmd, _lastQueryVisitYmd;

    /**
     * Builds the month title with a bold white label. Tapping it shows or hides the month picker
     * overlay.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected View addActionBarCenterView() {
        _centerView = new TextView(getContext());

        TextPaint tp = _centerView.getPaint();
        tp.setFakeBoldText(true);
        _centerView.setTextSize(16);
        _centerView.setTextColor(this.getResources().getColor(R.color.main_white));

        // getCompoundDrawables returns left, top, right and bottom, so index 3 places the down
        // arrow below the text. The other three sides are reused unchanged.
        Drawable[] drawables = _centerView.getCompoundDrawables();
        drawables[3] = this.getResources().getDrawable(R.drawable.ic_arrow_down);
        _centerView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);

        _centerView.setOnClickListener(view -> {
            if (_customMonthViewWrap.getVisibility() != View.VISIBLE) {
                _customMonthViewWrap.setVisibility(View.VISIBLE);
            } else {
                _customMonthViewWrap.setVisibility(View.GONE);
            }
        });
        return _centerView;
    }

    /**
     * Builds the 新建 (new) action. Its visibility is later set from the create permission of the
     * current view, and onActionBarRightClick checks that visibility.
     */
    @Override
    protected View addActionBarRightView() {
        mRightView = new TextView(getContext());
        mRightView.setTextSize(14);
        mRightView.setTextColor(this.getResources().getColor(R.color.main_white));
        mRightView.setText("新建");
        return mRightView;
    }

    /**
     * Opens the creation screen that matches the visible pager: a blank Appointment goes to the
     * appointment editor, and otherwise the follow-up screen opens with no item.
     */
    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        // The button is hidden when the user lacks create permission. This check stops a click
        // from acting while it is gone.
        if (mRightView.getVisibility() != View.GONE) {
            if (_apptAgendaRecyclerPager.getVisibility() == View.VISIBLE) {
                Appointment appointment = new Appointment();
                AppointmentNavigation.jumpToAppointmentEditView(getContext(), appointment);
            } else {
                FollowUpNavigation.jumpToFollowUpView(context, null);
            }
        }
    }

    /**
     * Builds the Dagger fragment component from the app component and module, then injects this
     * fragment.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build().inject(this);
    }

    /**
     * Reads the session, the navigation arguments and the saved doctor filters before the view
     * exists, so onViewCreated can use them at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _session = Session.getInstance(getContext());
        _queryData = AppointmentNavigation.getQueryDataData(this);
        _selectDoctor = _session.getSelectDoctors();
        _selectFolloUpDoctor = _session.getSelectFollowUpDoctors();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_view, null);
    }


    /**
     * Wires the views in a fixed order. Listeners and adapters come first, then the starting date,
     * pull-to-refresh and the RxBus subscription, then the first query and selection. Role-based
     * visibility and the start mode are applied last, because they need the pagers and the right
     * view to be ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setRootBackground(R.color.statusbar_color);
        // Binds the annotated fields. Every view access below depends on this running first.
        ButterKnife.bind(this, view);
        //week calendar
        _weekCalendar.setMode(BaseCalendarPager.Mode.Week);
        _weekCalendar.setItemDrawable(R.drawable.bg_transparent);
        _weekCalendar.setOnDateSelectedListener(this);
        _weekCalendar.setOnRangeChangeListener(this);
        _weekCalendar.setIndicatorType(2);
        // The strip calls back into onGetBadgeCountsForWeek for each week it draws.
        _weekCalendar.setBadgeCount(this);

        //agenda recycler
        _apptAgendaRecyclerPager.setMode(BaseCalendarPager.Mode.Day);
        _apptAgendaRecyclerPager.setOnRangeChangeListener(this);
        _followUpagendaRecyclerPager.setMode(BaseCalendarPager.Mode.Day);
        _followUpagendaRecyclerPager.setOnRangeChangeListener(this);
        _apptAgendaRecyclerPager.setAgendaAdapter(new ApptAdapter());
        _followUpagendaRecyclerPager.setAgendaAdapter(new FollowupAdapter());

        //select date
        _selectedDate = YMD.today();
        // A zero day in the query data means none was passed, so the default of today stays.
        if (_queryData.day != 0) _selectedDate = _queryData.day;
        // Picking a day in the month picker selects it everywhere and closes the overlay. It does
        // not query that week, so a week that is not yet cached shows empty until something else
        // triggers a query.
        _customMonthView.setOnDayClickListener(ymd -> {
            _selectedDate = ymd;
            selectAndScrollToDate(_selectedDate, true);
            _customMonthViewWrap.setVisibility(View.GONE);
        });
        //refresh view
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        _pullToRefresh.setHeaderView(header);
        _pullToRefresh.addPtrUIHandler(header);
        // The header must be pulled 1.4 times its own height before a refresh fires, and
        // horizontal drags never start one, which leaves pager swipes alone.
        _pullToRefresh.setRatioOfHeaderHeightToRefresh(1.4f);
        _pullToRefresh.disableWhenHorizontalMove(true);
        _pullToRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canRefresh = true;
                if (_apptAgendaRecyclerPager.getVisibility() == View.VISIBLE) {
                    canRefresh = _apptAgendaRecyclerPager.isScrollEnable();
                } else if (_followUpagendaRecyclerPager.getVisibility() == View.VISIBLE) {
                    canRefresh = _followUpagendaRecyclerPager.isScrollEnable();
                }
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Forces a network reload of the week holding the strip's selected date, even when
                // that week is already cached.
                queryIfNeeded(_weekCalendar.getSelectedDate(), true);
            }
        });
        // Listens for AgendaCell events on the bus. This registration is paired with the
        // unregister in onDestroyView.
        _rxSbscription = RxBus.get().register(AgendaCell.TAG, AgendaCell.class);
        _rxSbscription.subscribe(cell -> {
            final Calendar calendar = Calendar.getInstance();

            if (cell.start != null) {
                // The event's month is one-based, so one is subtracted for Calendar.
                calendar.set(cell.start.year, cell.start.month - 1, cell.start.day, 0, 0, 0);
                int ymd = YMD.ymd(calendar);
                // Defers the jump until the fragment is resumed. It then force-reloads that week,
                // selects the day and updates the title.
                scheduleOnResume(() -> {
                    _selectedDate = ymd;
                    queryIfNeeded(_selectedDate, true);
                    selectAndScrollToDate(ymd, true);
                    updateCenterView(_selectedDate);
                 });
            }
        });
        // The first load uses the cache when it can. It runs before the doctor label and role
        // checks, and those do not depend on its results.
        queryIfNeeded(_selectedDate, false);
        selectAndScrollToDate(_selectedDate, true);
        updateCenterView(_selectedDate);
        buildAnimation();
        updateSelectDoctors();

        // The doctor selector stays hidden unless the highest role code is store-manager or
        // receptionist.
        _doctorWrap.setVisibility(View.GONE);
        Role role = _session.getUser().getRoleType();
        if (role.codes != null && role.codes.length > 0) {
            Code code = role.getMaxCode();

            if ("store-manager".equals(code.codeValue)
                    || "receptionist".equals(code.codeValue)) {
                _doctorWrap.setVisibility(View.VISIBLE);
            }
        }
        // Type 1 toggles to the follow-up view, and updateContentView sets the 新建 visibility for
        // it. Otherwise the button follows the appointment create permission.
        if (_queryData.type == 1) {
            updateContentView();
        } else {
            int visibility = View.VISIBLE;
            if (!_session.getUser().permissions.appointment.canCreate) {
                visibility = View.GONE;
            }
            mRightView.setVisibility(visibility);
        }
    }

    /**
     * Drops the RxBus subscription made in onViewCreated, so events stop reaching this fragment
     * once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(AgendaCell.TAG, _rxSbscription);
    }

    /**
     * Builds two matching 300 ms linear turns about the icon's centre, one to -180 degrees and one
     * back to 0. updateContentView plays one or the other so the arrow points the same way as the
     * mode.
     */
    private void buildAnimation() {
        mFlipAnimation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(300);
        mFlipAnimation.setFillAfter(true);
        // 设置动画效果
        mReverseFlipAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(300);
        mReverseFlipAnimation.setFillAfter(true); // 动画结束后保持最终角度
    }

    /**
     * Shows only the year and month of the given day, so moving within the same month leaves the
     * title text unchanged.
     */
    void updateCenterView(int ymd) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(YMD.ymdToDate(ymd));
        _centerView.setText(format.format(calendar.getTime()));
    }

    /**
     * Returns seven daily counts for the week that starts at the given date, read only from
     * ApptCache. In the appointment view each day adds both appointments and arrivals that pass
     * the doctor filter. In the follow-up view it counts follow-ups whose owner is a selected
     * doctor. Weeks not yet cached give all zeros.
     */
    @Override
    public int[] onGetBadgeCountsForWeek(int firstDateOfWeek) {
        int[] counts = null;
        if (_apptAgendaRecyclerPager.getVisibility() == View.VISIBLE) {
            counts = new int[7];
            ArrayList<Appointment>[] items = ApptCache.getInstance().getApptsOfWeek(firstDateOfWeek);
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (items == null || items[i] == null) continue;
                    for (Appointment item : items[i]) {
                        // With no doctors selected, every item counts toward the day.
                        if (_selectDoctor == null || _selectDoctor.isEmpty()) {
                            counts[i]++;
                            continue;
                        }
                        boolean isIn = false;
                        for (User user : _selectDoctor) {
                            if (isDoctorAppt(item, user)) {
                                //select doctor in selectdoctors
                                isIn = true;
                                break;
                            }
                        }
                        if (isIn) {
                            counts[i]++;
                        }
                    }
                }
            }
            // Arrivals are added onto the same counts, so a day with two appointments and one
            // arrival shows 3.
            items = ApptCache.getInstance().getVisitOfWeek(firstDateOfWeek);
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (items == null || items[i] == null) continue;
                    for (Appointment item : items[i]) {
                        if (_selectDoctor == null || _selectDoctor.isEmpty()) {
                            counts[i]++;
                            continue;
                        }
                        boolean isIn = false;
                        for (User user : _selectDoctor) {
                            if (isDoctorAppt(item, user)) {
                                //select doctor in selectdoctors
                                isIn = true;
                                break;
                            }
                        }
                        if (isIn) {
                            counts[i]++;
                        }
                    }
                }
            }
        } else {
            counts = new int[7];
            // Follow-ups match on owner id rather than isDoctorAppt. A follow-up with no owner is
            // counted only when no filter is set.
            ArrayList<FollowUp>[] items = ApptCache.getInstance().getFollowupOfWeek(firstDateOfWeek);
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (items[i] == null) continue;
                    for (FollowUp item : items[i]) {
                        if (_selectFolloUpDoctor == null || _selectFolloUpDoctor.isEmpty()) {
                            counts[i]++;
                            continue;
                        }
                        boolean isIn = false;
                        for (User user : _selectFolloUpDoctor) {
                            if (item.owner != null && user.id.equals(item.owner.id)) {
                                //select doctor in selectdoctors
                                isIn = true;
                                break;
                            }
                        }
                        if (isIn) {
                            counts[i]++;
                        }
                    }
                }
            }
        }
        return counts;
    }

    /**
     * Builds one day's list for the appointment pager. It finds the week's Monday, reads that
     * day's slot from the appointment and arrival caches, and keeps the items that pass the doctor
     * filter. Appointments come first and arrivals follow.
     */
    private ArrayList<Appointment> getApptLimit(int ymd) {
        // firstDay is the day's index in a Monday-first week and doubles as the slot index. For a
        // Wednesday it is 2, so firstymd is two days earlier, and slot 2 of the Monday-keyed array
        // holds that Wednesday.
        int firstDay = YMD.dayOfWeekIndex(ymd, Calendar.MONDAY);
        int firstymd = YMD.offsetDays(ymd, -firstDay);
        ArrayList<Appointment> result = new ArrayList<>();
        ArrayList<Appointment>[] m = ApptCache.getInstance().getApptsOfWeek(firstymd);
        // An uncached week or an empty slot adds nothing, so the result may be an empty list but
        // is never null.
        if (m == null || m[firstDay] == null) {
        } else {
            //filter by doctors;
            for (Appointment item : m[firstDay]) {
                if (_selectDoctor == null || _selectDoctor.isEmpty()) {
                    // no selected doctors will return all
                    result.add(item);
                    continue;
                }

                boolean isIn = false;
                for (User user : _selectDoctor) {
                    if (isDoctorAppt(item, user)) {
                        //select doctor in selectdoctors
                        isIn = true;
                        break;
                    }
                }

                if (isIn) {
                    //find the doctor add result
                    result.add(item);
                }
            }
        }
        // Arrivals for the same day are appended after the appointments, so one pager shows both.
        m = ApptCache.getInstance().getVisitOfWeek(firstymd);
        if (m == null || m[firstDay] == null) {
        } else {
            //filter by doctors;
            for (Appointment item : m[firstDay]) {
                if (_selectDoctor == null || _selectDoctor.isEmpty()) {
                    // no selected doctors will return all
                    result.add(item);
                    continue;
                }

                boolean isIn = false;
                for (User user : _selectDoctor) {
                    if (isDoctorAppt(item, user)) {
                        //select doctor in selectdoctors
                        isIn = true;
                        break;
                    }
                }

                if (isIn) {
                    //find the doctor add result
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * Follow-up counterpart of getApptLimit. It returns null when the week has never been cached,
     * and an empty list when the week is cached but that day has nothing.
     */
    private ArrayList<FollowUp> getFolloupLimit(int ymd) {
        int firstDay = YMD.dayOfWeekIndex(ymd, Calendar.MONDAY);
        int firstymd = YMD.offsetDays(ymd, -firstDay);

        ArrayList<FollowUp>[] m = ApptCache.getInstance().getFollowupOfWeek(firstymd);
        ArrayList<FollowUp> result = null;
        if (m == null) {
        } else {
            result = new ArrayList<>();
            if (m[firstDay] == null) {
            } else {

                //filter by doctors;
                for (FollowUp item : m[firstDay]) {
                    if (_selectFolloUpDoctor == null || _selectFolloUpDoctor.isEmpty()) {
                        result.add(item);
                        continue;
                    }

                    boolean isIn = false;
                    for (User user : _selectFolloUpDoctor) {
                        if (item.owner != null && user.id.equals(item.owner.id)) {
                            isIn = true;
                            break;
                        }
                    }
                    if (isIn) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Matches an appointment to a selected doctor by id. An appointment with no doctor, or an
     * empty doctor id, matches only a selected entry whose id is empty.
     */
    boolean isDoctorAppt(Appointment appt, User user) {
        return ((appt.doctor == null || TextUtils.isEmpty(appt.doctor.id)) && TextUtils.isEmpty(user.id))
                || (appt.doctor != null && user.id.equals(appt.doctor.id));
    }

    /**
     * Works out the Monday of the week holding referenceYmd and fires up to three presenter
     * requests for that week: appointments, follow-ups and arrivals. Each has its own cache check.
     */
    void queryIfNeeded(int referenceYmd, boolean requestFromServer) {
        int firstDay = YMD.dayOfWeekIndex(referenceYmd, Calendar.MONDAY);
        int firstYMD = YMD.offsetDays(referenceYmd, -firstDay);
        String organId = _session.getUser().getOrganizationId();
        String customerId = "";
        Role role = _session.getUser().getRoleType();
        String ownerId = "";
        if (!role.isManager())//非管理员可传ownerId=id
            ownerId = _session.getUser().id;
        String status = "";

        // The upper bound is the following Monday. A Wednesday reference asks for its Monday
        // through the next Monday.
        int endYMD = YMD.offsetDays(firstYMD, 7);
        final Calendar c1 = Calendar.getInstance();
        // The YMD month is passed straight to Calendar.set with no adjustment, unlike the event
        // and response code, which subtract one from their one-based months.
        c1.set(YMD.year(firstYMD), YMD.month(firstYMD), YMD.day(firstYMD), 0, 0, 0);
        final Calendar c2 = Calendar.getInstance();
        c2.set(YMD.year(endYMD), YMD.month(endYMD), YMD.day(endYMD), 0, 0, 0);

        final String fromDateTime = _formatQuery.format(c1.getTime());
        final String toDateTime = _formatQuery.format(c2.getTime());
        // The response handlers bucket results against these fields when the reply arrives, not
        // against the request. Each is set just before its own request goes out. If a later query
        // replaces them first, an earlier reply is filed under the newer week.
        // With requestFromServer false, only weeks missing from the cache are fetched.
        // Pull-to-refresh and RxBus jumps pass true to force a reload.
        if (requestFromServer || ApptCache.getInstance().getApptsOfWeek(firstYMD) == null) {
            _lastQueryApptYmd = firstYMD;
            _presenter.getAppointmentList(organId, customerId, ownerId, status, fromDateTime, toDateTime);
        }

        if (requestFromServer || ApptCache.getInstance().getFollowupOfWeek(firstYMD) == null) {
            _lastQueryFolloupYmd = firstYMD;
            _presenter.getFollowupList(organId, ownerId, fromDateTime, toDateTime);
        }

        if (requestFromServer|| ApptCache.getInstance().getVisitOfWeek(firstYMD) == null) {
            _lastQueryVisitYmd = firstYMD;
            _presenter.getVisitList(organId, customerId, ownerId, status, fromDateTime, toDateTime);
        }
    }

    /**
     * Reacts only to user swipes. A swipe on an agenda pager selects the day it moved to. A swipe
     * on the week strip moves the selected date one week in the swipe's direction. Either way the
     * new week is queried from the cache or the network, and the title is refreshed.
     */
    @Override
    public void onRangeChanged(BaseCalendarPager view, int from, boolean triggerByUser) {
        if (triggerByUser) {
            boolean isLinkPager = (view == _apptAgendaRecyclerPager) | (view == _followUpagendaRecyclerPager);

            if (isLinkPager) {
                selectAndScrollToDate(from, true);
                // selectAndScrollToDate has already set _selectedDate to the new day, so this
                // queries the week that day falls in.
                queryIfNeeded(_selectedDate, false);
            } else if (view == _weekCalendar) {
                // If parsing fails, the fallback is the first date of the new range the strip
                // reports.
                int fromDate = from;
                try {

                    Calendar calendar = new GregorianCalendar();
                    // 100 is added before parsing with the compact pattern and subtracted after
                    // formatting. This converts between the int date's month field and the month
                    // digits the pattern expects, and the same offset is needed in both
                    // directions.
                    Date selectDate = dateFormat.parse(String.valueOf(_selectedDate + 100));
                    calendar.setTime(selectDate);
                    // A range start after the selected day means a forward swipe, so the same
                    // weekday of the next week is chosen. Otherwise the same weekday of the
                    // previous week is chosen.
                    if (from > _selectedDate) {
                        calendar.add(Calendar.DATE, 7);
                    } else {
                        calendar.add(Calendar.DATE, -7);
                    }
                    fromDate = Integer.parseInt(dateFormat.format(calendar.getTime()))-100;
                } catch (ParseException e) {
                }
                selectAndScrollToDate(fromDate, true);
                queryIfNeeded(_selectedDate, false);
            }
            updateCenterView(_selectedDate);
        }
    }

    /**
     * Records the strip's selected day and shows the today shortcut only when that day is not
     * today. User taps also sync the pagers and query the week, while programmatic selections only
     * update the title.
     */
    @Override
    public void onDateSelected(CalendarPager view, int date, boolean triggerByUser) {
        _selectedDate = date;
        if (_selectedDate == YMD.today()) {
            _tvToday.setVisibility(View.GONE);
        } else {
            _tvToday.setVisibility(View.VISIBLE);
        }
        if (triggerByUser) {
            selectAndScrollToDate(date, true);
            queryIfNeeded(_selectedDate, false);
        }
        updateCenterView(_selectedDate);
    }

    /**
     * Pushes one day to the week indicator, the strip and both pagers, and stores it in
     * _selectedDate. The strip always scrolls, and the pagers scroll only when asked. Every caller
     * shown here passes true.
     */
    void selectAndScrollToDate(int ymd, boolean scroll) {
        _weekIndicator.setSelection(ymd);
        _selectedDate = ymd;
        _weekCalendar.setSelectedDate(ymd);
        _apptAgendaRecyclerPager.setSelectedDate(ymd);
        _followUpagendaRecyclerPager.setSelectedDate(ymd);
        //do scroll
        _weekCalendar.scrollTo(ymd, true);
        if (scroll) {
            _apptAgendaRecyclerPager.scrollTo(ymd, true);
            _followUpagendaRecyclerPager.scrollTo(ymd, true);
        }
    }

    /**
     * Switches between the appointment and follow-up pagers. It does nothing if the user lacks
     * list permission for the target view. After switching, the 新建 button, the doctor label and
     * the badges are refreshed, because all three depend on which pager is visible.
     */
    void updateContentView() {
        int visibility = View.VISIBLE;
        if (_apptAgendaRecyclerPager.getVisibility() == View.VISIBLE) {
            // Leaving the appointment view needs follow-up list permission. Without it the method
            // returns and nothing changes, including the label and the arrow.
            if (!_session.getUser().permissions.followUp.canViewList) {
                return;
            }
            _apptAgendaRecyclerPager.setVisibility(View.GONE);
            _followUpagendaRecyclerPager.setVisibility(View.VISIBLE);
            _changeView.setText("回访视图");
            _changeIcon.clearAnimation();
            _changeIcon.startAnimation(mFlipAnimation);
            // In the follow-up view the 新建 button follows the plan-creation permission rather than
            // the appointment one.
            if (!_session.getUser().permissions.followUp.canCreatePlan) {
                visibility = View.GONE;
            }
        } else {
            if (!_session.getUser().permissions.appointment.canViewList) {
                return;
            }
            _apptAgendaRecyclerPager.setVisibility(View.VISIBLE);
            _followUpagendaRecyclerPager.setVisibility(View.GONE);
            _changeView.setText("预约视图");
            _changeIcon.clearAnimation();
            _changeIcon.startAnimation(mReverseFlipAnimation);
            if (!_session.getUser().permissions.appointment.canCreate) {
                visibility = View.GONE;
            }
        }
        mRightView.setVisibility(visibility);
        updateSelectDoctors();
        _weekCalendar.updateBadgeCount();
    }

    /**
     * Sets the doctor selector label for the visible view. It defaults to 选择医生, shows 全部医生 while
     * the session's first-enter flag for that view is set, and otherwise joins the selected names
     * with commas, so doctors A and B give "A,B". A non-empty selection always wins over the
     * first-enter label.
     */
    void updateSelectDoctors() {
        String doctorName = "选择医生";
        if (_apptAgendaRecyclerPager.getVisibility() == View.VISIBLE) {
            if (Session.getInstance(context).isFirstEnter()) {
                doctorName = "全部医生";
            }
            if (_selectDoctor != null && !_selectDoctor.isEmpty()) {
                doctorName = "";
                for (int i = 0; i < _selectDoctor.size(); i++) {
                    User doctor = _selectDoctor.get(i);
                    doctorName += doctor.name;
                    if (i != _selectDoctor.size() - 1) {
                        doctorName += ",";
                    }
                }
            }
        } else {
            if (Session.getInstance(context).isFirstFolloUpEnter()) {
                doctorName = "全部医生";
            }
            if (_selectFolloUpDoctor != null && !_selectFolloUpDoctor.isEmpty()) {
                doctorName = "";
                for (int i = 0; i < _selectFolloUpDoctor.size(); i++) {
                    User doctor = _selectFolloUpDoctor.get(i);
                    doctorName += doctor.name;
                    if (i != _selectFolloUpDoctor.size() - 1) {
                        doctorName += ",";
                    }
                }
            }
        }
        _doctorName.setText(doctorName);
    }

    /**
     * Only stops the pull-to-refresh spinner. The cache and the pagers are left as they were.
     */
    @Override
    public void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        _pullToRefresh.refreshComplete();

    }

    /**
     * Groups the returned appointments by their start day on an IO thread. The day slots for the
     * week in _lastQueryApptYmd and their counts go into ApptCache, and then the appointment pager
     * and the badges reload on the main thread. Items dated outside that week are dropped.
     */
    @Override
    public void responseAppointment(final PageInfo<Appointment> page) {
        // The spinner stops before the content check, so an empty reply still ends a pull.
        _pullToRefresh.refreshComplete();
        if (page.content == null) return;
        final Appointment[] appts = page.content;
        Observable.create((subscriber) -> subscriber.onNext(appts))
                .subscribeOn(Schedulers.io())
                .map(o -> {
                    HashMap<Integer, ArrayList<Appointment>> m = new HashMap<>();
                    for (Appointment appt : appts) {
                        Calendar calendar = Calendar.getInstance();

                        // The day comes from the start fields with the month made zero-based.
                        // Appointments whose timestamp is 0 are left out of every slot.
                        calendar.set(appt.start.year, appt.start.month - 1, appt.start.day, 0, 0, 0);
                        if (appt.timestamp != 0) {

                            int key = YMD.ymd(calendar);
                            ArrayList<Appointment> d = m.get(key);
                            if (d == null) {
                                d = new ArrayList<>();
                                m.put(key, d);
                            }
                            d.add(appt);
                        }
                    }
                    // Read when the map runs on the IO thread, not when the request was made, as
                    // the comment in queryIfNeeded explains.
                    int anchorYmd = _lastQueryApptYmd;
                    ArrayList<Appointment>[] applyItems = new ArrayList[7];
                    int[] badgeCounts = new int[7];
                    for (int i = 0; i < 7; i++) {
                        // Slot i holds day i of the week, so slot 0 is the Monday and slot 6 the
                        // Sunday. Days with no items stay null, which getApptLimit treats as
                        // empty.
                        ArrayList<Appointment> d = m.get(YMD.offsetDays(anchorYmd, i));
                        if (d != null) {
                            applyItems[i] = d;
                            badgeCounts[i] = d.size();
                        }
                    }
                    // The stored array replaces any earlier one for that Monday, so a forced
                    // reload overwrites what was cached before.
                    ApptCache.getInstance().putApptsOfWeek(_lastQueryApptYmd, applyItems);
                    ApptCache.getInstance().putApptCountOfWeek(_lastQueryApptYmd, badgeCounts);
                    return applyItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Passes the negation of the pull-to-refresh state to reload. The follow-up
                    // and arrival handlers do the same.
                    boolean isPullRefreshing = _pullToRefresh.isRefreshing();
                    _apptAgendaRecyclerPager.reload(!isPullRefreshing);
                    _weekCalendar.updateBadgeCount();
                });
    }

    /**
     * Same pipeline as responseAppointment for arrivals, with two differences. The day is taken
     * from the arrival timestamp, and each kept item is marked isVisit. Items with no arrival time
     * are skipped.
     */
    @Override
    public void responseVisit(final PageInfo<Appointment> page) {
        _pullToRefresh.refreshComplete();
        if (page.content == null) return;
        final Appointment[] appts = page.content;
        Observable.create((subscriber) -> subscriber.onNext(appts))
                .subscribeOn(Schedulers.io())
                .map(o -> {
                    HashMap<Integer, ArrayList<Appointment>> m = new HashMap<>();
                    for (Appointment appt : appts) {
                        Calendar calendar = Calendar.getInstance();
                        if (appt.arriveTimestamp != 0) {
                            appt.isVisit = true;
                            calendar.setTimeInMillis(appt.arriveTimestamp);
                            int key = YMD.ymd(calendar);
                            ArrayList<Appointment> d = m.get(key);
                            if (d == null) {
                                d = new ArrayList<>();
                                m.put(key, d);
                            }
                            d.add(appt);
                        }
                    }
                    // The arrival week uses its own anchor, so it can differ from the appointment
                    // week when replies overlap.
                    int anchorYmd = _lastQueryVisitYmd;
                    ArrayList<Appointment>[] applyItems = new ArrayList[7];
                    int[] badgeCounts = new int[7];
                    for (int i = 0; i < 7; i++) {
                        ArrayList<Appointment> d = m.get(YMD.offsetDays(anchorYmd, i));
                        if (d != null) {
                            applyItems[i] = d;
                            badgeCounts[i] += d.size();
                        }
                    }
                    ApptCache.getInstance().putVisitCountOfWeek(_lastQueryVisitYmd, badgeCounts);
                    ApptCache.getInstance().putVisitOfWeek(_lastQueryVisitYmd, applyItems);
                    return applyItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    boolean isPullRefreshing = _pullToRefresh.isRefreshing();
                    // Arrivals are shown in the appointment pager through getApptLimit, so that
                    // pager is the one reloaded.
                    _apptAgendaRecyclerPager.reload(!isPullRefreshing);
                    _weekCalendar.updateBadgeCount();
                });
    }

    /**
     * Same pipeline for follow-ups, bucketed by plan start date or, failing that, plan end date.
     * Follow-ups with neither date are skipped, and the follow-up pager is reloaded.
     */
    @Override
    public void responseFollowup(final PageInfo<FollowUp> page) {
        _pullToRefresh.refreshComplete();
        if (page.content == null) return;
        final FollowUp[] appts = page.content;
        Observable.create((subscriber) -> subscriber.onNext(appts))
                .subscribeOn(Schedulers.io())
                .map(o -> {
                    HashMap<Integer, ArrayList<FollowUp>> m = new HashMap<>();
                    for (FollowUp appt : appts) {
                        Calendar calendar;
                        // The start date wins when both are present. A missing plan falls to the
                        // skip branch, so the later plan check always holds.
                        if (appt.plan != null && appt.plan.startDate != null) {
                            calendar = appt.plan.startDate.getCalendar();
                        } else if (appt.plan != null && appt.plan.endDate != null) {
                            calendar = appt.plan.endDate.getCalendar();
                        } else {
                            continue;
                        }
                        if (appt.plan != null) {
                            int key = YMD.ymd(calendar);
                            ArrayList<FollowUp> d = m.get(key);
                            if (d == null) {
                                d = new ArrayList<>();
                                m.put(key, d);
                            }
                            d.add(appt);
                        }
                    }
                    int anchorYmd = _lastQueryFolloupYmd;
                    ArrayList<FollowUp>[] applyItems = new ArrayList[7];
                    int[] badgeCounts = new int[7];
                    for (int i = 0; i < 7; i++) {
                        ArrayList<FollowUp> d = m.get(YMD.offsetDays(anchorYmd, i));
                        if (d != null) {
                            applyItems[i] = d;
                            badgeCounts[i] = d.size();
                        }
                    }
                    ApptCache.getInstance().putFollowupCountOfWeek(_lastQueryFolloupYmd, badgeCounts);
                    ApptCache.getInstance().putFollowupOfWeek(_lastQueryFolloupYmd, applyItems);
                    return applyItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    boolean isPullRefreshing = _pullToRefresh.isRefreshing();
                    _followUpagendaRecyclerPager.reload(!isPullRefreshing);
                    _weekCalendar.updateBadgeCount();
                });
    }

    /**
     * Handles the doctor chooser result. It parses the JSON list from the "doctors" extra,
     * replaces the matching filter, stores it in Session, and refreshes both pagers, the badges
     * and the label. Cancelled results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DOCTOR) {
                String doctors = data.getStringExtra("doctors");
                _selectDoctor = GSONUtil.buildGson().fromJson(doctors, new TypeToken<ArrayList<User>>() {
                }.getType());
                _session.setSelectDoctors(_selectDoctor);
                _apptAgendaRecyclerPager.reload(true);
                _followUpagendaRecyclerPager.reload(true);
                _weekCalendar.updateBadgeCount();
                // Updates the first-enter state on the session before the label is rebuilt, since
                // updateSelectDoctors reads isFirstEnter.
                Session.getInstance(context).hasFirstEnter();
                updateSelectDoctors();
            } else if (requestCode == REQUEST_CODE_FOLLOWUP_DOCTOR) {
                String doctors = data.getStringExtra("doctors");
                _selectFolloUpDoctor = GSONUtil.buildGson().fromJson(doctors, new TypeToken<ArrayList<User>>() {
                }.getType());
                _session.setSelectFollowUpDoctors(_selectFolloUpDoctor);
                _apptAgendaRecyclerPager.reload(true);
                _followUpagendaRecyclerPager.reload(true);
                _weekCalendar.updateBadgeCount();
                Session.getInstance(context).hasFirstFolloUpEnter();
                updateSelectDoctors();
            }
        }
    }

    /**
     * Jumps to today and queries its week if that week is not cached.
     */
    @OnClick({R.id.today})
    void onTodayClicked() {
        int todayYmd = YMD.today();
        selectAndScrollToDate(todayYmd, true);
        queryIfNeeded(todayYmd, false);
    }

    @OnClick({R.id.change_view})
    void onChangeViewClicked() {
        updateContentView();
    }

    /**
     * Tapping outside the month picker closes the overlay.
     */
    @OnClick({R.id.month_view_wrap})
    void onMonthViewWrapClicked() {
        _customMonthViewWrap.setVisibility(View.GONE);
    }

    /**
     * Opens the doctor chooser for the visible view with request code 1 or 2. It passes the ids
     * already selected, the organization, the view's first-enter flag and the selected day as both
     * the from and to bounds. The answer comes back through onActivityResult.
     */
    @OnClick(R.id.select_doctor_wrap)
    void onSelectDoctorWrap() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String organId = _session.getUser().getOrganizationId();
        Date d = YMD.ymdToDate(_selectedDate);
        Session session = Session.getInstance(getContext());
        session.isFirstEnter();
        if (_apptAgendaRecyclerPager.getVisibility() == View.VISIBLE) {
            String[] ids = new String[_selectDoctor.size()];
            for (int i = 0; i < _selectDoctor.size(); i++) {
                ids[i] = _selectDoctor.get(i).id;
            }
            AppointmentNavigation.jumpToChooseDoctorView(this, REQUEST_CODE_DOCTOR, 3, session.isFirstEnter(),
                    organId, ids, format.format(d), format.format(d));
        } else {
            String[] ids = new String[_selectFolloUpDoctor.size()];
            for (int i = 0; i < _selectFolloUpDoctor.size(); i++) {
                ids[i] = _selectFolloUpDoctor.get(i).id;
            }
            AppointmentNavigation.jumpToChooseDoctorView(this, REQUEST_CODE_FOLLOWUP_DOCTOR, 3, session.isFirstFolloUpEnter(),
                    organId, ids, format.format(d), format.format(d));
        }
    }


    /**
     * Supplies the appointment pager with each day's filtered appointments and arrivals from
     * getApptLimit. Binding is left to AppointmentViewHolder.
     */
    class ApptAdapter extends AgendaRecyclerView.Adapter<AppointmentViewHolder, Appointment> {

        @Override
        public ArrayList<Appointment> getItems(int YMD) {
            return getApptLimit(YMD);
        }

        @Override
        public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppointmentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(AppointmentViewHolder holder, int positon, Appointment item, int itemCountForPositon) {
            holder.onBind(item);
        }
    }

    class FollowupAdapter extends AgendaRecyclerView.Adapter<FollowupViewHolder, FollowUp> {

        /**
         * Can return null for a week that was never loaded, as getFolloupLimit does.
         */
        @Override
        public ArrayList getItems(int YMD) {
            return getFolloupLimit(YMD);
        }

        @Override
        public FollowupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FollowupViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(FollowupViewHolder holder, int positon, FollowUp item, int itemCountForPositon) {
            holder.onBind(item);

        }
    }

    /**
     * Process-wide singleton caching per-week data. Keys are the Monday of the week, and values
     * are seven-slot arrays of day lists or counts. Appointments, arrivals and follow-ups each
     * have their own list cache and count cache, and the data outlives the fragment.
     */
    public static class ApptCache {
        private static ApptCache _instance;
        /**
         * With LruCache's default per-entry size of 1, each cache holds up to 100 weeks and evicts
         * the least recently used week beyond that.
         */
        final private LruCache<Integer, ArrayList<Appointment>[]> apptCache = new LruCache<>(100);
        final private LruCache<Integer, ArrayList<Appointment>[]> visitCache = new LruCache<>(100);
        final private LruCache<Integer, ArrayList<FollowUp>[]> followupCache = new LruCache<>(100);

        final private LruCache<Integer, int[]> apptCountCache = new LruCache<>(100);
        final private LruCache<Integer, int[]> visitCountCache = new LruCache<>(100);
        final private LruCache<Integer, int[]> followupCountCache = new LruCache<>(100);


        private ApptCache() {

        }


        public ArrayList<Appointment>[] getApptsOfWeek(int ymd) {
            return apptCache.get(ymd);
        }

        public void putApptsOfWeek(int ymd, ArrayList<Appointment>[] items) {
            apptCache.put(ymd, items);
        }

        public ArrayList<Appointment>[] getVisitOfWeek(int ymd) {
            return visitCache.get(ymd);
        }

        public void putVisitOfWeek(int ymd, ArrayList<Appointment>[] items) {
            visitCache.put(ymd, items);
        }

        public ArrayList<FollowUp>[] getFollowupOfWeek(int ymd) {
            return followupCache.get(ymd);
        }

        public void putFollowupOfWeek(int ymd, ArrayList<FollowUp>[] items) {
            followupCache.put(ymd, items);
        }

        public int[] getVisitCountOfWeek(int ymd) {
            return visitCountCache.get(ymd);
        }

        public void putVisitCountOfWeek(int ymd, int[] count) {
            visitCountCache.put(ymd, count);
        }

        public int[] getApptCountOfWeek(int ymd) {
            return apptCountCache.get(ymd);
        }

        public void putApptCountOfWeek(int ymd, int[] count) {
            apptCountCache.put(ymd, count);
        }

        public int[] getFollowupCountOfWeek(int ymd) {
            return followupCountCache.get(ymd);
        }

        public void putFollowupCountOfWeek(int ymd, int[] count) {
            followupCountCache.put(ymd, count);
        }

        /**
         * Empties the three list caches. The count caches keep their entries.
         */
        public void clear() {
            apptCache.evictAll();
            followupCache.evictAll();
            visitCache.evictAll();
        }

        /**
         * Lazily creates the single instance. The method is synchronized, so concurrent first
         * calls from the IO thread and the main thread share one cache.
         */
        synchronized public static ApptCache getInstance() {
            if (_instance == null) {
                _instance = new ApptCache();
            }
            return _instance;
        }
    }
}
