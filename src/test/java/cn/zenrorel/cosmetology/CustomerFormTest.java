/*
 * Robolectric tests drive the customer create and edit form, its birthday, area, source and
 * consultant pickers, and the customer picker that follow-up and appointment forms use. They check
 * both the text on screen and the JSON records the test server stores. Each picker is an activity
 * the form starts: a test taps, builds that activity with open, taps inside it, then hands its
 * result back with answer, so every pick follows that order. The form's controller lives in _form,
 * which newCustomerForm or editCu1 must fill before save or any finishing check reads it. Login
 * and navigation come from an embedded CustomerTest that shares this test's server.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.firstOf;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static cn.zenrorel.cosmetology.CustomerTest.answer;
import static cn.zenrorel.cosmetology.CustomerTest.container;
import static cn.zenrorel.cosmetology.CustomerTest.content;
import static cn.zenrorel.cosmetology.CustomerTest.hasText;
import static cn.zenrorel.cosmetology.CustomerTest.list;
import static cn.zenrorel.cosmetology.CustomerTest.loaded;
import static cn.zenrorel.cosmetology.CustomerTest.open;
import static cn.zenrorel.cosmetology.CustomerTest.row;
import static cn.zenrorel.cosmetology.CustomerTest.rowText;
import static cn.zenrorel.cosmetology.CustomerTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.fragment.ChooseCustomerSourceFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.SearchCustomerSourceFragment;
import cn.zenrorel.cosmetology.ui.fragment.SearchCustomerSourceListFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerEditFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;

/** The customer form and its pickers, and picking a customer for other forms (C9–C15). */
@RunWith(RobolectricTestRunner.class)
public class CustomerFormTest extends AppTest {
    /**
     * Used only for its navigation helpers and the activities they leave in its _main and _detail
     * fields; JUnit never runs its own setUp, so its server has to be handed over in setUp.
     */
    private final CustomerTest _app = new CustomerTest();
    /**
     * Controller of the form under test; it is replaced each time newCustomerForm or editCu1 runs.
     */
    private ActivityController<? extends Activity> _form;

