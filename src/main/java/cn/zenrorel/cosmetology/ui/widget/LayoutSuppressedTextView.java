/*
 * TextView whose layout requests stay local instead of reaching its parents.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LayoutSuppressedTextView extends TextView {
    public LayoutSuppressedTextView(Context context) {
        super(context);
    }

    public LayoutSuppressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutSuppressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void requestLayout(){
        // Text or size changes therefore don't reflow the parent; the new layout appears only when
        // an ancestor lays out for another reason.
        forceLayout();
    }
}
