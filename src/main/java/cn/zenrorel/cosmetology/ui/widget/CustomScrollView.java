/*
 * On each move it compares the whole drag since the finger went down, and decides whether the
 * scroll view may take the gesture. A drag that is more horizontal than vertical stays with the
 * child.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that leaves mostly horizontal drags to its children, so a ViewPager inside it can
 * still be swiped.
 */
public class CustomScrollView extends ScrollView {

    private float _downX, _downY;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _downX = ev.getX();
                _downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, 30px right and 10px down returns false without asking ScrollView,
                // while equal offsets fall through to ScrollView's own check.
                if (Math.abs(ev.getX() - _downX) > Math.abs(ev.getY() - _downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
