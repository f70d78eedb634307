/*
 * Robolectric tests for the login flow against the replacement server. Each test starts the app,
 * fills in the login form with logIn, and waits until a given fragment is shown. Together they
 * check the main screen for a single clinic, the clinic chooser and its new token, a wrong
 * password, a stored session surviving a fresh process, and an expired token that brings back the
 * login screen with the session cleared.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.logIn;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.startApp;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment;
import cn.zenrorel.cosmetology.utils.Session;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    @Test
    public void S3_loginWithoutClinicOptionsOpensMainScreen() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "consultant", "123456");
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        // The user saved in the session after login gives both the shown name and the organization
        // c1.
        User user = Session.getInstance(activity).getUser();
        assertEquals("李雪", user.name);
        assertEquals("c1", user.getOrganizationId());
    }

    @Test
    public void S3_loginWithClinicOptionsOpensChooser() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "manager", "123456");
        waitUntil("clinic chooser", () -> shown(activity) instanceof ChooseClinicFragment);
    }

    @Test
    public void S3_wrongPasswordShowsServerMessageAndReenablesForm() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "consultant", "wrong");
        TextView button = (TextView) shown(activity).getView().findViewById(R.id.login);
        // The button being enabled again shows the failed request has finished, so the toast and
        // label are only read after that.
        waitUntil("form enabled again", button::isEnabled);
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", button.getText().toString());
        assertTrue(shown(activity) instanceof SimpleLoginFragment);
    }

    @Test
    public void S4_chooseClinicStoresItsTokenAndUser() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "manager", "123456");
        waitUntil("clinic chooser", () -> shown(activity) instanceof ChooseClinicFragment);
        // The token from login is kept so it can be compared with the one stored after a clinic is
        // chosen.
        String loginToken = Session.getInstance(activity).getToken();
        ViewGroup clinics = (ViewGroup) shown(activity).getView().findViewById(R.id.ll_clinic_container);
        // The manager has two clinics, and tapping the second picks c2.
        assertEquals(2, clinics.getChildCount());
        click(clinics.getChildAt(1));
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        Session session = Session.getInstance(activity);
        assertEquals("c2", session.getUser().getOrganizationId());
        assertTrue(!loginToken.equals(session.getToken()));
    }

    @Test
    public void S5_restartWithStoredSessionGoesStraightToMainScreen() throws Exception {
        MainActivity first = startApp();
        logIn(first, "demo", "consultant", "123456");
        waitUntil("main screen", () -> shown(first) instanceof MainFragment);

        // There is no logIn after the fresh process, so only the stored session can lead to the
        // main screen, and it is checked at once with no wait.
        AppTestSupport.freshProcess();
        MainActivity activity = startApp();
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void S6_expiredTokenShowsLoginScreenWithSessionCleared() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "consultant", "123456");
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        // The server now rejects this token, so the next request the app makes gets 401.
        _server.store.expire(Session.getInstance(activity).getToken());

        // The customer tab loads its list, which the server now answers with 401.
        TabHost tabs = (TabHost) shown(activity).getView().findViewById(R.id.tabhost);
        tabs.setCurrentTab(1);
        waitUntil("restart", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The activity started next must be this same activity instance, so the app restarts its
        // own host rather than opening another screen.
        assertEquals(activity, AppTestSupport.hostStartsNext(activity));
        waitUntil("login screen", () -> shown(activity) instanceof SimpleLoginFragment);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // A cleared session leaves an empty token and a null user.
        assertEquals("", Session.getInstance(activity).getToken());
        assertEquals(null, Session.getInstance(activity).getUser());
    }
}
