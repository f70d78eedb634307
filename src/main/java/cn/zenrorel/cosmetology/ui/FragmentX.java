/*
 * Builds a shared screen frame: onCreateView inflates fragment_x, caches its views in fields,
 * fills the action bar's left, centre and right slots from the add* hooks and puts initView's
 * result beneath the loading and error views. Subclasses then switch the data area between
 * loading, content and error with loading(), loadingOk() and loadfail().
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.ui.widget.ErrorView;

import com.avos.avoscloud.AVAnalytics;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Base fragment with an action bar (left, centre and right slots) above a data area that holds the
 * subclass's content together with a loading view and an error view.
 */
public abstract class FragmentX<P extends BasePresenter, T> extends SimpleFragmentX<P, T> {
    /**
     * Set in onCreateView and kept for the fragment's life; none of the methods below check them
     * for null, so they must run after onCreateView.
     */
    private View _root;
    private ViewGroup _actionBar;
    private TextView _actionBarTitle;
    private View _actionBarRightView;
    private ViewGroup _dataViewWrap;
    private View _contentView;
    private View _loadingView;
    private ErrorView _errorView;

    /**
     * The subclass's content, placed in the data area under the action bar.
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        _root = inflater.inflate(R.layout.fragment_x, container, false);
        _actionBar = (ViewGroup) _root.findViewById(R.id.fx_action_bar);
        _actionBarTitle = (TextView) _root.findViewById(R.id.fx_action_bar_title);
        _dataViewWrap = (ViewGroup) _root.findViewById(R.id.fx_data_view_wrap);
        _loadingView = _root.findViewById(R.id.fx_loading_view);
        _errorView = (ErrorView) _root.findViewById(R.id.fx_error_view);
        // A tap on the error view retries.
        _errorView.setOnClickListener(v -> reset());

        View left = addActionBarLeftView();
        if (left != null) {
            // The default back arrow acts through this listener, so overriding
            // onAcitonBarLeftClick changes what it does.
            left.setOnClickListener(v -> onAcitonBarLeftClick());
            ((ViewGroup) _root.findViewById(R.id.fx_action_bar_left)).addView(left);
        }
        View center = addActionBarCenterView();
        if (center != null) {
            ViewGroup centerWrap = (ViewGroup) _root.findViewById(R.id.fx_action_bar_center);
            // Whatever the layout placed in the centre slot is removed so only the subclass's view
            // remains.
            centerWrap.removeAllViews();
            centerWrap.addView(center);
        }
        ViewGroup rightWrap = (ViewGroup) _root.findViewById(R.id.fx_action_bar_right);
        // Kept in a field so getActionBarRightView can return it; stays null when the hook returns
        // null.
        _actionBarRightView = addActionBarRightView();
        if (_actionBarRightView != null) {
            _actionBarRightView.setOnClickListener(v -> onActionBarRightClick());
            rightWrap.addView(_actionBarRightView);
        }
        // The "no care" view handles its own clicks.
        View noCare = addActionNoCareRightView();
        if (noCare != null) {
            rightWrap.addView(noCare);
        }

        // _dataViewWrap is passed only as the inflation parent; the view is attached below.
        _contentView = initView(inflater, _dataViewWrap, savedInstanceState);
        if (_contentView != null) {
            // A view that already has a parent would make addView throw IllegalStateException, so
            // any parent from initView is dropped first.
            if (_contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) _contentView.getParent()).removeView(_contentView);
            }
            // Below the loading and error views.
            _dataViewWrap.addView(_contentView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return _root;
    }

    /**
     * Defaults to a back arrow that closes the activity.
     */
    protected View addActionBarLeftView() {
        ImageView back = new ImageView(getContext());
        back.setImageResource(R.drawable.ic_back_white);
        return back;
    }

    /**
     * Null keeps the centre slot as the layout defines it.
     */
    protected View addActionBarCenterView() {
        return null;
    }

    protected View addActionBarRightView() {
        return null;
    }

    /**
     * Unlike the other slots, no click listener is attached to this view.
     */
    protected View addActionNoCareRightView() {
        return null;
    }

    public void onAcitonBarLeftClick() {
        // getActivity() is null once the fragment is detached, so the click then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Empty by default; only called when addActionBarRightView returned a view.
     */
    public void onActionBarRightClick() {

    }

    public View getActionBarRightView() {
        return _actionBarRightView;
    }

    public void setActionBarTitle(String title) {
        _actionBarTitle.setText(title);
    }

    public void setActionBarTitle(@StringRes int title) {
        // An int argument selects this overload and is read as a string resource id, not a number
        // to show.
        _actionBarTitle.setText(title);
    }

    /**
     * colorRes is a colour resource id, resolved here; setActionBarBackgroundColor instead takes
     * the colour value itself.
     */
    public void setActionBarTitleColor(int colorRes) {
        _actionBarTitle.setTextColor(getResources().getColor(colorRes));
    }

    public void setActionBarBackground(int res) {
        _actionBar.setBackgroundResource(res);
    }

    public void setActionBarBackgroundColor(int color) {
        _actionBar.setBackgroundColor(color);
    }

    public void inVisiableActionBar() {
        _actionBar.setVisibility(View.GONE);
    }

    /**
     * The view returned by initView.
     */
    public View getContentView() {
        return _contentView;
    }

    public ViewGroup getDataViewWrap() {
        return _dataViewWrap;
    }

    /**
     * Takes a colour or a drawable resource.
     */
    public void setRootBackground(int res) {
        _root.setBackgroundResource(res);
    }

    public void setLoadingViewBackground(int res) {
        _loadingView.setBackgroundResource(res);
    }

    public void loading() {
        // The error view is hidden first so only the loading view shows over the content.
        _errorView.setVisibility(View.GONE);
        _loadingView.setVisibility(View.VISIBLE);
    }

    public void loadingOk() {
        // With both overlays hidden, the content added at index 0 beneath them shows.
        _loadingView.setVisibility(View.GONE);
        _errorView.setVisibility(View.GONE);
    }

    public void loadfail() {
        loadfail("加载失败，点击重试");
    }

    public void loadfail(String message) {
        loadfail(0, message);
    }

    public void loadfail(@DrawableRes int icon, String message) {
        _loadingView.setVisibility(View.GONE);
        _errorView.setIcon(icon);
        _errorView.setText(message);
        _errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Retry hook, called when the error view is tapped; subclasses load again after super.reset().
     */
    public void reset() {
        // Only hides the error view; the loading view stays as it was until a subclass calls
        // loading().
        _errorView.setVisibility(View.GONE);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Before onCreateView there is no window token to hide the keyboard from.
        if (_root != null) {
            imm.hideSoftInputFromWindow(_root.getWindowToken(), 0);
        }
    }

    /**
     * Tints the status bar with the given colour resource.
     */
    protected void updateStarBar(int resColor) {
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(resColor));
    }

    public void onEvent(String eventId) {
        AVAnalytics.onEvent(getContext(), eventId);
    }
}
