/*
 * Robolectric tests that a message from the push service becomes a system notification, and that
 * tapping it opens the right screen. push sends the broadcast the push SDK would deliver, and
 * notifications reads posted notifications through Robolectric's NotificationManager shadow. open
 * fires the notification's PendingIntent and builds the activity it names, resolving an implicit
 * link intent first. Tests log in, push, read the notification by id, then take the activity the
 * opened one starts next and inspect the fragment in R.id.container. One test also checks that a
 * login and a resumed session each register the device with the server.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.startApp;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.SettingFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.ApprovalFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.OrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImConversationListFragment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    /** Delivers a custom message as the push service does: a broadcast to the app's receiver. */
    static void push(String title, String content) {
        Intent intent = new Intent("com.alibaba.push2.action.MESSAGE_RECEIVED");
        // setPackage restricts the broadcast to this app's receivers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Time is passed right after sending, and the tests read notifications immediately after
        // push returns.
        pass(0);
    }

    static ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Taps the notification: its PendingIntent starts an activity, and the host creates it (a link
     * goes to the activity whose intent filter takes it).
     */
    static Activity open(Notification notification) throws Exception {
        // Robolectric records the started intent rather than launching an activity, so it is
        // fetched and built by hand below.
        notification.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A link-based notification carries no component; resolveActivity picks the activity whose
        // filter matches, and naming it lets the class be loaded below.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, as a real launch would.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        pass(0);
        return activity;
    }

    static Fragment fragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void N3_loginAndStoredSessionBindPushAndRegisterDevice() throws Exception {
        logInAs("reception");
        // A fresh login binds as the resumed session (S5) does.
        waitUntil("registration at login", () -> !_server.store.all("notifyRegistrations").isEmpty());
        _server.store.all("notifyRegistrations").clear();

        AppTestSupport.freshProcess();
        startApp();
        waitUntil("registration", () -> !_server.store.all("notifyRegistrations").isEmpty());
        // The account the push service was bound to lives in a private field, so it is read by
        // reflection.
        Field account = PushServiceFactory.getCloudPushService().getClass().getDeclaredField("_account");
        account.setAccessible(true);
        // md5 of the tenant user id "t1_u4"
        assertEquals("2c3a1f47332669d960860dd2c812ad4b", account.get(PushServiceFactory.getCloudPushService()));
        List<JsonObject> regs = _server.store.all("notifyRegistrations");
        // Exactly one registration after clearing: the resumed start registers once, not
        // repeatedly.
        assertEquals(1, regs.size());
        JsonObject reg = regs.get(0);
        assertEquals("u4", reg.get("account").getAsString());
        assertEquals("ali", reg.get("channel").getAsString());
        assertEquals("t1", reg.get("tenantId").getAsString());
        assertEquals("[\"msg.approve\"]", reg.get("msgTypes").toString());
        // The registration carries the device id the push service reports.
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), reg.get("deviceId").getAsString());
        assertEquals("u4", reg.get("staffId").getAsString());
    }

    @Test
    public void N1_approvalPushBecomesNotificationThatOpensTheApproval() throws Exception {
        logInAs("reception");
        push("审批提醒", "{\"id\":\"m1\",\"name\":\"msg.approve.task\",\"alert\":\"李雪提交了折扣订单\",\"timestamp\":1,"
                + "\"body\":{\"id\":\"ap10\",\"type\":{\"code\":\"discount-order\",\"text\":\"折扣订单\"}}}");
        // Approval messages post under notification id 2; consultation messages use id 1, as N2
        // shows.
        Notification notification = notifications().getNotification(2);
        assertEquals("审批提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("李雪提交了折扣订单", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Activity main = open(notification);
        Activity detail = hostStartsNext(main);
        Fragment f = fragment(detail);
        assertTrue(f instanceof OrderApprovalDetailFragment);
        // The detail loads over the network, so the test waits for the price to appear.
        waitUntil("the approval", () -> "1600.00".equals(((android.widget.TextView) f.getView().findViewById(R.id.transaction_price)).getText().toString()));
        // The operation area is visible to this user on this approval.
        assertEquals(android.view.View.VISIBLE, f.getView().findViewById(R.id.operation_wrap).getVisibility());
    }

    @Test
    public void N1_approvalPushOfUnknownKindOpensTheApprovalList() throws Exception {
        logInAs("reception");
        // An approval type code with no matching screen falls back to the approval list.
        push("审批提醒", "{\"name\":\"msg.approve\",\"alert\":\"请假申请\",\"body\":{\"id\":\"x\",\"type\":{\"code\":\"leave-request\"}}}");
        Activity main = open(notifications().getNotification(2));
        assertTrue(fragment(hostStartsNext(main)) instanceof ApprovalFragment);
    }

    @Test
    public void N2_consultationPushOpensConversationListThroughLink() throws Exception {
        logInAs("reception");
        // The link carries no component, so open resolves it through intent filters; the
        // assertions expect MainActivity, which then opens the conversation list.
        push("问诊", "{\"name\":\"msg.scrm.consultation\",\"alert\":\"您有新的问诊\",\"link\":\"venus://entrance/consultation/c9\"}");
        Notification notification = notifications().getNotification(1);
        assertEquals("您有新的问诊", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Activity main = open(notification);
        assertTrue(main instanceof MainActivity);
        assertTrue(fragment(hostStartsNext(main)) instanceof ImConversationListFragment);
    }

    @Test
    public void pushWithNotificationsTurnedOffInSettingsShowsNothing() throws Exception {
        MainActivity activity = logInAs("reception");
        TabHost tabs = (TabHost) shown(activity).getView().findViewById(R.id.tabhost);
        // Selecting the tab directly instead of clicking; the profile fragment is then found by
        // container id, not by tag.
        tabs.setCurrentTab(2);
        pass(0);
        Fragment mine = ((MainFragment) shown(activity)).getChildFragmentManager().findFragmentById(R.id.container);
        click(mine.getView().findViewById(R.id.btn_setting));
        Activity settings = hostStartsNext(activity);
        assertTrue(fragment(settings) instanceof SettingFragment);
        // One tap turns push notices off, as MineTest's switch test shows for a fresh login.
        click(fragment(settings).getView().findViewById(R.id.ll_message_push));

        push("审批提醒", "{\"name\":\"msg.approve\",\"alert\":\"a\",\"body\":{\"id\":\"ap10\"}}");
        push("问诊", "{\"name\":\"msg.scrm\",\"alert\":\"b\",\"link\":\"venus://entrance/consultation\"}");
        // With notices off, neither an approval nor a consultation message posts anything.
        assertEquals(0, notifications().size());
    }

    @Test
    public void pushOfOtherKindOrWithoutContentShowsNothing() throws Exception {
        logInAs("reception");
        // An unknown message name, empty content and text that is not JSON each post nothing.
        push("通知", "{\"name\":\"msg.other\",\"alert\":\"a\"}");
        push("通知", "");
        push("通知", "not json");
        assertEquals(0, notifications().size());
    }

    @Test
    public void approvalNotificationWithBadBodyOpensNothing() throws Exception {
        logInAs("reception");
        // A body that is an array, not an object, still posts notification 2, but opening it
        // leaves the main screen showing and starts no activity.
        push("审批提醒", "{\"name\":\"msg.approve\",\"alert\":\"a\",\"body\":[1,2]}");
        Activity main = open(notifications().getNotification(2));
        assertTrue(fragment(main) instanceof MainFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
