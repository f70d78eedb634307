/*
 * Shows a centred ProgressBar, a hidden centred failure text and any other children, switching
 * among them through loading, loadingSuccess and loadingFail. Each constructor adds the same two
 * views. loadingFail changes only the progress bar and text, so it relies on loading having
 * already hidden the other children.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.Tools;

public class LazyLoadingView extends RelativeLayout {

    ProgressBar progressBar;
    TextView textView;

    public LazyLoadingView(Context context) {
        super(context);
        // The bar is a fixed square whose side is Tools.dip2px applied to 20; the text size 12
        // uses TextView's default sp unit.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(Tools.dip2px(getContext(), 20), Tools.dip2px(getContext(), 20));
        layoutParams.addRule(CENTER_IN_PARENT);
        progressBar = new ProgressBar(getContext());
        addView(progressBar, layoutParams);
        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.gray_bbbdbf));
        textView.setTextSize(12);
        textView.setText("加载失败");
        textView.setVisibility(GONE);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(CENTER_IN_PARENT);
        addView(textView, layoutParams1);
    }

    public LazyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(Tools.dip2px(getContext(), 20), Tools.dip2px(getContext(), 20));
        layoutParams.addRule(CENTER_IN_PARENT);
        progressBar = new ProgressBar(getContext());
        addView(progressBar, layoutParams);
        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.gray_bbbdbf));
        textView.setTextSize(12);
        textView.setText("加载失败");
        textView.setVisibility(GONE);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(CENTER_IN_PARENT);
        addView(textView, layoutParams1);
    }

    public LazyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(Tools.dip2px(getContext(), 20), Tools.dip2px(getContext(), 20));
        layoutParams.addRule(CENTER_IN_PARENT);
        progressBar = new ProgressBar(getContext());
        addView(progressBar, layoutParams);
        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.gray_bbbdbf));
        textView.setTextSize(12);
        textView.setText("加载失败");
        textView.setVisibility(GONE);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(CENTER_IN_PARENT);
        addView(textView, layoutParams1);
    }

    public void loading() {
        for (int i = 0; i < getChildCount(); i++) {
            // Hides every child, including the bar, the text and any content children, with
            // INVISIBLE so they keep their space in the RelativeLayout.
            getChildAt(i).setVisibility(INVISIBLE);
        }
        textView.setVisibility(GONE);
        // bringToFront moves the bar to the end of the child list so it draws above the content;
        // that child order stays changed afterwards.
        progressBar.bringToFront();
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Makes all children visible first, then hides the bar and text again with GONE so only the
     * content shows.
     */
    public void loadingSuccess() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        textView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Leaves the content children in whatever state loading set, normally INVISIBLE, so only the
     * failure text shows.
     */
    public void loadingFail() {
        progressBar.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

}
