/*
 * A ViewPager with a fixed, large number of pages in day, week or month mode, where each page
 * stands for a date range counted from today, which sits on the middle page. The built-in
 * PagerAdapter turns a page position into the first day of its range and asks the outer Adapter
 * for a view, handing it back on destroy. The page change listener reports range changes to an
 * optional listener and to onRangeChange. setAdapter(Mode, Adapter) must be called before pages
 * can be shown or mapped, and a canScroll flag can block paging.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.zenrorel.cosmetology.utils.YMD;

import java.util.Calendar;

@SuppressWarnings({"WeakerAccess", "unused"})
public class BaseCalendarPager extends ViewPager {

    private Adapter _adapter;
    private Mode _mode;
    private OnRangeChangeListener _onRangeChangeListener;
    private boolean _byUser = true;
    private int _pageScrollState = SCROLL_STATE_IDLE;
    // Page views act as their own keys, so isViewFromObject compares identity.
    private final PagerAdapter _pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return getPageCount(_mode);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = _adapter.onBind(BaseCalendarPager.this, getFirstDayOfRange(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            _adapter.onUnbind(BaseCalendarPager.this, (View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    private final OnPageChangeListener _onPageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (_onRangeChangeListener != null) {
                _onRangeChangeListener.onRangeChanged(BaseCalendarPager.this, getFirstDayOfRange(position), _byUser);
            }
            // The listener is called first and the subclass hook second, both with the same range
            // start and _byUser flag.
            onRangeChange(BaseCalendarPager.this, getFirstDayOfRange(position), _byUser);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            _pageScrollState = state;
        }
    };

    protected void onRangeChange(BaseCalendarPager view, int firstDayOfRange, boolean byUser) {

    }

    public BaseCalendarPager(Context context) {
        super(context);
        // The page position is not kept in saved state; setAdapter derives it from today each
        // time.
        setSaveEnabled(false);
    }

    public BaseCalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Plain PagerAdapters are refused, so pages come only through setAdapter(Mode, Adapter);
        // package code reaches the base method through setAdapterSuper.
        throw new IllegalStateException();
    }

    void setAdapterSuper(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(final Mode mode, Adapter adapter) {
        setAdapterSuper(null);
        // The listener is detached while jumping to the middle page, so the initial setCurrentItem
        // does not report a range change; it is added back at the end.
        removeOnPageChangeListener(_onPageChangeListener);
        _mode = mode;
        _adapter = adapter;

        setAdapterSuper(_pagerAdapter);

        switch (_mode) {
            case Day:
                // Each start position is half the count from getPageCount: 7000/2, 1000/2, and
                // 225/2 rounded down to 112.
                setCurrentItem(3500);
                break;
            case Week:
                setCurrentItem(500);
                break;
            case Month:
                setCurrentItem(112);
                break;
        }

        addOnPageChangeListener(_onPageChangeListener);
    }

    public Mode getMode() {
        return _mode;
    }

    public void scrollTo(int ymd, boolean smooth) {
        int newPosition = ymdToPosition(ymd, _mode);
        // ViewPager reports onPageSelected during setCurrentItem, so clearing _byUser around the
        // call marks that change as not made by the user; the change is animated only while the
        // view is shown.
        _byUser = false;
        setCurrentItem(newPosition, smooth && isShown());
        _byUser = true;
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        _onRangeChangeListener = listener;
    }

    public int getPageScrollState() {
        return _pageScrollState;
    }

    public int getFirstDayOfRange(int position) {
        int ymd = YMD.today();
        switch (_mode) {
            case Day:
                ymd = YMD.offsetDays(ymd, position - 3500);
                break;
            case Week:
                // Day and week pages move from today by whole days or weeks; week mode also
                // subtracts dayOfWeekIndex taken against Calendar.MONDAY, so position 501 starts
                // seven days after position 500.
                ymd = YMD.offsetDays(ymd, (position - 500) * 7 - YMD.dayOfWeekIndex(ymd, Calendar.MONDAY));
                break;
            case Month:
                ymd = YMD.offsetMonths(ymd, position - 112);
                // After the month shift, subtracting day(ymd) - 1 days moves back to day 1; for
                // day 17 that is 16 days back.
                ymd = YMD.offsetDays(ymd, 1 - YMD.day(ymd));
                break;
        }
        return ymd;
    }

    static int getPageCount(Mode mode) {
        int ret = 0;
        switch (mode) {
            case Day:
                ret = 7000;
                break;
            case Week:
                ret = 1000;
                break;
            case Month:
                ret = 225;
                break;
        }
        return ret;
    }

    // Inverse of getFirstDayOfRange: the difference from today in the mode's unit, plus the middle
    // position; nothing limits the result to the page count.
    static int ymdToPosition(int ymd, Mode mode) {
        int today = YMD.today();
        int ret = 0;
        switch (mode) {
            case Day:
                ret = YMD.diffInDays(ymd, today) + 3500;
                break;
            case Week:
                ret = YMD.diffInWeeks(ymd, today, Calendar.MONDAY) + 500;
                break;
            case Month:
                ret = YMD.diffInMonths(ymd, today) + 112;
                break;
        }
        return ret;
    }

    @SuppressWarnings("UnusedParameters")
    public interface Adapter<T extends View> {

        T onBind(BaseCalendarPager view, int firstDayOfRange);

        void onUnbind(BaseCalendarPager view, T page);
    }

    public interface OnRangeChangeListener {

        void onRangeChanged(BaseCalendarPager view, int firstDayOfRange, boolean byUser);
    }

    public enum Mode {Day, Week, Month}

    // When false, scrollTo(x, y) is ignored and the touch handling below keeps events from paging.
    boolean canScroll = true;

    public void setCanScroll(boolean isCanScroll) {

        canScroll = isCanScroll;
    }

    public boolean getCanScroll() {

        return canScroll;
    }

    public void scrollTo(int x, int y) {
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.dispatchTouchEvent(ev);
        } else if (super.dispatchTouchEvent(ev)) {
            return true;
        }
        return true;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Super still sees the event, but returning false leaves it with the children.
            super.onInterceptTouchEvent(ev);
        }

        return false;
    }
}
