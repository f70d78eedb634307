/*
 * Contract for customising a loading header: its pull, release and refreshing labels, its
 * last-updated label, its drawable and its text typeface.
 */
package cn.zenrorel.cosmetology.ui.view.ptr;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
    void setLoadingDrawable(Drawable drawable);
    void setPullLabel(CharSequence pullLabel);
    void setRefreshingLabel(CharSequence refreshingLabel);
    void setReleaseLabel(CharSequence releaseLabel);
    void setTextTypeface(Typeface tf);
}
