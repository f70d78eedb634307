/*
 * Robolectric tests of the operating-analysis reports: opening them from the home grid, which tabs
 * the permissions allow, and whether each page's totals match sums over the fake server's stored
 * records. tapOperateAnalysis taps the grid item, waits for the target-loading activity to finish,
 * feeds its result back to the main activity, and returns the reports activity if one was started.
 * openReportTab adds a tab switch and the child lookup. Expected values come from the inherited
 * sum over a store collection between two times, with a record filter and a per-record value.
 * dayStart and monthStart give local midnight boundaries, and text, page and legend read what the
 * app displays.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.find;
import static cn.zenrorel.cosmetology.AppTestSupport.firstOf;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.parentClickable;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportMainFragment;
import cn.zenrorel.cosmetology.ui.view.report.ChoosePager;
import cn.zenrorel.cosmetology.utils.FormatUtils;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppTest {
    /** Taps 运营分析 on the home grid; the target loader runs and hands its result back. */
    static Activity tapOperateAnalysis(MainActivity main) {
        click((View) find(shown(main).getView(), "运营分析").getParent());
        // The request is peeked before hostStartsNext consumes it, so its intent can be passed
        // back with the result.
        Intent loader = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity dialog = hostStartsNext(main);
        try {
            // waitUntil throws InterruptedException, which this helper wraps because it declares
            // no checked exceptions.
            waitUntil("targets loaded", dialog::isFinishing);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Robolectric does not route results, so the loader's result code is handed to the main
        // activity here.
        shadowOf(main).receiveResult(loader, shadowOf(dialog).getResultCode(), null);
        pass(0);
        // Returns null when the result started nothing, as when the server refuses the report
        // permission.
        return shadowOf(main).peekNextStartedActivity() == null ? null : hostStartsNext(main);
    }

    static Fragment containerFragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> tabTitles(ReportMainFragment fragment) {
        TabWidget tabs = ((android.support.v4.app.FragmentTabHost) fragment.getView().findViewById(R.id.tabhost)).getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    static long dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        // Time is cleared to local midnight, then shifted by offset days; Calendar.add carries
        // over month ends, so dayStart(1) is always the next midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    static long monthStart(int offset) {
        Calendar c = Calendar.getInstance();
        // Today's midnight, moved to day 1, then shifted by months: monthStart(0) is the first of
        // this month and monthStart(1) the first of the next.
        c.setTimeInMillis(dayStart(0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }

    static boolean inClinic(JsonObject o, String clinic) {
        return clinic.equals(o.get("organizationId").getAsString());
    }

    static long one(JsonObject o) {
        // Used as the value function so that sum counts the records that pass the filter.
        return 1;
    }

    static String status(JsonObject order) {
        return order.getAsJsonObject("status").get("code").getAsString();
    }

    static String money(long cents) {
        // Cents become currency units before formatting, e.g. 260000 becomes 2600.0.
        return FormatUtils.formatMoney(cents / 100.0, 0, 0, 0).toString();
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static Fragment page(Fragment parent, int position) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // fragment, so pages are found by position.
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /** Opens the reports and a tab, and waits for its pages. */
    Fragment openReportTab(String account, int tab) throws Exception {
        ReportMainFragment reports = (ReportMainFragment) containerFragment(tapOperateAnalysis(logInAs(account)));
        // Time is passed after the reports open and again after the tab switch, before the child
        // fragment is read.
        pass(1100);
        ((android.support.v4.app.FragmentTabHost) reports.getView().findViewById(R.id.tabhost)).setCurrentTab(tab);
        pass(1100);
        return reports.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The legend rows of a pie: "name value share" each. */
    static List<String> legend(View pie) {
        ViewGroup rows = (ViewGroup) pie.findViewById(R.id.ll_legend);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Children 1 and 2 of each row are joined by one space; R4 splits on that first space
            // to add up the values.
            lines.add(((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText());
        }
        return lines;
    }

    @Test
    public void R1_operatingAnalysisLoadsTargetsAndShowsPermittedTabs() throws Exception {
        MainActivity main = logInAs("reception");
        Activity reports = tapOperateAnalysis(main);
        ReportMainFragment fragment = (ReportMainFragment) containerFragment(reports);
        // The reception user has all four tabs, in this order.
        assertEquals(java.util.Arrays.asList("营收", "客户", "预约", "到访"), tabTitles(fragment));
        // The reception sees her clinic and its consultant.
        assertEquals("静安店", ReportCache.getInstance().getFirstTargetId(
                cn.zenrorel.cosmetology.bean.report.ReportTarget.TARGET_TYPE.FINANCE_ORDER).name);
    }

    @Test
    public void R1_aTabNeedsItsPermission() throws Exception {
        // One permission is turned off in the stored permission set before login, so only the
        // visit tab disappears.
        _server.store.find("permissionSets", "all").getAsJsonObject("report").addProperty("canViewVisit", false);
        ReportMainFragment fragment = (ReportMainFragment) containerFragment(tapOperateAnalysis(logInAs("reception")));
        assertEquals(java.util.Arrays.asList("营收", "客户", "预约"), tabTitles(fragment));
    }

    @Test
    public void R1_withoutReportPermissionOnTheServerShowsNoPermission() throws Exception {
        MainActivity main = logInAs("reception");
        // The permission is changed after login, so only the check made when the reports open
        // refuses: a toast shows and no activity starts.
        _server.store.find("staff", "u4").addProperty("permissions", "consultant");
        assertEquals(null, tapOperateAnalysis(main));
        assertEquals("无运营权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeSubtotalCountsTodaysNewCustomersOfTheClinic() throws Exception {
        MainActivity main = logInAs("manager");
        TextView value = (TextView) ((View) find(shown(main).getView(), "新增客户").getParent()).findViewById(R.id.value);
        long[] today = sum("customers", "createdAt", dayStart(0), dayStart(1), o -> inClinic(o, "c1"), ReportTest::one);
        // A positive count keeps the test from passing on an empty store.
        assertTrue(today[0] > 0);
        waitUntil("today's new customers", () -> value.getText().toString().equals(String.valueOf(today[0])));
    }

    @Test
    public void R2_incomeReportShowsTheChosenPeriodsOrdersAndPayments() throws Exception {
        // Unpaid orders are left out of the income totals.
        Predicate<JsonObject> counted = o -> inClinic(o, "c1") && !status(o).equals("unpaid");
        ToLongFunction<JsonObject> price = o -> o.get("totalTransactionPrice").getAsLong();
        Fragment income = openReportTab("reception", 0);
        Fragment day = page(income, 0);
        long[] today = sum("orders", "timestamp", dayStart(0), dayStart(1), counted, price);
        waitUntil("today's orders", () -> text(day, R.id.total_price).equals(money(today[0])));
        // Index 1 of the sum is compared with the charge count shown on the page.
        assertEquals(String.valueOf(today[1]), text(day, R.id.charge_count));
        for (String row : legend(day.getView().findViewById(R.id.customer_pie_chart))) {
            assertTrue(row, row.startsWith("新客 ") || row.startsWith("老客 "));
        }

        // Tapping yesterday's bar shows that day.
        RecyclerView bars = (RecyclerView) day.getView().findViewById(R.id.header_bar_chat);
        // The test expects adapter position 2 of the bar chart to be yesterday.
        click(bars.findViewHolderForAdapterPosition(2).itemView);
        long[] yesterday = sum("orders", "timestamp", dayStart(-1), dayStart(0), counted, price);
        waitUntil("yesterday's orders", () -> text(day, R.id.total_price).equals(money(yesterday[0])));

        // 收银金额: money received this month.
        TabLayout.Tab cash = ((TabLayout) day.getView().findViewById(R.id.tabLayout)).getTabAt(1);
        // The inner tab is switched to the cash amount before the outer tab moves to the month
        // page at index 2.
        cash.select();
        ((TabLayout) income.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        pass(300);
        Fragment month = page(income, 2);
        long[] received = sum("orders", "timestamp", monthStart(0), monthStart(1),
                o -> inClinic(o, "c1") && (status(o).equals("paid") || status(o).equals("refunded")),
                o -> price.applyAsLong(o) - (o.has("totalRefundAmount") ? o.get("totalRefundAmount").getAsLong() : 0));
        waitUntil("this month's payments", () -> text(month, R.id.total_price).equals(money(received[0])));

        ((TabLayout) income.getView().findViewById(R.id.tabLayout)).getTabAt(4).select();
        pass(300);
        Fragment year = page(income, 4);
        Calendar january = Calendar.getInstance();
        // January 1 of this year: the first of this month with its month set to 0; the window ends
        // at tomorrow's midnight, not the year's end.
        january.setTimeInMillis(monthStart(0));
        january.set(Calendar.MONTH, 0);
        long[] thisYear = sum("orders", "timestamp", january.getTimeInMillis(), dayStart(1),
                o -> inClinic(o, "c1") && (status(o).equals("paid") || status(o).equals("refunded")),
                o -> price.applyAsLong(o) - (o.has("totalRefundAmount") ? o.get("totalRefundAmount").getAsLong() : 0));
        waitUntil("this year's payments", () -> text(year, R.id.total_price).equals(money(thisYear[0])));
    }

    @Test
    public void R3_customerReportShowsCumulativeAndNewCustomers() throws Exception {
        Fragment customers = openReportTab("reception", 1);
        Fragment day = page(customers, 0);
        // Starting from time 0 counts every customer of the clinic created up to today.
        long[] upToToday = sum("customers", "createdAt", 0, dayStart(1), o -> inClinic(o, "c1"), ReportTest::one);
        waitUntil("cumulative customers", () -> text(day, R.id.tv_total).equals(String.valueOf(upToToday[0])));
        ((TabLayout) day.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        long[] today = sum("customers", "createdAt", dayStart(0), dayStart(1), o -> inClinic(o, "c1"), ReportTest::one);
        waitUntil("new customers", () -> text(day, R.id.tv_total).equals(String.valueOf(today[0])));
        List<String> members = legend(day.getView().findViewById(R.id.my_pie_chart_4));
        // The legend has rows exactly when there are new customers today.
        assertEquals(today[0] > 0, !members.isEmpty());
    }

    @Test
    public void R4_appointmentReportShowsTodaysAppointmentsByCareClass() throws Exception {
        Fragment appointments = openReportTab("reception", 2);
        Fragment day = page(appointments, 0);
        long[] today = sum("appointments", "timestamp", dayStart(0), dayStart(1), o -> inClinic(o, "c1"), ReportTest::one);
        waitUntil("today's appointments", () -> text(day, R.id.tv_total).equals(String.valueOf(today[0])));
        long shown = 0;
        for (String row : legend(day.getView().findViewById(R.id.my_pie_chart_1))) {
            // Each legend value follows its first space; the values must add up to the page total.
            shown += Long.parseLong(row.substring(row.indexOf(' ') + 1));
        }
        assertEquals(today[0], shown);
    }

    @Test
    public void R5_visitReportShowsThisMonthsVisits() throws Exception {
        Fragment visits = openReportTab("reception", 3);
        ((TabLayout) visits.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        pass(300);
        Fragment month = page(visits, 2);
        long[] thisMonth = sum("visits", "arriveTimestamp", monthStart(0), monthStart(1), o -> inClinic(o, "c1"), ReportTest::one);
        waitUntil("this month's visits", () -> text(month, R.id.tv_total).equals(String.valueOf(thisMonth[0])));
    }

    @Test
    public void R6_changingTheTargetReloadsThePages() throws Exception {
        Fragment income = openReportTab("manager", 0);
        Fragment day = page(income, 0);
        // The manager starts on the company-wide target, so no clinic filter applies and the
        // per-store pie shows.
        long[] company = sum("orders", "timestamp", dayStart(0), dayStart(1), o -> !status(o).equals("unpaid"), o -> o.get("totalTransactionPrice").getAsLong());
        waitUntil("the company's orders", () -> text(day, R.id.total_price).equals(money(company[0])));
        assertEquals(View.VISIBLE, day.getView().findViewById(R.id.store_pie_chart).getVisibility());

        View window = income.getActivity().getWindow().getDecorView();
        // Tapping the title opens the target chooser, and picking a clinic there changes the
        // title.
        click(findTitle(window, "示范美容集团总部"));
        click(parentClickable(find(firstOf(window, ChoosePager.class), "徐汇店")));
        assertTrue(findTitle(window, "徐汇店") != null);
        long[] clinic = sum("orders", "timestamp", dayStart(0), dayStart(1), o -> inClinic(o, "c2") && !status(o).equals("unpaid"), o -> o.get("totalTransactionPrice").getAsLong());
        waitUntil("the clinic's orders", () -> text(day, R.id.total_price).equals(money(clinic[0])));
        // With a single clinic chosen, the per-store pie is hidden.
        assertEquals(View.GONE, day.getView().findViewById(R.id.store_pie_chart).getVisibility());
    }

    /** A text that takes taps itself, as the title bar's target does. */
    static TextView findTitle(View root, String text) {
        // Requiring a click listener separates the title from other views showing the same text,
        // such as entries in the chooser; the search is depth-first and returns the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findTitle(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
