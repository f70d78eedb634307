package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.FreeLayout;
import cn.zenrorel.cosmetology.utils.YMD;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Pager of day grids, Monday first: one row per page in Week mode, six rows (the weeks touching the
 * month) in Month mode, where days of other months stay blank. Tapping a day selects it and reports
 * it with byUser true; setSelectedDate reports a changed selection with byUser false. Days after
 * the end date are dimmed and cannot be tapped. Each day can carry a badge with its count from
 * BadgeCount.
 */
public class CalendarPager extends BaseCalendarPager implements BaseCalendarPager.Adapter<CalendarPager.Page> {
    /**
     * Indicator type drawing a filled circle behind the selected day; other types draw none.
     */
    static final int INDICATOR_CIRCLE = 2;

    /**
     * The pages the pager currently holds.
     */
    private final ArrayList<Page> _pages = new ArrayList<>();
    private final ColorStateList _textColor = getResources().getColorStateList(R.color.main_text_color);
    private final Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int _badgeRadius;

    private Drawable _itemDrawable;
    private int _indicatorType;
    private int _selectedDate = YMD.today();
    private int _endDate = Integer.MAX_VALUE;
    private OnDateSelectedListener _onDateSelectedListener;
    private CalendarView.BadgeCount _badgeCount;

    public CalendarPager(Context context) {
        super(context);
        _badgeRadius = DimenUtils.dip2px(context, 7);
        initPaints();
    }

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        _badgeRadius = DimenUtils.dip2px(context, 7);
        initPaints();
    }

    private void initPaints() {
        _textPaint.setTextAlign(Paint.Align.CENTER);
        _textPaint.setTextSize(DimenUtils.dip2px(getContext(), 14));
        _indicatorPaint.setColor(getResources().getColor(R.color.blue_00bab3));
        _badgePaint.setColor(Color.parseColor("#ff5a5a"));
        _badgeTextPaint.setColor(Color.WHITE);
        _badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        _badgeTextPaint.setTextSize(DimenUtils.dip2px(getContext(), 9));
    }

    /**
     * Rebuilds the pages for the mode, centred on today (see BaseCalendarPager).
     */
    public void setMode(Mode mode) {
        setAdapter(mode, this);
    }

    @Override
    public Page onBind(BaseCalendarPager view, int firstDayOfRange) {
        Page page = new Page(firstDayOfRange);
        _pages.add(page);
        return page;
    }

    @Override
    public void onUnbind(BaseCalendarPager view, Page page) {
        _pages.remove(page);
    }

    /**
     * Background of every day cell; its state carries enabled, checked (selected) and pressed.
     */
    public void setItemDrawable(@DrawableRes int drawable) {
        _itemDrawable = getResources().getDrawable(drawable);
        invalidatePages();
    }

    public void setIndicatorType(int indicatorType) {
        _indicatorType = indicatorType;
        invalidatePages();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        _onDateSelectedListener = listener;
    }

    public void setBadgeCount(CalendarView.BadgeCount badgeCount) {
        _badgeCount = badgeCount;
        updateBadgeCount();
    }

    /**
     * Asks BadgeCount again for the counts of every page held.
     */
    public void updateBadgeCount() {
        for (Page page : _pages) {
            page.loadBadges();
        }
    }

    /**
     * Last day that can be picked.
     */
    public void setEndDate(int ymd) {
        _endDate = ymd;
        invalidatePages();
    }

    public void setSelectedDate(int ymd) {
        if (ymd != _selectedDate) {
            _selectedDate = ymd;
            invalidatePages();
            if (_onDateSelectedListener != null) {
                _onDateSelectedListener.onDateSelected(this, ymd, false);
            }
        }
    }

    public int getSelectedDate() {
        return _selectedDate;
    }

    void onDayClicked(int ymd) {
        _selectedDate = ymd;
        invalidatePages();
        if (_onDateSelectedListener != null) {
            _onDateSelectedListener.onDateSelected(this, ymd, true);
        }
    }

    private void invalidatePages() {
        for (Page page : _pages) {
            page.invalidate();
        }
    }

    /**
     * One page: a 7-column grid drawn through FreeLayout.Decor, starting at the Monday on or before
     * the first day of its range.
     */
    class Page extends FreeLayout implements FreeLayout.Decor {
        final int _firstDayOfRange;
        final int _firstCell;
        final int _rowCount;
        /**
         * Badge counts per row, from BadgeCount; null rows have none.
         */
        int[][] _badges;
        int _pressedCell = -1;

        Page(int firstDayOfRange) {
            super(CalendarPager.this.getContext());
            _firstDayOfRange = firstDayOfRange;
            _firstCell = YMD.offsetDays(firstDayOfRange, -YMD.dayOfWeekIndex(firstDayOfRange, Calendar.MONDAY));
            _rowCount = getMode() == Mode.Month ? 6 : 1;
            setDecor(this);
            setOnTouchListener(new GridPageTouchListener(this, 7, _rowCount) {
                @Override
                protected void onClicked(Hit hit) {
                    int ymd = dayAt(hit.row, hit.column);
                    if (isInRange(ymd) && ymd <= _endDate) {
                        onDayClicked(ymd);
                    }
                }

                @Override
                protected void onLongClick(Hit hit, MotionEvent e) {
                }

                @Override
                protected void onPressed(Hit hit, boolean b) {
                    int cell = hit.row * 7 + hit.column;
                    // A late unpress of an earlier cell leaves the current press alone.
                    if (b) {
                        _pressedCell = cell;
                    } else if (_pressedCell == cell) {
                        _pressedCell = -1;
                    }
                    invalidate();
                }
            });
            loadBadges();
        }

        int dayAt(int row, int column) {
            return YMD.offsetDays(_firstCell, row * 7 + column);
        }

        /**
         * In Month mode only the days of the page's month are shown.
         */
        boolean isInRange(int ymd) {
            return _rowCount == 1 || YMD.month(ymd) == YMD.month(_firstDayOfRange);
        }

        void loadBadges() {
            _badges = null;
            if (_badgeCount != null) {
                _badges = new int[_rowCount][];
                for (int row = 0; row < _rowCount; row++) {
                    _badges[row] = _badgeCount.onGetBadgeCountsForWeek(dayAt(row, 0));
                }
            }
            invalidate();
        }

        @Override
        public int getRowCount() {
            return _rowCount;
        }

        @Override
        public int getColumnCount() {
            return 7;
        }

        @Override
        public Paint getDividerPaint(int index, boolean vertical) {
            return null;
        }

        @Override
        public void onDrawBackground(Canvas canvas, int row, int column, Rect bound) {
            int ymd = dayAt(row, column);
            if (!isInRange(ymd)) return;
            boolean enabled = ymd <= _endDate;
            boolean selected = ymd == _selectedDate;
            boolean pressed = _pressedCell == row * 7 + column;
            // A state set ends at its first 0, so the states are packed at the front.
            int[] state = new int[3];
            int n = 0;
            if (enabled) state[n++] = android.R.attr.state_enabled;
            if (selected) state[n++] = android.R.attr.state_checked;
            if (pressed) state[n++] = android.R.attr.state_pressed;

            if (_itemDrawable != null) {
                _itemDrawable.setState(state);
                _itemDrawable.setBounds(bound);
                _itemDrawable.draw(canvas);
            }
            float cx = bound.exactCenterX();
            float cy = bound.exactCenterY();
            boolean circle = selected && _indicatorType == INDICATOR_CIRCLE;
            if (circle) {
                canvas.drawCircle(cx, cy, Math.min(bound.width(), bound.height()) * 0.4f, _indicatorPaint);
            }
            _textPaint.setColor(circle ? Color.WHITE : _textColor.getColorForState(state, _textColor.getDefaultColor()));
            if (!enabled) {
                _textPaint.setAlpha(0x4d);
            }
            canvas.drawText(String.valueOf(YMD.day(ymd)), cx, cy - (_textPaint.ascent() + _textPaint.descent()) / 2, _textPaint);

            int count = _badges == null || _badges[row] == null ? 0 : _badges[row][column];
            if (count > 0) {
                float bx = bound.right - _badgeRadius;
                float by = bound.top + _badgeRadius;
                canvas.drawCircle(bx, by, _badgeRadius, _badgePaint);
                canvas.drawText(String.valueOf(count), bx, by - (_badgeTextPaint.ascent() + _badgeTextPaint.descent()) / 2, _badgeTextPaint);
            }
        }
    }

    public interface OnDateSelectedListener {

        void onDateSelected(CalendarPager pager, int ymd, boolean byUser);
    }
}
