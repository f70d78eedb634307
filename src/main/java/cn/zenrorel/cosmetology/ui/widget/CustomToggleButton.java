/*
 * ImageView that flips between two drawables read from its XML attributes, tracking an on/off flag
 * in _status. Clicks toggle the flag; setToggleStatus sets it from code. Both paths end in
 * updateStatus, which swaps the image and calls the listener only when told that a change
 * happened.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.zenrorel.cosmetology.R;

public class CustomToggleButton extends ImageView {

    Drawable _icImageOn;
    Drawable _icImageOff;
    /**
     * Starts false, the off state.
     */
    boolean _status;
    onToggleStatusChangeListener _onToggleStatusChangeListener;

    public void setOnToggleStatusChangeListener(onToggleStatusChangeListener onToggleStatusChangeListener) {
        this._onToggleStatusChangeListener = onToggleStatusChangeListener;
    }

    public interface onToggleStatusChangeListener {
        void onChange(boolean status);
    }

    public CustomToggleButton(Context context) {
        super(context);
        init(context, null);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The click toggle and the first image are set up only inside this branch; the
        // one-argument constructor passes null attrs, so that button gets no click listener here.
        if (attrs != null) {
            // getIndexCount and getIndex visit only attributes actually present, so an absent
            // drawable leaves its field null.
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CustomToggleButton);
            int N = typedArray.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case 0: // image for the "on" state
                        _icImageOn = typedArray.getDrawable(attr);
                        break;
                    case 1: // image for the "off" state
                        _icImageOff = typedArray.getDrawable(attr);
                        break;
                }
            }
            // The TypedArray must not be read after recycle.
            typedArray.recycle();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_status) {
                        _status = false;
                    } else {
                        _status = true;
                    }
                    updateStatus(true);
                }
            });
            // Passes false so the initial image is applied without notifying the listener.
            updateStatus(false);
        }
    }

    public void setToggleStatus(boolean status) {
        boolean oldStatus = _status;
        _status = status;
        // Example: calling setToggleStatus(true) twice from the off state notifies only on the
        // first call.
        updateStatus(oldStatus != _status);
    }

    public void updateStatus(boolean statusChange) {
        if (_status) {
            setImageDrawable(_icImageOn);
        } else {
            setImageDrawable(_icImageOff);
        }
        // The image is updated whether or not a listener is set.
        if (_onToggleStatusChangeListener != null && statusChange) {
            _onToggleStatusChangeListener.onChange(_status);
        }
    }
}
