/*
 * Draws a chart background drawable across the left-hand share of the view's width given by a
 * whole-number percentage. The setter stores the value and requests a redraw, and onDraw sizes the
 * drawable from the current width and height on every pass.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.zenrorel.cosmetology.R;

public class VariableWidthView extends View {
    private Drawable mDefaultDrawable;
    private int percent = 0;


    private Rect mRect;

    public VariableWidthView(Context context) {
        this(context, null);
    }

    public VariableWidthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new Rect();
        mDefaultDrawable = context.getResources().getDrawable(R.drawable.shape_chart_bg);
    }

    public void setPercentWidth(int persent) {
        this.percent = persent;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent > 0) {
            // Multiplication comes before division in integer math, so a 333-pixel view at 50
            // percent gives 16650/100 = 166 pixels; a zero or negative percent draws nothing.
            mRect.set(0, 0, getWidth() * percent/100, getHeight());
            mDefaultDrawable.setBounds(mRect);
            mDefaultDrawable.draw(canvas);
        }
    }
}
