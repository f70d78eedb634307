// Stand-in for the pickerview library (com.bigkoo, a modified 2.1.x; not served by any registry): only the members the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Two-column options picker: the first column lists the items, the second the sub-list of the
 * chosen item (with linkage; without it, the first sub-list). An item shows the text of its
 * getPickerViewText() method if its class has one, otherwise its toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private ArrayList<T> _options1Items;
    private ArrayList<ArrayList<T>> _options2Items;
    private boolean _linkage;
    private boolean _cyclic1;
    private boolean _cyclic2;
    private int _option1;
    private int _option2;
    private OnOptionsSelectListener _onOptionsSelectListener;
    private NumberPicker _column1;
    private NumberPicker _column2;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        _options1Items = options1Items;
        _options2Items = options2Items;
        _linkage = linkage;
    }

    /**
     * There is no third column, so cyclic3 is not used.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        _cyclic1 = cyclic1;
        _cyclic2 = cyclic2;
    }

    /**
     * Positions selected on show(); out-of-range ones are clamped.
     */
    public void setSelectOptions(int option1, int option2) {
        _option1 = option1;
        _option2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        _onOptionsSelectListener = listener;
    }

    @Override
    protected void initColumns(LinearLayout row) {
        _column1 = addColumn(row);
        _column2 = addColumn(row);
        setColumn(_column1, texts(_options1Items), _option1, _cyclic1);
        setColumn(_column2, texts(subItems(_column1.getValue())), _option2, _cyclic2);
        if (_linkage) {
            // 一级变了，二级换成它的子列表并回到第一项
            _column1.setOnValueChangedListener((picker, oldVal, newVal) ->
                    setColumn(_column2, texts(subItems(newVal)), 0, _cyclic2));
        }
    }

    private ArrayList<T> subItems(int option1) {
        return _options2Items.get(_linkage ? option1 : 0);
    }

    private String[] texts(ArrayList<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    /**
     * The chosen positions are kept, so the next show() starts from them. options3 is always 0.
     */
    @Override
    protected void onConfirm() {
        _option1 = _column1.getValue();
        _option2 = _column2.getValue();
        if (_onOptionsSelectListener != null) {
            _onOptionsSelectListener.onOptionsSelect(_option1, _option2, 0);
        }
    }
}
