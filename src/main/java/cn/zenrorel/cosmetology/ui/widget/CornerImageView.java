/*
 * Clips each draw of the image to a rounded rectangle that covers the whole view. The corner
 * radius comes from DimenUtils.dip2px(context, 4) and is computed once in each constructor.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.zenrorel.android.core.util.DimenUtils;

/**
 * ImageView whose image is clipped to the view's bounds with 4dp rounded corners.
 */
public class CornerImageView extends ImageView {

    private final Path _clip = new Path();
    private final RectF _bounds = new RectF();
    private final int _radius;

    public CornerImageView(Context context) {
        super(context);
        _radius = DimenUtils.dip2px(context, 4);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _radius = DimenUtils.dip2px(context, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is rebuilt from the current size on every draw, so the clip follows any
        // resize.
        _bounds.set(0, 0, getWidth(), getHeight());
        _clip.reset();
        _clip.addRoundRect(_bounds, _radius, _radius, Path.Direction.CW);
        // The clip holds only between save and restore, so anything drawn on this canvas
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(_clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
