/*
 * Shows a date picker dialog preset from optional year, month and day arguments, falling back to
 * today, and reports a date only when the OK button is pressed. The dialog is built with no
 * date-set callback, so the positive button reads the picker itself and calls onDateSet. onDateSet
 * delivers the date to the parent fragment if it implements OnDateSelectedListener, otherwise to
 * the hosting activity if it does, and otherwise nothing receives it.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import cn.zenrorel.cosmetology.ui.DialogFragmentX;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragmentX {

    public static final String ARG_YEAR = "year";
    public static final String ARG_MONTH = "month";
    public static final String ARG_DAY_OF_MONTH = "dayOfMonth";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defaults come from the current date; Calendar.MONTH is zero-based, which matches what
        // DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        Bundle args = getArguments();
        if (args != null) {
            // Each key falls back on its own, so a Bundle holding only a year keeps today's month
            // and day.
            year = args.getInt(ARG_YEAR, year);
            month = args.getInt(ARG_MONTH, month);
            day = args.getInt(ARG_DAY_OF_MONTH, day);
        }

        // The null listener means no date is delivered by the dialog itself; delivery happens only
        // through the positive button set below.
        final DatePickerDialog dlg = new DatePickerDialog(getActivity(), null, year, month, day);
        // Cancel just closes the dialog and reports nothing.
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dlg.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The values are read straight from the picker because no
                        // OnDateSetListener was given to the dialog.
                        DatePicker picker = dlg.getDatePicker();
                        onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                });

        return dlg;
    }

    /**
     * The parent fragment takes precedence over the activity; only the first matching listener is
     * called.
     */
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Fragment parent = getParentFragment();
        if (parent instanceof OnDateSelectedListener) {
            ((OnDateSelectedListener)parent).onDateSelected(this, year, monthOfYear, dayOfMonth);
        }
        else {
            Activity activity = getActivity();

            if (activity instanceof OnDateSelectedListener) {
                ((OnDateSelectedListener)activity).onDateSelected(this, year, monthOfYear, dayOfMonth);
            }
        }
    }

    /**
     * monthOfYear is zero-based, as returned by DatePicker.getMonth.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(DatePickerDialogFragment dlg, int year, int monthOfYear, int dayOfMonth);
    }
}
