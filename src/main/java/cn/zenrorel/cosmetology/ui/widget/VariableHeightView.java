/*
 * Draws a vertical bar whose filled height follows a percentage, or a thin vertical line through
 * the middle when the empty state is on or the percentage is zero or below. setPercentHeight and
 * showEmpty store state and call invalidate only when the value changes, and onDraw reads that
 * state. While the empty state is on, setPercentHeight returns early, so a value passed then is
 * dropped rather than applied later.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.zenrorel.cosmetology.R;

/**
 * 高度可变的view,可以用作条形图
 */
public class VariableHeightView extends View {

    private Drawable mDrawable;
    private Drawable mSelectedDrawable;
    private Drawable mDefaultDrawable;
    /**
     * Bar height as a percentage of the view height; onDraw's formula uses a 0 to 100 scale.
     */
    private float percent = 0;
    private boolean isShowEmpty = false;
    private Rect mRect = new Rect();
    private Paint mEmptyPaint = new Paint();

    public VariableHeightView(Context context) {
        this(context, null);
    }

    public VariableHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paint for the empty-state line; the stroke width is in pixels.
        mEmptyPaint.setColor(Color.parseColor("#46ffffff"));
        mEmptyPaint.setStrokeWidth(3);
        mSelectedDrawable = context.getResources().getDrawable(R.drawable.shape_bar_chart);
        mDefaultDrawable =  context.getResources().getDrawable(R.drawable.shape_bar_chart_default);
    }

    public void setPercentHeight(float percent) {
        if (isShowEmpty) return;

        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    public void showEmpty(boolean flag) {
        if (isShowEmpty != flag) {
            isShowEmpty = flag;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isShowEmpty || percent <= 0) {
            canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), mEmptyPaint);
        } else {
            // A positive value under 1 is replaced by 5 in the field itself, so a tiny value still
            // gives a visible bar, and later draws keep 5 until a different percent is set.
            if (percent < 1) {
                percent = 5;
            }

            // The bar is anchored at the bottom: with height 200 and percent 30, top = 200 * 70 /
            // 100 = 140, so the rect covers the lowest 60 pixels.
            int top = (int) (getHeight() * (100 - percent) / 100);
            mRect.set(0, top, getWidth(), getHeight());
            // isSelected chooses between the two drawables loaded in the constructor.
            mDrawable = isSelected() ? mSelectedDrawable : mDefaultDrawable;
            mDrawable.setBounds(mRect);
            mDrawable.draw(canvas);
        }
    }
}
