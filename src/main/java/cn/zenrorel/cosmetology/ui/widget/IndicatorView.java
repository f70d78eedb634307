/*
 * Draws a row of dots for the attached ViewPager's pages, sizes itself to fit them and repaints
 * when the selected page changes. setViewPager moves the page-change listener from the old pager
 * to the new one and requests a layout, because the dot count sets the width. onMeasure and onDraw
 * both read the count through getCount, and onDraw reads the current item straight from the pager.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.zenrorel.android.core.util.DimenUtils;

/**
 * Page indicator: one dot per page of the ViewPager, the current page's dot highlighted, centred in
 * the view.
 */
public class IndicatorView extends View {

    private static final int COLOR_SELECTED = Color.parseColor("#00bab3");
    private static final int COLOR_NORMAL = Color.parseColor("#d8d8d8");

    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int _radius;
    private final int _spacing;
    private ViewPager _viewPager;
    /**
     * Only a page selection triggers a repaint here. The width is worked out again only when a
     * layout is requested, as setViewPager does.
     */
    private final ViewPager.OnPageChangeListener _onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public IndicatorView(Context context) {
        super(context);
        _radius = DimenUtils.dip2px(context, 3);
        _spacing = DimenUtils.dip2px(context, 8);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _radius = DimenUtils.dip2px(context, 3);
        _spacing = DimenUtils.dip2px(context, 8);
    }

    /**
     * May be called again after the pager gets a new adapter; the dots follow the new page count.
     */
    public void setViewPager(ViewPager viewPager) {
        if (_viewPager != null) {
            _viewPager.removeOnPageChangeListener(_onPageChangeListener);
        }
        _viewPager = viewPager;
        _viewPager.addOnPageChangeListener(_onPageChangeListener);
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // With no pager or no adapter the count is 0, so the view measures to its padding alone
        // and onDraw draws nothing.
        return _viewPager == null || _viewPager.getAdapter() == null ? 0 : _viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // With radius 3px and spacing 8px, 4 dots need 4*6 + 3*8 = 48px plus padding. The max
        // keeps 0 dots from giving a negative gap.
        int width = count * 2 * _radius + Math.max(0, count - 1) * _spacing + getPaddingLeft() + getPaddingRight();
        int height = 2 * _radius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        int current = _viewPager.getCurrentItem();
        int dotsWidth = count * 2 * _radius + (count - 1) * _spacing;
        // x starts at the first dot's centre, with the row centred in the full width. Padding only
        // counts toward the measured size.
        float x = (getWidth() - dotsWidth) / 2f + _radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            _paint.setColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, _radius, _paint);
            x += 2 * _radius + _spacing;
        }
    }
}
