package cn.zenrorel.cosmetology;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.IntroduceFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import replacement.Server;

/**
 * The app's start (README): the replacement backend from stubs/, then MainActivity in its host,
 * Robolectric, moving through its stages as a person would (logging in to the backend); each
 * screen it shows is written to target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int _shot;

    @Test
    public void start() throws Exception {
        AppTestSupport.freshProcess();
        // The replacement backend from stubs/, with its seed data, on a free port of 127.0.0.1.
        Server server = AppTestSupport.startServer();
        System.out.println("replacement backend at " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.startRequestedServices();
        screenshot(activity, "splash");
        AppTestSupport.pass(2100);
        Fragment shown = AppTestSupport.shown(activity);
        if (shown instanceof IntroduceFragment) {
            screenshot(activity, "introduce");
            ViewPager pager = (ViewPager) shown.getView().findViewById(R.id.pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppTestSupport.pass(0);
        }
        screenshot(activity, "login");

        // A store manager of the seed's company, with two clinics to choose from.
        AppTestSupport.logIn(activity, "demo", "manager", "123456");
        AppTestSupport.waitUntil("clinic chooser", () -> AppTestSupport.shown(activity) instanceof ChooseClinicFragment);
        screenshot(activity, "choose-clinic");
        ViewGroup clinics = (ViewGroup) AppTestSupport.shown(activity).getView().findViewById(R.id.ll_clinic_container);
        AppTestSupport.click(clinics.getChildAt(0));
        AppTestSupport.waitUntil("main screen", () -> AppTestSupport.shown(activity) instanceof MainFragment);
        AppTestSupport.pass(2000);
        screenshot(activity, "main");
        server.stop();
    }

    private static void clearDisappearingChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.clearDisappearingChildren();
            for (int i = 0; i < group.getChildCount(); i++) {
                clearDisappearingChildren(group.getChildAt(i));
            }
        }
    }

    private void screenshot(MainActivity activity, String name) throws Exception {
        // Lets transitions and layout passes finish.
        AppTestSupport.pass(1000);
        View root = activity.getWindow().getDecorView();
        // View animations advance only in real draw passes, which the host has none of: a view
        // leaving with an animation would stay drawn over the new screen.
        clearDisappearingChildren(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++_shot) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
