/*
 * Tests of the home tab's summary cards, KPI card or banner, clinic switcher and add menu, plus
 * the agenda's follow-up view, each run for one role. Cards are located by their label inside
 * census_wrap, and waitForCard reads the value beside that label, polling until it matches.
 * Several tests change the server store before login or mid-test, so the shown values and menus
 * follow the data and the role's permissions. Agenda and report helpers are shared from AgendaTest
 * and ReportTest.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AgendaTest.fragmentOf;
import static cn.zenrorel.cosmetology.AgendaTest.home;
import static cn.zenrorel.cosmetology.AgendaTest.openAgenda;
import static cn.zenrorel.cosmetology.AgendaTest.popupOfHome;
import static cn.zenrorel.cosmetology.AgendaTest.texts;
import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.find;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.parentClickable;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static cn.zenrorel.cosmetology.ReportTest.inClinic;
import static cn.zenrorel.cosmetology.ReportTest.monthStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.view.report.KPIView;
import cn.zenrorel.cosmetology.ui.widget.calendar.BaseCalendarPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CalendarView;
import cn.zenrorel.cosmetology.utils.FormatUtils;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.YMD;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** The home tab (jobs H1–H4) and the agenda's follow-up view (H7), against every module's seed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeTest extends AppTest {
    @Test
    public void H1_otherRolesSeeVisitsAndAppointmentsOfTodayAndTomorrow() throws Exception {
        MainActivity main = logInAs("reception");
        // 静安店 today: visits vi1, vi2 / appointments ap1-ap3; tomorrow: none / ap4, ap5.
        // Approvals waiting for 陈晨: ap10, ap11 (40-approvals.json).
        waitForCard(main, "今日到访/预约", "2/3");
        waitForCard(main, "明日到访/预约", "0/2");
        waitForCard(main, "待我审批", "2");

        // A pull-down reloads: vi2 is gone.
        _server.store.all("visits").remove(_server.store.find("visits", "vi2"));
        ((PtrFrameLayout) home(main).getView().findViewById(R.id.swipRefresh)).autoRefresh();
        // Each card value reads visits/appointments, so removing one of today's visits turns 2/3
        // into 1/3 after the reload.
        waitForCard(main, "今日到访/预约", "1/3");
    }

    @Test
    public void H1_consultantSeesFollowUpsOfTodayAndTomorrow() throws Exception {
        MainActivity main = logInAs("consultant");
        // 李雪's plans: fu1 today, fu2 tomorrow (30-followups.json); nothing waits for her approval.
        waitForCard(main, "今日回访", "1");
        waitForCard(main, "明日回访", "1");
        waitForCard(main, "待我审批", "0");
        // cardLabels lists texts in view order, value before label for each card, so the
        // consultant has exactly these three cards in this order.
        assertEquals(Arrays.asList("1", "今日回访", "1", "明日回访", "0", "待我审批"), cardLabels(main));
    }

    @Test
    public void H1_storeManagerSeesOrdersAndNewCustomers() throws Exception {
        MainActivity main = logInAs("manager");
        // Paid, partly paid or refunded today in 静安店: so1-so3 (so8 is unpaid); new today: cu4.
        waitForCard(main, "待我审批", "9");
        waitForCard(main, "今日订单", "3");
        waitForCard(main, "今日到访/预约", "2/3");
        waitForCard(main, "新增客户", "1");
    }

    @Test
    public void H2_kpiCardWithThePermission() throws Exception {
        MainActivity main = logInAs("manager");
        View home = home(main).getView();
        // With the permission, the KPI card is shown and the banner is not.
        waitUntil("kpi", () -> home.findViewById(R.id.ll_kpi).isShown());
        assertFalse(home.findViewById(R.id.iv_banner).isShown());
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The 执行 page: this month's executions at 一店 against this month's plan (kp2).
        long actual = sum("executions", "timestamp", monthStart(0), monthStart(1),
                o -> inClinic(o, "c1"), o -> o.get("amount").getAsLong())[0];
        KPIView page = (KPIView) pager.getChildAt(0);
        // The stored sum is divided by 100 before formatting, while the plan figure below is
        // formatted as it stands.
        assertEquals(FormatUtils.formatMoney(actual / 100D, 14, 14, 14).toString(), page.mTvActualMoney.getText().toString());
        assertEquals(FormatUtils.formatMoney(30000, 14, 14, 14).toString(), page.mTvPlanMoney.getText().toString());
        // The money lines are inside the card, not cut off below it.
        assertTrue(page.mTvPlanMoney.getHeight() > 0);
        // Window coordinates: the money line's bottom (its top plus its height) must not pass the
        // pager's bottom.
        int[] line = new int[2], card = new int[2];
        page.mTvPlanMoney.getLocationInWindow(line);
        pager.getLocationInWindow(card);
        assertTrue(line[1] + page.mTvPlanMoney.getHeight() <= card[1] + pager.getHeight());
    }

    @Test
    public void H2_bannerWithoutThePermission() throws Exception {
        MainActivity main = logInAs("consultant");
        View home = home(main).getView();
        // Nothing appears to be waited for when the KPI card stays hidden, so time is passed
        // before the checks.
        pass(1000);
        assertTrue(home.findViewById(R.id.iv_banner).isShown());
        assertFalse(home.findViewById(R.id.ll_kpi).isShown());
    }

    @Test
    public void H3_switchClinicFromHome() throws Exception {
        MainActivity main = logInAs("manager");
        waitForCard(main, "今日到访/预约", "2/3");
        View home = home(main).getView();
        // Tapping the clinic name opens the clinic list inside the home view.
        click(home.findViewById(R.id.office_name));
        View clinics = home.findViewById(R.id.clinics_wrap);
        assertTrue(clinics.isShown());
        click(parentClickable(find(clinics, "徐汇店")));
        waitUntil("switched", () -> "徐汇店".equals(((TextView) home.findViewById(R.id.office_name)).getText().toString()));
        // Switching changes the session user's organization, not only the label.
        assertEquals("c2", Session.getInstance(main).getUser().getOrganizationId());
        // 徐汇店 today: visit vi4 / appointment ap9.
        waitForCard(main, "今日到访/预约", "1/1");
    }

    @Test
    public void H4_addMenuFollowsThePermissions() throws Exception {
        JsonObject rights = _server.store.find("permissionSets", "consultant");
        // The permission is turned off in the store before login, so the session starts with it
        // off.
        rights.getAsJsonObject("customer").addProperty("canCreate", false);
        MainActivity main = logInAs("consultant");
        View home = home(main).getView();
        assertTrue(home.findViewById(R.id.add_wrap).isShown());
        click(home.findViewById(R.id.add_wrap));
        assertTrue(popupOfHome(main).isShowing());
        View menu = popupOfHome(main).getContentView();
        // Only the customer entry hides; the appointment and follow-up entries stay visible.
        assertEquals(View.GONE, menu.findViewById(R.id.add_customer).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.add_appt).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.add_follow_up).getVisibility());
        click(menu.findViewById(R.id.add_follow_up));
        // The follow-up entry opens a screen whose hosted fragment is checked by class name.
        assertEquals("FollowUpNewFragment", fragmentOf(hostStartsNext(main)).getClass().getSimpleName());
    }

    @Test
    public void H4_noCreatePermissionHidesTheButton() throws Exception {
        // 赵敏 (assistant) may create nothing.
        MainActivity main = logInAs("assistant");
        assertEquals(View.GONE, home(main).getView().findViewById(R.id.add_wrap).getVisibility());
    }

    @Test
    public void H7_switchToTheFollowUpView() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        // The appointment rows of today load first, so the switch starts from a loaded appointment
        // view.
        AgendaTest.waitForRows(agenda, AgendaTest.TODAY);
        click(agenda.getView().findViewById(R.id.change_view_wrap));
        assertEquals("回访视图", ((TextView) agenda.getView().findViewById(R.id.change_view)).getText().toString());
        assertTrue(agenda.getView().findViewById(R.id.follow_view_recycler).isShown());
        // Today's plans in 静安店: fu1 (李四), fu4 (刘洋).
        List<String> rows = followUpRows(agenda, 2);
        assertTrue(rows.toString(), rows.get(0).contains("李四") || rows.get(1).contains("李四"));
        // monday is today moved back by today's index in a Monday-first week. The badge array uses
        // the same index, so for a Wednesday index 2 reads today's count, the two plans.
        int monday = YMD.offsetDays(YMD.today(), -YMD.dayOfWeekIndex(YMD.today(), Calendar.MONDAY));
        assertEquals(2, ((CalendarView.BadgeCount) agenda).onGetBadgeCountsForWeek(monday)[YMD.dayOfWeekIndex(YMD.today(), Calendar.MONDAY)]);

        // A second tap switches back, and the appointment rows of today show again.
        click(agenda.getView().findViewById(R.id.change_view_wrap));
        assertEquals("预约视图", ((TextView) agenda.getView().findViewById(R.id.change_view)).getText().toString());
        AgendaTest.waitForRows(agenda, AgendaTest.TODAY);
    }

    @Test
    public void H7_todaysFollowUpsCardOpensTheFollowUpView() throws Exception {
        MainActivity main = logInAs("consultant");
        // The tap goes to the clickable card that holds the label.
        click(parentClickable(find(home(main).getView(), "今日回访")));
        Fragment agenda = fragmentOf(hostStartsNext(main));
        assertEquals("回访视图", ((TextView) agenda.getView().findViewById(R.id.change_view)).getText().toString());
        // Only 李雪's own: fu1, with its type.
        String row = followUpRows(agenda, 1).get(0);
        assertTrue(row, row.contains("李四") && row.contains("术后回访") && row.contains("待回访"));
    }

    // ---- helpers

    static List<String> cardLabels(MainActivity main) {
        return texts(home(main).getView().findViewById(R.id.census_wrap));
    }

    static void waitForCard(MainActivity main, String label, String value) throws Exception {
        // The label's parent is the card, and its value view is looked up within that card, so
        // each value is read beside its own label.
        ViewGroup card = (ViewGroup) find(home(main).getView().findViewById(R.id.census_wrap), label).getParent();
        TextView shown = (TextView) card.findViewById(R.id.value);
        try {
            // If the wait runs out, its error is replaced by assertEquals, which prints the label
            // with the expected and the shown value.
            waitUntil(label, () -> value.equals(shown.getText().toString()));
        } catch (AssertionError e) {
            assertEquals(label, value, shown.getText().toString());
        }
    }

    static List<String> followUpRows(Fragment agenda, int count) throws Exception {
        View pager = agenda.getView().findViewById(R.id.follow_view_recycler);
        ArrayList<String> rows = new ArrayList<>();
        // Each poll rebuilds rows from the calendar pager's current page, one entry per row made
        // of its texts joined by |. Rows count only while the list is shown. The wait ends at
        // exactly count rows, and the last poll's rows are returned.
        waitUntil("follow-ups", () -> {
            rows.clear();
            try {
                ViewGroup list = (ViewGroup) AgendaTest.currentPage((BaseCalendarPager) pager)
                        .findViewById(R.id.recycler_view);
                for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                    rows.add(String.join("|", texts(list.getChildAt(i))));
                }
            } catch (Exception e) {
                // Any exception while reading the page is rethrown as an unchecked AssertionError,
                // which the lambda may throw.
                throw new AssertionError(e);
            }
            return rows.size() == count;
        });
        return rows;
    }
}
