// Stand-in for MPAndroidChart v3.0.0-beta1 (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps chart values to pixels: the value range is stretched over the content area, with y
 * growing upwards.
 */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float _xMin = 0f;
    private float _deltaX = 1f;
    private float _yMin = 0f;
    private float _deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * A zero range is widened to 1 so a single value still maps to the content area.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        _xMin = xChartMin;
        _deltaX = deltaX == 0f ? 1f : deltaX;
        _yMin = yChartMin;
        _deltaY = deltaY == 0f ? 1f : deltaY;
    }

    /**
     * Converts interleaved x,y value pairs to pixels in place.
     */
    public void pointValuesToPixel(float[] pts) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - _xMin) / _deltaX * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - _yMin) / _deltaY * content.height();
        }
    }
}
