/*
 * Places children at fractional positions supplied by an Adapter and can paint a grid behind them
 * through a Decor. reload asks the adapter for the item count, reuses children by index, takes
 * views from _recycled or creates new holders, lets the adapter fill each holder's logicalFrame as
 * fractions of the padded content area, moves surplus children into _recycled, then measures and
 * lays them out. Each child's ViewHolder is stored as its tag and read back during measure and
 * layout, so every child must come through an adapter. onDraw paints the Decor's cell backgrounds
 * first and its divider lines over them.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 与FlowLayout类似，区别为子布局为自由描述，而不是线性的
 */
public class FreeLayout extends ViewGroup {
    /**
     * Views removed by reload, still tagged with their ViewHolder; reload reuses them first-in
     * first-out before asking the adapter for new holders, and drops them when the adapter changes
     * or is null.
     */
    final ArrayList<View> _recycled = new ArrayList<View>();

    public FreeLayout(Context context) {
        super(context);
        // ViewGroup skips onDraw by default; clearing that flag lets the Decor paint.
        setWillNotDraw(false);
        _tempPath = new Path();
        _tempBound = new Rect();
    }

    public FreeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        _tempPath = new Path();
        _tempBound = new Rect();
    }

    public FreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        _tempPath = new Path();
        _tempBound = new Rect();
    }

    /**
     * Scratch objects reused by every onDraw so drawing allocates nothing; the Rect handed to
     * onDrawBackground is this shared one and is overwritten for the next cell.
     */
    private final Path _tempPath ;
    private final Rect _tempBound;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Decor decor = _decor;
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pw = getWidth() - getPaddingLeft() - getPaddingRight();
        int ph = getHeight() - getPaddingTop() - getPaddingBottom();

        if(decor != null){
            int rowCount = decor.getRowCount();
            int columnCount = decor.getColumnCount();
            // Cell edges multiply before dividing so rounding spreads over the cells and
            // neighbours share edges: ph 100 with 3 rows gives rows 0-33, 33-66 and 66-100, each
            // offset by pt.
            for(int i = 0;i < rowCount;i++){
                int t = pt + i * ph / rowCount;
                int b = pt + (i + 1) * ph / rowCount;
                for(int j = 0;j < columnCount;j++){
                    int l = pl + j * pw / columnCount;
                    int r = pl + (j + 1) * pw / columnCount;
                    _tempBound.set(l, t, r, b);
                    decor.onDrawBackground(canvas, i, j, _tempBound);
                }
            }
            // Dividers run from index 0, the top or left edge, to rowCount or columnCount, the far
            // edge, so count + 1 lines; the count checks avoid dividing by zero.
            if(rowCount > 0){
                for(int i = 0;i < rowCount+1;i++){
                    Paint paint = decor.getDividerPaint(i, false);
                    if(paint != null){
                        int y = pt + i * ph / rowCount;
                        _tempPath.rewind();
                        _tempPath.moveTo(pl, y);
                        _tempPath.rLineTo(pw, 0);
                        canvas.drawPath(_tempPath, paint);
                    }
                }
            }
            if(columnCount > 0) {
                for (int i = 0; i < columnCount + 1; i++) {
                    Paint paint = decor.getDividerPaint(i, true);
                    if (paint != null) {
                        int x = pl + i * pw / columnCount;
                        _tempPath.rewind();
                        _tempPath.moveTo(x, pt);
                        _tempPath.rLineTo(0, ph);
                        canvas.drawPath(_tempPath, paint);
                    }
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are measured here rather than in onMeasure because their exact sizes come from
        // this view's final width and height.
        measureChildren();
        layoutChildren();
    }

    /**
     * Children must carry MarginLayoutParams, since measure and layout cast to it; these overrides
     * supply them for inflated, converted and default params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private void measureChildren() {
        int pw = getWidth() - getPaddingLeft() - getPaddingRight();
        int ph = getHeight() - getPaddingTop() - getPaddingBottom();

        for(int i = 0;i < getChildCount();i++){
            View child = getChildAt(i);
            ViewHolder vh = (ViewHolder) child.getTag();
            // Fractions become pixel edges before taking the difference: left 0.25 and right 0.75
            // of pw 400 give 100 and 300, so the cell is 200 wide and the child gets 200 minus its
            // horizontal margins as an EXACTLY spec.
            int actualleft   = pixelAlign(vh.logicalFrame.left * pw);
            int actualright  = pixelAlign(vh.logicalFrame.right * pw);
            int actualtop    = pixelAlign(vh.logicalFrame.top * ph);
            int actualbottom = pixelAlign(vh.logicalFrame.bottom * ph);
            int w = actualright-actualleft;
            int h = actualbottom-actualtop;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(
                    MeasureSpec.makeMeasureSpec(w - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY)
            );
        }
    }
    private void layoutChildren(){
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pw = getWidth() - getPaddingLeft() - getPaddingRight();
        int ph = getHeight() - getPaddingTop() - getPaddingBottom();
        for(int i = 0;i < getChildCount();i++){
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            ViewHolder vh = (ViewHolder) child.getTag();
            // Uses the same pixelAlign edges as measureChildren plus padding and the leading
            // margin; size comes from the measured size, so margins shrink the child inside its
            // cell. Example: left 0.25, pw 400, pl 10, leftMargin 5 gives l = 115.
            int l = pixelAlign(vh.logicalFrame.left * pw) + pl + lp.leftMargin;
            int t = pixelAlign(vh.logicalFrame.top * ph) + pt + lp.topMargin;
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    static final float ROUNDING_OFFSET = 0.1f;
    /**
     * Truncates toward zero after pushing the value 0.1 away from zero, so float error just below
     * a whole pixel rounds up while real fractions still drop: 99.95 becomes 100, 99.5 becomes 99,
     * -99.95 becomes -100.
     */
    static int pixelAlign(float v){
        return v > 0 ? (int)(v + ROUNDING_OFFSET) : (int)(v - ROUNDING_OFFSET);
    }

    /**
     * Holder for one child; the constructor stores it as the view's tag, which is how FreeLayout
     * finds it from each child, so that tag must not be replaced.
     */
    public static class ViewHolder {
        public final View view;
        /**
         * Position as fractions of the content width and height, cleared before every bind and
         * filled by the adapter.
         */
        private final RectF logicalFrame = new RectF();

        public ViewHolder(View v){
            this.view = v;
            view.setTag(this);
        }
    }

    public interface Adapter<VH extends ViewHolder>{
        /**
         * 创建包含子View的ViewHolder，由FreeLayout负责将viewHolder.view添加到布局中。
         * 注意，接下来会bind，因此，进行视图的组合。部分能预绘制的内容可以在此时进行
         *
         * @see #onBindViewHolder(ViewHolder, RectF, int)
         *
         * @param layout
         * @return 包含子View的ViewHolder
         */
        public VH onCreateViewHolder(FreeLayout layout);
        /**
         * 绑定子View，见{@link #onCreateViewHolder(FreeLayout)}
         * 这里只传入其逻辑边界，其宽高以及需要绘制的其他参数，应该由子类在create或bind的时候处理
         * @param vh
         * @param logicalFrame 逻辑边界，以布局宽高的比例表示子View的位置
         * @param index
         */
        public void onBindViewHolder(VH vh, RectF logicalFrame, int index);
        /**
         * 获取条目数量
         * @return 条目数量
         */
        public int getItemCount();
    }

    private Adapter _adapter;

    /**
     * The same adapter keeps existing children so reload only rebinds them; a different one drops
     * children and recycled views, because their holders came from the old adapter.
     */
    public void setAdapter(Adapter adapter){
        if (adapter != _adapter) {
            removeAllViews();
            _recycled.clear();
        }
        _adapter = adapter;
        reload();
    }
    public void reload(){
        reload(false);
    }
    /**
     * Reuses the child at each index, else a recycled view, else a new holder, then binds it;
     * surplus children are removed from the end into _recycled. Measure and layout run at once
     * from the current width and height, which are 0 before the first layout, and onLayout
     * recomputes them later.
     */
    public void reload(boolean anim) {
        Adapter adapter = _adapter;
        if (adapter == null) {
            removeAllViews();
            _recycled.clear();
        } else {
            int count = adapter.getItemCount();

            for (int i = 0; i < count; i++) {
                FreeLayout.ViewHolder vh;
                if (i < getChildCount()) {
                    vh = (FreeLayout.ViewHolder) getChildAt(i).getTag();
                } else {
                    if (_recycled.isEmpty()) {
                        vh = adapter.onCreateViewHolder(this);
                    } else {
                        vh = (FreeLayout.ViewHolder) _recycled.remove(0).getTag();
                    }
                    addView(vh.view);
                }
                // Clearing first means an adapter that sets no frame gets a zero-size child
                // instead of the previous item's position.
                vh.logicalFrame.setEmpty();
                adapter.onBindViewHolder(vh, vh.logicalFrame, i);
            }

            // Example: shrinking from 5 items to 3 removes index 4 then index 3, so _recycled gets
            // them in that order and a later reload reuses index 4's view first.
            while (count < getChildCount()) {
                int index = getChildCount()-1;
                View child = getChildAt(index);
                removeViewAt(index);
                _recycled.add(child);
            }
            measureChildren();
            layoutChildren();
        }
    }

    private Decor _decor;

    /**
     * Only a redraw is needed, as the Decor affects drawing but not layout.
     */
    public void setDecor(Decor decor){
        _decor = decor;
        invalidate();
    }

    /**
     * Called on every onDraw: backgrounds for each row and column cell in row-major order, then
     * dividers drawn over them.
     */
    public interface Decor{
        /**
         * @return 行数
         */
        int getRowCount();
        /**
         * @return 列数
         */
        int getColumnCount();
        /**
         * 划线。通常绘制格子时，会用到分割线。
         * @param index 第index条线，从0开始。边界情形为getRowCount或getColumnCount
         * @param vertical true为垂直线，false为水平线
         * @return 如果为null，不绘制该线，否则为画笔
         */
        Paint getDividerPaint(int index, boolean vertical);
        /**
         * 用于绘制背景
         */
        void onDrawBackground(Canvas canvas, int row, int column, Rect bound);

    }
}
