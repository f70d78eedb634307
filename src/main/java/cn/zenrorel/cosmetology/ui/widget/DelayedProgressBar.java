package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;

/**
 * Progress bar whose show() and hide() are delayed (ContentLoadingProgressBar): a load that ends
 * quickly never shows it, and once shown it stays up long enough not to flash.
 */
public class DelayedProgressBar extends ContentLoadingProgressBar {

    public DelayedProgressBar(Context context) {
        super(context);
    }

    public DelayedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
