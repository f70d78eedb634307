/*
 * Robolectric tests of the app's start: the splash, the introduction pages and the login form's
 * field checks. Each test starts from AppTestSupport.freshProcess() and builds a fresh
 * MainActivity. Time moves only through idle(), which advances the paused main looper, so delayed
 * steps such as the splash's move-on fire at exact times without real waiting.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.IntroduceFragment;
import cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment;
import cn.zenrorel.cosmetology.ui.fragment.SplashFragment;
import cn.zenrorel.cosmetology.utils.Settings;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProcess();
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that time,
     * which is how posted delays fire here.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void S1_splashShowsThenMovesOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof SplashFragment);
        // Back is swallowed while the splash shows.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // 1900 ms and then 200 more bracket the switch: the splash is still shown at 1900 ms and
        // gone by 2100 ms.
        idle(1900);
        assertTrue(shown(activity) instanceof SplashFragment);
        idle(200);
        assertFalse(shown(activity) instanceof SplashFragment);

        // Once per process: a second MainActivity skips the splash.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaching this needs the first activity's splash to have finished in this same process.
        assertFalse(shown(second) instanceof SplashFragment);
    }

    @Test
    public void S2_introductionPagesLeadToLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2100);
        assertTrue(shown(activity) instanceof IntroduceFragment);
        ViewPager pager = (ViewPager) shown(activity).getView().findViewById(R.id.pager);
        // Four pages, so index 3 is the last, blank page that triggers entry.
        assertEquals(4, pager.getAdapter().getCount());

        // Swiping onto the blank last page enters.
        pager.setCurrentItem(3);
        // A short idle lets the page change reach the fragment switch.
        idle(100);
        assertTrue(shown(activity) instanceof SimpleLoginFragment);
        assertFalse(Settings.getInstance(activity).shouldDisplayIntroduce(false));
    }

    @Test
    public void S2_loginDirectlyWhenIntroductionNotDue() {
        // Set before the activity starts, so the splash leads straight to login instead of the
        // introduction.
        Settings.getInstance(RuntimeEnvironment.getApplication()).shouldDisplayIntroduce(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2100 ms is past the splash delay measured in S1.
        idle(2100);
        assertTrue(shown(activity) instanceof SimpleLoginFragment);
    }

    @Test
    public void loginFormChecksEachFieldInOrderAndSendsNothing() {
        Settings.getInstance(RuntimeEnvironment.getApplication()).shouldDisplayIntroduce(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2100);
        SimpleLoginFragment login = (SimpleLoginFragment) shown(activity);
        TextView domain = (TextView) login.getView().findViewById(R.id.domain);
        TextView account = (TextView) login.getView().findViewById(R.id.account);
        TextView password = (TextView) login.getView().findViewById(R.id.password);
        TextView button = (TextView) login.getView().findViewById(R.id.login);

        // With every field empty, the first click reports the company code; each later click
        // reports the next empty field, showing that the fields are checked in order.
        click(button);
        assertEquals("请输入公司代码", ShadowToast.getTextOfLatestToast());
        domain.setText("clinic");
        click(button);
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        account.setText("alice");
        click(button);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Nothing was sent: no progress dialog, and the form is still enabled.
        assertEquals(null, login.getChildFragmentManager().findFragmentByTag("progressTag"));
        assertTrue(button.isEnabled());
        assertTrue(password.isEnabled());
    }
}
