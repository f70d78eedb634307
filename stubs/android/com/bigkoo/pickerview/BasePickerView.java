// Stand-in for the pickerview library (com.bigkoo, a modified 2.1.x; not served by any registry): only the members the app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A picker shown as a dialog: a row of wheel columns, "确定" hands the choice to onConfirm(),
 * "取消" just closes it.
 */
public abstract class BasePickerView {
    protected Context _context;
    private boolean _cancelable;

    public BasePickerView(Context context) {
        _context = context;
    }

    /**
     * Whether back or a tap outside the dialog closes it without a choice.
     */
    public void setCancelable(boolean cancelable) {
        _cancelable = cancelable;
    }

    /**
     * Builds the columns afresh from the current settings on every call.
     */
    public void show() {
        LinearLayout row = new LinearLayout(_context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        initColumns(row);
        new AlertDialog.Builder(_context)
                .setView(row)
                .setCancelable(_cancelable)
                .setPositiveButton("确定", (dialog, which) -> onConfirm())
                .setNegativeButton("取消", null)
                .show();
    }

    /** Adds the wheel columns to the row. */
    protected abstract void initColumns(LinearLayout row);

    /** Reads the columns and tells the listener. */
    protected abstract void onConfirm();

    protected NumberPicker addColumn(LinearLayout row) {
        NumberPicker column = new NumberPicker(_context);
        // 只能滚动选择，不弹出输入法
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /**
     * Shows labels[i] for value i and selects value (clamped into range). The displayed values
     * are dropped first, because the picker checks them against the old range.
     */
    protected static void setColumn(NumberPicker column, String[] labels, int value, boolean cyclic) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(Math.max(0, Math.min(value, labels.length - 1)));
        column.setWrapSelectorWheel(cyclic);
    }
}
