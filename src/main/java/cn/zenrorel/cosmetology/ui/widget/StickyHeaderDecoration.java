package cn.zenrorel.cosmetology.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

/**
 * Draws a header for every section of the list, and keeps the header of the section at the top
 * pinned there until the next section's header pushes it up. Sections come from the adapter's
 * SectionIndexer methods; when getSections() is null nothing is drawn. A header whose gravity is
 * Gravity.TOP gets its own space above the section's first row; others are drawn over that row.
 */
@SuppressWarnings("unchecked")
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final HeaderAdapter _adapter;
    /**
     * One holder per header view type, bound again for each header drawn.
     */
    private final SparseArray<HeaderViewHolder> _holders = new SparseArray<>();

    public StickyHeaderDecoration(HeaderAdapter adapter) {
        _adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || _adapter.getSections() == null) return;
        int section = _adapter.getSectionForPosition(position);
        // Only the first row of a section makes room for its header.
        if (section >= 0 && _adapter.getPositionForSection(section) == position && isTop(section)) {
            outRect.top = getHeader(parent, section).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Object[] sections = _adapter.getSections();
        if (sections == null) return;
        int lastSection = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int section = _adapter.getSectionForPosition(position);
            if (section < 0 || section == lastSection) continue;
            lastSection = section;

            View header = getHeader(parent, section);
            int shift = isTop(section) ? header.getHeight() : 0;
            // The first visible section's header stays at the top of the list...
            int top = Math.max(child.getTop() - shift, parent.getPaddingTop());
            // ...until the next header reaches its bottom edge.
            if (section + 1 < sections.length) {
                RecyclerView.ViewHolder next = parent.findViewHolderForAdapterPosition(_adapter.getPositionForSection(section + 1));
                if (next != null) {
                    top = Math.min(top, next.itemView.getTop() - shift - header.getHeight());
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }

    private boolean isTop(int section) {
        return _adapter.getHeaderViewGravity(_adapter.getHeaderViewType(section)) == Gravity.TOP;
    }

    /**
     * Binds the header of a section and lays it out at the list's inner width.
     */
    private View getHeader(RecyclerView parent, int section) {
        int viewType = _adapter.getHeaderViewType(section);
        HeaderViewHolder holder = _holders.get(viewType);
        if (holder == null) {
            holder = _adapter.onCreateHeaderViewHolder(parent, viewType);
            _holders.put(viewType, holder);
        }
        _adapter.onBindHeaderViewHolder(holder, section);
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    /**
     * headerId is the section index of SectionIndexer.
     */
    public interface HeaderAdapter<T extends HeaderViewHolder> extends SectionIndexer {

        T onCreateHeaderViewHolder(ViewGroup parent, int viewType);

        void onBindHeaderViewHolder(T holder, int headerId);

        int getHeaderViewType(int headerId);

        int getHeaderViewGravity(int viewType);
    }

    public static class HeaderViewHolder {
        public final View itemView;

        public HeaderViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
