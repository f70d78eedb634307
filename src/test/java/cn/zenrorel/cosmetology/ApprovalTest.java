/*
 * Drives the app under Robolectric against the replacement server and checks the approval screens
 * that open from the home card 待我审批. The helpers chain together: home logs in and waits for the
 * card's count, openApprovals taps the card and hosts the list activity, page, tab and row reach
 * into the lists inside the ViewPager, and decide drives the comment popup. The server's store is
 * read directly to check outcomes, and written directly to set up a case. Each test gets its own
 * process state and server through AppTest, so store edits made in one test do not reach the next.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.approval.AmountApprovalFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.ApprovalFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.OrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseOrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import replacement.Server;

@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends AppTest {
    /** Logs in (the manager picks 静安店) and waits for the home card 待我审批 to show its count. */
    static MainActivity home(String account, String pending) throws Exception {
        // logInAs has already waited for the main screen, but the card's count comes back from the
        // network later, so a second wait is needed.
        MainActivity activity = logInAs(account);
        // The count is compared as the card's text, so pending is a string such as "9", not a
        // number.
        waitUntil("pending count", () -> pending.equals(text(approvalCard(activity), R.id.value)));
        return activity;
    }

    /**
     * The card is found by its label text rather than its position among census_wrap's children,
     * so it does not depend on the order of the cards.
     */
    static View approvalCard(MainActivity activity) {
        ViewGroup census = (ViewGroup) shown(activity).getView().findViewById(R.id.census_wrap);
        for (int i = 0; i < census.getChildCount(); i++) {
            View label = census.getChildAt(i).findViewById(R.id.label);
            if (label != null && "待我审批".equals(((TextView) label).getText().toString())) {
                return census.getChildAt(i);
            }
        }
        throw new AssertionError("no 待我审批 card");
    }

    /** Taps the home card and waits for both tabs to show their counts. */
    static Activity openApprovals(MainActivity activity, String pending, String done) throws Exception {
        click(approvalCard(activity));
        // The click only records an intent under Robolectric, so hostStartsNext creates the list
        // activity from it.
        Activity list = hostStartsNext(activity);
        TabLayout tabs = (TabLayout) fragment(list).getView().findViewById(R.id.tabLayout);
        // Each tab's title holds its count, for example "待审批 (9)". Waiting on both titles means
        // both lists have finished loading.
        waitUntil("tab counts", () -> pending.equals(tabs.getTabAt(0).getText().toString())
                && done.equals(tabs.getTabAt(1).getText().toString()));
        // The pull-to-refresh header scrolls back first (a host idling the looper would spin on it).
        pass(1500);
        return list;
    }

    static Fragment fragment(Activity activity) {
        // This works only for a FragmentActivity; any other activity fails here with a
        // ClassCastException.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list of a tab of the approval screen. */
    static CompoundedLoadRecyclerView page(Activity list, int index) {
        ViewPager pager = (ViewPager) fragment(list).getView().findViewById(R.id.view_pager);
        // The page fragment is taken from the pager's adapter for the given index, and its view
        // holds the list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return (CompoundedLoadRecyclerView) page.getView().findViewById(R.id.list);
    }

    static RecyclerView tab(Activity list, int index) {
        return page(list, index).getRecyclerView();
    }

    /** The rows of a tab, less the list's load-more footer. */
    static int rowCount(Activity list, int index) {
        // The adapter always counts one footer item. With 9 rows it reports 10, and an empty list
        // gives 0, as the no-data test expects.
        return tab(list, index).getAdapter().getItemCount() - 1;
    }

    static View row(RecyclerView rows, int position) {
        // A RecyclerView binds holders only for positions on screen.
        // findViewHolderForAdapterPosition returns null for the others, so the list is scrolled
        // first and pass(100) lets the layout run.
        rows.scrollToPosition(position);
        pass(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static JsonObject task(Server server, String id) {
        // Tasks are looked up by id in the "approvals" collection. Tests read a task's status and
        // journals from it, and one test replaces its status before deciding.
        return server.store.find("approvals", id);
    }

    /** Taps agree or reject, types the comment and submits it. */
    static void decide(Fragment detail, boolean agree, String comment) throws Exception {
        // The agree and reject buttons open the same popup, and only the submitted comment and
        // choice differ.
        click(detail.getView().findViewById(agree ? R.id.agree : R.id.reject));
        // getDeclaredField finds only fields declared on the concrete class, not on a superclass,
        // so every detail fragment passed in must declare _popupWindow itself.
        Field field = detail.getClass().getDeclaredField("_popupWindow");
        field.setAccessible(true);
        View popup = ((PopupWindow) field.get(detail)).getContentView();
        ((TextView) popup.findViewById(R.id.comment)).setText(comment);
        click(popup.findViewById(R.id.btn_submit));
    }

    @Test
    public void P1_homeCardOpensPendingAndDoneTabsWithCounts() throws Exception {
        // In the seed, the manager has 9 tasks pending and 2 done.
        MainActivity activity = home("manager", "9");
        Activity list = openApprovals(activity, "待审批 (9)", "已经审批 (2)");
        assertTrue(fragment(list) instanceof ApprovalFragment);

        // Newest first; the done tab shows each task's outcome.
        RecyclerView pending = tab(list, 0);
        assertEquals(9, rowCount(list, 0));
        View first = row(pending, 0);
        assertEquals("请假申请", text(first, R.id.type));
        assertEquals("李雪", text(first, R.id.name));
        assertEquals("静安店", text(first, R.id.office_name));
        // A pending row hides its outcome, because nothing has been decided yet.
        assertEquals(View.GONE, first.findViewById(R.id.status_wrap).getVisibility());
        View done = row(tab(list, 1), 1);
        assertEquals("采购订单", text(done, R.id.type));
        // The outcome is read straight from status_wrap, so status_wrap must be a TextView.
        assertEquals("拒绝", text(done, R.id.status_wrap));
    }

    @Test
    public void P1_nothingToApproveShowsNoData() throws Exception {
        // The assistant has no tasks, so both tabs read 0 and the pending page shows its error
        // view in place of rows.
        MainActivity activity = home("assistant", "0");
        Activity list = openApprovals(activity, "待审批 (0)", "已经审批 (0)");
        assertEquals(0, rowCount(list, 0));
        View error = page(list, 0).getErrorView();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("无数据", text(error, R.id.text));
    }

    @Test
    public void P2_eachKindOpensItsDetailAndUnknownIsNotSupported() throws Exception {
        MainActivity activity = home("manager", "9");
        Activity list = openApprovals(activity, "待审批 (9)", "已经审批 (2)");
        RecyclerView pending = tab(list, 0);
        // Row order comes from the seed. Each position here matches the row indices that the later
        // tests tap.
        String[][] expected = {
                // newest first: type label, detail screen (none: not supported)
                {"请假申请", null},
                {"采购订单", PurchaseOrderApprovalDetailFragment.class.getName()},
                {"赠送现金", AmountApprovalFragment.class.getName()},
                {"充值订单", OrderApprovalDetailFragment.class.getName()},
                {"退款订单", OrderApprovalDetailFragment.class.getName()},
                {"折扣订单", OrderApprovalDetailFragment.class.getName()},
                {"采购申请", PurchaseApprovalDetailFragment.class.getName()},
                {"补单", OrderApprovalDetailFragment.class.getName()},
                {"免单订单", OrderApprovalDetailFragment.class.getName()},
        };
        for (int i = 0; i < expected.length; i++) {
            View row = row(pending, i);
            assertEquals(expected[i][0], text(row, R.id.type));
            click(row);
            if (expected[i][1] == null) {
                // An unsupported kind only shows a toast; peekNextStartedActivity being null
                // proves no detail screen was queued.
                assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(list).peekNextStartedActivity());
                continue;
            }
            Activity detail = hostStartsNext(list);
            Fragment f = fragment(detail);
            assertEquals(expected[i][1], f.getClass().getName());
            View base = f.getView().findViewById(R.id.approval_base_info);
            // approval_name is filled only once the detail request answers, so it marks the detail
            // as loaded.
            waitUntil("detail of " + expected[i][0], () -> !text(base, R.id.approval_name).isEmpty());
            assertEquals(View.VISIBLE, f.getView().findViewById(R.id.operation_wrap).getVisibility());
            // The process list stays hidden while a task has no decisions recorded.
            assertEquals(View.GONE, base.findViewById(R.id.ll_approval_process_list).getVisibility());
            // The detail is finished so that the next tap is made on the list screen again.
            detail.finish();
        }
    }

    @Test
    public void P2_detailsShowItemsAndPrices() throws Exception {
        MainActivity activity = home("manager", "9");
        Activity list = openApprovals(activity, "待审批 (9)", "已经审批 (2)");
        RecyclerView pending = tab(list, 0);

        // Row 6 is 采购申请 in the seed order, which opens PurchaseApprovalDetailFragment.
        click(row(pending, 6));
        Fragment purchase = fragment(hostStartsNext(list));
        ViewGroup items = (ViewGroup) purchase.getView().findViewById(R.id.approval_process_list);
        waitUntil("purchase items", () -> items.getChildCount() == 2);
        assertEquals("玻尿酸 1ml", text(items.getChildAt(0), R.id.commodity_name));
        assertEquals("编号: P-1001", text(items.getChildAt(0), R.id.number));
        assertEquals("20", text(items.getChildAt(1), R.id.count));

        // Row 2 is 赠送现金, shown by AmountApprovalFragment, and row 3 is 充值订单, shown by
        // OrderApprovalDetailFragment.
        click(row(pending, 2));
        Fragment amount = fragment(hostStartsNext(list));
        waitUntil("gift cash", () -> "500.00".equals(text(amount.getView(), R.id.balance)));

        click(row(pending, 3));
        Fragment recharge = fragment(hostStartsNext(list));
        waitUntil("recharge order", () -> "10000.00".equals(text(recharge.getView(), R.id.retail_price)));
        assertEquals("充值金额", text(recharge.getView(), R.id.retail_title));
        assertEquals("2000.00", text(recharge.getView(), R.id.transaction_price));
    }

    @Test
    public void P3_approveWithCommentMovesItToDoneAndHidesButtons() throws Exception {
        MainActivity activity = home("manager", "9");
        Activity list = openApprovals(activity, "待审批 (9)", "已经审批 (2)");
        // Row 5 is the 折扣订单 task, whose id is ap2 in the store, as checked after deciding.
        click(row(tab(list, 0), 5));
        Fragment detail = fragment(hostStartsNext(list));
        waitUntil("detail", () -> !text(detail.getView(), R.id.transaction_price).isEmpty());

        decide(detail, true, "可以");
        View buttons = detail.getView().findViewById(R.id.operation_wrap);
        waitUntil("buttons hidden", () -> buttons.getVisibility() == View.GONE);
        ViewGroup process = (ViewGroup) detail.getView().findViewById(R.id.approval_process_list);
        waitUntil("journal shown", () -> process.getChildCount() == 1);
        // Each journal entry shows the approver's name and outcome, with the comment on a separate
        // line.
        assertEquals("王静: 通过", text(process.getChildAt(0), R.id.name));
        assertEquals("备注: 可以", text(process.getChildAt(0), R.id.note));
        assertEquals("approve", task(_server, "ap2").getAsJsonObject("status").get("code").getAsString());

        // The list underneath reloads: one fewer pending, one more done.
        TabLayout tabs = (TabLayout) fragment(list).getView().findViewById(R.id.tabLayout);
        // One decision moves the counts from 9 and 2 to 8 and 3.
        waitUntil("counts", () -> "待审批 (8)".equals(tabs.getTabAt(0).getText().toString())
                && "已经审批 (3)".equals(tabs.getTabAt(1).getText().toString()));
        assertEquals(8, rowCount(list, 0));
        assertEquals("通过", text(row(tab(list, 1), 0), R.id.status_wrap));
    }

    @Test
    public void P3_decidingAfterPagingReloadsFromTheFirstPage() throws Exception {
        // 15 more pending discount orders: two pages of 20.
        for (int i = 0; i < 15; i++) {
            // Serialising ap2 to text and parsing it again gives each insert a separate object, so
            // 9 seeded tasks plus 15 copies make 24 pending.
            _server.store.insert("approvals", new JsonParser().parse(task(_server, "ap2").toString()).getAsJsonObject());
        }
        MainActivity activity = home("manager", "24");
        Activity list = openApprovals(activity, "待审批 (24)", "已经审批 (2)");
        // Only the first page of 20 loads at first.
        assertEquals(20, rowCount(list, 0));
        // Scrolling far past the end triggers load-more, which fetches the remaining 4 rows.
        tab(list, 0).scrollBy(0, 100000);
        waitUntil("second page", () -> rowCount(list, 0) == 24);

        click(row(tab(list, 0), 5));
        Fragment detail = fragment(hostStartsNext(list));
        waitUntil("detail", () -> !text(detail.getView(), R.id.transaction_price).isEmpty());
        // An empty comment is submitted here; the test checks only the count and the reload.
        decide(detail, true, "");
        TabLayout tabs = (TabLayout) fragment(list).getView().findViewById(R.id.tabLayout);
        waitUntil("count", () -> "待审批 (23)".equals(tabs.getTabAt(0).getText().toString()));
        pass(500);
        // The first page again, not the old rows with a page appended.
        assertEquals(20, rowCount(list, 0));
    }

    @Test
    public void P3_firstApproverPassesTaskOnAndRejectEndsIt() throws Exception {
        // For the reception account the seed holds 2 pending and 2 done.
        MainActivity activity = home("reception", "2");
        Activity list = openApprovals(activity, "待审批 (2)", "已经审批 (2)");
        click(row(tab(list, 0), 0));
        Fragment detail = fragment(hostStartsNext(list));
        decide(detail, true, "");
        // The first approver's decision adds a journal entry to ap11, but the task does not end.
        waitUntil("passed on", () -> journals(task(_server, "ap11")) == 1);
        // Still waiting, now on the manager.
        assertEquals("approving", task(_server, "ap11").getAsJsonObject("status").get("code").getAsString());
        TabLayout tabs = (TabLayout) fragment(list).getView().findViewById(R.id.tabLayout);
        // The task has left reception's pending list, so only ap10 remains at row 0.
        waitUntil("list reloaded", () -> "待审批 (1)".equals(tabs.getTabAt(0).getText().toString()));

        click(row(tab(list, 0), 0));
        Fragment order = fragment(hostStartsNext(list));
        // A rejection ends ap10 outright, so it moves to done, giving 0 pending and 4 done.
        decide(order, false, "价格不对");
        waitUntil("rejected", () -> journals(task(_server, "ap10")) == 1);
        assertEquals("拒绝", task(_server, "ap10").getAsJsonObject("status").get("text").getAsString());
        waitUntil("counts", () -> "待审批 (0)".equals(tabs.getTabAt(0).getText().toString())
                && "已经审批 (4)".equals(tabs.getTabAt(1).getText().toString()));
    }

    @Test
    public void P3_taskDecidedMeanwhileShowsSubmitFailed() throws Exception {
        MainActivity activity = home("manager", "9");
        Activity list = openApprovals(activity, "待审批 (9)", "已经审批 (2)");
        // Row 2 is the 赠送现金 task, ap5 in the store.
        click(row(tab(list, 0), 2));
        Fragment detail = fragment(hostStartsNext(list));
        waitUntil("detail", () -> !text(detail.getView(), R.id.balance).isEmpty());
        JsonObject withdrawn = new JsonObject();
        withdrawn.addProperty("code", "reject");
        withdrawn.addProperty("text", "拒绝");
        // ap5 is rejected on the server while its detail is still open, so the app's later
        // decision arrives on a task that is no longer pending.
        task(_server, "ap5").add("status", withdrawn);

        decide(detail, true, "同意");
        waitUntil("failure toast", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed submit, the buttons stay visible and no journal entry is added.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.operation_wrap).getVisibility());
        assertEquals(0, journals(task(_server, "ap5")));
    }

    static int journals(JsonObject task) {
        JsonArray journals = task.getAsJsonArray("journals");
        // A task with no journals array counts as 0, which is what an undecided seed task has.
        return journals == null ? 0 : journals.size();
    }
}
