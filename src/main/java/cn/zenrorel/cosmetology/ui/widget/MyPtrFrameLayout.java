/*
 * PtrFrameLayout that routes move events through dispatchTouchEventSupper instead of
 * super.dispatchTouchEvent until the gesture turns clearly vertical. Each ACTION_DOWN records the
 * start point and clears _fire; all other events go to super.dispatchTouchEvent.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPtrFrameLayout extends PtrFrameLayout {
    public MyPtrFrameLayout(Context context) {
        super(context);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    float _downX;
    float _downY;
    boolean _fire;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if(e.getActionMasked() == MotionEvent.ACTION_DOWN){
            _downX = e.getX();
            _downY = e.getY();
            _fire = false;
        }else if(e.getActionMasked() == MotionEvent.ACTION_MOVE){
            float dx = Math.abs(e.getX() - _downX);
            float dy = Math.abs(e.getY() - _downY);
            // Vertical travel must exceed the touch slop and be over twice the horizontal travel:
            // with slop 24, dy 30 and dx 10 this sets _fire, which stays set until the next down.
            if(dy > touchSlop && dy > 2*dx){
                _fire = true;
            }
            if(!_fire){
                return dispatchTouchEventSupper(e);
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
