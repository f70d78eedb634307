/*
 * Shows agenda lists as pages of a calendar pager and acts as the pager's own page adapter. onBind
 * builds or reuses an AgendaRecyclerView for each range start, gives it the current selection and
 * view type, and reloads it; onUnbind returns it to a pool. Every page reads its data through the
 * shared agendaAdapter, which forwards to the adapter given to setAgendaAdapter, so swapping that
 * adapter takes effect on each page's next reload.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.zenrorel.cosmetology.ui.widget.StickyHeaderDecoration;

import java.util.ArrayList;

/**
 * 多个AgendaRecyclerView组合在一起显示的ViewPager
 */
public class AgendaRecyclerPager extends BaseCalendarPager implements BaseCalendarPager.Adapter<AgendaRecyclerView> {
    /**
     * _added holds the pages currently bound; onUnbind moves a page to _removed. _removed is
     * taken from before a new page is built. setMode empties both lists.
     */
    private final ArrayList<AgendaRecyclerView> _added = new ArrayList<>();
    private final ArrayList<AgendaRecyclerView> _removed = new ArrayList<>();
    private AgendaRecyclerView.Adapter _adapter;
    private int _viewType;
    /**
     * -1 means no date is selected; values are passed to pages unchanged.
     */
    private int _selectedDate = -1;
    /**
     * Written by each page's scroll listener: true only while that page's list sits at its top.
     */
    private boolean scrollEnable = true;



    public AgendaRecyclerPager(Context context) {
        super(context);
    }

    public AgendaRecyclerPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public AgendaRecyclerView onBind(BaseCalendarPager parent, int firstDayOfRange) {
        final AgendaRecyclerView view;
        if (_removed.isEmpty()) {
            view = new AgendaRecyclerView(getContext(),this);
            // Only new views receive the adapter; a pooled view keeps the one set when it was
            // built, and calling setAgendaAdapter on it again would add a second sticky header
            // decoration.
            view.setAgendaAdapter(agendaAdapter);
        } else {
            view = _removed.remove(_removed.size() - 1);
        }
        view.setFirstDayOfRange(firstDayOfRange);
        view.setSelection(_selectedDate);
        view.setType(_viewType);
        // Pages stay in this list until onUnbind, so setSelectedDate and reload(boolean) reach
        // every bound page.
        _added.add(view);
        view.reload();

        return view;
    }

    @Override
    public void onUnbind(BaseCalendarPager parent, AgendaRecyclerView view) {
        _added.remove(view);
        _removed.add(view);
    }

    /**
     * Pooled pages are not updated here; they get the stored date when onBind reuses them.
     */
    public void setSelectedDate(int ymd) {
        if (ymd != _selectedDate) {
            _selectedDate = ymd;
            for (AgendaRecyclerView view : _added) {
                view.setSelection(ymd);
            }
        }
    }

    public void setAgendaAdapter(AgendaRecyclerView.Adapter adapter) {
        _adapter = adapter;
    }

    /**
     * Detaching the adapter first lets the pager tear down its pages, and then both lists are
     * emptied so no view from the previous mode is reused.
     */
    public void setMode(Mode mode) {
        setAdapterSuper(null);
        _added.clear();
        _removed.clear();
        setAdapter(mode, this);
    }

    /**
     * Only pages bound after this call pick up the new type; pages already bound keep theirs.
     */
    public void setViewType(int type) {
        this._viewType = type;
    }

    public void reload(boolean fadeIn) {
        for (AgendaRecyclerView view : _added) {
            view.reload(fadeIn);
        }
    }
    public boolean isScrollEnable() {
        return scrollEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }
    /**
     * getItems returns null when no adapter is set, and a page's reload treats that as no data and
     * skips getHeaders; the other methods are reached only once items exist, so they assume the
     * adapter is set.
     */
    AgendaRecyclerView.Adapter agendaAdapter=new AgendaRecyclerView.Adapter() {
        @Override
        public ArrayList getItems(int ymd) {
            return _adapter==null?null:_adapter.getItems(ymd);
        }

        @Override
        public ArrayList<AgendaRecyclerView.Header> getHeaders(int ymd) {
            return _adapter.getHeaders(ymd);
        }

        @Override
        public AgendaRecyclerView.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return _adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AgendaRecyclerView.BaseViewHolder holder, int position, Object o, int size) {
            _adapter.onBindViewHolder(holder,position,o,size);
        }

        @Override
        public int getItemViewType(Object obj, int position) {
            return _adapter.getItemViewType(obj, position);
        }

        @Override
        public StickyHeaderDecoration.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return _adapter.onCreateHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindHeaderViewHolder(StickyHeaderDecoration.HeaderViewHolder holder, Object obj) {
            _adapter.onBindHeaderViewHolder(holder, obj);
        }
    };
}
