/*
 * One agenda page: a RecyclerView with sticky section headers, plus a text shown when the page has
 * no items. An outer Adapter supplies items, headers and view holders. reload copies one day's
 * items and headers into the inner AgendaAdapter, which forwards view creation and binding back to
 * the outer adapter and answers section lookups from the headers. setAgendaAdapter must run before
 * reload, because reload reads the outer adapter directly.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.StickyHeaderDecoration;
import cn.zenrorel.cosmetology.utils.YMD;

import java.util.ArrayList;
import java.util.List;

public class AgendaRecyclerView extends LinearLayout {
    /**
     * Values for setType; reload compares _type against them.
     */
    public static final int VIEW_TYPE_APPOINTMENT=0;
    public static final int VIEW_TYPE_FOLLOWUP=1;
    @BindView(R.id.recycler_view)
     RecyclerView _recyclerView;

    @BindView(R.id.no_message)
    TextView _noMessage;

    /**
     * Range start set by the pager, in YMD integer form; -1 until setFirstDayOfRange is called.
     */
    private int _firstDayOfRange = -1;

    private int _selection = -1;

    private Adapter _adapter;

    /**
     * Inner adapter kept for the view's lifetime; reload refills its lists instead of replacing
     * it.
     */
    private AgendaAdapter myadapter = new AgendaAdapter();
    /**
     * Last list returned by the outer adapter, kept after it is copied into the inner adapter.
     */
    List items;
    private int _type;
    private AgendaRecyclerPager _parent;
    public AgendaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgendaRecyclerView(Context context,AgendaRecyclerPager parent ) {
        super(context);
        init();
        // _parent is assigned after init, but the scroll listener reads it only when a scroll
        // happens, so this order works for this constructor.
        this._parent=parent;
    }

    public void setType(int type){
        _type=type;
    }
    void init() {

        // The inflated layout is added as a child that fills this view before ButterKnife.bind
        // looks up the two fields inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_agenda_recycler_view, null);
        this.addView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this,this);

        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false once the list is at its top, so the pager's
                // scrollEnable becomes true exactly then.
                _parent.setScrollEnable(!recyclerView.canScrollVertically(-1));
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Sets the layout manager, the sticky header decoration and the inner adapter, then loads
     * data; each call adds one more decoration.
     */
    public void setAgendaAdapter(Adapter adapter) {
        _adapter = adapter;
        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _recyclerView.addItemDecoration(new StickyHeaderDecoration(myadapter));
        _recyclerView.setAdapter(myadapter);
        reload();
    }

    public void reload() {
        reload(false);
    }

    public void setFirstDayOfRange(int firstDayOfRange) {
        if (_firstDayOfRange != firstDayOfRange) {
            _firstDayOfRange = firstDayOfRange;
        }
    }

    /**
     * Only stores the date; nothing is redrawn or reloaded here.
     */
    public void setSelection(int ymd) {
        if (_selection != ymd) {
            _selection = ymd;
        }
    }

    public void reload(boolean fadeIn) {
        Adapter adapter = _adapter;

        items = adapter.getItems(YMD.offsetDays(_firstDayOfRange, 0));
        // Both lists are cleared first, so a null item list leaves the page empty, and headers are
        // fetched only when items exist.
        myadapter.getHeaders().clear();
        myadapter.getItems().clear();
        if(items!=null){
            myadapter.getItems().addAll(items);
            if(adapter.getHeaders(YMD.offsetDays(_firstDayOfRange, 0))!=null)
            myadapter.getHeaders().addAll(adapter.getHeaders(YMD.offsetDays(_firstDayOfRange, 0)));
        }
        myadapter.notifyDataSetChanged();

        if (_type == VIEW_TYPE_FOLLOWUP){
            _noMessage.setText("暂无数据");
        }else if(_type==VIEW_TYPE_APPOINTMENT){
            _noMessage.setText("暂无数据");

        }
        // With no items the list is hidden, the message is shown and the background switches to
        // the other colour resource; otherwise the reverse happens.
        if (myadapter.getItemCount() == 0) {
            _recyclerView.setVisibility(GONE);
            _noMessage.setVisibility(VISIBLE);
            setBackgroundResource(R.color.main_white);
        } else {
            _recyclerView.setVisibility(VISIBLE);
            _noMessage.setVisibility(GONE);
            setBackgroundResource(R.color.main_backgrond_gray);
        }
    }

    class AgendaAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderDecoration.HeaderAdapter<StickyHeaderDecoration.HeaderViewHolder>{
        private List items=new ArrayList();
        private List<AgendaRecyclerView.Header> headers=new ArrayList<>();

        private List getItems() {
            return items;
        }
        private List getHeaders() {
            return headers;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return _adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The holder is passed to the outer adapter together with the item at this position
            // and the current item count.
            _adapter.onBindViewHolder(holder ,position,items.get(position) ,getItemCount() );
        }

        @Override
        public int getItemViewType(int position) {
            return _adapter.getItemViewType(items.get(position),position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public Object[] getSections() {
            // No headers means no sections, which this method reports as null and the lookups
            // below report as -1.
            if(headers==null||headers.isEmpty()){
                return null;
            }
            return headers.toArray();
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            if(headers==null||headers.isEmpty())
            {
                return -1;
            }
            return headers.get(sectionIndex).position;
        }

        /**
         * Returns the index of the last header whose position is at or before position. With
         * header positions 0, 3 and 7, position 5 passes 0 and 3, stops at 7 and returns 1;
         * position 9 runs off the end and returns 2; a position before the first header returns
         * -1.
         */
        @Override
        public int getSectionForPosition(int position) {
            if(headers==null||headers.isEmpty()) return -1;
            for(int i=0;i<headers.size();i++){
                if(position<headers.get(i).position){
                    return i-1;
                }
                if(position==headers.get(i).position){
                    return i;
                }
            }
            return headers.size()-1;
        }

        @Override
        public StickyHeaderDecoration.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
            return _adapter.onCreateHeaderViewHolder(viewGroup,viewType);
        }

        @Override
        public void onBindHeaderViewHolder(StickyHeaderDecoration.HeaderViewHolder viewholder, int headerId) {
            // headerId is used as an index into headers, and that Header is the object passed for
            // binding.
            _adapter.onBindHeaderViewHolder(viewholder,headers.get(headerId));
        }

        @Override
        public int getHeaderViewType(int headerId) {
            return 0;
        }

        @Override
        public int getHeaderViewGravity(int viewType) {
            return Gravity.TOP;
        }
    }

    public static abstract class BaseViewHolder<T> extends  RecyclerView.ViewHolder{

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; subclasses override it when they need the size or position.
         */
        public void onBind(T item,int size,int position){
        }
        public abstract void onBind(T item );
    }

    public static abstract  class Adapter<D extends BaseViewHolder,T>{
        public abstract ArrayList<T> getItems(int ymd) ;
        /**
         * Returning null, the default, gives a page without sticky headers.
         */
        public ArrayList<Header> getHeaders(int ymd){
            return null;
        }
        public abstract D onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(D holder, int position, T item ,int size);
        public int getItemViewType(T obj,int position){
            return 0;
        }
        public StickyHeaderDecoration.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType){
            return null;
        }
        public void onBindHeaderViewHolder(StickyHeaderDecoration.HeaderViewHolder holder,Object obj){}
    }
    public static class Header{
        public Object label;
        /**
         * Item index where this header's section starts; getSectionForPosition scans headers in
         * list order, so they should ascend by this value.
         */
        public int position;

        public int imgId;

        public Header(Object label, int position,int imgid) {
            this.label = label;
            this.position = position;
            this.imgId = imgid;
        }

    }
}
