/*
 * Lays out every adapter item as a direct child of a LinearLayout, without recycling, by
 * rebuilding all children whenever the BaseAdapter reports a change. The observer is registered in
 * setAdapter and on attach to a window, and unregistered on detach. _observerRegistered keeps the
 * attach path from registering it a second time and tells the other paths whether to unregister.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class CustomListView extends LinearLayout {
    BaseAdapter _adapter;
    MyDataObserver _myDataObserver = new MyDataObserver();
    /**
     * True while _myDataObserver is registered with _adapter.
     */
    boolean _observerRegistered;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_adapter != null && !_observerRegistered) {
            _adapter.registerDataSetObserver(_myDataObserver);
            _observerRegistered = true;
            // Rebuilds at once, since changes made while detached were not observed.
            _myDataObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(_adapter != null && _observerRegistered) {
            _adapter.unregisterDataSetObserver(_myDataObserver);
            _observerRegistered = false;
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (_adapter != null && _observerRegistered) {
            _adapter.unregisterDataSetObserver(_myDataObserver);
        }
        // adapter must be non-null, as it is dereferenced right after.
        _adapter = adapter;
        _adapter.registerDataSetObserver(_myDataObserver);
        _observerRegistered = true;
        // Fires the observer so children are built for the new adapter straight away.
        _adapter.notifyDataSetChanged();
    }

    // Rebuilds all child views from the adapter whenever its data changes
    class MyDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            removeAllViews();
            for (int i = 0; i < _adapter.getCount(); i++) {
                // Each child wraps its width and fills the container's height.
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // convertView is always null, so the adapter cannot reuse earlier rows and each
                // rebuild gets new views.
                addView(_adapter.getView(i, null, CustomListView.this), params);
            }
        }
    }

}
