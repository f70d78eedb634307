/*
 * Shows a ContainerActivity fragment as a centered floating popup. It swaps in its own layout,
 * makes the window full-size with an empty background, finishes on touches outside and, from
 * KitKat on, uses a translucent status bar. Every resume plays a fade-in on the container, and
 * finish plays an exit animation before the activity really finishes. The buildIntent overloads
 * reuse ContainerActivity's extras and change only the target class.
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.zenrorel.cosmetology.R;

public class FloatingCenterActivity extends ContainerActivity {

    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args,
                                     int title) {
        // Same extras as ContainerActivity; setClass retargets the intent so this subclass opens
        // instead.
        Intent intent = ContainerActivity.buildIntent(context, fragmentClass, args, title);
        intent.setClass(context, FloatingCenterActivity.class);
        return intent;
    }

    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args,
                                     String title) {
        Intent intent = ContainerActivity.buildIntent(context, fragmentClass, args, title);
        intent.setClass(context, FloatingCenterActivity.class);
        return intent;
    }

    /**
     * The fragment container; both the enter and the exit animations run on it.
     */
    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls setContentView, which here installs the popup layout, and adds the
        // fragment, so the container exists before it is looked up below.
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        // A BitmapDrawable with no bitmap draws nothing, so the window background stays empty.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setFinishOnTouchOutside(true);

        contentView = findViewById(R.id.container);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        // The flags live in the window's attributes, and setAttributes is what applies the changed
        // value to the window.
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentView != null) {
            // Runs on every resume, not only the first, so the fade-in replays whenever the
            // activity returns to the front.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_alpha_in);
            contentView.startAnimation(animation);
        }
    }

    // 忽略传入的布局，始终使用浮层布局
    @Override
    public void setContentView(int layoutResID) {
        // The popup layout must still hold R.id.container, since ContainerActivity adds the
        // fragment there and this class animates it.
        super.setContentView(R.layout.activity_floating_popup);
    }

    /**
     * Set on the first finish call, so later calls, such as a second back press during the
     * animation, start no second exit animation.
     */
    boolean _finishCalled;

    @Override
    public void finish() {
        if (!_finishCalled) {
            _finishCalled = true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_alpha_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hide the content, then run the real finish only after the exit animation has
                    // ended.
                    contentView.setVisibility(View.INVISIBLE);
                    FloatingCenterActivity.super.finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.startAnimation(animation);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // The same fragment-first handling as ContainerActivity; when the fragment does not take
        // the press, the superclass handling runs, which can end in this class's animated finish.
        if (!(fragment instanceof OnBackPressListener) || !fragment.isVisible() || !((OnBackPressListener) fragment).onBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
