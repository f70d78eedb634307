/*
 * Robolectric tests that drive the agenda and appointment screens end to end against the test
 * server's seeded store. Each test logs in as a role, opens the agenda from the home grid and
 * compares what is shown, as rows of texts joined by "|", with expected strings. hostStartsNext
 * takes the activity a screen started, and returnResult and reenter replay the pause, result and
 * resume a host gets when that activity closes. Private popups and pages are read by reflection,
 * and calendar days are tapped with touches synthesized at computed cell centers.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentEditFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.ChooseDoctorFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.HomeFragment;
import cn.zenrorel.cosmetology.ui.widget.calendar.BaseCalendarPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CalendarPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CalendarView;
import cn.zenrorel.cosmetology.utils.YMD;

/** The agenda and appointments (jobs H5, H6, H8, A1–A5 of the job list), seed 20-agenda.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AgendaTest extends AppTest {
    // Today's rows in 静安店: appointments (by start) then walk-in visits.
    static final List<String> TODAY = Arrays.asList(
            "李四|复诊|待确认|10:00-11:00|光子嫩肤|张明",
            "王芳|复诊|已确认|14:00-14:30|水光针|张明",
            "刘洋|初诊|待确认|16:00-17:00|热玛吉|孙丽",
            "李四|复诊|直接到访|09:00-09:40|光子嫩肤|张明",
            "陈静|初诊|直接到访|11:30||孙丽");

    @Test
    public void H5_agendaShowsTheWeeksAppointmentsAndVisitsPerDay() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        // Monday of today's week: dayOfWeekIndex counts from Monday, so on a Wednesday (index 2)
        // this steps back two days.
        int monday = YMD.offsetDays(YMD.today(), -YMD.dayOfWeekIndex(YMD.today(), Calendar.MONDAY));
        int[] badges = ((CalendarView.BadgeCount) agenda).onGetBadgeCountsForWeek(monday);
        // The badge array is indexed from that Monday, and today's count equals the five TODAY
        // rows, appointments and visits together.
        assertEquals(5, badges[YMD.dayOfWeekIndex(YMD.today(), Calendar.MONDAY)]);
    }

    @Test
    public void H5_nonManagerSeesOnlyTheirOwnRecords() throws Exception {
        // 李雪 owns ap1, ap2 and vi1 of today.
        Fragment agenda = openAgenda(logInAs("consultant"));
        // Rows 0, 1 and 3 of TODAY, in the same order as in the full list.
        waitForRows(agenda, Arrays.asList(TODAY.get(0), TODAY.get(1), TODAY.get(3)));
    }

    @Test
    public void H6_moveThroughDates() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        View todayButton = agenda.getView().findViewById(R.id.today);
        // The today button stays hidden while today is shown and must appear once another day is
        // shown.
        assertFalse(todayButton.isShown());

        // Swiping the day pager to tomorrow.
        BaseCalendarPager days = (BaseCalendarPager) agenda.getView().findViewById(R.id.appointment_view_recycler);
        // One item on the day pager is one day later.
        days.setCurrentItem(days.getCurrentItem() + 1);
        pass(500);
        waitForRows(agenda, Arrays.asList("陈静|初诊|待确认|09:30-10:00||未指定医生", "李四|术后复查|待确认|11:00-12:00|光子嫩肤|张明"));
        assertTrue(todayButton.isShown());

        // A tap on a day of the week strip.
        CalendarPager week = (CalendarPager) agenda.getView().findViewById(R.id.week_calendar);
        click(todayButton);
        pass(500);
        waitForRows(agenda, TODAY);
        // With Monday first, index 6 is Sunday. Its tomorrow lies on next week's strip and can't
        // be tapped on this page, so yesterday is used instead.
        int other = YMD.dayOfWeekIndex(YMD.today(), Calendar.MONDAY) == 6 ? YMD.offsetDays(YMD.today(), -1) : YMD.tmday();
        tapDay(week, other);
        pass(500);
        assertEquals(other, week.getSelectedDate());
        // 陈静 leads tomorrow's list and 王芳 leads yesterday's, matching the yesterday rows checked
        // further down.
        assertTrue(rows(agenda).get(0).startsWith(other == YMD.tmday() ? "陈静" : "王芳"));

        // Swiping the week strip keeps the weekday, a week on; the day pager follows.
        week.setCurrentItem(week.getCurrentItem() + 1);
        // Moving the strip one page keeps the weekday seven days on, and that day has no rows in
        // the seed; rows() also returns nothing while the list is hidden.
        pass(500);
        assertEquals(YMD.offsetDays(other, 7), week.getSelectedDate());
        assertEquals(Arrays.asList(), rows(agenda));

        // The month title opens the month picker; a day picked there is shown.
        TextView title = (TextView) ((ViewGroup) agenda.getView().getRootView().findViewById(R.id.fx_action_bar_center)).getChildAt(0);
        click(title);
        View monthWrap = agenda.getView().findViewById(R.id.month_view_wrap);
        assertTrue(monthWrap.isShown());
        pass(200);
        int yesterday = YMD.offsetDays(YMD.today(), -1);
        // The month grid opens on the month of the selected day, one week after other. Yesterday
        // can be tapped only when it falls in that month; otherwise the wrap itself is tapped and
        // the picker step is skipped.
        if (YMD.month(yesterday) == YMD.month(YMD.offsetDays(other, 7))) {
            tapDay(firstOf(monthWrap, CalendarPager.class), yesterday);
            pass(500);
            assertFalse(monthWrap.isShown());
            assertEquals(yesterday, week.getSelectedDate());
            // Yesterday holds one finished appointment and one walk-in visit, both of 王芳.
            waitForRows(agenda, Arrays.asList("王芳|复诊|完成|15:00-16:00|水光针|孙丽", "王芳|复诊|直接到访|15:10-16:20|水光针|孙丽"));
        } else {
            click(monthWrap);
        }
        // Either way, the today button brings the strip and the list back to today.
        click(todayButton);
        pass(500);
        assertEquals(YMD.today(), week.getSelectedDate());
        waitForRows(agenda, TODAY);
    }

    @Test
    public void H8_filterByDoctorWithTheSchedule() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        TextView label = (TextView) agenda.getView().findViewById(R.id.doctor_name);
        assertEquals("全部医生", label.getText().toString());

        click(agenda.getView().findViewById(R.id.select_doctor_wrap));
        Activity chooserActivity = hostStartsNext(agenda.getActivity());
        Fragment chooser = fragmentOf(chooserActivity);
        waitUntil("doctors", () -> find(chooser.getView(), "未指定医生") != null);
        List<String> all = texts(chooser.getView().findViewById(R.id.list));
        // 孙丽 works the late shift every day; 张明 the early one on weekdays only.
        assertTrue(all.contains("晚班(13:00-21:00)"));
        assertTrue(all.contains("未排班"));
        // An index below 5 with Monday first means Monday to Friday, the days on which 张明's early
        // shift is listed.
        assertEquals(YMD.dayOfWeekIndex(YMD.today(), Calendar.MONDAY) < 5, all.contains("早班(09:00-13:00)"));
        // All doctors start selected, so the toggle offers 取消全选; one click clears them and the
        // toggle flips to 选择全部.
        assertEquals("取消全选", ((TextView) chooser.getView().findViewById(R.id.select_text)).getText().toString());

        click(chooser.getView().findViewById(R.id.ll_all_choose));
        assertEquals("选择全部", ((TextView) chooser.getView().findViewById(R.id.select_text)).getText().toString());
        // Only 孙丽 is then picked and confirmed with the action bar button, and the result is
        // handed back to the agenda.
        click(parentClickable(find(chooser.getView(), "孙丽")));
        click(((ChooseDoctorFragment) chooser).getActionBarRightView());
        returnResult(agenda.getActivity(), chooserActivity);

        assertEquals("孙丽", label.getText().toString());
        // TODAY rows 2 and 4 are the ones with 孙丽.
        waitForRows(agenda, Arrays.asList(TODAY.get(2), TODAY.get(4)));
    }

    @Test
    public void A1_viewAnAppointmentAndAVisit() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        AppointmentDetailFragment detail = openRow(agenda, 0);
        View v = detail.getView();
        waitUntil("activities", () -> texts(v).contains("春季焕肤节"));
        List<String> shown = texts(v);
        // Texts are matched by prefix because several shown texts continue past the expected part.
        for (String s : new String[]{"李四 | ", "静安店 NO.0001", "待确认", "静安店", "张明", "治疗", "复诊", "光子嫩肤", "上次治疗后恢复良好"}) {
            assertTrue(s + " in " + shown, shown.stream().anyMatch(t -> t.startsWith(s)));
        }
        // The time range ends a longer text, so it is matched as a suffix.
        assertTrue(shown.stream().anyMatch(t -> t.endsWith(" 10:00-11:00")));
        // The accept button shows for the pending appointment. Row 3, a walk-in visit, has neither
        // it nor the action bar menu.
        assertTrue(v.findViewById(R.id.accpet_wrap).isShown());

        AppointmentDetailFragment visit = openRow(agenda, 3);
        waitUntil("visit", () -> texts(visit.getView()).contains("直接到访"));
        assertTrue(texts(visit.getView()).stream().anyMatch(t -> t.endsWith(" 09:00-09:40")));
        assertFalse(visit.getView().findViewById(R.id.accpet_wrap).isShown());
        assertEquals(View.INVISIBLE, visit.getActionBarRightView().getVisibility());
    }

    @Test
    public void A1_unknownAppointmentShowsTheServersHint() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        // ap1 is removed only after the list has loaded, so the row is still there while the
        // detail request finds nothing and the server's message comes up as a toast.
        _server.store.all("appointments").remove(_server.store.find("appointments", "ap1"));
        openRow(agenda, 0);
        waitUntil("toast", () -> "预约不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void A2_confirmAnAppointment() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        AppointmentDetailFragment detail = openRow(agenda, 0);
        click(detail.getView().findViewById(R.id.accpet_wrap));
        // The confirm popup is a private field of the detail fragment, read by reflection.
        View popup = popup(detail).getContentView();
        ((TextView) popup.findViewById(R.id.comment)).setText("已电话确认");
        click(popup.findViewById(R.id.btn_submit));
        waitUntil("confirmed", () -> "确认成功!".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("reloaded", () -> texts(detail.getView()).contains("已确认"));
        // The posted change reloads this same appointment on return, with no error after the success.
        reenter(detail.getActivity());
        AppTestSupport.letAnswersLand(500);
        assertEquals("确认成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.getView().findViewById(R.id.accpet_wrap).isShown());
        // The stored statusCode shows the change reached the server, not just the screen.
        assertEquals("confirmed", _server.store.find("appointments", "ap1").get("statusCode").getAsString());

        detail.getActivity().finish();
        // Finishing the detail and resuming the agenda reloads the list, with row 0 now 已确认.
        reenter(agenda.getActivity());
        waitForRows(agenda, withStatus(0, "已确认"));
    }

    @Test
    public void A3_cancelAnAppointment() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        AppointmentDetailFragment detail = openRow(agenda, 0);
        List<String> menu = pickFromMenu(detail, "取消预约");
        // With both rights, the menu lists 修改 first, then 取消预约.
        assertEquals(Arrays.asList("修改", "取消预约"), menu);
        click(popup(detail).getContentView().findViewById(R.id.btn_submit));
        waitUntil("cancelled", () -> "取消成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful cancel closes the detail screen.
        assertTrue(detail.getActivity().isFinishing());
        assertEquals("cancelled", _server.store.find("appointments", "ap1").get("statusCode").getAsString());

        reenter(agenda.getActivity());
        waitForRows(agenda, withStatus(0, "已取消"));
    }

    @Test
    public void A3_onlyCancelPermissionStillCancels() throws Exception {
        // The shared permission set is changed in the store before logging in and opening the
        // agenda.
        JsonObject rights = _server.store.find("permissionSets", "all").getAsJsonObject("appointment");
        // Without canModifyToday, the menu keeps only 取消预约.
        rights.addProperty("canModifyToday", false);
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        AppointmentDetailFragment detail = openRow(agenda, 0);
        assertEquals(Arrays.asList("取消预约"), pickFromMenu(detail, "取消预约"));
        // The comment popup, not the edit screen.
        assertNull(shadowOf(detail.getActivity()).peekNextStartedActivity());
        assertTrue(popup(detail).isShowing());
    }

    @Test
    public void A3_neitherEditNorCancelPermissionShowsNoMenu() throws Exception {
        JsonObject rights = _server.store.find("permissionSets", "all").getAsJsonObject("appointment");
        rights.addProperty("canModifyToday", false);
        // With canDelete also off, the menu button shows a 暂无权限 toast and opens nothing.
        rights.addProperty("canDelete", false);
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        AppointmentDetailFragment detail = openRow(agenda, 1);
        click(detail.getActionBarRightView());
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail.getActivity()).peekNextStartedActivity());
    }

    @Test
    public void A4_editAnAppointment() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        waitForRows(agenda, TODAY);
        AppointmentDetailFragment detail = openRow(agenda, 0);
        waitUntil("detail", () -> texts(detail.getView()).contains("春季焕肤节"));
        pickFromMenu(detail, "修改");
        Activity editActivity = hostStartsNext(detail.getActivity());
        AppointmentEditFragment edit = (AppointmentEditFragment) fragmentOf(editActivity);
        View v = edit.getView();
        // 1小时 is ap1's current duration, shown once the duration codes have loaded.
        waitUntil("codes", () -> texts(v).contains("1小时"));
        List<String> shown = texts(v);
        for (String s : new String[]{"静安店", "张明", "治疗", "复诊", "春季焕肤节", "光子嫩肤"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The customer header can't be changed while editing.
        assertFalse(v.findViewById(R.id.header_view).isClickable());

        click(v.findViewById(R.id.when_long_wrap));
        pickInList(edit.getActivity(), "45分钟");
        assertTrue(texts(v).contains("45分钟"));
        click(edit.getActionBarRightView());
        waitUntil("saved", () -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editActivity.isFinishing());
        JsonObject ap1 = _server.store.find("appointments", "ap1");
        // 45 minutes is 2,700,000 ms between the stored end and start timestamps.
        assertEquals(45 * 60000, ap1.get("endTimestamp").getAsLong() - ap1.get("timestamp").getAsLong());

        reenter(detail.getActivity());
        // After the return, the detail shows the shortened range.
        waitUntil("detail reloaded", () -> texts(detail.getView()).stream().anyMatch(t -> t.endsWith(" 10:00-10:45")));
    }

    @Test
    public void A5_createAnAppointmentWithItsChecksInOrder() throws Exception {
        MainActivity main = logInAs("manager");
        click(home(main).getView().findViewById(R.id.add_wrap));
        // popupOfHome reads the home fragment's private + menu by reflection.
        assertTrue(popupOfHome(main).isShowing());
        // The + menu's 新建预约.
        click(popupOfHome(main).getContentView().findViewById(R.id.add_appt));
        Activity editActivity = hostStartsNext(main);
        AppointmentEditFragment edit = (AppointmentEditFragment) fragmentOf(editActivity);
        View v = edit.getView();
        pass(500);

        // save() taps save and checks the toast. Required fields are checked in the order
        // customer, store, doctor, type, class, and each step below fills one of them before the
        // next check.
        save(edit, "请选择客户!");
        click(v.findViewById(R.id.type_wrap));
        // Tapping a later field before a customer is chosen gives the same customer toast.
        assertEquals("请选择客户!", ShadowToast.getTextOfLatestToast());

        // The customer list in pick mode.
        click(v.findViewById(R.id.card_header));
        Activity pickActivity = hostStartsNext(editActivity);
        Fragment customers = fragmentOf(pickActivity);
        waitUntil("customers", () -> findPrefix(customers.getView(), "刘洋") != null);
        click(parentClickable(findPrefix(customers.getView(), "刘洋")));
        // The test finishes the pick list itself and resumes the edit screen to bring the choice
        // back.
        pickActivity.finish();
        reenter(editActivity);
        waitUntil("customer", () -> texts(v.findViewById(R.id.header_view)).stream().anyMatch(t -> t.startsWith("刘洋")));
        // The types and classes for this customer load behind a progress dialog.
        waitUntil("types", () -> edit.getChildFragmentManager().findFragmentByTag("progressTag") == null);
        pass(500);

        save(edit, "请选择门店!");
        click(v.findViewById(R.id.doctor_wrap));
        // The doctor field needs a store first, so it answers with the store toast.
        assertEquals("请选择门店!", ShadowToast.getTextOfLatestToast());
        click(v.findViewById(R.id.store_wrap));
        pickInList(editActivity, "静安店");

        save(edit, "请选择医生!");
        click(v.findViewById(R.id.doctor_wrap));
        Activity doctorsActivity = hostStartsNext(editActivity);
        Fragment doctors = fragmentOf(doctorsActivity);
        waitUntil("doctors", () -> find(doctors.getView(), "孙丽") != null);
        click(parentClickable(find(doctors.getView(), "孙丽")));
        returnResult(editActivity, doctorsActivity);

        save(edit, "请选择类型！");
        click(v.findViewById(R.id.type_wrap));
        pickInList(editActivity, "咨询");
        save(edit, "请选择类别！");
        // 刘洋 has never come: only first-visit classes.
        click(v.findViewById(R.id.category_wrap));
        // pickInList returns every offered item, so this checks that the list held only 初诊.
        assertEquals(Arrays.asList("初诊"), pickInList(editActivity, "初诊"));
        click(v.findViewById(R.id.offline_activity));
        pickInList(editActivity, "会员日");

        click(edit.getActionBarRightView());
        waitUntil("created", () -> "创建成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editActivity.isFinishing());
        // The new appointment is the last entry of the store's list.
        JsonObject created = _server.store.all("appointments").get(_server.store.all("appointments").size() - 1);
        assertEquals("cu3", created.get("customerId").getAsString());
        assertEquals("u6", created.get("doctorId").getAsString());
        assertEquals("c1", created.get("organizationId").getAsString());
        assertEquals("待确认", created.getAsJsonObject("status").get("text").getAsString());
        // No duration was chosen, so the default of 30 minutes, 1,800,000 ms, is stored.
        assertEquals(30 * 60000, created.get("endTimestamp").getAsLong() - created.get("timestamp").getAsLong());
        assertEquals("会员日", created.getAsJsonArray("activity").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void A5_cancelAsksFirst() throws Exception {
        Fragment agenda = openAgenda(logInAs("reception"));
        // The agenda's right action bar button starts a new appointment.
        click(((FragmentX) agenda).getActionBarRightView());
        Activity editActivity = hostStartsNext(agenda.getActivity());
        AppointmentEditFragment edit = (AppointmentEditFragment) fragmentOf(editActivity);
        // One clinic: it is picked already.
        waitUntil("clinic", () -> texts(edit.getView()).contains("静安店"));
        View cancel = ((ViewGroup) edit.getView().findViewById(R.id.fx_action_bar_left)).getChildAt(0);
        click(cancel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消新建预约", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the edit screen open; only the positive one closes it.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(editActivity.isFinishing());
        click(cancel);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(editActivity.isFinishing());
    }

    // ---- helpers

    static HomeFragment home(MainActivity activity) {
        // HomeFragment sits in the child fragment manager of the shown main fragment, tagged with
        // its class name.
        return (HomeFragment) shown(activity).getChildFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    static PopupWindow popupOfHome(MainActivity activity) throws Exception {
        return (PopupWindow) field(home(activity), "_popupWindowAdd");
    }

    /** The home grid's 日程管理 opens the agenda. */
    static Fragment openAgenda(MainActivity activity) throws Exception {
        click(parentClickable(find(home(activity).getView(), "日程管理")));
        return fragmentOf(hostStartsNext(activity));
    }

    static Fragment fragmentOf(Activity activity) {
        // Each host activity here keeps its screen fragment in R.id.container.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static AppointmentDetailFragment openRow(Fragment agenda, int index) throws Exception {
        // index counts the laid-out children of the current day's list, so only rows that are laid
        // out can be opened.
        click(list(agenda).getChildAt(index));
        return (AppointmentDetailFragment) fragmentOf(hostStartsNext(agenda.getActivity()));
    }

    /** The "more" menu of the detail: its items, and the one picked. */
    static List<String> pickFromMenu(AppointmentDetailFragment detail, String item) throws Exception {
        click(detail.getActionBarRightView());
        return pickInList(detail.getActivity(), item);
    }

    /** Picks an item of the list screen the activity opened (SingleChoice / MultipleChoice) and returns all items. */
    static List<String> pickInList(Activity from, String item) throws Exception {
        // Some lists open once their items have loaded.
        waitUntil("list screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Activity picker = hostStartsNext(from);
        View root = fragmentOf(picker).getView();
        // Some list screens use R.id.list and others R.id.ll_items.
        View list = root.findViewById(R.id.list) != null ? root.findViewById(R.id.list) : root.findViewById(R.id.ll_items);
        // Items are read before the tap, so the full offered list is returned.
        List<String> items = texts(list);
        click(parentClickable(find(list, item)));
        if (!picker.isFinishing()) {
            // A multiple choice is confirmed by its button.
            click(root.findViewById(R.id.tv_confirm));
        }
        returnResult(from, picker);
        return items;
    }

    static void save(AppointmentEditFragment edit, String toast) {
        click(edit.getActionBarRightView());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The host's part when a started activity finishes: the result, then the starter resumes. */
    static void returnResult(Activity to, Activity from) {
        // The started screen must have finished first, otherwise there is no result to hand back.
        assertTrue(from.isFinishing());
        // Pause, result, then resume is the order in which a host gets a result as it comes back
        // to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(to);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        pass(500);
    }

    /** The activity comes to the front again after the one it started has closed. */
    static void reenter(Activity activity) {
        // Running the pause and resume callbacks lets work tied to them, such as reloading, run
        // again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        pass(500);
    }

    static PopupWindow popup(AppointmentDetailFragment detail) throws Exception {
        return (PopupWindow) field(detail, "_popupWindow");
    }

    static List<String> withStatus(int index, String status) {
        List<String> rows = new ArrayList<>(TODAY);
        // replace changes every 待确认 in the chosen row, and the copy leaves TODAY unchanged.
        rows.set(index, rows.get(index).replace("待确认", status));
        return rows;
    }

    static ViewGroup list(Fragment agenda) throws Exception {
        return (ViewGroup) currentPage((BaseCalendarPager) agenda.getView().findViewById(R.id.appointment_view_recycler))
                .findViewById(R.id.recycler_view);
    }

    /** The page of the pager's current item (the one its range starts at). */
    static View currentPage(BaseCalendarPager pager) throws Exception {
        // The pager also keeps neighbouring pages as children, so the current page is the one
        // whose private _firstDayOfRange matches the first day of the current item.
        int first = pager.getFirstDayOfRange(pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            Field f = page.getClass().getDeclaredField("_firstDayOfRange");
            f.setAccessible(true);
            if (f.getInt(page) == first) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The rows the shown day lists, each as its texts joined by "|". */
    static List<String> rows(Fragment agenda) throws Exception {
        // A short pass lets pending layout and answers settle before reading.
        pass(100);
        List<String> rows = new ArrayList<>();
        ViewGroup list = list(agenda);
        // A hidden list yields an empty result.
        if (list.isShown()) {
            for (int j = 0; j < list.getChildCount(); j++) {
                rows.add(String.join("|", texts(list.getChildAt(j))));
            }
        }
        return rows;
    }

    static void waitForRows(Fragment agenda, List<String> expected) throws Exception {
        try {
            waitUntil("rows", () -> {
                try {
                    // rows() declares Exception, which the condition can't throw, so the exception
                    // is wrapped in an AssertionError.
                    return expected.equals(rows(agenda));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        } catch (AssertionError e) {
            // When waiting gives up, assertEquals repeats the comparison so the failure shows the
            // expected and actual rows.
            assertEquals(expected, rows(agenda));
        }
    }

    /** Taps a day on the shown page of a week strip or month grid. */
    static void tapDay(CalendarPager pager, int ymd) throws Exception {
        boolean month = pager.getMode() == BaseCalendarPager.Mode.Month;
        // In month mode the grid starts at the first of the month: offsetDays(ymd, 1 - day) steps
        // back day - 1 days.
        int first = month ? YMD.offsetDays(ymd, 1 - YMD.day(ymd)) : ymd;
        // Cells begin on the Monday on or before that first day.
        int firstCell = YMD.offsetDays(first, -YMD.dayOfWeekIndex(first, Calendar.MONDAY));
        int index = YMD.diffInDays(ymd, firstCell);
        View page = currentPage(pager);
        // Example in month mode for 20240017 (Jan 17, 2024): Jan 1, 2024 is a Monday, so firstCell
        // is that day and index is 16. That gives column 2 and row 2, tapped at 2.5/7 of the width
        // and 2.5/6 of the height; a week strip has one row.
        float x = (index % 7 + 0.5f) * page.getWidth() / 7;
        float y = (index / 7 + 0.5f) * page.getHeight() / (month ? 6 : 1);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make a tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        pass(0);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews count, and ViewGroups are walked depth first, so texts come in
        // child order.
        if (root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static View findPrefix(View root, String text) {
        // Returns the first shown TextView, depth first, whose text starts with text.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findPrefix(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
