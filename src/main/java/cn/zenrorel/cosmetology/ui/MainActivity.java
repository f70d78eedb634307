/*
 * Hosts one fragment container and moves the user through stages: splash, introduction, login,
 * optional clinic choice, then the main screen. Each stage chooses the next from a static splash
 * flag, a settings check and the stored session user. transitTo replaces the container fragment.
 * Fragments report progress through the RestStateCallback methods, which start the next stage. A
 * relogin can come from an intent extra, from a successful result for request code 1, or from a
 * direct call. It unregisters the conversation center, logs out the session and returns to login.
 * MainFragment instances are also registered to receive later intents.
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.globalinterface.RestStateCallback;
import cn.zenrorel.cosmetology.push.PushHelper;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.IntroduceFragment;
import cn.zenrorel.cosmetology.ui.fragment.MainFragment;
import cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment;
import cn.zenrorel.cosmetology.ui.fragment.SplashFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Settings;
import cn.zenrorel.imlib.ImConversationCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActivityX implements RestStateCallback {
    public static final String RELOGIN = "reLogin";

    /**
     * Static, so the splash shows once per process; later fresh creations go straight to the
     * introduce stage.
     */
    private static boolean _shouldDisplaySplash = true;
    /**
     * Weak references keep replaced MainFragments from being held by the list. Entries are never
     * removed; cleared ones are skipped.
     */
    public List<WeakReference<OnMainNewIntent>> _onNewIntentListeners = new ArrayList<>();

    public interface OnMainNewIntent {
        void onNewIntent(Intent intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean login = intent.getBooleanExtra(RELOGIN, false);
        // Relogin runs before the listeners receive the intent, so they see the session already
        // logged out.
        if (login) onRelogin();

        for (WeakReference<OnMainNewIntent> reference : _onNewIntentListeners) {
            if (reference.get() != null) {
                reference.get().onNewIntent(intent);
            }
        }
        // Later getIntent calls then return this newest intent.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // The default back behaviour runs unless the container fragment is a visible
        // OnBackPressListener that returns true to consume the press.
        if (!(fragment instanceof OnBackPressListener) || !fragment.isVisible() || !((OnBackPressListener) fragment).onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation, splash and introduction are skipped and loginStage picks the fragment,
        // replacing whatever was restored in the container.
        if (savedInstanceState == null) {
            splashStage();
        } else {
            loginStage();
        }
    }

    /**
     * The animation depends on the outgoing fragment: splash fades out, login slides left, and any
     * other fragment gets no custom animation.
     */
    private FragmentTransaction setTransitAnimation(FragmentTransaction ft, Fragment next) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof SplashFragment) {
            ft.setCustomAnimations(0, android.R.anim.fade_out);
        } else if (current instanceof SimpleLoginFragment) {
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
        }

        return ft;
    }

    private void transitTo(Class<? extends Fragment> nextCls) {
        transitTo(nextCls, null);
    }

    private void transitTo(Class<? extends Fragment> nextCls, Bundle data) {
        Fragment next = Fragment.instantiate(this, nextCls.getName());
        if (data != null) {
            next.setArguments(data);
        }
        // The cast requires MainFragment to implement OnMainNewIntent; without it this line throws
        // ClassCastException.
        if (next instanceof MainFragment) {
            _onNewIntentListeners.add(new WeakReference<>((OnMainNewIntent) next));
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        setTransitAnimation(ft, next)
                .replace(R.id.container, next, nextCls.getName()).commit();
    }

    private void mainStage() {
        // 绑定推送账号
        PushHelper.getInstance().bindAccount(getApplication());
        transitTo(MainFragment.class);
    }

    private void splashStage() {
        if (_shouldDisplaySplash) {
            _shouldDisplaySplash = false;
            transitTo(SplashFragment.class);
        } else {
            introduceStage();
        }
    }

    private void introduceStage() {
        if (Settings.getInstance(this).shouldDisplayIntroduce(false)) {
            transitTo(IntroduceFragment.class);
        } else {
            loginStage();
        }
    }

    public void loginStage() {
        User me = Session.getInstance(this).getUser();
        // No stored user, or a user with an empty name, counts as logged out.
        if (me == null || TextUtils.isEmpty(me.name)) {
            transitTo(SimpleLoginFragment.class);
        } else {
            mainStage();
        }
    }

    @Override
    public void onUserLoggedIn(LoginEntity loginEntity) {
        User me = loginEntity.user;

        // With no clinic options the user goes straight to main. Otherwise the options are
        // serialized with GSONUtil under "arg_clinics" for ChooseClinicFragment, and
        // onClinicChosen continues to main.
        if (me.options == null || me.options.length == 0) {
            mainStage();
        } else {
            Bundle bundle = new Bundle();
            String clinics = GSONUtil.BeanToString(me.options);
            bundle.putString("arg_clinics", clinics);
            transitTo(ChooseClinicFragment.class, bundle);
        }

    }

    @Override
    public void onUserLoggedOut() {

    }

    @Override
    public void onUserCreated() {

    }

    @Override
    public void onClinicChosen() {
        mainStage();
    }

    @Override
    public void onRelogin() {
        ImConversationCenter.getInstance().unRegister();
        Session.getInstance(this).logOut();
        transitTo(SimpleLoginFragment.class);
    }

    @Override
    public void onSplashClosed() {
        introduceStage();
    }

    /**
     * 请求码 1 返回成功时重新登录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers relogin; other results are ignored here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onRelogin();
        }
    }
}
