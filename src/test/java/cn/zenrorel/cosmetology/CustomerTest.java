/*
 * Robolectric tests cover the customer tab: the paged list, search across clinics with history,
 * the detail header and its four tabs, and calling or texting through a number picker. They also
 * hold the navigation and view-reading helpers that CustomerFormTest reuses. Logging in and
 * opening screens fill _main and _detail; open builds whatever activity a screen last started, and
 * answer delivers a finished picker's result back to the screen that started it. Expected counts
 * and newest records for the detail tabs come from the same store the app reads, through records
 * and newest, so they follow the seeded data.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.firstOf;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerSearchFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment;
import cn.zenrorel.cosmetology.utils.Settings;
import cn.zenrorel.cosmetology.utils.Utils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The customer tab: list, search, detail and its tabs, calling and texting (C1–C8). */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest extends AppTest {
    /**
     * The main activity from the last login; open(_main) builds the screens it starts.
     */
    MainActivity _main;
    /** The detail screen opened by openDetail. */
    ActivityController<? extends Activity> _detail;

    @Test
    public void C1_customerTabPagesTheClinicsCustomers() throws Exception {
        CustomerFragment tab = customerTab("reception");
        RecyclerView list = list(tab.getView(), R.id.list);
        // The first page holds 10 customers.
        waitUntil("first page", () -> rows(list) == 10);
        assertEquals("陈静 | " + ageOf(1995, 1, 15) + "岁", rowText(list, 0, R.id.tv_1));
        assertEquals("静安店", rowText(list, 0, R.id.tv_2));
        // The source column shows the full source path after its label.
        assertEquals("来源 ｜ 线上推广/美团/周杰", rowText(list, 3, R.id.tv_source));
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the next page, bringing the total to 12.
        waitUntil("second page", () -> rows(list) == 12);
        // Only the clinic's customers: those of 徐汇店 are not listed.
        for (int i = 0; i < 12; i++) {
            assertEquals("静安店", rowText(list, i, R.id.tv_2));
        }
    }

    @Test
    public void C1_withoutListPermissionShowsNoRights() throws Exception {
        // This account lacks the list permission, so the tab shows a no-rights notice and an empty
        // list.
        CustomerFragment tab = customerTab("assistant");
        pass(300);
        assertEquals("您暂无查看权限", ShadowToast.getTextOfLatestToast());
        assertTrue(hasText(tab.getView(), "暂无权限"));
        assertEquals(0, rows(list(tab.getView(), R.id.list)));
    }

    @Test
    public void C2_searchFindsAcrossClinicsAndKeepsHistory() throws Exception {
        CustomerFragment tab = customerTab("reception");
        loaded(tab);
        click(tab.getView().findViewById(R.id.text_search));
        Activity activity = open(_main).get();
        CustomerSearchFragment search = (CustomerSearchFragment) container(activity);
        View view = search.getView();
        EditText box = (EditText) view.findViewById(R.id.search_name);
        RecyclerView results = list(view, R.id.detail_list);
        assertTrue(hasText(view, "暂无搜索历史"));

        // A member of 徐汇店, by member number: the search is not limited to the user's clinic.
        box.setText("NO.0005");
        waitUntil("found by member number", () -> rows(results) == 1);
        assertEquals("赵丽", rowText(results, 0, R.id.tv_1).split(" ")[0]);
        // The send action saves the current query to the search history.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        box.setText("无此人");
        waitUntil("nothing found", () -> hasText(view, "没有找到客户"));

        // Clearing the box brings back the history, but it also starts a search over everything.
        box.setText("");
        // Empty text searches everything too: its answer must be in before the next search.
        waitUntil("empty search answered", () -> rows(results) > 1);
        RecyclerView history = (RecyclerView) view.findViewById(R.id.history_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The saved query comes first, and the row for clearing the history is the last.
        assertEquals("NO.0005", rowText(history, 0, R.id.name));
        assertEquals("清除历史记录", rowText(history, 1, R.id.name));
        // Tapping a history entry runs that query again.
        click(row(history, 0).findViewById(R.id.name));
        waitUntil("searched again from history", () -> rows(results) == 1);

        box.setText("");
        // Gives the history list time to come back into view before its clear row is tapped.
        pass(50);
        click(row(history, 1).findViewById(R.id.name));
        // Clearing empties the stored history, not only the list on screen.
        assertTrue(Settings.getInstance(activity).getHistory().isEmpty());
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(hasText(view, "暂无搜索历史"));
    }

    @Test
    public void C3_rowOpensDetailWithItsFourTabs() throws Exception {
        CustomerDetailFragment detail = openDetail("reception", 3);
        View view = detail.getView();
        assertEquals("李四 | " + ageOf(1990, 3, 7) + "岁", ((TextView) view.findViewById(R.id.tv_1)).getText().toString());
        // The second header line joins the clinic and the member number.
        assertEquals("静安店 NO.0001", ((TextView) view.findViewById(R.id.tv_2)).getText().toString());
        assertTrue(hasText(view, "暂无备注"));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) view.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("订单", tabs.getTabAt(3).getText().toString());
        // The first child fragment is the info tab.
        View info = detail.getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(hasText(info, "线上推广/美团/周杰"));
        assertTrue(hasText(info, "lisi@example.com"));
        assertTrue(hasText(info, "lisi_wx"));
        assertTrue(hasText(info, "上海市静安区南京西路1号"));
    }

    @Test
    public void C3_customerGoneSinceTheListShowsTheServersMessage() throws Exception {
        CustomerFragment tab = loaded(customerTab("reception"));
        // The customer in row 0 is deleted after the list loaded, so the detail's own request
        // fails and its message is shown as a toast.
        _server.store.all("customers").remove(_server.store.find("customers", "cu4"));
        click(row(list(tab.getView(), R.id.list), 0));
        open(_main);
        waitUntil("error", () -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void C4_appointmentsThenVisitsOfTheCustomer() throws Exception {
        // Tab 1 lists appointments and then visits.
        RecyclerView list = tab(openDetail("reception", 3), 1);
        int appointments = records("appointments", "cu1").size();
        int visits = records("visits", "cu1").size();
        waitUntil("appointments and visits", () -> rows(list) == appointments + visits);
        assertEquals("张明", content(row(list, 0), R.id.view_1));
        assertEquals("待确认", rowText(list, 0, R.id.customer_status));
        // Visits follow all appointments, so the first visit sits at the index equal to the number
        // of appointments.
        assertEquals("直接到访", rowText(list, appointments, R.id.customer_status));
    }

    @Test
    public void C5_followUpsOfTheCustomerNewestFirst() throws Exception {
        RecyclerView list = tab(openDetail("reception", 3), 2);
        List<JsonObject> followUps = records("followUps", "cu1");
        waitUntil("follow-ups", () -> rows(list) == followUps.size());
        assertEquals(time(newest(followUps)), rowText(list, 0, R.id.customer_time));
        // The owner's full name of the newest follow-up heads the list.
        assertEquals(newest(followUps).getAsJsonObject("owner").getAsJsonObject("name").get("full").getAsString(),
                content(row(list, 0), R.id.view_1));
    }

    @Test
    public void C6_ordersOfTheCustomerNewestFirst() throws Exception {
        RecyclerView list = tab(openDetail("reception", 3), 3);
        List<JsonObject> orders = records("orders", "cu1");
        waitUntil("orders", () -> rows(list) == orders.size());
        JsonObject newest = newest(orders);
        assertEquals(time(newest), rowText(list, 0, R.id.customer_time));
        // Utils.amount formats the order's total the same way the row does.
        assertEquals(Utils.amount(newest.get("totalTransactionPrice").getAsInt()), content(row(list, 0), R.id.view_3));
    }

    @Test
    public void C7_phonePicksANumberForTheDialerAndCancelDialsNothing() throws Exception {
        CustomerDetailFragment detail = openDetail("reception", 3);
        // Choice 0 is the customer's first number.
        Intent dial = pickNumber(detail, R.id.customer_phone, 0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getData().toString());
        // Choice 1 is the cancel row, which starts nothing.
        assertEquals(null, pickNumber(detail, R.id.customer_phone, 1));
    }

    @Test
    public void C8_messagePicksANumberForTheSmsAppAndCancelSendsNothing() throws Exception {
        CustomerDetailFragment detail = openDetail("reception", 3);
        Intent sms = pickNumber(detail, R.id.customer_message, 0);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getData().toString());
        assertEquals(null, pickNumber(detail, R.id.customer_message, 1));
    }

    @Test
    public void C7_C8_customerWithoutPhoneCannotBeCalledOrTexted() throws Exception {
        // The customer in row 0 has no phone number.
        CustomerDetailFragment detail = openDetail("reception", 0);
        click(detail.getView().findViewById(R.id.customer_phone));
        assertEquals("暂无联系方式，无法拨打电话!", ShadowToast.getTextOfLatestToast());
        click(detail.getView().findViewById(R.id.customer_message));
        assertEquals("暂无联系方式，无法发送短信!", ShadowToast.getTextOfLatestToast());
        // Neither button started any activity.
        assertEquals(null, shadowOf(_detail.get()).peekNextStartedActivity());
    }

    /** Taps the phone or message button, picks a row of the number picker; what the detail then started. */
    private Intent pickNumber(CustomerDetailFragment detail, int button, int choice) throws Exception {
        click(detail.getView().findViewById(button));
        ActivityController<? extends Activity> picker = open(_detail.get());
        RecyclerView numbers = list(container(picker.get()).getView(), R.id.list);
        assertEquals(choice == 0 ? "13800000001" : "取消", rowText(numbers, choice, R.id.text));
        click(row(numbers, choice));
        answer(_detail.get(), picker);
        // Moves the detail through pause and resume, as returning from the picker would, before
        // reading what it started.
        _detail.pause().resume();
        pass(0);
        // Takes the started intent off the queue; null when nothing was started.
        return shadowOf(_detail.get()).getNextStartedActivity();
    }

    // ---- helpers

    /** Logs in (an account that goes straight to the main screen). */
    MainFragment mainScreen(String account) throws Exception {
        _main = logInAs(account);
        // The main screen is the fragment the activity shows after login.
        return (MainFragment) shown(_main);
    }

    /** Logs in and opens the customer tab. */
    CustomerFragment customerTab(String account) throws Exception {
        MainFragment main = mainScreen(account);
        ((TabHost) main.getView().findViewById(R.id.tabhost)).setCurrentTab(1);
        pass(200);
        // The tab's fragment is a child of the main screen, added under its class name as tag.
        return (CustomerFragment) main.getChildFragmentManager().findFragmentByTag(CustomerFragment.class.getName());
    }

    /**
     * Waits for the first page and lets the pull header scroll back (its scroller polls the
     * looper, so a new activity can only be set up once it has stopped).
     */
    static CustomerFragment loaded(CustomerFragment tab) throws InterruptedException {
        waitUntil("list", () -> rows(list(tab.getView(), R.id.list)) > 0);
        pass(1500);
        return tab;
    }

    /** Opens the detail of the customer in the given row of the customer tab. */
    CustomerDetailFragment openDetail(String account, int row) throws Exception {
        CustomerFragment tab = loaded(customerTab(account));
        // Rows are counted from 0 on the loaded first page.
        click(row(list(tab.getView(), R.id.list), row));
        _detail = open(_main);
        CustomerDetailFragment detail = (CustomerDetailFragment) container(_detail.get());
        // The header name is set only after the detail's load.
        waitUntil("detail", () -> ((TextView) detail.getView().findViewById(R.id.tv_1)).length() > 0);
        pass(100);
        return detail;
    }

    /** Shows a tab of the detail; its list. */
    static RecyclerView tab(CustomerDetailFragment detail, int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) detail.getView().findViewById(R.id.view_pager);
        // The pause after switching the page lets the pager create that page's fragment.
        pager.setCurrentItem(index);
        pass(100);
        // instantiateItem is used here to get the fragment behind the page at that index.
        Object page = pager.getAdapter().instantiateItem(pager, index);
        return list(((Fragment) page).getView(), R.id.list);
    }

    /** Does the host's part for the activity that from started last, keeping its controller. */
    static ActivityController<? extends Activity> open(Activity from) throws Exception {
        // Consumes the intent, so each started activity can be opened once; if nothing was
        // started, this line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the screen's views are ready when this returns.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        pass(0);
        return controller;
    }

    /** Hands the result the finished picker set back to the screen that started it. */
    static void answer(Activity form, ActivityController<? extends Activity> picker) {
        // The picker must have closed itself, so its result code and data are final.
        assertTrue(picker.get().isFinishing());
        // Robolectric matches the picker's own intent to the pending request, so the result
        // reaches that screen's onActivityResult with the right request code.
        shadowOf(form).receiveResult(picker.get().getIntent(), shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());
        pass(0);
    }

    List<JsonObject> records(String collection, String customerId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : _server.store.all(collection)) {
            // Every record in the collection must carry a customerId, or the comparison throws.
            if (customerId.equals(o.get("customerId").getAsString())) {
                found.add(o);
            }
        }
        return found;
    }

    static JsonObject newest(List<JsonObject> records) {
        // An empty list throws here; on equal timestamps the earliest in the list is kept.
        JsonObject newest = records.get(0);
        for (JsonObject o : records) {
            if (o.get("timestamp").getAsLong() > newest.get("timestamp").getAsLong()) {
                newest = o;
            }
        }
        return newest;
    }

    static String time(JsonObject record) {
        // Two spaces between date and time, in the default time zone, as the list rows show them.
        return new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(record.get("timestamp").getAsLong()));
    }

    /** The content text of a title/content row. */
    static String content(View row, int id) {
        // The id names a title/content widget, and its text lies in the child tv_content.
        return ((TextView) row.findViewById(id).findViewById(R.id.tv_content)).getText().toString();
    }

    static Fragment container(Activity activity) {
        // Every screen hosts its fragment in R.id.container of the support fragment manager.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The RecyclerView inside a list widget with the given id. */
    static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        // The id may name the RecyclerView itself or a widget that wraps one.
        return v instanceof RecyclerView ? (RecyclerView) v : firstOf(v, RecyclerView.class);
    }

    /** Rows of a list, the load-more footer left out. */
    static int rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The load adapter appends a footer for loading more, so 11 items mean 10 rows.
        return adapter instanceof cn.zenrorel.cosmetology.ui.widget.CustomRecyclerView.LoadAdapter
                ? adapter.getItemCount() - 1 : adapter.getItemCount();
    }

    static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Rows off screen have no view holder, so the list is scrolled and then awaited until the
        // holder is bound.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a shown TextView under root reads exactly text. */
    static boolean hasText(View v, String text) {
        // A view that is not visible hides its whole subtree, even a child that is set visible.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only a match on the whole text counts; a match on part of it does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static int ageOf(int year, int month, int day) {
        java.time.LocalDate today = java.time.LocalDate.now();
        // Counts only full years since the birth date, so the age goes up on the birthday itself.
        return java.time.Period.between(java.time.LocalDate.of(year, month, day), today).getYears();
    }
}
