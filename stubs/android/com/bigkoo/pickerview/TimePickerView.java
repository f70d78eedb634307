// Stand-in for the pickerview library (com.bigkoo, a modified 2.1.x; not served by any registry): only the members the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date or date-time picker. YEAR_MONTH_DAY shows year / month / day; MONTHDAY_HOUR_MIN shows
 * the days of the set time's year / hour / minute in steps of the minute step. Fields the type
 * doesn't show keep the values of the set time.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY, MONTHDAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private Type _type;
    private Calendar _time = Calendar.getInstance();
    private int _minuteStep = 1;
    private boolean _cyclic;
    private OnTimeSelectListener _onTimeSelectListener;
    private NumberPicker _column1;
    private NumberPicker _column2;
    private NumberPicker _column3;

    public TimePickerView(Context context, Type type) {
        super(context);
        _type = type;
    }

    public void setTime(Date date) {
        // A null date throws here, because Calendar.setTime reads it, whereas the library's
        // setTime falls back to the current time when given null.
        _time.setTime(date);
    }

    /**
     * Also sets the minute step, e.g. 15 offers :00, :15, :30 and :45. The minute shown is the set
     * minute rounded down to the step.
     */
    public void setTime(Date date, int minuteStep) {
        _time.setTime(date);
        _minuteStep = minuteStep;
    }

    public void setCyclic(boolean cyclic) {
        _cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        _onTimeSelectListener = listener;
    }

    @Override
    protected void initColumns(LinearLayout row) {
        _column1 = addColumn(row);
        _column2 = addColumn(row);
        _column3 = addColumn(row);
        if (_type == Type.YEAR_MONTH_DAY) {
            String[] years = new String[END_YEAR - START_YEAR + 1];
            for (int i = 0; i < years.length; i++) {
                years[i] = (START_YEAR + i) + "年";
            }
            String[] months = new String[12];
            for (int i = 0; i < months.length; i++) {
                months[i] = (i + 1) + "月";
            }
            setColumn(_column1, years, _time.get(Calendar.YEAR) - START_YEAR, _cyclic);
            setColumn(_column2, months, _time.get(Calendar.MONTH), _cyclic);
            updateDays(_time.get(Calendar.DAY_OF_MONTH) - 1);
            // 年、月变了，当月的天数也跟着变
            NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDays(_column3.getValue());
            _column1.setOnValueChangedListener(listener);
            _column2.setOnValueChangedListener(listener);
        } else {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(_time.get(Calendar.YEAR), Calendar.JANUARY, 1);
            String[] days = new String[day.getActualMaximum(Calendar.DAY_OF_YEAR)];
            for (int i = 0; i < days.length; i++) {
                days[i] = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
                day.add(Calendar.DATE, 1);
            }
            String[] hours = new String[24];
            for (int i = 0; i < hours.length; i++) {
                hours[i] = String.format("%02d时", i);
            }
            String[] minutes = new String[60 / _minuteStep];
            for (int i = 0; i < minutes.length; i++) {
                minutes[i] = String.format("%02d分", i * _minuteStep);
            }
            setColumn(_column1, days, _time.get(Calendar.DAY_OF_YEAR) - 1, _cyclic);
            setColumn(_column2, hours, _time.get(Calendar.HOUR_OF_DAY), _cyclic);
            setColumn(_column3, minutes, _time.get(Calendar.MINUTE) / _minuteStep, _cyclic);
        }
    }

    // 按所选年月重排日列，dayIndex 超出当月天数时落到月末
    private void updateDays(int dayIndex) {
        String[] days = new String[daysInMonth(START_YEAR + _column1.getValue(), _column2.getValue())];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "日";
        }
        setColumn(_column3, days, dayIndex, _cyclic);
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The chosen time also becomes the picker's time, so the next show() starts from it.
     */
    @Override
    protected void onConfirm() {
        Calendar picked = (Calendar) _time.clone();
        if (_type == Type.YEAR_MONTH_DAY) {
            int year = START_YEAR + _column1.getValue();
            int month = _column2.getValue();
            int day = Math.min(_column3.getValue() + 1, daysInMonth(year, month));
            picked.set(year, month, day);
        } else {
            picked.set(Calendar.DAY_OF_YEAR, _column1.getValue() + 1);
            picked.set(Calendar.HOUR_OF_DAY, _column2.getValue());
            picked.set(Calendar.MINUTE, _column3.getValue() * _minuteStep);
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        _time = picked;
        if (_onTimeSelectListener != null) {
            _onTimeSelectListener.onTimeSelect(picked.getTime());
        }
    }
}
