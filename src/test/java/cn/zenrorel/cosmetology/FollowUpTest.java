/*
 * Robolectric tests of the follow-up management screens, driven through the UI from the home
 * screen against the test server's seeded store. Each test opens the container screen with
 * openFromHome and reaches into its fragments with the static view-tree helpers (find, findAll,
 * text, content, tapRow). It uses waitUntil to wait on asynchronous loads before asserting.
 * Screens the app starts are taken with hostStartsNext. Robolectric does not deliver a finished
 * activity's result to its caller by itself, so chooser answers are handed back with
 * receiveResult. Saves are checked through toasts and through _server.store, the server's copy of
 * the follow-ups.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpListFragment;
import cn.zenrorel.cosmetology.ui.view.followup.FollowUpRecordView;

/**
 * Each test starts with its own login through openFromHome and checks one job (F1 to F4) of the
 * follow-up screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest extends AppTest {
    /** Logs in (reception and consultant go straight to the main screen) and taps a home grid item. */
    static FragmentActivity openFromHome(String account, String label) throws Exception {
        MainActivity activity = logInAs(account);
        Predicate<View> item = v -> v.getId() == R.id.item && label.equals(((TextView) v).getText().toString());
        // The grid is filled after login, so the labelled item is waited for before it is looked
        // up again and tapped.
        waitUntil("grid item " + label, () -> find(activity.getWindow().getDecorView(), item) != null);
        // The tap goes to the label's parent, the grid cell that holds the label, not to the label
        // itself.
        click((View) find(activity.getWindow().getDecorView(), item).getParent());
        // Tapping starts a new activity that hosts the chosen screen; its fragment sits in
        // R.id.container, where fragmentOf looks.
        return (FragmentActivity) hostStartsNext(activity);
    }

    /**
     * Returns the first match in findAll's pre-order (root before its children, children left to
     * right), or null when nothing matches; the whole tree is walked even after a match.
     */
    static View find(View root, Predicate<View> p) {
        List<View> all = findAll(root, p);
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Recursive pre-order walk: for an always-true predicate, root with children A (holding A1)
     * and B yields root, A, A1, B. Views that are not ViewGroups end the recursion. The predicate
     * sees every view, so callers test the id or instanceof before casting to TextView.
     */
    static List<View> findAll(View root, Predicate<View> p) {
        List<View> found = new ArrayList<>();
        if (p.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), p));
            }
        }
        return found;
    }

    static String text(View root, int id) {
        // Throws NullPointerException when no view under root has the id, and ClassCastException
        // when it is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of a CommonTitleContentView. */
    static String content(View root, int id) {
        // Two lookups: the outer id picks the titled view, then its tv_content child gives the
        // value, so the same inner id is read apart under different outer ids.
        return text(root.findViewById(id), R.id.tv_content);
    }

    static Fragment fragmentOf(FragmentActivity activity) {
        // Returns null if the activity has no fragment in R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a row whose view with the id shows the text. */
    static void tapRow(View root, int id, String shown) {
        // If no text view matches, v is null and the loop below throws NullPointerException.
        View v = find(root, x -> x.getId() == id && shown.equals(((TextView) x).getText().toString()));
        // Climbs until the parent is the RecyclerView, so the view clicked is the row item itself,
        // whatever depth the text sits at inside it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The single-choice screen the app opened: taps the row and hands the answer back. */
    static void choose(FragmentActivity from, String row) {
        // The chooser is the activity the form started last; tapping its row sets its result code
        // and intent.
        Activity chooser = hostStartsNext(from);
        tapRow(chooser.getWindow().getDecorView(), R.id.text, row);
        // receiveResult matches the chooser's own start intent to the form's pending request, so
        // the form gets the answer as if the chooser had returned.
        shadowOf(from).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        pass(0);
    }

    static void actionBar(Fragment f, int side) {
        // side is the id of the left or right action-bar container; its first child is tapped. In
        // these tests the right one opens a new plan or saves it and the left one cancels.
        click(((ViewGroup) f.getView().findViewById(side)).getChildAt(0));
    }

    static String toastAfter(Runnable r) {
        // Resetting first means a null result shows that r raised no toast, rather than returning
        // an older one.
        ShadowToast.reset();
        r.run();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list of one tab (0 待回访, 1 已回访, 2 已取消) once it has loaded rows. */
    static RecyclerView tab(FragmentActivity container, int type, int rows) throws Exception {
        Fragment page = null;
        // Picks the tab's list fragment by its FOLLOWUP_TYPE argument among the container
        // fragment's children; if none matches, page stays null and page.getView() throws.
        for (Fragment f : fragmentOf(container).getChildFragmentManager().getFragments()) {
            if (f instanceof FollowUpListFragment && f.getArguments().getInt(FollowUpListFragment.FOLLOWUP_TYPE) == type) {
                page = f;
            }
        }
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.__recycler_view);
        // One more item than rows: the load-more footer.
        waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows + 1);
        settle();
        return list;
    }

    /**
     * Lets the pull-to-refresh header finish closing (it polls its scroller, which would keep
     * the next activity's setup from ever going idle).
     */
    static void settle() {
        pass(1100);
    }

    /** The record rows of a follow-up's detail, below its header (scrolled to). */
    static List<View> records(RecyclerView list) {
        // Only laid-out children are found, because findAll walks views, not the adapter; the
        // large scroll brings the records below the header into layout.
        list.scrollBy(0, 10000);
        pass(100);
        return findAll(list, v -> v instanceof FollowUpRecordView);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Names come from the rows laid out at the moment, in layout order, not from every adapter
        // item.
        for (View v : findAll(list, x -> x.getId() == R.id.customer_name)) {
            names.add(((TextView) v).getText().toString());
        }
        return names;
    }

    @Test
    public void F1_browseFollowUpsByStatusPaged() throws Exception {
        FragmentActivity container = openFromHome("reception", "回访管理");
        FollowUpFragment followUps = (FollowUpFragment) fragmentOf(container);
        TabLayout tabs = (TabLayout) followUps.getView().findViewById(R.id.tabLayout);
        // Tab 1's title is checked before the tab is used; the three tabs are pending, done and
        // cancelled.
        assertEquals("已回访", tabs.getTabAt(1).getText().toString());

        // Pending ones of the clinic, soonest plan first: the overdue one leads.
        RecyclerView plan = tab(container, FollowUpListFragment.TYPE_PLAN, 7);
        View first = plan.getChildAt(0);
        assertEquals("王芳", text(first, R.id.customer_name));
        assertEquals("术后回访", content(first, R.id.first_value));
        assertEquals("到店", content(first, R.id.second_value));

        // The done tab's list is loaded only after selection, so its rows are waited for below.
        tabs.getTabAt(1).select();
        pass(0);
        // The done tab's first page holds 20 rows. Scrolling far down reaches the load-more
        // footer, which fetches the rest: 23 rows in all, 20 plus 3.
        RecyclerView done = tab(container, FollowUpListFragment.TYPE_DONE, 20);
        done.scrollBy(0, 100000);
        pass(0);
        tab(container, FollowUpListFragment.TYPE_DONE, 23);

        tabs.getTabAt(2).select();
        pass(0);
        // The cancelled tab holds exactly two rows, compared in order.
        assertEquals(List.of("陈静", "刘洋"), names(tab(container, FollowUpListFragment.TYPE_CANCEL, 2)));
    }

    @Test
    public void F1_nonManagerSeesOnlyOwnFollowUps() throws Exception {
        FragmentActivity container = openFromHome("consultant", "回访管理");
        // Theirs of the seven pending in the clinic.
        RecyclerView plan = tab(container, FollowUpListFragment.TYPE_PLAN, 4);
        // Only the first two names are compared; the order of the other two is not asserted.
        assertEquals(List.of("李四", "王芳"), names(plan).subList(0, 2));
    }

    @Test
    public void F2_viewFollowUpWithRecordsThatExpandAndCollapse() throws Exception {
        FragmentActivity container = openFromHome("reception", "回访管理");
        RecyclerView done = tab(container, FollowUpListFragment.TYPE_DONE, 20);
        // Child 1 is the second row of the done tab; its detail opens as a new activity.
        click(done.getChildAt(1));
        FragmentActivity detail = (FragmentActivity) hostStartsNext(container);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.record_list);
        // The header, two records and the load-more footer.
        waitUntil("records", () -> list.getAdapter().getItemCount() == 4);
        pass(100);

        View header = list.getChildAt(0);
        assertEquals("已回访", text(header, R.id.status_wrap));
        assertEquals("王静", text(header, R.id.follow_up_er));
        assertEquals("静安店", text(header, R.id.follow_up_department));
        assertEquals("短信", text(header, R.id.follow_up_way));
        assertEquals("关怀回访", text(header, R.id.follow_up_method));
        assertEquals("第2次例行回访", text(header, R.id.follow_up_text));
        // The customer header's first line is checked only by its start, since more follows the
        // name.
        assertTrue(text(header.findViewById(R.id.customer_header), R.id.tv_1).startsWith("刘洋"));

        // The failed record comes first in layout, then the succeeded one.
        List<View> rows = records(list);
        View failed = rows.get(0);
        View succeeded = rows.get(1);
        assertEquals("失败", text(failed, R.id.tv_record_status));
        assertEquals("成功", text(succeeded, R.id.tv_record_status));
        assertEquals("短信", text(succeeded, R.id.huifang_way));
        assertEquals("客户表示满意", text(succeeded, R.id.huifang_fankui));
        // The record body starts collapsed (GONE); each tap on the basic row toggles it. While
        // open, the dash view is INVISIBLE, which hides it but keeps its space.
        View body = succeeded.findViewById(R.id.follow_up_detail);
        assertEquals(View.GONE, body.getVisibility());
        click(succeeded.findViewById(R.id.record_basic));
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(View.INVISIBLE, succeeded.findViewById(R.id.dash_view).getVisibility());
        click(succeeded.findViewById(R.id.record_basic));
        assertEquals(View.GONE, body.getVisibility());
    }

    @Test
    public void F3_createPlanWithChecksInOrderThenItShowsInList() throws Exception {
        // The toasts below follow the order in which save checks the fields: each names the first
        // one still empty. Filling them one at a time walks the chain customer, date, follower,
        // method, type.
        FragmentActivity container = openFromHome("reception", "回访管理");
        tab(container, FollowUpListFragment.TYPE_PLAN, 7);
        // On the list screen the right action-bar button opens the new-plan form.
        actionBar(fragmentOf(container), R.id.fx_action_bar_right);
        FragmentActivity form = (FragmentActivity) hostStartsNext(container);
        Fragment plan = fragmentOf(form);
        View view = plan.getView();
        Runnable save = () -> actionBar(plan, R.id.fx_action_bar_right);
        // The department is filled in before anything is chosen.
        assertEquals("静安店", text(view, R.id.follow_up_department));

        assertEquals("请选择客户", toastAfter(save));
        // The customer picker is another activity; its row is the RecyclerView child that contains
        // a text starting with the customer's name.
        click(view.findViewById(R.id.followup_customer_view));
        FragmentActivity customers = (FragmentActivity) hostStartsNext(form);
        waitUntil("customers", () -> find(customers.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("刘洋")) != null);
        // The picker's pull-to-refresh header is let close before the tap (see settle).
        settle();
        click(find(customers.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView
                && find(v, t -> t instanceof TextView && ((TextView) t).getText().toString().startsWith("刘洋")) != null));
        // Tapping the row finishes the picker, and the next toast asks for the date, so the
        // customer reached the form without a receiveResult call.
        assertTrue(customers.isFinishing());

        assertEquals("请选择日期", toastAfter(save));
        // The date picker is an AlertDialog; its positive button accepts the date it shows.
        click(view.findViewById(R.id.plan_date));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);

        assertEquals("请选择回访人", toastAfter(save));
        click(view.findViewById(R.id.follow_up_customer));
        FragmentActivity employees = (FragmentActivity) hostStartsNext(form);
        waitUntil("employees", () -> find(employees.getWindow().getDecorView(),
                v -> v.getId() == R.id.name && "李雪".equals(((TextView) v).getText().toString())) != null);
        // Unlike the customer picker, the employee picker returns its choice as an activity
        // result, handed back by hand below.
        tapRow(employees.getWindow().getDecorView(), R.id.name, "李雪");
        shadowOf(form).receiveResult(employees.getIntent(), shadowOf(employees).getResultCode(), shadowOf(employees).getResultIntent());
        pass(0);
        assertEquals("李雪", text(view, R.id.follow_up_customer));

        assertEquals("请选择回访方式", toastAfter(save));
        click(view.findViewById(R.id.follow_up_method));
        // The method chooser is started asynchronously, so the wait ends once the form has a
        // started activity queued for choose to take.
        waitUntil("methods", () -> shadowOf(form).peekNextStartedActivity() != null);
        choose(form, "微信");

        assertEquals("请选择回访类型", toastAfter(save));
        click(view.findViewById(R.id.follow_up_type));
        waitUntil("types", () -> shadowOf(form).peekNextStartedActivity() != null);
        choose(form, "关怀回访");

        ((TextView) view.findViewById(R.id.follow_up_content)).setText("疗程结束关怀");
        // With every checked field set, this save goes through and closes the form.
        save.run();
        waitUntil("form closed", form::isFinishing);
        // The new follow-up is the last in the store's list; its owner is the chosen follower, its
        // customer the picked one, and its plan method code matches the chosen way.
        List<JsonObject> followUps = _server.store.all("followUps");
        JsonObject created = followUps.get(followUps.size() - 1);
        assertEquals("u2", created.get("ownerId").getAsString());
        assertEquals("cu3", created.get("customerId").getAsString());
        assertEquals("wechat", created.getAsJsonObject("plan").getAsJsonObject("method").get("code").getAsString());

        // The pending list hears of it and shows it.
        tab(container, FollowUpListFragment.TYPE_PLAN, 8);
    }

    @Test
    public void F3_cancelAsksFirstAndNoKeepsTheForm() throws Exception {
        FragmentActivity container = openFromHome("reception", "回访管理");
        // The count before the form opens; cancelling must leave it unchanged.
        int followUps = _server.store.all("followUps").size();
        actionBar(fragmentOf(container), R.id.fx_action_bar_right);
        FragmentActivity form = (FragmentActivity) hostStartsNext(container);
        Fragment plan = fragmentOf(form);

        // The left button asks for confirmation instead of closing; the negative button keeps the
        // form open.
        actionBar(plan, R.id.fx_action_bar_left);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("取消新建回访", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(0);
        assertFalse(form.isFinishing());

        // The second time, the positive button closes the form without saving.
        actionBar(plan, R.id.fx_action_bar_left);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        assertTrue(form.isFinishing());
        assertEquals(followUps, _server.store.all("followUps").size());
    }

    @Test
    public void F4_addRecordWithChecksThenFollowUpIsDone() throws Exception {
        FragmentActivity container = openFromHome("reception", "回访管理");
        // Child 0 is the first pending row; its detail opens in a new activity.
        click(tab(container, FollowUpListFragment.TYPE_PLAN, 7).getChildAt(0));
        FragmentActivity detail = (FragmentActivity) hostStartsNext(container);
        RecyclerView records = (RecyclerView) detail.findViewById(R.id.record_list);
        // The wait needs both a laid-out header and its pending status before the header's button
        // is used.
        waitUntil("header", () -> records.getChildCount() > 0
                && "待回访".equals(text(records.getChildAt(0), R.id.status_wrap)));

        // The header's new-record button opens the record form as another activity.
        click(records.getChildAt(0).findViewById(R.id.new_record));
        FragmentActivity form = (FragmentActivity) hostStartsNext(detail);
        View view = fragmentOf(form).getView();
        // On the record form, save is a button in the form, not the action bar as on the plan
        // form.
        Runnable save = () -> click(view.findViewById(R.id.save));
        // Missing fields are reported one at a time here too: method, then result.
        assertEquals("请选择回访方式", toastAfter(save));
        click(view.findViewById(R.id.follow_up_method));
        waitUntil("methods", () -> shadowOf(form).peekNextStartedActivity() != null);
        choose(form, "电话");
        assertEquals("请选择回访结果", toastAfter(save));
        click(view.findViewById(R.id.follow_up_result));
        waitUntil("results", () -> shadowOf(form).peekNextStartedActivity() != null);
        choose(form, "已完成");
        ((TextView) view.findViewById(R.id.customer_feedback)).setText("恢复很好");

        // Reset before saving so the toast read after the form closes is this save's.
        ShadowToast.reset();
        save.run();
        waitUntil("form closed", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The detail and the pending list hear of it.
        waitUntil("record shown", () -> records.getAdapter().getItemCount() == 3);
        pass(100);
        assertEquals("已回访", text(records.getChildAt(0), R.id.status_wrap));
        // records scrolls the list, so the header was read first, while it was still child 0.
        View record = records(records).get(0);
        assertEquals("成功", text(record, R.id.tv_record_status));
        assertEquals("恢复很好", text(record, R.id.huifang_fankui));
        // The pending tab goes from 7 rows to 6: once the record marked it done, the follow-up
        // left the pending list.
        tab(container, FollowUpListFragment.TYPE_PLAN, 6);
    }
}
