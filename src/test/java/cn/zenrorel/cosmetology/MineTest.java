/*
 * Robolectric tests of the third main tab, which shows the profile, and of the settings screen it
 * opens. They cover the avatar, name, clinic and role text, the push-notice switch surviving a
 * fresh process, the version label, and log-out through its confirmation dialog. Each test starts
 * the app, logs in, then walks the UI through the helpers in order: loggedInMine or mine selects
 * the tab, settings taps the settings row and takes the activity the host starts next, and
 * logOutDialog taps log-out and returns the dialog once its message is checked. Each helper reads
 * views produced by the step before it, so the calls only work in that order.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logIn;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.startApp;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.SettingFragment;
import cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.MineFragment;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.imlib.ImCache;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {
    /** The receptionist logs straight into the main screen; then the third tab. */
    private static View loggedInMine(MainActivity activity) throws Exception {
        // The reception account lands on the main screen directly, with no clinic chooser, unlike
        // the doctor in the second test.
        logIn(activity, "demo", "reception", "123456");
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        return mine(activity);
    }

    private static View mine(MainActivity activity) {
        // The shown fragment is expected to be the MainFragment, whose TabHost holds the tabs;
        // index 2 is the third tab, the profile.
        TabHost tabs = (TabHost) shown(activity).getView().findViewById(R.id.tabhost);
        click(tabs.getTabWidget().getChildAt(2));
        // The profile fragment is looked up by its class name as tag after the click, so this
        // relies on the tab having been made current first.
        return shown(activity).getChildFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
    }

    /** Taps the settings row; the host starts the container the app asked for. */
    private static SettingFragment settings(MainActivity activity, View mine) {
        click(mine.findViewById(R.id.btn_setting));
        // Settings runs in its own FragmentActivity that the tap requests; hostStartsNext turns
        // that request into a created activity, whose fragment sits in R.id.container.
        FragmentActivity container = (FragmentActivity) hostStartsNext(activity);
        return (SettingFragment) container.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int icon(View root, int id) {
        // Drawables are compared by the resource id the Robolectric shadow says they were created
        // from, so the tests assert on R.drawable constants rather than on images.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static AlertDialog logOutDialog(SettingFragment settings) {
        click(settings.getView().findViewById(R.id.btn_login_out));
        // getLatestDialog gives the most recent dialog of the test; the message check makes sure
        // it is the log-out confirmation.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定退出登录?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void M1_mineTabShowsProfile() throws Exception {
        View mine = loggedInMine(startApp());
        // Reception user: female avatar plus the name, clinic and role text from the demo data.
        assertEquals(R.drawable.women_head, icon(mine, R.id.iv_head));
        assertEquals("陈晨", text(mine, R.id.tv_1));
        assertEquals("静安店", text(mine, R.id.tv_2));
        assertEquals("前台", text(mine, R.id.status));
    }

    @Test
    public void M1_maleDoctorGetsMenHeadAndHisRoleText() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "doctor", "123456");
        waitUntil("clinic chooser", () -> shown(activity) instanceof ChooseClinicFragment);
        // Child 1 of the clinic list is the second clinic, the one the tv_2 check below expects.
        click(((ViewGroup) shown(activity).getView().findViewById(R.id.ll_clinic_container)).getChildAt(1));
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        View mine = mine(activity);
        assertEquals(R.drawable.men_head, icon(mine, R.id.iv_head));
        assertEquals("徐汇店", text(mine, R.id.tv_2));
        // A doctor's code weighs 0, yet it is still his highest role.
        assertEquals("医生", text(mine, R.id.status));
    }

    @Test
    public void M2_settingRowOpensSettings() throws Exception {
        MainActivity activity = startApp();
        SettingFragment settings = settings(activity, loggedInMine(activity));
        // The title proves the container activity holds the settings fragment and not another
        // screen.
        assertEquals("设置", text(settings.getView(), R.id.fx_action_bar_title));
    }

    @Test
    public void M3_pushNoticeSwitchKeptAcrossRestart() throws Exception {
        MainActivity activity = startApp();
        View view = settings(activity, loggedInMine(activity)).getView();
        // Push notices start on (ic_open); one tap turns them off and the icon becomes ic_close.
        assertEquals(R.drawable.ic_open, icon(view, R.id.iv_message_push));
        click(view.findViewById(R.id.ll_message_push));
        assertEquals(R.drawable.ic_close, icon(view, R.id.iv_message_push));

        // After freshProcess the restarted app resumes the stored session, so mine is called
        // without logging in, and the switch can only come back as off if it was stored.
        AppTestSupport.freshProcess();
        MainActivity restarted = startApp();
        view = settings(restarted, mine(restarted)).getView();
        assertEquals(R.drawable.ic_close, icon(view, R.id.iv_message_push));
        // Tapping again turns notices back on, leaving the setting as the test found it.
        click(view.findViewById(R.id.ll_message_push));
        assertEquals(R.drawable.ic_open, icon(view, R.id.iv_message_push));
    }

    @Test
    public void M4_settingsShowAppVersion() throws Exception {
        MainActivity activity = startApp();
        View view = settings(activity, loggedInMine(activity)).getView();
        assertEquals("版本号 1.0", text(view, R.id.tv_version));
    }

    @Test
    public void M5_logOutAfterYesShowsLoginScreen() throws Exception {
        MainActivity activity = startApp();
        SettingFragment settings = settings(activity, loggedInMine(activity));
        // A non-empty IM user token before log-out gives the emptiness checks at the end something
        // to disprove.
        assertFalse(ImCache.getInstance().getUserToken().isEmpty());
        logOutDialog(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);

        // Log-out takes two steps: the settings activity finishes with RESULT_OK, then the main
        // activity reacts to that result.
        Activity container = settings.getActivity();
        assertTrue(container.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(container).getResultCode());
        // Robolectric does not route results between activities, so the result is handed to the
        // main activity by hand.
        shadowOf(activity).receiveResult(container.getIntent(), Activity.RESULT_OK, null);
        pass(0);
        // Once the result arrives, the login screen shows and both the session and the IM cache
        // are emptied: empty tokens and no user.
        assertTrue(shown(activity) instanceof SimpleLoginFragment);
        assertEquals("", Session.getInstance(activity).getToken());
        assertNull(Session.getInstance(activity).getUser());
        assertEquals("", ImCache.getInstance().getUserToken());
        assertEquals("", ImCache.getInstance().getToken());
    }

    @Test
    public void M5_noOrBackKeepsSession() throws Exception {
        MainActivity activity = startApp();
        SettingFragment settings = settings(activity, loggedInMine(activity));
        String token = Session.getInstance(activity).getToken();
        // Both the No button and cancel, which is what the back key does, must leave settings open
        // and the session unchanged.
        logOutDialog(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(0);
        logOutDialog(settings).cancel();
        pass(0);
        assertFalse(settings.getActivity().isFinishing());
        assertEquals(token, Session.getInstance(activity).getToken());
        assertEquals("陈晨", Session.getInstance(activity).getUser().name);
    }
}
