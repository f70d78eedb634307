/*
 * FrameLayout whose height is measured with at most four fifths of point.y from
 * Utils.getDisplaySize, while the width spec passes through unchanged.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenrorel.cosmetology.utils.Utils;

public class PopupFrame extends FrameLayout {
    public PopupFrame(Context context) {
        super(context);
    }

    public PopupFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Point point = Utils.getDisplaySize(getContext());
        // The parent's height spec is replaced, not combined: a y of 1920 allows up to 1536 px
        // whatever the parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(point.y*4/5, View.MeasureSpec.AT_MOST));
    }
}
