/*
 * Reserves a gap after every list item except the last and paints the divider drawable into that
 * gap. getItemOffsets adds _size pixels below each such item (VERTICAL) or to its right (any other
 * orientation value). onDraw then places the drawable in that same gap for each attached child.
 * Both use hasDivider, so space and drawing always go to the same items.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the items of a linear list: under each row for
 * LinearLayoutManager.VERTICAL, right of each column for HORIZONTAL. The last item gets none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable _divider;
    private final int _orientation;
    /**
     * The drawable's intrinsic height (or width), at least 1px for shapes that give no size.
     */
    private final int _size;

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int divider) {
        _divider = ContextCompat.getDrawable(context, divider);
        _orientation = orientation;
        _size = Math.max(1, orientation == LinearLayoutManager.VERTICAL
                ? _divider.getIntrinsicHeight() : _divider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (_orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, _size);
        } else {
            outRect.set(0, 0, _size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, state)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (_orientation == LinearLayoutManager.VERTICAL) {
                // The margin puts the divider just outside the row, where getItemOffsets made
                // room. Adding the rounded translation makes the divider move with the row while
                // it is translated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The divider spans the list's width inside its padding and runs from top to top +
                // _size.
                _divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + _size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                _divider.setBounds(left, parent.getPaddingTop(), left + _size, parent.getHeight() - parent.getPaddingBottom());
            }
            _divider.draw(c);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        // A child with no adapter position gets no divider, and neither does the last of
        // state.getItemCount() items. With 5 items, positions 0 to 3 get one.
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }
}
