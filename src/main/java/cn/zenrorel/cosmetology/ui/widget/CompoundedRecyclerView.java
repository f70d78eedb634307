/*
 * Combines a RecyclerView inside a pull-to-refresh frame with a delayed progress bar, an error
 * panel and a hover image, all inflated from one layout and bound by ButterKnife in each
 * constructor. Every constructor installs a Lottie header on the refresh frame and a scroll
 * listener that keeps pull-to-refresh armed only while the list sits at its top, unless callers
 * switched it off through setPullToRefreshEnabled. The error panel gets its content from one of
 * several showErrorView overloads, and its visibility is carried through state save and restore.
 * Callers reach the inner list and refresh frame through getters to attach adapters and refresh
 * handlers.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CompoundedRecyclerView extends FrameLayout {

    @BindView(R.id.__recycler_view)
    RecyclerView _recyclerView;
    @BindView(R.id.__swipe_refresh)
    PtrFrameLayout _swipeRefresh;
    @BindView(R.id.__progress)
    DelayedProgressBar _progress;
    @BindView(R.id.__error_view)
    ErrorView _errorView;
    @BindView(R.id.hover_bar)
    ImageView _hoverBar;

    /**
     * Caller's switch for pull-to-refresh; while false the scroll listener stops toggling the
     * refresh frame, so it stays as setPullToRefreshEnabled left it.
     */
    boolean _pullToRefreshEnabled = true;

    public CompoundedRecyclerView(Context context) {
        super(context);
        inflate(getContext(), R.layout.compounded_recycler_view, this);
        // Binding must come after inflate, because the views are looked up among the children just
        // added; the fields are null until this line runs.
        ButterKnife.bind(this);
        final LottiePtrHeader header = new LottiePtrHeader(getContext());
        _swipeRefresh.setHeaderView(header);
        _swipeRefresh.addPtrUIHandler(header);
        // The header must be pulled to 1.4 times its own height before a release starts a refresh.
        _swipeRefresh.setRatioOfHeaderHeightToRefresh(1.4f);
        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (_pullToRefreshEnabled) {
                    // canScrollVertically(-1) is true while content lies above the viewport, so
                    // the refresh gesture is enabled only when the list is at its very top; a
                    // downward drag in the middle of the list then scrolls instead of refreshing.
                    _swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }
        });
    }

    /**
     * Same setup as the one-argument constructor; the three constructors must be kept in step.
     */
    public CompoundedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.compounded_recycler_view, this);
        ButterKnife.bind(this);
        final LottiePtrHeader header = new LottiePtrHeader(getContext());
        _swipeRefresh.setHeaderView(header);
        _swipeRefresh.addPtrUIHandler(header);
        _swipeRefresh.setRatioOfHeaderHeightToRefresh(1.4f);
        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (_pullToRefreshEnabled) {
                    _swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }
        });
    }

    public CompoundedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.compounded_recycler_view, this);
        ButterKnife.bind(this);
        final LottiePtrHeader header = new LottiePtrHeader(getContext());
        _swipeRefresh.setHeaderView(header);
        _swipeRefresh.addPtrUIHandler(header);
        _swipeRefresh.setRatioOfHeaderHeightToRefresh(1.4f);
        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (_pullToRefreshEnabled) {
                    _swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
                }
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested under "r" so the same Bundle can also carry the error
        // panel flag; onRestoreInstanceState reads back the same two keys.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("r", super.onSaveInstanceState());
        bundle.putBoolean("errorViewVisible", _errorView.getVisibility() == View.VISIBLE);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        final Parcelable parcelable = bundle.getParcelable("r");
        final boolean errorViewVisible = bundle.getBoolean("errorViewVisible", false);
        // Only a visible panel is restored; a false flag leaves the current visibility as it is
        // rather than hiding the panel.
        if (errorViewVisible) {
            _errorView.setVisibility(View.VISIBLE);
        }
        // The unwrapped superclass state is passed on, since FrameLayout expects the object its
        // own save produced.
        super.onRestoreInstanceState(parcelable);
    }

    public void setPullToRefreshEnabled(boolean pullToRefreshEnabled) {
        _pullToRefreshEnabled = pullToRefreshEnabled;
        // Applied at once so the change takes effect without waiting for the next scroll event.
        _swipeRefresh.setEnabled(pullToRefreshEnabled);
    }

    public RecyclerView getRecyclerView() {
        return _recyclerView;
    }

    public PtrFrameLayout getSwipeRefreshLayout() {
        return _swipeRefresh;
    }

    public void showErrorView(@DrawableRes int icon, @StringRes int text) {
        showErrorView(icon, text, 0);
    }

    public void showErrorView(@LayoutRes int layoutId) {
        _errorView.removeAllViews();//顺便把已有的移除
        // Inflating with a null parent drops the root's layout params from XML;
        // showErrorView(View) supplies match-parent params instead.
        View v = LayoutInflater.from(getContext()).inflate(layoutId, null);
        showErrorView(v);
    }

    /**
     * Unlike the View overloads, this one and the resource-id overloads do not call
     * removeAllViews; they set icon and text on the panel and show it.
     */
    public void showErrorView(@DrawableRes int icon, String text) {
        _errorView.setIcon(icon);
        _errorView.setText(text);
        _errorView.setVisibility(VISIBLE);
    }

    public void showErrorView(View view) {
        _errorView.removeAllViews();//顺便把已有的移除
        // Match-parent params make the supplied view fill the whole panel.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _errorView.addView(view, layoutParams);
        _errorView.setVisibility(VISIBLE);
    }

    public void showErrorView(@DrawableRes int icon, @StringRes int text, @StringRes int desc) {
        _errorView.setIcon(icon);
        _errorView.setText(text);
        _errorView.setDesc(desc);
        _errorView.setVisibility(VISIBLE);
    }

    public void hideErrorView() {
        // INVISIBLE keeps the panel's layout space, unlike GONE, and onSaveInstanceState then
        // records it as not visible.
        _errorView.setVisibility(INVISIBLE);
    }

    public void needTopMargin() {
        _errorView.needTopMargin();
    }

    public ErrorView getErrorView() {
        return _errorView;
    }

    public void setInProgress(boolean progress) {
        if (progress) {
            _progress.show();
        } else {
            _progress.hide();
        }
    }
}
