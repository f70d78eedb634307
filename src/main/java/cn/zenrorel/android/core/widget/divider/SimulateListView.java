package cn.zenrorel.android.core.widget.divider;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that shows one child per adapter item, like a ListView that doesn't
 * scroll or recycle. Children are rebuilt on setAdapter and on every notifyDataSetChanged.
 */
public class SimulateListView extends LinearLayout {
    BaseAdapter _adapter;
    MyDataObserver _myDataObserver = new MyDataObserver();
    OnItemClickListener _onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(SimulateListView parent, View view, int position, long id);
    }

    public SimulateListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SimulateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SimulateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The adapter must not be null. The previous adapter, if any, stops driving this view.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (_adapter != null) {
            _adapter.unregisterDataSetObserver(_myDataObserver);
        }
        _adapter = adapter;
        _adapter.registerDataSetObserver(_myDataObserver);
        _myDataObserver.onChanged();
    }

    public BaseAdapter getAdapter() {
        return _adapter;
    }

    /**
     * Read at click time, so it may be set before or after the adapter.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        _onItemClickListener = listener;
    }

    // Rebuilds all child views from the adapter whenever its data changes
    class MyDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            removeAllViews();
            for (int i = 0; i < _adapter.getCount(); i++) {
                final int position = i;
                // A null convert view means every item is inflated afresh on each change; layout
                // params the adapter set on the row are kept.
                View child = _adapter.getView(i, null, SimulateListView.this);
                child.setOnClickListener(v -> {
                    if (_onItemClickListener != null) {
                        _onItemClickListener.onItemClick(SimulateListView.this, v, position, _adapter.getItemId(position));
                    }
                });
                addView(child);
            }
        }
    }
}
