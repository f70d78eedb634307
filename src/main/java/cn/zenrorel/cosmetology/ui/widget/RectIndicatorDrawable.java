/*
 * Draws a stateful background rectangle and, optionally, an indicator bar on top of it. Both
 * colours are picked from their ColorStateList for the drawable's current state, and the
 * drawable's own alpha scales them. setIndicator turns the bar on and fixes its size, colour list
 * and side. Because every state change redraws, the bar can appear or recolour as the owning view
 * changes state.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background filled with a state colour, plus an indicator bar of a given size on one side,
 * vertically centred, in its own state colour (e.g. a bar that shows only on the selected row).
 */
public class RectIndicatorDrawable extends Drawable {

    /**
     * Chooses the side the bar sits on; LEFT is the only placement draw handles.
     */
    public enum IndicatorGravity {LEFT}

    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect _indicatorRect = new Rect();
    private final ColorStateList _background;
    private ColorStateList _indicatorColor;
    private int _indicatorWidth;
    private int _indicatorHeight;
    private IndicatorGravity _gravity;
    /**
     * Multiplied into each colour's own alpha rather than replacing it.
     */
    private int _alpha = 255;

    public RectIndicatorDrawable(ColorStateList background) {
        _background = background;
    }

    public void setIndicator(int width, int height, ColorStateList color, IndicatorGravity gravity) {
        _indicatorWidth = width;
        _indicatorHeight = height;
        _indicatorColor = color;
        _gravity = gravity;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        setPaintColor(_background);
        canvas.drawRect(bounds, _paint);
        // The bar is drawn only once setIndicator has given it a colour list.
        if (_indicatorColor != null) {
            // The bar is centred vertically, e.g. bounds 0..100 with height 20 give centerY 50,
            // top 40 and a bar from 40 to 60.
            int top = bounds.centerY() - _indicatorHeight / 2;
            switch (_gravity) {
                case LEFT:
                    _indicatorRect.set(bounds.left, top, bounds.left + _indicatorWidth, top + _indicatorHeight);
                    break;
            }
            setPaintColor(_indicatorColor);
            canvas.drawRect(_indicatorRect, _paint);
        }
    }

    private void setPaintColor(ColorStateList colors) {
        int color = colors.getColorForState(getState(), colors.getDefaultColor());
        _paint.setColor(color);
        // Scales the state colour's alpha, e.g. colour alpha 128 with _alpha 128 gives 128*128/255
        // = 64.
        _paint.setAlpha(Color.alpha(color) * _alpha / 255);
    }

    @Override
    public boolean isStateful() {
        // Reporting stateful makes the host view pass its state changes through setState.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        // Returning true tells the caller the appearance changed, so state colours are re-read on
        // the next draw.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        _alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        _paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Colours and alpha may be partly transparent, so the result is never reported opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
