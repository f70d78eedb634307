/*
 * Shows a ContainerActivity fragment as a floating panel anchored to the bottom of the screen. It
 * replaces the layout with its own, makes the window full-size with an empty background, and
 * finishes on touches outside. Each resume plays the enter animation on the container. Finish
 * plays the exit animation once, then finishes for real when that animation ends. The buildIntent
 * overloads build ContainerActivity's extras and retarget only the class.
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.zenrorel.cosmetology.R;

public class FloatingContainerActivity extends ContainerActivity {

    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args,
                                     int title) {
        Intent intent = ContainerActivity.buildIntent(context, fragmentClass, args, title);
        intent.setClass(context, FloatingContainerActivity.class);
        return intent;
    }

    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args,
                                     String title) {
        Intent intent = ContainerActivity.buildIntent(context, fragmentClass, args, title);
        intent.setClass(context, FloatingContainerActivity.class);
        return intent;
    }

    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Bottom gravity anchors the window to the lower edge, unlike the centered variant.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setFinishOnTouchOutside(true);

        // Looked up after super.onCreate, which has already installed the floating layout and
        // added the fragment.
        contentView = findViewById(R.id.container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentView != null) {
            // Runs on every resume, so the enter animation replays whenever the activity comes
            // back to the front.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_down_translate_in);
            contentView.startAnimation(animation);
        }
    }

    // 忽略传入的布局，始终使用浮层布局
    @Override
    public void setContentView(int layoutResID) {
        // This layout must still contain R.id.container, where ContainerActivity adds the
        // fragment.
        super.setContentView(R.layout.activity_floating_container);
    }

    /**
     * Guards finish so that repeated calls do not restart the exit animation.
     */
    boolean _finishCalled;

    @Override
    public void finish() {
        if (!_finishCalled) {
            _finishCalled = true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_down_translate_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The container is removed from view before the real finish, which runs only
                    // after the exit animation ends.
                    contentView.setVisibility(View.GONE);
                    FloatingContainerActivity.super.finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.startAnimation(animation);
        }
    }
}
