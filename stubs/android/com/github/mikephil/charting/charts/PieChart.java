// Stand-in for MPAndroidChart v3.0.0-beta1 (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Pie chart view. It draws one plain arc per entry in the data set's colours, the hole and the
 * centre text; value labels and the legend are not drawn.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    /** Hole radius in percent of the pie's radius. */
    private float mHoleRadiusPercent = 50f;
    private Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF _circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        _circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (mData != null && mData.getDataSet() != null && mData.getYValueSum() > 0f) {
            PieDataSet set = mData.getDataSet();
            float sum = mData.getYValueSum();
            float angle = 270f;
            _paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getValue() / sum * 360f;
                _paint.setColor(set.getColor(i));
                canvas.drawArc(_circleBox, angle, sweep, true, _paint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            _paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, _paint);
        }
        if (mCenterText != null && mCenterText.length() > 0) {
            _paint.setColor(Color.BLACK);
            _paint.setTextAlign(Paint.Align.CENTER);
            _paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(mCenterText.toString(), cx, cy - (_paint.ascent() + _paint.descent()) / 2f, _paint);
        }
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /**
     * Value labels would show each slice's share in percent instead of its value.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }
}
