/*
 * Turns touches on one view into taps, presses and long presses on the cells of a fixed
 * column-by-row grid, leaving the reaction to subclasses. onTouch feeds every event to a
 * GestureDetector, whose callbacks hit-test the down position into a Hit and report it through
 * onPressed, onClicked and onLongClick. The current Hit and whether its pressed state is shown are
 * shared across these callbacks and cleared on up or cancel. A delayed unpress can be posted on
 * the main thread, tracked per Hit so a later show-press can cancel it.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;

public abstract class GridPageTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * Shared by all instances. Delayed unpresses therefore run on the main thread.
     */
    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Pending delayed unpresses keyed by Hit. Entries are added by the UnpressRunnable constructor
     * and removed when one runs or is cancelled in onShowPress.
     */
    final HashMap<Hit, UnpressRunnable> _unpressRunnables = new HashMap<Hit, UnpressRunnable>();
    final View _view;
    final GestureDetector _gd;
    final int _columnCount;
    final int _rowCount;
    /**
     * Cell under the current gesture, or null when the down missed the grid or the gesture has
     * ended.
     */
    Hit _hit;
    boolean _pressShown;

    public GridPageTouchListener(View view, int columnCount, int rowCount) {
        _view = view;
        _gd = new GestureDetector(view.getContext(), this);
        _gd.setIsLongpressEnabled(true);
        _columnCount = columnCount;
        _rowCount = rowCount;
    }

    /**
     * Returns null when the view has no content area yet or the point lies outside the grid.
     * Coordinates are made relative to the padded content before scaling. For example, with 700px
     * of width and 7 columns, x=250 gives 250*7/700 = 2. Integer division truncates toward zero,
     * so a point up to one cell width left of or above the content still maps to column or row 0.
     */
    Hit hitTest(MotionEvent ev) {
        Hit hit = null;
        int width = _view.getWidth() - _view.getPaddingLeft() - _view.getPaddingRight();
        int height = _view.getHeight() - _view.getPaddingTop() - _view.getPaddingBottom();
        if (width >= 1 && height >= 1) {
            int downX = (int) ev.getX();
            int downY = (int) ev.getY();
            downX -= _view.getPaddingLeft(); // correct for padding
            downY -= _view.getPaddingTop();
            int column = downX * _columnCount / width;
            int row = downY * _rowCount / height;
            if (column >= 0 && column < _columnCount && row >= 0 && row < _rowCount) {
                hit = new Hit(downX, downY, column, row);
            }
        }
        return hit;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (v != _view) return false;
        // The detector must see the event first: on ACTION_UP it calls onSingleTapUp, which still
        // needs _hit before it is cleared below.
        boolean b = _gd.onTouchEvent(ev);
        int a = ev.getAction();
        if (a == MotionEvent.ACTION_CANCEL || a == MotionEvent.ACTION_UP) {
            // Clears any press still shown when the gesture ends without a tap, e.g. after a
            // cancel.
            if (_hit != null) {
                if (_pressShown) {
                    onPressed(_hit, false);
                }
                _hit = null;
                _pressShown = false;
            }
        }
        return b;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Unpresses a stale hit left from an earlier gesture before replacing it.
        if (_hit != null) {
            onPressed(_hit, false); // case press wasn't removed
        }
        _pressShown = false;
        _hit = hitTest(e);
        if (_hit != null) {
            _pressShown = true;
            onPressed(_hit, true);
        }
        // Reports the down as consumed only when it landed in a cell; onTouch passes this value
        // back to the view.
        return _hit == null ? false : true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if (_hit != null) {
            // cancel a pending delayed unpress for this hit
            UnpressRunnable r = _unpressRunnables.remove(_hit);
            if (r != null) {
                HANDLER.removeCallbacks(r);
            }
            _pressShown = true;
            onPressed(_hit, true);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean handled = false;
        if (_hit != null) {
            // If the press is already visible it is simply removed. Otherwise it is shown now and
            // removed after the platform's pressed-state duration, so a quick tap still flashes.
            if (_pressShown) {
                onPressed(_hit, false);
            } else {
                onPressed(_hit, true);
                HANDLER.postDelayed(new UnpressRunnable(_hit), ViewConfiguration.getPressedStateDuration());
            }
            onClicked(_hit);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    // Subclasses receive null here when the down fell outside the grid.
    onLongClick(_hit,e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       return false;
    }

    protected abstract void onClicked(Hit hit);

    protected abstract void onLongClick(Hit hit,MotionEvent e);

    protected abstract void onPressed(Hit hit, boolean b);

    /**
     * Identifies a touched cell together with the pixel position, relative to the content area,
     * that selected it.
     */
    public static class Hit {
        public final int downX, downY;
        public final int column, row;

        public Hit(int downX, int downY, int column, int row) {
            this.downX = downX;
            this.downY = downY;
            this.column = column;
            this.row = row;
        }

        /**
         * Compares pixel position as well as cell. Two touches on the same cell at different
         * points are therefore separate keys in _unpressRunnables.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Hit hit = (Hit) o;

            if (column != hit.column) return false;
            if (downX != hit.downX) return false;
            if (downY != hit.downY) return false;
            if (row != hit.row) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = downX;
            result = 31 * result + downY;
            result = 31 * result + column;
            result = 31 * result + row;
            return result;
        }
    }

    /**
     * Posted to unpress a hit later. Creating one registers it in _unpressRunnables, and running
     * it unregisters it before clearing the press.
     */
    class UnpressRunnable implements Runnable {
        final Hit hit;

        UnpressRunnable(Hit hit) {
            this.hit = hit;
            _unpressRunnables.put(hit, this);
        }

        @Override
        public void run() {
            _unpressRunnables.remove(hit);
            onPressed(hit, false);
        }
    }
}
