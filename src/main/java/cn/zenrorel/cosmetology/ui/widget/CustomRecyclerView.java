/*
 * RecyclerView that wraps any adapter in LoadAdapter, which appends a footer row for load-more
 * status. A scroll listener added in setAdapter watches for the list reaching its end after being
 * scrolled, marks the wrapper as loading, rebinds the footer and asks the OnLoadMoreListner for
 * more data. The caller must then call completeLoadMore to clear the loading flag and supply the
 * footer text. Change, insert and remove notifications from the original adapter are relayed to
 * the wrapper.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;

public class CustomRecyclerView extends RecyclerView {

    public static final int LOAD_MORE = 1;
    public static final int LOAD_FAIL = 2;
    public static final int LOAD_OK = 3;
    public static final int LOAD_NO_MORE = 4;
    /**
     * Text the footer shows when not loading; null until completeLoadMore sets it.
     */
    private String _loadStatus;
    /**
     * When null, the footer hides its content and reaching the bottom starts nothing.
     */
    private CompoundedLoadRecyclerView.OnLoadMoreListner _onLoadMoreListner;

    public void setLoadMoreListener(CompoundedLoadRecyclerView.OnLoadMoreListner onLoadMoreListner) {
        this._onLoadMoreListner = onLoadMoreListner;
    }


    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper, not adapter, becomes this view's adapter, so getAdapter returns a
        // LoadAdapter; the casts below rely on this.
        super.setAdapter(new LoadAdapter(adapter));

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) true with (1) false means the list has been scrolled and
                // is at its end; a list too short to scroll fails the first test and never
                // triggers a load.
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    LoadAdapter loadAdapter = (LoadAdapter) getAdapter();
                    // onScrolled fires for each scroll step at the bottom; isLoading lets only the
                    // first start a load until completeLoadMore clears it.
                    if (_onLoadMoreListner != null && !loadAdapter.isLoading) {
                        loadAdapter.isLoading = true;
                        // The last position is the footer, rebound so it shows the progress view.
                        loadAdapter.notifyItemChanged(getAdapter().getItemCount() - 1);
                        _onLoadMoreListner.loadMore();
                    }
                }

            }
        });
        // Change, insert and remove notifications are relayed. Positions match because the footer sits after
        // every original item.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // A full change also rebinds the footer.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                getAdapter().notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                getAdapter().notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                getAdapter().notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                getAdapter().notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    /**
     * Ends a load started by the scroll listener: clears isLoading, stores status as the footer
     * text, and rebinds the footer so the progress view is hidden.
     */
    public void completeLoadMore(boolean ok, String status) {
        ((LoadAdapter) getAdapter()).isLoading = false;
        _loadStatus = status;
        getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
    }

    class LoadHolder extends ViewHolder {


        @BindView(R.id.loading_wrap)
        View _loadWrap;
        @BindView(R.id.progress)
        View _progress;
        @BindView(R.id.loading_status)
        TextView _loadingStatus;

        public LoadHolder(ViewGroup parent) {
            // Inflated with parent but not attached, since RecyclerView attaches holder views
            // itself.
            super(LayoutInflater.from(getContext()).inflate(R.layout.item_load, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * While isLoading the footer shows progress and a fixed loading label; otherwise it hides
         * progress and shows the text from completeLoadMore.
         */
        void onBind(int scrollStatus, LoadAdapter loadAdapter) {
            if (_onLoadMoreListner == null) {
                // Without a listener no load can start, so the footer content is hidden.
                _loadWrap.setVisibility(GONE);
            }
            if (!loadAdapter.isLoading) {
                _progress.setVisibility(GONE);
                _loadingStatus.setText(_loadStatus);
            } else {
                _progress.setVisibility(VISIBLE);
                _loadingStatus.setText("正在加载...");
            }


        }
    }

    // Wraps the original adapter and appends a trailing "load more" item
    public class LoadAdapter extends RecyclerView.Adapter {
        RecyclerView.Adapter _originalAdapter;
        /**
         * The original adapter's view types must differ from this value, or its rows would be
         * given a LoadHolder.
         */
        final static int TYPE_LOAD = -65536;
        int _scrollStatus = LOAD_OK;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD) {
                return new LoadHolder(parent);
            }
            // createViewHolder, rather than onCreateViewHolder, lets RecyclerView record the item
            // type on the holder the original adapter builds.
            return _originalAdapter.createViewHolder(parent, viewType);
        }

        /**
         * Set by the scroll listener, cleared by completeLoadMore, read by the footer when bound.
         */
        boolean isLoading = false;

        LoadAdapter(Adapter adapter) {
            _originalAdapter = adapter;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // getLayoutManager returns null before a layout manager is set, making instanceof
            // false; the wrapper then passes everything through with no footer.
            if (!(getLayoutManager() instanceof LayoutManager)) {
                _originalAdapter.onBindViewHolder(holder, position);
                return;
            }
            // Example: with 10 original items getItemCount is 11, position 10 is the footer and
            // positions 0 to 9 go to the original adapter unchanged.
            if (position == getItemCount() - 1) {
                ((LoadHolder) holder).onBind(_scrollStatus, this);
            } else {
                _originalAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            if (!(getLayoutManager() instanceof LayoutManager)) {
                return _originalAdapter.getItemCount();
            }
            // One extra row for the footer.
            return _originalAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (!(getLayoutManager() instanceof LayoutManager)) {
                return _originalAdapter.getItemViewType(position);
            }

            if (position == getItemCount() - 1) {
                return TYPE_LOAD;
            }
            return _originalAdapter.getItemViewType(position);
        }
    }

}
