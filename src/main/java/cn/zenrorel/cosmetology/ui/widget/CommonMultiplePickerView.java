/*
 * Multi-select list with reset and confirm buttons. The adapter turns each MultipleListItem from
 * setData into a CheckedTextView that carries the item as its tag and starts checked according to
 * selected(). Taps toggle only the row's checked state and never update the items, so the
 * selection lives in the views. Reset unchecks every row. Confirm walks the rows and hands the
 * tags of the checked ones to OnMultiplePickerCheckedListener.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import cn.zenrorel.android.core.widget.divider.SimulateListView;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonMultiplePickerView extends LinearLayout {

    private LayoutInflater mLayoutInflater;
    /**
     * Null until setData receives a non-empty list; until then getCount reports 0.
     */
    private List<? extends MultipleListItem> mData;
    private SimulateListView mSimulateListView;
    private MyAdapter mAdapter;
    private OnMultiplePickerCheckedListener mOnMultiplePickerCheckedListener;

    public CommonMultiplePickerView(Context context) {
        this(context, null);
    }

    public CommonMultiplePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#f9f9f9"));
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.layout_common_multiple_picker_view, this);
        mSimulateListView = (SimulateListView) findViewById(R.id.ll_items);
        mAdapter = new MyAdapter();
        mSimulateListView.setAdapter(mAdapter);
        mSimulateListView.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView parent, View view, int position, long id) {
                // The cast holds because getView inflates every row as a CheckedTextView.
                CheckedTextView checkedTextView = (CheckedTextView) view;
                checkedTextView.toggle();
            }
        });

        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the views' state only; each item's selected() value is left untouched.
                int childCount = mSimulateListView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CheckedTextView checkedTextView = (CheckedTextView) mSimulateListView.getChildAt(i);
                    checkedTextView.setChecked(false);
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMultiplePickerCheckedListener != null) {
                    // Built only when a listener is set, and an empty list is still delivered when
                    // nothing is checked.
                    ArrayList<ListItemNameGet> list = new ArrayList<>();
                    int childCount = mSimulateListView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        CheckedTextView checkedTextView = (CheckedTextView) mSimulateListView.getChildAt(i);
                        if (checkedTextView.isChecked()) {
                            // The tag is the MultipleListItem stored in getView, cast here to
                            // ListItemNameGet.
                            list.add((ListItemNameGet) checkedTextView.getTag());
                        }
                    }
                    mOnMultiplePickerCheckedListener.onCheckedIndex(list);
                }
            }
        });
    }

    public void setData(List<? extends MultipleListItem> data) {
        // A list that ListUtils.isEmpty reports as empty is ignored, so the previous rows stay
        // shown.
        if (!ListUtils.isEmpty(data)) {
            mData = data;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnMultiplePickerCheckedListener(OnMultiplePickerCheckedListener onMultiplePickerCheckedListener) {
        mOnMultiplePickerCheckedListener = onMultiplePickerCheckedListener;
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mData) ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are reached through each row's tag, so these position lookups return
            // placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MultipleListItem listItemNameGet = mData.get(position);
            // convertView is ignored and each call inflates a fresh row, so a row's tag and
            // checked state are never carried over from another position.
            CheckedTextView inflate = (CheckedTextView) mLayoutInflater.inflate(R.layout.layout_common_multiple_picker_item, parent, false);
            inflate.setTag(listItemNameGet);
            inflate.setChecked(listItemNameGet.selected());
            inflate.setText(listItemNameGet.getName());
            return inflate;
        }
    }

    public interface OnMultiplePickerCheckedListener {
        void onCheckedIndex(ArrayList<ListItemNameGet> listItemNameGets);
    }
}
