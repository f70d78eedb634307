package cn.zenrorel.cosmetology.ui.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.zenrorel.android.core.util.DimenUtils;

/**
 * Wraps one scrolling view. Dragging on past its start (top or left) reports a pull-down refresh,
 * dragging on past its end (bottom or right) a pull-up load; the content follows the finger at half
 * speed and springs back on release. The listener is called only when released beyond 60dp.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    static final float FRICTION = 2f;

    private final T _refreshableView;
    private final int _touchSlop;
    private final int _refreshDistance;
    private OnRefreshListener2<T> _onRefreshListener;
    private float _downX, _downY;
    /**
     * -1 while pulling at the start, 1 while pulling at the end, 0 otherwise.
     */
    private int _pullDirection;
    private float _offset;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        _touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        _refreshDistance = DimenUtils.dip2px(context, 60);
        _refreshableView = createRefreshableView(context);
        addView(_refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Called from the constructor, before the subclass's own fields are set.
     */
    protected abstract T createRefreshableView(Context context);

    /**
     * Whether the content scrolls left/right rather than up/down.
     */
    protected abstract boolean isHorizontal();

    /**
     * Whether the content can still scroll toward its start (direction -1) or its end (1).
     */
    protected abstract boolean canScroll(int direction);

    public T getRefreshableView() {
        return _refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        _onRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _downX = ev.getX();
                _downY = ev.getY();
                _pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float along = isHorizontal() ? ev.getX() - _downX : ev.getY() - _downY;
                float across = isHorizontal() ? ev.getY() - _downY : ev.getX() - _downX;
                // Only a drag along the scroll axis at an edge the content cannot leave starts a pull.
                if (Math.abs(along) > _touchSlop && Math.abs(along) > Math.abs(across)) {
                    if (along > 0 && !canScroll(-1)) {
                        _pullDirection = -1;
                    } else if (along < 0 && !canScroll(1)) {
                        _pullDirection = 1;
                    }
                }
                break;
        }
        return _pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (_pullDirection == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float along = (isHorizontal() ? ev.getX() - _downX : ev.getY() - _downY) / FRICTION;
                // Pushing back past the edge stops at 0 instead of pulling the other way.
                _offset = _pullDirection < 0 ? Math.max(0, along) : Math.min(0, along);
                if (isHorizontal()) {
                    _refreshableView.setTranslationX(_offset);
                } else {
                    _refreshableView.setTranslationY(_offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(_offset) >= _refreshDistance && _onRefreshListener != null) {
                    if (_pullDirection < 0) {
                        _onRefreshListener.onPullDownToRefresh(this);
                    } else {
                        _onRefreshListener.onPullUpToRefresh(this);
                    }
                }
                _refreshableView.animate().translationX(0).translationY(0);
                _offset = 0;
                _pullDirection = 0;
                break;
        }
        return true;
    }

    public interface OnRefreshListener2<V extends View> {

        /**
         * Released after pulling at the start (top, or left for horizontal content).
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * Released after pulling at the end (bottom, or right for horizontal content).
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
