/*
 * Robolectric tests of the order list and order detail opened from the home grid's 订单管理 item.
 * orders waits until the list adapter holds the expected rows plus one footer. detail loads a full
 * first page, taps a row, and waits for the detail activity to fill its status text. The checks
 * then compare rows and detail fields with the demo orders. Amounts are formatted through the
 * app's own Utils.amount, so expected strings follow the app's format.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logIn;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.startApp;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static cn.zenrorel.cosmetology.FollowUpTest.content;
import static cn.zenrorel.cosmetology.FollowUpTest.find;
import static cn.zenrorel.cosmetology.FollowUpTest.openFromHome;
import static cn.zenrorel.cosmetology.FollowUpTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {
    /** The order list once it shows the rows (and its load-more footer). */
    static RecyclerView orders(FragmentActivity container, int rows) throws Exception {
        RecyclerView list = (RecyclerView) container.findViewById(R.id.__recycler_view);
        // The count includes the load-more footer: a first page of 20 orders gives 21 items.
        waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows + 1);
        FollowUpTest.settle();
        return list;
    }

    /** Opens the detail of a row of the order list, once it has loaded. */
    static View detail(FragmentActivity container, int row) throws Exception {
        // The helper always waits for the full first page of 20 orders, so row must be below 20.
        RecyclerView list = orders(container, 20);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled there and time is passed before the tap.
        list.scrollToPosition(row);
        pass(100);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        FragmentActivity detail = (FragmentActivity) hostStartsNext(container);
        View view = detail.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The detail loads asynchronously; while its status text is empty the order has not
        // arrived.
        waitUntil("detail", () -> !text(view, R.id.status_text).isEmpty());
        return view;
    }

    static String money(int cents) {
        // The unit is cents, e.g. money(200000) is whatever Utils.amount gives for 200000.
        return Utils.amount(cents);
    }

    @Test
    public void O1_browseOrdersNewestFirstPaged() throws Exception {
        FragmentActivity container = openFromHome("reception", "订单管理");
        RecyclerView list = orders(container, 20);
        // Child 0 is the top row, the newest order.
        View first = list.getChildAt(0);
        assertEquals("李四(NO.0001)", text(first, R.id.tv_name));
        assertEquals("预付订单", text(first, R.id.tv_type));
        assertEquals("已支付", text(first, R.id.tv_status));
        assertEquals("光子嫩肤疗程预付", content(first, R.id.project));
        assertEquals(money(200000), content(first, R.id.money));
        assertEquals("医美订单", text(list.getChildAt(2), R.id.tv_type));

        // The next page; the unpaid order of the clinic is not among them.
        list.scrollBy(0, 100000);
        pass(0);
        // After the second page loads the list holds 25 orders, the 20 of the first page plus 5
        // more.
        orders(container, 25);
    }

    @Test
    public void O1_listHoldsTheOrdersOfTheChosenClinic() throws Exception {
        MainActivity activity = startApp();
        // The manager has several clinics, so login stops at the chooser; child 1 picks the second
        // clinic.
        logIn(activity, "demo", "manager", "123456");
        waitUntil("clinic chooser", () -> shown(activity) instanceof ChooseClinicFragment);
        click(((ViewGroup) shown(activity).getView().findViewById(R.id.ll_clinic_container)).getChildAt(1));
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        // The home grid fills asynchronously, so the test waits for the item text before tapping
        // its parent cell.
        waitUntil("grid", () -> find(activity.getWindow().getDecorView(),
                v -> v.getId() == R.id.item && "订单管理".equals(((TextView) v).getText().toString())) != null);
        click((View) find(activity.getWindow().getDecorView(),
                v -> v.getId() == R.id.item && "订单管理".equals(((TextView) v).getText().toString())).getParent());
        // Only 2 orders belong to that clinic, so the adapter holds 3 items counting the footer.
        RecyclerView list = orders((FragmentActivity) hostStartsNext(activity), 2);
        // Only the first two characters are compared, leaving out the suffix that follows the
        // name, like "(NO.0001)" in the first test.
        assertEquals("赵丽", text(list.getChildAt(0), R.id.tv_name).substring(0, 2));
        assertEquals("孙悦", text(list.getChildAt(1), R.id.tv_name).substring(0, 2));
    }

    @Test
    public void O2_chargeOrderShowsRechargeTotal() throws Exception {
        // Row 1 is a top-up: its total wrapper shows while the product list and refund section
        // stay hidden.
        View view = detail(openFromHome("reception", "订单管理"), 1);
        assertEquals("充值订单", text(view, R.id.fx_action_bar_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.top_up_wrapper).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.product_items).getVisibility());
        assertEquals(money(500000), content(view, R.id.top_up_value));
        assertEquals("陈晨", content(view, R.id.staff));
        assertEquals("李雪", content(view, R.id.develop));
        assertEquals("静安店", content(view, R.id.address));
        assertEquals(View.GONE, view.findViewById(R.id.ll_refund_wrapper).getVisibility());
    }

    @Test
    public void O2_prepayOrderShowsAmountsAndScope() throws Exception {
        // Row 0 is a prepay order: a deducted amount, a paid amount, a care class, and the project
        // names joined with 、.
        View view = detail(openFromHome("reception", "订单管理"), 0);
        assertEquals("预付订单", text(view, R.id.fx_action_bar_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.advance).getVisibility());
        assertEquals(money(200000), content(view, R.id.deduct));
        assertEquals(money(260000), content(view, R.id.reality));
        assertEquals("皮肤管理", content(view, R.id.classify));
        assertEquals("光子嫩肤（全脸）、水光针（单次）", content(view, R.id.project));
    }

    @Test
    public void O2_otherOrderListsItsProductsWithDiscounts() throws Exception {
        // Row 2 has two product lines.
        View view = detail(openFromHome("reception", "订单管理"), 2);
        assertEquals("医美订单", text(view, R.id.fx_action_bar_title));
        ViewGroup items = (ViewGroup) view.findViewById(R.id.project_group);
        assertEquals(2, items.getChildCount());
        View discounted = items.getChildAt(0);
        assertEquals("水光针（次）", text(discounted, R.id.title));
        assertEquals(money(128000), text(discounted, R.id.price));
        assertEquals("折扣76%", text(discounted, R.id.discount));
        // The discounted line drops from 128000 to 98000 cents, a ratio of about 76.6%, and its
        // label reads 76%.
        assertEquals(money(98000), text(discounted, R.id.discount_price));
        View plain = items.getChildAt(1);
        assertEquals("x2", text(plain, R.id.quantity));
        assertEquals(View.GONE, plain.findViewById(R.id.discount_wrap).getVisibility());
        // The totals check out: 164000 − 128000 = 36000 for the x2 line, and 134000 − 98000 =
        // 36000 as well, so the plain line keeps its price.
        assertEquals(money(164000), content(view, R.id.product_origin));
        assertEquals(money(134000), content(view, R.id.product_reality));
        assertEquals("首次到店", text(view, R.id.comments));
    }

    @Test
    public void O2_refundsByServiceOrByPayment() throws Exception {
        FragmentActivity container = openFromHome("reception", "订单管理");
        // Row 3 was refunded per product line: one item of 45000 paid back by one payment method.
        View view = detail(container, 3);
        assertEquals("已退款", text(view, R.id.status_text));
        ViewGroup refunds = (ViewGroup) view.findViewById(R.id.ll_refund_items);
        assertEquals(1, refunds.getChildCount());
        assertEquals(money(45000), content(refunds.getChildAt(0), R.id.refunded_price));
        assertEquals("微信支付  " + money(45000), content(refunds.getChildAt(0), R.id.refunded_way));
        assertEquals("修护面膜", text(refunds.getChildAt(0), R.id.title));
        assertEquals(View.GONE, view.findViewById(R.id.ll_refund_detail_no_product).getVisibility());

        // Row 5 was refunded by payment instead, so the no-product block shows 60000 + 40000 =
        // 100000 split over two methods.
        view = detail(container, 5);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_refund_detail_no_product).getVisibility());
        assertEquals(money(100000), content(view.findViewById(R.id.ll_refund_detail_no_product), R.id.refunded_price));
        assertEquals("现金  " + money(60000) + "\n银行卡  " + money(40000),
                content(view.findViewById(R.id.ll_refund_detail_no_product), R.id.refunded_way));
    }
}
