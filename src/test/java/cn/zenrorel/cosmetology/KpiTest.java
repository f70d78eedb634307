/*
 * Robolectric tests for the KPI analysis screen reached from the home card. kpi() works out the
 * expected figures straight from the replacement server's store, money() formats them through
 * FormatUtils.formatMoney, and detail() reads the matching cell of the two-part detail panel. The
 * tests cover this month, last month through the bar chart, the quarter and year tabs, switching
 * to one consultant, and the toast shown when kpiTargets is empty.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.find;
import static cn.zenrorel.cosmetology.AppTestSupport.firstOf;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.ReportTest.dayStart;
import static cn.zenrorel.cosmetology.ReportTest.findTitle;
import static cn.zenrorel.cosmetology.ReportTest.monthStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.view.report.KPIView;
import cn.zenrorel.cosmetology.utils.FormatUtils;

@RunWith(RobolectricTestRunner.class)
public class KpiTest extends AppTest {
    static void tapKpiCard(MainActivity main) throws InterruptedException {
        // The card appears only after the home data loads, so the test waits for a KPIView in the
        // shown fragment before tapping it.
        waitUntil("KPI card", () -> firstOf(shown(main).getView(), KPIView.class) != null);
        click(firstOf(shown(main).getView(), KPIView.class));
    }

    static String money(long cents) {
        // Store values are in cents, so 123456 is passed on as 1234.56, with the same three extra
        // arguments each time.
        return FormatUtils.formatMoney(cents / 100.0, 14, 20, 14).toString();
    }

    /** Actual (0) or plan (1) of the cash (0) or execution (1) half of the detail. */
    static String detail(Activity activity, int half, int which) {
        // Child 0 of the container is the cash (order) half and child 1 the execution half.
        View view = ((ViewGroup) activity.findViewById(R.id.ll_detail_container)).getChildAt(half);
        return ((TextView) view.findViewById(which == 0 ? R.id.tv_actual : R.id.tv_plan)).getText().toString();
    }

    /** {order actual, order plan, execution actual, execution plan} over [from, to) for the records and plans that pass. */
    long[] kpi(long from, long to, Predicate<JsonObject> mine, String planTarget) {
        long[] kpi = new long[4];
        for (JsonObject o : _server.store.all("orders")) {
            long time = o.get("timestamp").getAsLong();
            // An order counts only if it falls in [from, to), passes the filter and does not have
            // the status code "unpaid".
            if (time >= from && time < to && mine.test(o) && !o.getAsJsonObject("status").get("code").getAsString().equals("unpaid")) {
                kpi[0] += o.get("totalTransactionPrice").getAsLong();
            }
        }
        for (JsonObject o : _server.store.all("executions")) {
            long time = o.get("timestamp").getAsLong();
            if (time >= from && time < to && mine.test(o)) {
                // Executions are summed by amount with no status check.
                kpi[2] += o.get("amount").getAsLong();
            }
        }
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(from);
        // Moving back to the 1st of from's month still counts the plan for that month when from
        // falls later in it. The time of day is left unchanged.
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (JsonObject p : _server.store.all("kpiPlans")) {
            long time = p.get("month").getAsLong();
            if (time >= month.getTimeInMillis() && time < to && p.get("targetId").getAsString().equals(planTarget)) {
                // A plan whose kpiType is "order" adds to the order plan (slot 1); every other
                // type adds to the execution plan (slot 3).
                kpi[p.get("kpiType").getAsString().equals("order") ? 1 : 3] += p.get("target").getAsLong();
            }
        }
        return kpi;
    }

    static void assertDetail(Activity activity, long[] kpi) {
        assertEquals(money(kpi[0]), detail(activity, 0, 0));
        assertEquals(money(kpi[1]), detail(activity, 0, 1));
        assertEquals(money(kpi[2]), detail(activity, 1, 0));
        assertEquals(money(kpi[3]), detail(activity, 1, 1));
    }

    static long quarterStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monthStart(0));
        // The month index mod 3 is the number of months since the quarter began. May (index 4)
        // gives 4 % 3 = 1, so the date goes back to April.
        c.add(Calendar.MONTH, -(c.get(Calendar.MONTH) % 3));
        return c.getTimeInMillis();
    }

    @Test
    public void R7_kpiAnalysisShowsTheMonthQuarterAndYearAgainstTargets() throws Exception {
        MainActivity main = logInAs("reception");
        tapKpiCard(main);
        Activity kpi = hostStartsNext(main);
        Predicate<JsonObject> clinic = o -> "c1".equals(o.get("organizationId").getAsString());
        long[] month = kpi(monthStart(0), dayStart(1), clinic, "c1");
        // Only the first figure is waited on. Once it matches, the data has loaded, and all four
        // figures are then asserted together.
        waitUntil("this month's KPI", () -> money(month[0]).equals(detail(kpi, 0, 0)));
        assertDetail(kpi, month);

        // Tapping last month's bar brings it to the middle and shows its detail.
        RecyclerView bars = firstOf(kpi.findViewById(R.id.fl_chart_container), RecyclerView.class);
        click(bars.findViewHolderForAdapterPosition(2).itemView);
        // Two seconds lets the bar scroll to the middle and the detail reload before it is read.
        pass(2000);
        long[] last = kpi(monthStart(-1), monthStart(0), clinic, "c1");
        assertDetail(kpi, last);

        TabLayout dates = (TabLayout) kpi.findViewById(R.id.date_tabLayout);
        // Tab 1 switches to the quarter view, which runs from the quarter's first month up to
        // dayStart(1).
        dates.getTabAt(1).select();
        pass(100);
        assertDetail(kpi, kpi(quarterStart(), dayStart(1), clinic, "c1"));

        dates.getTabAt(2).select();
        pass(100);
        Calendar year = Calendar.getInstance();
        year.setTimeInMillis(monthStart(0));
        // Setting MONTH to 0 on this month's start gives the start of January, the first month of
        // the year.
        year.set(Calendar.MONTH, 0);
        assertDetail(kpi, kpi(year.getTimeInMillis(), dayStart(1), clinic, "c1"));
    }

    @Test
    public void R7_withoutKpiTargetsTheCardSaysNoPermission() throws Exception {
        // Clearing the store's kpiTargets before login leaves this user with no KPI targets.
        _server.store.all("kpiTargets").clear();
        MainActivity main = logInAs("reception");
        tapKpiCard(main);
        assertEquals("暂无权限!", ShadowToast.getTextOfLatestToast());
        // Along with the toast, no activity must have been started.
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
    }

    @Test
    public void R8_changingTheKpiObjectReloadsTheChart() throws Exception {
        MainActivity main = logInAs("reception");
        tapKpiCard(main);
        Activity kpi = hostStartsNext(main);
        // A non-zero plan shows that the clinic's figures have loaded before the object is
        // changed.
        waitUntil("the clinic's KPI", () -> !detail(kpi, 0, 1).equals(money(0)));

        // Tapping the title that shows the current object opens the picker of objects.
        click(findTitle(kpi.getWindow().getDecorView(), "静安店"));
        pass(400);
        ExpandableListView objects = (ExpandableListView) kpi.findViewById(R.id.lv_pop);
        assertEquals(View.VISIBLE, objects.getVisibility());
        View consultant = find(objects, "李雪");
        // The click is sent with the item's own list position, so the list's click handling picks
        // that consultant.
        objects.performItemClick(consultant, objects.getPositionForView(consultant), 0);
        pass(400);
        assertTrue(findTitle(kpi.getWindow().getDecorView(), "李雪") != null);
        // A record counts for the consultant by ownerId when it has one, otherwise by developerId.
        // Plans are matched by targetId "u2".
        long[] month = kpi(monthStart(0), dayStart(1), o -> "u2".equals(o.has("ownerId") ? o.get("ownerId").getAsString()
                : o.get("developerId").getAsString()), "u2");
        waitUntil("the consultant's KPI", () -> money(month[0]).equals(detail(kpi, 0, 0)));
        assertDetail(kpi, month);
    }
}
