/*
 * Wraps a CustomRecyclerView in a pull-to-refresh frame, adds a progress bar and an error view,
 * and passes calls through to them. Every constructor inflates the same layout, binds the fields
 * and installs a 50dp LottiePtrHeader. Each also adds a scroll listener that allows pulling only
 * while the list sits at its top. setPullToRefreshEnabled(false) turns pulling off and stops that
 * listener from turning it back on. Error view visibility is saved alongside the superclass state.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CompoundedLoadRecyclerView extends FrameLayout {

    @BindView(R.id.__swipe_refresh)
    PtrFrameLayout _swipeRefresh;
    @BindView(R.id.__recycler_view)
    CustomRecyclerView _recyclerView;
    @BindView(R.id.__progress)
    DelayedProgressBar _progress;
    @BindView(R.id.__error_view)
    ErrorView _errorView;
    @BindView(R.id.hover_bar)
    ImageView _hoverBar;

    /**
     * Shared with the scroll listeners and true by default, so pulling follows the scroll position
     * until setPullToRefreshEnabled(false).
     */
    boolean _pullToRefreshEnabled = true;

    public CompoundedLoadRecyclerView(Context context) {
        super(context);
        inflate(getContext(), R.layout.compounded_load_recycler_view, this);
        // Binding has to come before the header setup below, which uses _swipeRefresh.
        ButterKnife.bind(this);
        LottiePtrHeader header = new LottiePtrHeader(getContext());
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(getContext(), 50));
        header.setLayoutParams(params);
        _swipeRefresh.setHeaderView(header);
        // The header is both drawn as the header view and registered as a UI handler, so it
        // receives pull progress and refresh state changes.
        _swipeRefresh.addPtrUIHandler(header);
        // A refresh triggers once the pull passes 1.4 times the header height, for example 50dp ×
        // 1.4 = 70dp.
        _swipeRefresh.setRatioOfHeaderHeightToRefresh(1.4f);

        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (_pullToRefreshEnabled) {
                    // canScrollVertically(-1) is true while rows remain above, so the frame is
                    // enabled only at the very top. This runs only on scroll events, so before the
                    // first scroll the frame keeps its earlier enabled state.
                    _swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * Repeats the one-argument constructor's setup, so a change there has to be copied here and
     * into the three-argument constructor.
     */
    public CompoundedLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.compounded_load_recycler_view, this);
        ButterKnife.bind(this);

        LottiePtrHeader header = new LottiePtrHeader(getContext());
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(getContext(), 50));
        header.setLayoutParams(params);
        _swipeRefresh.setHeaderView(header);
        _swipeRefresh.addPtrUIHandler(header);
        _swipeRefresh.setRatioOfHeaderHeightToRefresh(1.4f);

        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (_pullToRefreshEnabled) {
                    _swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    public CompoundedLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.compounded_load_recycler_view, this);
        ButterKnife.bind(this);

        LottiePtrHeader header = new LottiePtrHeader(getContext());
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(getContext(), 50));
        header.setLayoutParams(params);
        _swipeRefresh.setHeaderView(header);
        _swipeRefresh.addPtrUIHandler(header);
        _swipeRefresh.setRatioOfHeaderHeightToRefresh(1.4f);

        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (_pullToRefreshEnabled) {
                    _swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListner loadMoreListener) {
        _recyclerView.setLoadMoreListener(loadMoreListener);
    }

    public void completeLoadMore(boolean isOk, String errorMsg) {
        _recyclerView.completeLoadMore(isOk, errorMsg);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // The superclass state is nested under "r" because the Bundle replaces it as this view's
        // saved state.
        state.putParcelable("r", super.onSaveInstanceState());
        state.putBoolean("errorViewVisible", _errorView.getVisibility() == VISIBLE);

        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state_) {
        // The cast holds only for the Bundle produced by onSaveInstanceState above.
        Bundle state = (Bundle) state_;
        Parcelable parcelable = state.getParcelable("r");

        // Only a saved visible state is applied; otherwise the current visibility is kept.
        if (state.getBoolean("errorViewVisible", false)) {
            _errorView.setVisibility(VISIBLE);
        }

        // The superclass gets its own nested state rather than the Bundle, because it restores
        // from the type it saved.
        super.onRestoreInstanceState(parcelable);
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        _pullToRefreshEnabled = enabled;
        _swipeRefresh.setEnabled(enabled);
    }

    public RecyclerView getRecyclerView()
    {
        return _recyclerView;
    }

    public PtrFrameLayout getSwipeRefreshLayout() {
        return _swipeRefresh;
    }

    public void showErrorView(@DrawableRes int imageResId, @StringRes int msgResId) {
        showErrorView(imageResId, msgResId, 0);
    }

    /**
     * Unlike the resource overloads, this one leaves the description untouched.
     */
    public void showErrorView(@DrawableRes int imageResId, String msg) {
        _errorView.setIcon(imageResId);
        _errorView.setText(msg);
        _errorView.setVisibility(VISIBLE);
    }

    public void setErrorViewPadding(int left, int top, int right, int bottom) {
        // The cast requires the error view's parent to be a LinearLayout, and the values go into
        // margins, so the error view's own padding stays as it is.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _errorView.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
    }

    public void showErrorView(@DrawableRes int imageResId, @StringRes int msgResId, @StringRes int descResId) {
        _errorView.setIcon(imageResId);
        _errorView.setText(msgResId);
        _errorView.setDesc(descResId);
        _errorView.setVisibility(VISIBLE);
    }

    public void hideErrorView() {
        // INVISIBLE keeps the error view's space in the layout.
        _errorView.setVisibility(INVISIBLE);
    }

    public ErrorView getErrorView()
    {
        return _errorView;
    }

    public void setInProgress(boolean show) {
        if (show) {
            _progress.show();
        } else {
            _progress.hide();
        }
    }

    /**
     * setLoadMoreListener hands this to CustomRecyclerView, and completeLoadMore reports the
     * outcome back to it.
     */
    public interface OnLoadMoreListner {
        void loadMore();
    }
}
