/*
 * Clips each draw of the image to a circle centred in the view whose diameter is the shorter side;
 * a 100x60 view gets a circle of radius 30 at (50, 30).
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose image is clipped to the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {

    private final Path _clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        _clip.reset();
        _clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip lasts only between save and restore, so drawing after super.onDraw is not
        // clipped.
        canvas.save();
        canvas.clipPath(_clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