    @Before
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // The helper's login, detail loading and store lookups must see the server this test
        // seeds, so it shares the same instance.
        _app._server = _server;
    }

    @Test
    public void C9_createChecksNameSourceAndBirthdayThenOpensTheNewDetail() throws Exception {
        // A consultant account's form, so the ownership fields start out filled from that user.
        View form = newCustomerForm("consultant");
        // A consultant is preselected as the consultant, in their own clinic.
        assertEquals("静安店", content(form, R.id.customer_department));
        assertEquals("李雪", content(form, R.id.customer_consultant));
        // With every field empty, the name is the first rule checked.
        save();
        assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.customer_name)).setText("测试客户");
        // Once a name is set, the source is the next rule, before any other field.
        save();
        assertEquals("请选择客户来源", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.customer_birthday));
        // The year wheel's value is the year minus 1900, which the prefix check on the birthday
        // text below confirms; adding 1 to the current year gives a birthday in the future.
        pickInDialog(Calendar.getInstance().get(Calendar.YEAR) + 1 - 1900);
        // A future birthday is rejected as soon as the dialog is confirmed, not at save time.
        assertEquals("生日不能大于当前时间", ShadowToast.getTextOfLatestToast());
        // The rejected date is not kept: the field stays empty.
        assertEquals("", ((TextView) form.findViewById(R.id.customer_birthday)).getText().toString());
        click(form.findViewById(R.id.customer_birthday));
        // 1990 minus 1900 gives 90 on the year wheel.
        pickInDialog(1990 - 1900);
        assertTrue(((TextView) form.findViewById(R.id.customer_birthday)).getText().toString().startsWith("1990-"));

        click(form.findViewById(R.id.rl_channel));
        // Builds the source picker the tap just started.
        ActivityController<? extends Activity> picker = open(_form.get());
        RecyclerView channels = (RecyclerView) container(picker.get()).getView().findViewById(R.id.recycler);
        assertEquals("美团", rowText(channels, 0, R.id.tv_source2));
        // Each channel row holds its referrers as a row of tappable text views.
        ViewGroup referrers = (ViewGroup) row(channels, 0).findViewById(R.id.ll_source3);
        // Child 0 is the choice for no referrer, so child 1 is the first named referrer.
        assertEquals("无", ((TextView) referrers.getChildAt(0)).getText().toString());
        click(referrers.getChildAt(1));
        // The picker finished on the tap; its result reaches the form only through this hand-over.
        answer(_form.get(), picker);
        // The chosen source shows as channel group, channel and referrer joined by slashes.
        assertEquals("线上推广/美团/周杰", content(form, R.id.rl_channel));
        ((TextView) form.findViewById(R.id.customer_phone_number)).setText("13900001234");

        save();
        // The form closes itself once the server has answered the save.
        waitUntil("saved", () -> _form.get().isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // On closing, the form starts the new customer's detail, so opening from the finished form
        // builds that detail.
        CustomerDetailFragment detail = (CustomerDetailFragment) container(open(_form.get()).get());
        // The header name fills in only after the detail's own load, so it is awaited.
        waitUntil("new detail", () -> ((TextView) detail.getView().findViewById(R.id.tv_1)).length() > 0);
        assertTrue(((TextView) detail.getView().findViewById(R.id.tv_1)).getText().toString().startsWith("测试客户 | "));
        // The detail's customer id is the id the server gave the new record, so the stored record
        // can be read back.
        JsonObject stored = _app._server.store.find("customers", detail._customer.id);
        JsonObject ownership = stored.getAsJsonObject("ownership");
        // The clinic and consultant come from the preselection and the referrer from the picked
        // chip.
        assertEquals("c1", ownership.getAsJsonObject("clinic").get("id").getAsString());
        assertEquals("u2", ownership.getAsJsonObject("consultant").get("id").getAsString());
        assertEquals("cs-r1", ownership.getAsJsonObject("referrer").get("id").getAsString());
        assertEquals("13900001234", detail._customer.contactInfo.phone.get(0).number);
    }

    @Test
    public void C10_editSendsOnlyChangedFieldsAndTheDetailShowsThem() throws Exception {
        // Opens the customer in row 3 and its edit form, leaving the form in _form.
        CustomerDetailFragment detail = editCu1();
        View form = container(_form.get()).getView();
        assertEquals("李四", ((EditText) form.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("lisi@example.com", ((TextView) form.findViewById(R.id.customer_email)).getText().toString());
        // Meanwhile the e-mail changes elsewhere: the form doesn't send what it didn't change.
        JsonObject cu1 = _app._server.store.find("customers", "cu1");
        // The e-mail changes in the store after the form has loaded it; if the form sent all its
        // fields, saving would write the old address back.
        cu1.getAsJsonObject("contactInfo").add("email", new JsonParser().parse("[{\"address\":\"new@example.com\"}]"));
        ((TextView) form.findViewById(R.id.customer_comments)).setText("改约周末");
        ((TextView) form.findViewById(R.id.customer_phone_number)).setText("13800009999");
        save();
        waitUntil("saved", () -> _form.get().isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The comments field is stored under the key note.
        assertEquals("改约周末", cu1.get("note").getAsString());
        assertEquals("13800009999", phone(cu1));
        assertEquals("new@example.com", cu1.getAsJsonObject("contactInfo").getAsJsonArray("email").get(0)
                .getAsJsonObject().get("address").getAsString());
        // The consultant goes as "" when not chosen again: it stays.
        assertEquals("李雪", cu1.getAsJsonObject("ownership").getAsJsonObject("consultant").get("name").getAsString());
        // After the edit closes, the detail loads the customer again and shows the new comment.
        waitUntil("detail reloaded", () -> hasText(detail.getView(), "改约周末"));
    }

    @Test
    public void C11_sourceSearchFindsChannelReferrersAndMembers() throws Exception {
        // A reception account, so no consultant is preselected.
        View form = newCustomerForm("reception");
        click(form.findViewById(R.id.rl_channel));
        ActivityController<? extends Activity> picker = open(_form.get());
        SearchCustomerSourceFragment search = sourceSearch(picker);
        EditText box = (EditText) search.getView().findViewById(R.id.search_name);
        // Tab 0 lists referrers found under channels, tab 1 lists members.
        RecyclerView outer = sourceList(search, 0);
        RecyclerView members = sourceList(search, 1);
        box.setText("周");
        // The query matches one referrer in each of two channels; each row shows its full path.
        waitUntil("channel referrers", () -> rows(outer) == 2);
        assertEquals("线上推广 > 美团 > 周杰", ((TextView) row(outer, 0)).getText().toString());
        assertEquals("线上推广 > 大众点评 > 周丽", ((TextView) row(outer, 1)).getText().toString());
        assertEquals(0, rows(members));
        box.setText("李");
        // A new query replaces both lists: one member, and no referrers left over from before.
        waitUntil("members", () -> rows(members) == 1 && rows(outer) == 0);
        click(row(members, 0));
        answer(_form.get(), picker);
        // A member source shows as the internal group, member referral and the member's name.
        assertEquals("内部渠道/会员推荐/李四", content(form, R.id.rl_channel));
    }

    @Test
    public void C11_quickTypingShowsOnlyTheLastQueryAndPagesOn() throws Exception {
        // 22 more referrers of 美团 named 周周…: two pages for 周周.
        for (int i = 0; i < 22; i++) {
            // With the two existing referrers under that channel, only these 22 match the second
            // query: a full page of 20 and 2 more.
            _server.store.insert("referrers", new JsonParser().parse("{name:'周周" + i + "',channelId:'cs-ch1'}").getAsJsonObject());
        }
        click(newCustomerForm("reception").findViewById(R.id.rl_channel));
        SearchCustomerSourceFragment search = sourceSearch(open(_form.get()));
        EditText box = (EditText) search.getView().findViewById(R.id.search_name);
        RecyclerView outer = sourceList(search, 0);
        box.setText("周");
        // Two queries in quick succession; the answer to the first may arrive after the second.
        box.setText("周周");
        waitUntil("first page", () -> rows(outer) == 20);
        // Gives any late answer to the first query time to arrive before the rows are checked.
        AppTestSupport.letAnswersLand(300);
        // The first row still belongs to the second query, so a late answer to the first did not
        // replace the list.
        assertEquals("线上推广 > 美团 > 周周0", ((TextView) row(outer, 0)).getText().toString());
        // Scrolling to the end asks for the next page: 20 rows plus the last 2 make 22.
        outer.scrollBy(0, 100000);
        waitUntil("second page", () -> rows(outer) == 22);
    }

    @Test
    public void C12_chooseConsultantsAndChangingTheClinicClearsThem() throws Exception {
        // The customer in row 3 has a consultant set, which the clinic change below has to clear.
        editCu1();
        View form = container(_form.get()).getView();
        pass(300);
        click(form.findViewById(R.id.customer_consultant));
        ActivityController<? extends Activity> picker = open(_form.get());
        ViewGroup consultants = (ViewGroup) container(picker.get()).getView().findViewById(R.id.ll_consultants);
        // The clinic offers two consultants to choose from.
        assertEquals(2, consultants.getChildCount());
        assertEquals("王静", ((TextView) consultants.getChildAt(0)).getText().toString());
        click(consultants.getChildAt(0));
        answer(_form.get(), picker);
        assertEquals("王静", content(form, R.id.customer_consultant));
        // The online consultant has its own picker and its own list.
        click(form.findViewById(R.id.online_customer_consultant));
        picker = open(_form.get());
        click(((ViewGroup) container(picker.get()).getView().findViewById(R.id.ll_consultants)).getChildAt(0));
        answer(_form.get(), picker);
        assertEquals("陈晨", content(form, R.id.online_customer_consultant));

        click(form.findViewById(R.id.customer_department));
        picker = open(_form.get());
        // Row 1 of the clinic list is another clinic.
        click(row(list(container(picker.get()).getView(), R.id.list), 1));
        answer(_form.get(), picker);
        assertEquals("徐汇店", content(form, R.id.customer_department));
        // Consultants belong to a clinic, so changing the clinic empties both consultant fields.
        assertEquals("", content(form, R.id.customer_consultant));
        assertEquals("", content(form, R.id.online_customer_consultant));
        // 徐汇店 has no online consultant: nothing to choose from.
        click(form.findViewById(R.id.online_customer_consultant));
        // No picker is started when the clinic has no one to choose from.
        assertNull(shadowOf(_form.get()).peekNextStartedActivity());

        save();
        waitUntil("saved", () -> _form.get().isFinishing());
        JsonObject ownership = _app._server.store.find("customers", "cu1").getAsJsonObject("ownership");
        assertEquals("徐汇店", ownership.getAsJsonObject("clinic").get("name").getAsString());
        // Neither consultant is left in the stored ownership once both were cleared.
        assertFalse(ownership.has("consultant"));
        assertFalse(ownership.has("tmkService"));
    }

    @Test
    public void C13_areaPickerFillsProvinceAndCity() throws Exception {
        View form = newCustomerForm("reception");
        click(form.findViewById(R.id.customer_area));
        // The "正在初始化数据..." progress dialog shows first.
        waitUntil("area picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && firstOf(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        List<NumberPicker> columns = columns(ShadowAlertDialog.getLatestAlertDialog());
        // Changing the province must notify the wheel's listener, or the district wheel would keep
        // the old province's districts.
        spin(columns.get(0), 1);
        // The district wheel now shows the chosen province's districts.
        assertEquals("黄浦区", columns.get(1).getDisplayedValues()[0]);
        spin(columns.get(1), 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(0);
        // The field joins province and district with no separator.
        assertEquals("上海市静安区", ((TextView) form.findViewById(R.id.customer_area)).getText().toString());
    }

    @Test
    public void C14_pickCustomerForAFollowUpFromTheListAndFromSearch() throws Exception {
        MainFragment main = _app.mainScreen("reception");
        // Lets the home screen settle before its menu is tapped.
        pass(1500);
        // The home fragment is a child of the main screen, added under its class name as tag.
        Fragment home = main.getChildFragmentManager().findFragmentByTag(
                cn.zenrorel.cosmetology.ui.fragment.main.HomeFragment.class.getName());
        click(home.getView().findViewById(R.id.add_wrap));
        popupItem(home, R.id.add_follow_up);
        // The follow-up form is started by the main activity.
        ActivityController<? extends Activity> followUp = open(_app._main);
        CustomerView header = (CustomerView) container(followUp.get()).getView().findViewById(R.id.followup_customer_view);

        // Tapping the customer header starts the customer list in its picking role, titled for
        // choosing.
        click(header);
        ActivityController<? extends Activity> picker = open(followUp.get());
        CustomerFragment pick = (CustomerFragment) container(picker.get());
        assertTrue(hasText(pick.getView(), "选择客户"));
        RecyclerView list = list(pick.getView(), R.id.list);
        waitUntil("customers", () -> rows(list) > 0);
        // The same settling pause that loaded uses, so the next activity can be set up.
        pass(1500);
        click(row(list, 0));
        // A row tap closes the picker at once, and the header already holds that customer without
        // any hand-over through answer.
        assertTrue(picker.get().isFinishing());
        assertEquals("cu4", header.getCustomer().id);

        click(header);
        picker = open(followUp.get());
        pick = (CustomerFragment) container(picker.get());
        RecyclerView again = list(pick.getView(), R.id.list);
        waitUntil("customers", () -> rows(again) > 0);
        pass(1500);
        click(pick.getView().findViewById(R.id.text_search));
        // The search is started by the picker, not by the follow-up form.
        ActivityController<? extends Activity> search = open(picker.get());
        View view = container(search.get()).getView();
        ((EditText) view.findViewById(R.id.search_name)).setText("王芳");
        RecyclerView results = list(view, R.id.detail_list);
        waitUntil("found", () -> rows(results) == 1);
        click(row(results, 0));
        // The search result goes back to the picker, which then closes and passes the customer on
        // to the header.
        answer(picker.get(), search);
        assertTrue(picker.get().isFinishing());
        assertEquals("cu2", header.getCustomer().id);
    }

    @Test
    public void C15_plusMenuOpensAppointmentAndFollowUpFormsWithTheCustomer() throws Exception {
        // Row 3 is the customer whose id the headers below are checked against.
        CustomerDetailFragment detail = _app.openDetail("reception", 3);
        click(detail.getActionBarRightView());
        popupItem(detail, R.id.add_appt);
        // The appointment form is started by the detail's activity.
        Fragment appointment = container(open(_app._detail.get()).get());
        CustomerView header = (CustomerView) appointment.getView().findViewById(R.id.header_view);
        assertEquals("cu1", header.getCustomer().id);
        // The header shows name and age in whole years, worked out as ageOf does.
        assertTrue(hasText(header, "李四 | " + CustomerTest.ageOf(1990, 3, 7) + "岁"));

        click(detail.getActionBarRightView());
        popupItem(detail, R.id.add_follow_up);
        Fragment followUp = container(open(_app._detail.get()).get());
        header = (CustomerView) followUp.getView().findViewById(R.id.followup_customer_view);
        assertEquals("cu1", header.getCustomer().id);
        assertTrue(hasText(header, "李四 | " + CustomerTest.ageOf(1990, 3, 7) + "岁"));
    }

    // ---- helpers

    /** The customer tab's "新建": the form, once its organizations and sources have loaded. */
    private View newCustomerForm(String account) throws Exception {
        // Waits for the list first, since the form cannot be set up while the list's pull header
        // is still moving.
        CustomerFragment tab = loaded(_app.customerTab(account));
        // The action-bar button on the right creates a customer.
        click(tab.getActionBarRightView());
        _form = open(_app._main);
        View form = container(_form.get()).getView();
        // The department text is filled once the organizations have loaded; the pause after it
        // leaves time for the sources.
        waitUntil("organizations", () -> content(form, R.id.customer_department).length() > 0);
        pass(300);
        return form;
    }

    /** The detail of cu1 and its edit form. */
    private CustomerDetailFragment editCu1() throws Exception {
        // Row 3 of the customer list is the customer with id cu1.
        CustomerDetailFragment detail = _app.openDetail("reception", 3);
        click(detail.getView().findViewById(R.id.customer_edit));
        _form = open(_app._detail.get());
        // The edit button must have started the edit form, not some other screen.
        assertTrue(container(_form.get()) instanceof CustomerEditFragment);
        pass(300);
        return detail;
    }

    private void save() {
        // The save button is the edit fragment's action-bar button on the right.
        click(((CustomerEditFragment) container(_form.get())).getActionBarRightView());
    }

    private static String phone(JsonObject customer) {
        // Reads the number of the first phone entry; a customer without one throws here.
        JsonArray phones = customer.getAsJsonObject("contactInfo").getAsJsonArray("phone");
        return phones.get(0).getAsJsonObject().get("number").getAsString();
    }

    /** Sets the first wheel of the latest picker dialog and confirms. */
    private static void pickInDialog(int first) throws Exception {
        // The dialog the last tap opened must be the latest one, so this runs right after that
        // tap.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        spin(columns(dialog).get(0), first);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(0);
    }

    private static List<NumberPicker> columns(AlertDialog dialog) {
        List<NumberPicker> columns = new ArrayList<>();
        // The wheels sit side by side: the parent of the first wheel found holds all of them, in
        // order from left to right.
        ViewGroup row = (ViewGroup) firstOf(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of that row is taken as a wheel, so any other view there would fail the
            // cast.
            columns.add((NumberPicker) row.getChildAt(i));
        }
        return columns;
    }

    /** Turns a wheel as a finger would, telling its listener. */
    private static void spin(NumberPicker column, int value) throws Exception {
        // NumberPicker.setValue does not notify the value-change listener; the private
        // setValueInternal with notify set to true does, as a scroll by hand would.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(column, value, true);
    }

    /** Taps an item of the "+" menu the fragment shows. */
    private static void popupItem(Fragment owner, int id) throws Exception {
        // getDeclaredField looks only at the fragment's own class, so the popup field must be
        // declared there, not inherited.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField("_popupWindowAdd");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(owner);
        // The popup must already be open, meaning the "+" tap has just run.
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(id));
    }

    /** The source picker's search screen, opened from its action bar. */
    private static SearchCustomerSourceFragment sourceSearch(ActivityController<? extends Activity> picker) {
        ChooseCustomerSourceFragment choose = (ChooseCustomerSourceFragment) container(picker.get());
        // The picker's action-bar button on the right shows the search screen inside the same
        // activity.
        click(choose.getActionBarRightView());
        pass(100);
        // The search fragment is found in the picker's fragment manager under its class name as
        // tag.
        return (SearchCustomerSourceFragment) choose.getFragmentManager()
                .findFragmentByTag(SearchCustomerSourceFragment.class.getName());
    }

    private static RecyclerView sourceList(SearchCustomerSourceFragment search, int tab) {
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchCustomerSourceListFragment
                    && f.getArguments().getInt(SearchCustomerSourceListFragment.ARG_INNER_OUTER) == tab) {
                return list(f.getView(), R.id.detail_list);
            }
        }
        // Fails the test when no list fragment carries that tab index.
        throw new AssertionError("no tab " + tab);
    }
}
