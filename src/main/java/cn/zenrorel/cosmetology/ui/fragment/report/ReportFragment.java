/*
 * Shows three report web pages in a ViewPager, with a title drop-down that picks which report file
 * (appointment, income, customer) is loaded and a hidden calendar for picking a day, week or
 * month. Each period keeps its own selected date as a YMD integer, and Icepick saves these across
 * recreation. updateViewMode is the hub: it derives the view mode from the pager position, sets
 * the date label and _date, then loads REPORT_URL plus _currentMode into the current page's
 * WebView. The page reads token, view mode and date back through the "jsbridge" object's
 * getUserData, so _currentViewMode and _date must be set before each load. onCreate has to run
 * first, because the bundle data it reads decides the page opened in onViewCreated.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.system.ViewPermission;
import cn.zenrorel.cosmetology.mvp.model.Creator;
import cn.zenrorel.cosmetology.navigation.ReportNavigation;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.IndicatorView;
import cn.zenrorel.cosmetology.ui.widget.calendar.ReportCalendarView;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.YMD;

import icepick.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ReportFragment extends FragmentX implements ReportCalendarView.OnDayClickListener{
    TextView _centerView;

    PopupWindow _popupWindow;

    @BindView(R.id.view_pager)
    ViewPager _viewPager;

    @BindView(R.id.indicator)
    IndicatorView _indicatorView;

    /**
     * Index order matters: popup rows, the tempIndex checks in buildPopuWindow and the bundle-mode
     * branches in onViewCreated all use 0 appointment, 1 income, 2 customer.
     */
    String[] _title = new String[]{"预约分析","营收分析","客户分析"};

    /**
     * Three WebViews built once per view by initContentView; the pager adapter attaches the one at
     * each position and onDestroyView destroys them all.
     */
    ArrayList<WebView> _contentViews;

    @BindView(R.id.report_calender_view)
    ReportCalendarView _reportCalendarView;

    /**
     * 数值: "day","week","month"
     */
    String _currentViewMode;

    /**
     * Pager page index 0..2; it also picks day/week/month in updateSelected and indexes
     * _contentViews when a page loads.
     */
    public int _currentPositon;

    /**
     * 预约http: // host /mobile /web /report /page /appointment.html
     营收http: // host /mobile /web /report /page /income.html
     客户http: // host /mobile /web /report /page /customer.html
     */
    String _currentMode;

    /**
     * Page file names appended to REPORT_URL; shown code assigns _currentMode only one of these
     * three.
     */
    public final static String MODE_APPT = "appointment.html";

    public final static String MODE_INCOME = "income.html";

    public final static String MODE_COSTOMER = "customer.html";

    /**
     * Static final, so the proxy base is read once when the class is initialized.
     */
    public final static String REPORT_URL = Creator.getProxyBase() + "mobile/web/report/page/";

    @BindView(R.id.time_dec)
    TextView _timeDec;

    /**
     * Date sent to the page as "date" by getUserData; updateViewMode resets it from the selected
     * integer of the current mode.
     */
    Date _date;

    @BindView(R.id.progressBar) ProgressBar _bar;

    /**
     * onCreate seeds day and week with today and month with the first of this month; onDayClick
     * replaces only the one for the clicked type.
     */
    @State int _selectDayMonth = 0;
    @State int _selectDayWeek = 0;
    @State int _selectDayDay = 0;

    /**
     * Gives the yyyy-MM-dd date handed to the page; _formatSection gives the label shown in day
     * mode.
     */
    SimpleDateFormat _format = new SimpleDateFormat("yyyy-MM-dd");

    SimpleDateFormat _formatSection = new SimpleDateFormat("yyyy M月d日");

    ReportNavigation.BundleData _bundleData;

    /**
     * onViewCreated sets text on _centerView, so this must have run before it; the click handler
     * relies on _popupWindow, which buildPopuWindow sets in onViewCreated.
     */
    @TargetApi(23)
    @Override
    protected View addActionBarCenterView() {
        _centerView = new TextView(getContext());
        _centerView.setText("预约分析");
        _centerView.getPaint().setFakeBoldText(true);
        _centerView.setTextSize(16.f);
        _centerView.setTextColor(getResources().getColor(R.color.main_white));
        _centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _popupWindow.showAsDropDown(_centerView);
            }
        });
        _centerView.setCompoundDrawablePadding(Tools.dip2px(getContext(), 5));
        updateIcon(R.drawable.ic_follow_up_down);
        return _centerView;
    }

    /**
     * getCompoundDrawables returns left, top, right, bottom, so only the bottom slot is replaced
     * and the arrow icon sits below the title text.
     */
    void updateIcon(@DrawableRes int res){
        Drawable[] drawables = _centerView.getCompoundDrawables();
        drawables[3] = getResources().getDrawable(res);
        _centerView.setCompoundDrawablesWithIntrinsicBounds(drawables[0],drawables[1],drawables[2],drawables[3]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Today's YMD value seeds both day and week; the calendar is then moved to day 1 at
        // midnight, so for example the 17th becomes the 1st of the same month for the month
        // selection.
        Calendar temp = Calendar.getInstance();
        _selectDayDay = YMD.ymd(temp);
        _selectDayWeek = _selectDayDay;

        temp.set(temp.get(Calendar.YEAR),temp.get(Calendar.MONTH),1,0,0,0);

        _selectDayMonth = YMD.ymd(temp);
        _bundleData = ReportNavigation.getBundleData(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_report, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.drawable.bg_report);
        // Must come before any use of the bound views below, which are null until bound.
        ButterKnife.bind(this, view);

        Calendar calendar = Calendar.getInstance();
        int finalToday = YMD.ymd(calendar);
        _date = calendar.getTime();

        // The calendar starts on today in day mode (0) and hidden; tapping the time label toggles
        // it.
        _reportCalendarView.setMonth(calendar.get(Calendar.MONTH));
        _reportCalendarView.setOnDayClickListener(this);
        _reportCalendarView.setDay(finalToday);
        _reportCalendarView.setMode(0);
        _reportCalendarView.setVisibility(View.GONE);

        _viewPager.setAdapter(new ViewAdapter());
        _indicatorView.setViewPager(_viewPager);

        // onPageScrolled fires repeatedly while the pager moves, and each call stores the first
        // displayed page and reloads it through updateViewMode.
        _viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                _currentPositon = position;
                updateViewMode();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager raises a limit below 1 to its default of 1, so neighbouring WebViews are still
        // attached.
        _viewPager.setOffscreenPageLimit(0);
        _currentViewMode = "day";

        // Bundle mode 1 opens appointment, 0 opens income and any other value opens customer; this
        // path does not apply the permission checks the popup uses.
        if (_bundleData.mode == 1){
            _centerView.setText(_title[0]);
            _currentMode = MODE_APPT;
        }else if (_bundleData.mode == 0){
            _centerView.setText(_title[1]);
            _currentMode  = MODE_INCOME;
        }else {
            _centerView.setText(_title[2]);
            _currentMode  = MODE_COSTOMER;
        }
        // Order matters: the WebViews must exist before updateViewMode loads into one, and the
        // popup must exist before the title is tapped.
        initContentView();
        buildPopuWindow();
        updateViewMode();
    }

    @Override
    public void onDestroyView() {
        // Each WebView is detached from its parent before destroy, then the list is cleared;
        // initContentView builds fresh ones when the view is created again.
        if (_contentViews != null) {
            for (WebView webView : _contentViews) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
            _contentViews.clear();
        }
        super.onDestroyView();
    }

    void initContentView(){
        _contentViews = new ArrayList<>();
        // Three pages, matching ViewAdapter.getCount and the three _title entries.
        for (int i = 0; i < 3 ; i++) {
            WebView webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setBackgroundColor(getResources().getColor(R.color.color_0b2042));
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

            webView.setWebChromeClient(new WebChromeClient(){

            });

            // Page scripts reach getUserData as the "jsbridge" object; only methods marked
            // @JavascriptInterface are exposed.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(),"jsbridge");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation loads in the same WebView instead of being passed to
                    // another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });

            // Replaces the empty client set above; all three WebViews share _bar, shown while any
            // of them loads and hidden at 100.
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                        if (newProgress == 100) {
                            _bar .setVisibility(View.GONE);
                        } else {
                            if (View.GONE == _bar.getVisibility()) {
                                _bar.setVisibility(View.VISIBLE);
                            }
                            _bar.setProgress(newProgress);
                        }

                        super.onProgressChanged(view, newProgress);
                }
            });

            _contentViews.add(webView);
        }
    }

    /**
     * Each row reads the session's report permissions at click time, so the current user's
     * permissions apply without rebuilding the popup.
     */
    void buildPopuWindow(){
        _popupWindow = new PopupWindow(getContext());
        View view  = LayoutInflater.from(getContext()).inflate(R.layout.popue_home_office, null);
        ImageView icon = (ImageView)view.findViewById(R.id.icon);
        ((LinearLayout.LayoutParams) icon.getLayoutParams()).gravity = 1;
        ((LinearLayout.LayoutParams) icon.getLayoutParams()).leftMargin = 0;


        _popupWindow.setContentView(view);
        _popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        _popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        _popupWindow.setBackgroundDrawable(new BitmapDrawable());
        _popupWindow.setFocusable(true);
        _popupWindow.setOutsideTouchable(true);

        LinearLayout officeWrap = (LinearLayout) view.findViewById(R.id.home_popue_list);

        int i = 0;
        for (final String str:_title) {
            // Captures the row position 0, 1 or 2 for the lambda, matching _title order.
            final int tempIndex = i++;
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_home_office, null);
            TextView textView = (TextView) item.findViewById(R.id.office_name);
            textView.setText(str);
            textView.setOnClickListener(v -> {
                boolean update = false;
                ViewPermission permissions = null;
                Session session = Session.getInstance(getContext());
                // A null user, permissions or report entry leaves permissions null, which denies
                // all three choices.
                if (session.getUser() != null && session.getUser().permissions != null) {
                    if (session.getUser().permissions.report != null) {
                        permissions = session.getUser().permissions.report;
                    }
                }

                if (tempIndex == 0){
                    if (permissions != null && permissions.canViewAppointment){
                        update = true;
                        _currentMode = MODE_APPT;
                    }
                }else if (tempIndex == 1){
                    if (permissions != null && permissions.canViewIncome){
                        update = true;
                        _currentMode = MODE_INCOME;
                    }
                }else {
                    if (permissions != null && permissions.canViewCustomer){
                        update = true;
                        _currentMode  = MODE_COSTOMER;
                    }
                }

                // Only a permitted choice changes the title and reloads; a denied one shows a
                // toast, and the popup closes either way.
                if (update){
                    _centerView.setText(str);
                    updateViewMode();
                }else {
                    showToast("暂无权限!",Toast.LENGTH_SHORT);
                }
                _popupWindow.dismiss();
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getContext(),50) );
            officeWrap.addView(item, params);
        }
    }

    /**
     * Type 0 is day, 1 week, 2 month; other values change no selection but still reload. The
     * section text is unused because updateViewMode rebuilds the label, and it also resets
     * _currentViewMode and _date from the pager position, so a date of another type is stored but
     * the current page's period is shown.
     */
    @Override
    public void onDayClick(int type, Date date,String section) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (type == 2){
            _currentViewMode = "month";
            _selectDayMonth = YMD.ymd(calendar);
        }else if (type == 0){
            _selectDayDay = YMD.ymd(calendar);
            _currentViewMode = "day";
        }else if (type == 1){
            _currentViewMode = "week";
            _selectDayWeek = YMD.ymd(calendar);
        }
        _date = date;
        updateViewMode();
    }

    /**
     * updateSelected always sets one of the three modes, so one branch runs and date is set.
     * Example: on page 1 the label is the calendar's week text for _selectDayWeek, _date becomes
     * that day and the second WebView loads REPORT_URL + _currentMode.
     */
    void updateViewMode(){
        /**
         * 现更新ViewMode
         */
        int date = 0;
        String section = "";
        updateSelected();
        if ("month".equals(_currentViewMode)){
            date = _selectDayMonth;
            section = _reportCalendarView.getDayOfMonth(date);

        }else if ("day".equals(_currentViewMode)){
            date = _selectDayDay;
            section = _formatSection.format(YMD.ymdToDate(date));
        }else if ("week".equals(_currentViewMode)){
            date = _selectDayWeek;
            section = _reportCalendarView.getDayOfWeek(date);
        }
        _timeDec.setText(section);
        _date = YMD.ymdToDate(date);
        // The same file loads into whichever WebView is current; day, week and month differ only
        // in what getUserData returns.
        _contentViews.get(_currentPositon).loadUrl(REPORT_URL + _currentMode);
    }

    @OnClick(R.id.time_dec)
    void onTimeDecClicked(){
        if (_reportCalendarView.getVisibility() == View.VISIBLE) {
            _reportCalendarView.setVisibility(View.GONE);
        }else {
            _reportCalendarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Day, week and month buttons set the position directly, move the pager to page 0, 1 or 2 and
     * reload at once.
     */
    @OnClick(R.id.btn_day)
    void onDayClicked(){
        _currentPositon = 0;
        _viewPager.setCurrentItem(_currentPositon);
        updateViewMode();
    }

    @OnClick(R.id.btn_week)
    void onWeekClicked(){
        _currentPositon = 1;
        _viewPager.setCurrentItem(_currentPositon);
        updateViewMode();
    }

    @OnClick(R.id.btn_month)
    void onMonthClicked(){
        _currentPositon = 2;
        _viewPager.setCurrentItem(_currentPositon);
        updateViewMode();
    }

    /**
     * Maps pager position to calendar mode and view mode: 0 day, 1 week, any other value month.
     */
    public void updateSelected(){
        if (_currentPositon == 0){
            _reportCalendarView.setMode(0);
            _currentViewMode = "day";
        }else if (_currentPositon == 1){
            _reportCalendarView.setMode(1);
            _currentViewMode = "week";
        }else {
            _reportCalendarView.setMode(2);
            _currentViewMode = "month";
        }
    }

    /**
     * Pages are the prebuilt WebViews, so instantiateItem only attaches one and destroyItem only
     * detaches it; POSITION_NONE makes notifyDataSetChanged rebuild every page.
     */
    public class ViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(_contentViews.get(position));
            return _contentViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    final class InJavaScriptLocalObj{
        public InJavaScriptLocalObj() {
        }

        /**
         * Called by page script on a WebView background thread; returns JSON with token, viewMode,
         * date (yyyy-MM-dd from _date) and tokenHeader, and if a put throws, the keys added so far
         * are still returned.
         */
        @JavascriptInterface
        public String getUserData(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject .put("token", Session.getInstance(getContext()).getToken());
                jsonObject.put("viewMode",_currentViewMode);
                jsonObject.put("date",_format.format(_date));
                jsonObject .put("tokenHeader", Session.getInstance(getContext()).getTokenHeader());
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
