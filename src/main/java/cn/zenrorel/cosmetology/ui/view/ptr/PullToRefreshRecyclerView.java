/*
 * Gives the pull-to-refresh base a RecyclerView as its content and answers its two questions about
 * it: which axis a pull runs along, which comes from the layout manager, and whether the list can
 * still scroll toward a given edge.
 */
package cn.zenrorel.cosmetology.ui.view.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView; the pull axis follows its layout manager.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isHorizontal() {
        // Without a layout manager the list counts as vertical, so pulls are measured on the y
        // axis.
        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        return layoutManager != null && layoutManager.canScrollHorizontally();
    }

    @Override
    protected boolean canScroll(int direction) {
        // The axis is looked up again on each call, so a layout manager set later is followed.
        return isHorizontal() ? getRefreshableView().canScrollHorizontally(direction)
                : getRefreshableView().canScrollVertically(direction);
    }
}
