package cn.zenrorel.cosmetology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.VenusImService;
import replacement.Server;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Settings;
import cn.zenrorel.cosmetology.utils.ToastUtil;
import cn.zenrorel.cosmetology.utils.model.ApproveCache;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.imlib.ImCache;
import cn.zenrorel.imlib.model.db.IDBMessageService;

/**
 * Robolectric keeps static state between tests of one run: the app's singletons are dropped
 * before each test so that it starts as a fresh process would.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void freshProcess() throws Exception {
        // An answer an earlier test's app still had on its way reaches the main looper now: it
        // runs (and may fail) here, writing to that app's singletons before they are dropped.
        Thread.sleep(300);
        try {
            pass(0);
        } catch (RuntimeException ignored) {
        }
        setStatic(MainActivity.class, "_shouldDisplaySplash", true);
        setStatic(Settings.class, "_instance", null);
        // A request an earlier app still makes reads the session (its token): the new session
        // is bound to this test's application at once, not to that app's stored user.
        synchronized (Session.class) {
            setStatic(Session.class, "_instance", null);
            Session.getInstance(RuntimeEnvironment.getApplication());
        }
        setStatic(ReportCache.class, "_instance", null);
        setStatic(ApproveCache.class, "_instance", null);
        setStatic(RxBus.class, "_instance", null);
        setStatic(ToastUtil.class, "_toast", null);
        setStatic(Class.forName("cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentViewFragment$ApptCache"), "_instance", null);
        setStatic(ImConversationCenter.class, "_conversationCenter", null);
        setStatic(ImCache.class, "_imCache", null);
        setStatic(IDBMessageService.class, "_msgDB", null);
    }

    /** The replacement backend from stubs/ on a free port, with the app pointed at it. */
    public static Server startServer() throws Exception {
        Server server = new Server(0, new File("stubs/server/seed"));
        System.setProperty("cosmetology.proxyBase", server.baseUrl());
        if (server.imUrl != null) {
            System.setProperty("cosmetology.imUrl", server.imUrl);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
            pass(10);
        }
    }

    private static ActivityController<MainActivity> _main;

    /**
     * Lets time pass on the main looper, 10 ms a step. Each step runs the tasks that are due a
     * bounded number of times, so a view that polls by posting itself (a scroller) moves on with
     * the clock instead of spinning at one instant.
     */
    public static void pass(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t <= millis; t += 10) {
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            if (t < millis) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            }
        }
    }

    /** Lets real time pass with the main looper's, so answers other threads still send land. */
    public static void letAnswersLand(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 60) {
            Thread.sleep(60);
            pass(60);
        }
    }

    /** Starts the app and goes past the splash (the introduction counts as seen). */
    public static MainActivity startApp() {
        Settings.getInstance(RuntimeEnvironment.getApplication()).shouldDisplayIntroduce(true);
        startRequestedServices();
        _main = Robolectric.buildActivity(MainActivity.class).setup();
        pass(2100);
        return _main.get();
    }

    /** Does the host's part for the services the app asked to start (the chat service). */
    public static void startRequestedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(VenusImService.class.getName())
                    && ImConversationCenter.getInstance() == null) {
                Robolectric.buildService(VenusImService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /**
     * Does the host's part for the activity that {@code from} started last: a single-top
     * MainActivity gets the intent through onNewIntent, any other activity is created with it.
     */
    public static Activity hostStartsNext(Activity from) {
        // Robolectric runs the main looper at one instant while it creates an activity: a scroll
        // of the screen below that is still going would spin there, so it finishes first.
        pass(1000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent().getClassName().equals(MainActivity.class.getName())
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            _main.newIntent(intent);
            pass(0);
            return _main.get();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            pass(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app and logs in to the seed's company; a manager picks the first clinic. */
    public static MainActivity logInAs(String account) throws Exception {
        MainActivity activity = startApp();
        waitUntil("login form", () -> shown(activity) instanceof SimpleLoginFragment);
        logIn(activity, "demo", account, "123456");
        waitUntil("main screen", () -> shown(activity) instanceof MainFragment || shown(activity) instanceof ChooseClinicFragment);
        if (shown(activity) instanceof ChooseClinicFragment) {
            click(((ViewGroup) shown(activity).getView().findViewById(R.id.ll_clinic_container)).getChildAt(0));
            waitUntil("main screen", () -> shown(activity) instanceof MainFragment);
        }
        pass(500);
        return activity;
    }

    /** Types into the login form and taps the button. */
    public static void logIn(MainActivity activity, String code, String account, String password) {
        View form = shown(activity).getView();
        ((TextView) form.findViewById(R.id.domain)).setText(code);
        ((TextView) form.findViewById(R.id.account)).setText(account);
        ((TextView) form.findViewById(R.id.password)).setText(password);
        click(form.findViewById(R.id.login));
    }

    /** ButterKnife's listener takes one tap per main-loop turn. */
    public static void click(View view) {
        view.performClick();
        pass(0);
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first view under root (root included) that shows this text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (root included) of this class. */
    public static <T> T firstOf(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that takes the tap: the view itself or the nearest parent with a listener. */
    public static View parentClickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
