/*
 * Draws a one-row, seven-column header of weekday names, Monday first, and marks the column of a
 * selected date. The view is its own FreeLayout.Decor, so it supplies the grid size and draws each
 * cell in onDrawBackground. Each column has a Drawable whose state carries the mark: setSelection
 * moves state_checked from the old date's column to the new one. When a cell is drawn, its text
 * color is picked from _textColor for that drawable's state.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.FreeLayout;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.YMD;

import java.util.Calendar;

public class WeekIndicator extends FreeLayout implements FreeLayout.Decor {

    /**
     * Default text colors, which the two-argument constructor can replace from the WeekIndicator
     * attributes; the checked state selects the marked column's color.
     */
    ColorStateList _textColor = getResources().getColorStateList(R.color.main_text_color);
    int _selection;
    /**
     * One state holder per column, indexed by getDayOfWeek's result.
     */
    Drawable[] drawables = new Drawable[7];

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint paintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed by Calendar's day of week minus one, so Sunday comes first.
     */
    final String[] WEEK_DAY_NAMES;
    /**
     * Reused for text measurement on every cell draw.
     */
    final Rect tempRect;

    public WeekIndicator(Context context) {
        super(context);
        paint.setTextSize(getResources().getDimension(R.dimen.calendar_week_indicator_text_size));
        paint.setColor(getResources().getColor(R.color.blue_00bab3));
        paintRed.setTextSize(getResources().getDimension(R.dimen.calendar_week_indicator_text_size));
        paintRed.setColor(getResources().getColor(R.color.blue_00bab3));
        setDecor(this);
        // The drawables must exist before setSelection, which changes their state.
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = new BitmapDrawable();
        }
        setSelection(YMD.today());

        WEEK_DAY_NAMES = new String[7];
        WEEK_DAY_NAMES[0] = "日";
        WEEK_DAY_NAMES[1] = "一";
        WEEK_DAY_NAMES[2] = "二";
        WEEK_DAY_NAMES[3] = "三";
        WEEK_DAY_NAMES[4] = "四";
        WEEK_DAY_NAMES[5] = "五";
        WEEK_DAY_NAMES[6] = "六";

        tempRect = new Rect();
    }

    public WeekIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDimension(R.dimen.calendar_week_indicator_text_size));
        paint.setColor(getResources().getColor(R.color.blue_00bab3));
        paintRed.setTextSize(getResources().getDimension(R.dimen.calendar_week_indicator_text_size));
        paintRed.setColor(getResources().getColor(R.color.blue_00bab3));
        setDecor(this);
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = new BitmapDrawable();
        }
        setSelection(YMD.today());

        WEEK_DAY_NAMES = new String[7];
        WEEK_DAY_NAMES[0] = "日";
        WEEK_DAY_NAMES[1] = "一";
        WEEK_DAY_NAMES[2] = "二";
        WEEK_DAY_NAMES[3] = "三";
        WEEK_DAY_NAMES[4] = "四";
        WEEK_DAY_NAMES[5] = "五";
        WEEK_DAY_NAMES[6] = "六";

        tempRect = new Rect();

        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.WeekIndicator);
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // first attribute of the WeekIndicator styleable: the day text color
                case 0:
                    _textColor = typedArray.getColorStateList(attr);
                    break;
            }
        }
        typedArray.recycle();
    }

    public WeekIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(getResources().getDimension(R.dimen.calendar_week_indicator_text_size));
        paint.setColor(getResources().getColor(R.color.blue_00bab3));
        paintRed.setTextSize(getResources().getDimension(R.dimen.calendar_week_indicator_text_size));
        paintRed.setColor(getResources().getColor(R.color.blue_00bab3));
        setDecor(this);
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = new BitmapDrawable();
        }
        setSelection(YMD.today());

        WEEK_DAY_NAMES = new String[7];
        WEEK_DAY_NAMES[0] = "日";
        WEEK_DAY_NAMES[1] = "一";
        WEEK_DAY_NAMES[2] = "二";
        WEEK_DAY_NAMES[3] = "三";
        WEEK_DAY_NAMES[4] = "四";
        WEEK_DAY_NAMES[5] = "五";
        WEEK_DAY_NAMES[6] = "六";

        tempRect = new Rect();
    }

    /**
     * Does nothing if ymd is already selected. Otherwise it clears the checked state from the
     * previous date's column, sets it on the new date's column and schedules a redraw through
     * postInvalidate, which can be called from any thread.
     */
    public void setSelection(int ymd) {
        if (_selection != ymd) {

            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTime(YMD.ymdToDate(_selection));
            int oldPosition = getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
            Tools.removeDrawableState(drawables[oldPosition], android.R.attr.state_checked);
            _selection = ymd;
            calendar.setTime(YMD.ymdToDate(_selection));
            int position = getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
            Tools.addDrawableState(drawables[position], android.R.attr.state_checked);
            postInvalidate();
        }
    }

    // maps a Calendar day of week to a Monday-first column index (Sunday -> 6)
    int getDayOfWeek(int position) {

        // Sunday is 1, so 7 - 1 = 6; other days subtract MONDAY (2), so Monday gives 0 and
        // Saturday gives 7 - 2 = 5.
        return position == Calendar.SUNDAY ? 7 - position : position - Calendar.MONDAY;

    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public Paint getDividerPaint(int index, boolean forColumn) {
        // No divider paint is given for any row or column.
        return null;
    }

    @Override
    public void onDrawBackground(Canvas canvas, int rowIndex, int columnIndex, Rect bound) {

        int dayOfWeek = YMD.indexToDayOfWeek(columnIndex, Calendar.MONDAY);
        // The result is used as a Calendar day number, with SUNDAY as 1, so subtracting 1 indexes
        // WEEK_DAY_NAMES.
        String text = WEEK_DAY_NAMES[dayOfWeek - 1];


        int[] state ;

        // A column's drawable is drawn only when it holds some state, such as the checked mark; a
        // column without a drawable uses the empty state set for its color.
        if (drawables[columnIndex] != null) {
            state = drawables[columnIndex].getState();

            if (state != StateSet.NOTHING) {

                drawables[columnIndex].setBounds(tempRect);
                drawables[columnIndex].draw(canvas);
            }


        } else {
            state = StateSet.NOTHING;
        }

        // The text color follows the column's state, so the checked column gets _textColor's
        // checked color and the other columns its default.
        paint.setColor(_textColor.getColorForState(state, _textColor.getDefaultColor()));
        paint.getTextBounds(text, 0, text.length(), tempRect);
        // Centres the text. With a cell whose left edge is 100 and width is 60, and text 20 wide
        // with a left offset of 1, x = (60 - 20) / 2 - 1 + 100 = 119. tempRect.top is negative
        // because it lies above the baseline, so a 40-high cell at top 0 with text 14 high and top
        // -12 gives a baseline y of 13 + 12 = 25.
        int x = ((bound.width() - tempRect.width()) / 2 - tempRect.left + bound.left);
        int y = ((bound.height() - tempRect.height()) / 2 - tempRect.top + bound.top);
        canvas.drawText(text, x, y, paint);
    }
}
