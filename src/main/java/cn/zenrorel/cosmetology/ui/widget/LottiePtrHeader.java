/*
 * Pull-to-refresh header for PtrFrameLayout that inflates a layout holding a LottieAnimationView
 * and drives it from the refresh callbacks. init loads the animation from the asset named by
 * mLottieJson, falling back to lottie.json when that is null or empty. Reset and prepare rewind to
 * progress 0, refresh begin plays, and refresh complete cancels.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.zenrorel.cosmetology.R;

import com.airbnb.lottie.LottieAnimationView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * lottie animation ptr header
 */

public class LottiePtrHeader extends FrameLayout implements PtrUIHandler {
    private LottieAnimationView mLottieAnimationView;

    private String mLottieJson;

    public LottiePtrHeader(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LottiePtrHeader(@NonNull Context context,String lottieJson) {
        super(context);
        // Must be set before init runs, because init reads it to choose the animation; the other
        // two constructors leave it null and so use the default.
        this.mLottieJson = lottieJson;
        init(context);
    }

    public LottiePtrHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_lottie_ptr_header, this);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);
        if (!TextUtils.isEmpty(mLottieJson)) {
            mLottieAnimationView.setAnimation(mLottieJson);
        } else {
            mLottieAnimationView.setAnimation("lottie.json");
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mLottieAnimationView.setProgress(0.0f);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mLottieAnimationView.setProgress(0.0f);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mLottieAnimationView.playAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mLottieAnimationView.cancelAnimation();
    }

    /**
     * Pull position is ignored, so the animation doesn't follow the finger and only plays after
     * onUIRefreshBegin.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
