/*
 * Base fragment that combines presenter injection, instance data kept across recreation, restored
 * hidden state, work deferred to resume and a shared progress dialog. onCreate passes the private
 * stub to InstanceDataHolder.Impl, re-hides the fragment if it was hidden when saved, lets a
 * subclass inject through setupActivityComponent, and then attaches this view to the presenter.
 * onSaveInstanceState and onDetach feed the same stub, so stored data either survives recreation
 * or is dropped through onDestroyInstanceData. An authorization failure brings MainActivity back
 * with the relogin extra.
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.zenrorel.cosmetology.ThisApplication;
import cn.zenrorel.cosmetology.globalinterface.IProgress;
import cn.zenrorel.cosmetology.mvp.iview.IViewBase;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.widget.ProgressDialogFragment;
import cn.zenrorel.cosmetology.utils.ToastUtil;
import cn.zenrorel.cosmetology.utils.Tools;

import com.avos.avoscloud.AVAnalytics;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class SimpleFragmentX<P extends BasePresenter, T> extends RxFragment implements InstanceDataHolder<T>, WithSequenceNumber, IViewBase, IProgress {
    private static final String HIDDEN_STATE = "hiddenState";

    protected Context context;
    @Inject
    protected P _presenter;

    /**
     * Forwards the holder's destroy callback to the overridable onDestroyInstanceData below.
     */
    private final Stub _stub = new Stub() {
        @Override
        public void onDestroyInstanceData() {
            SimpleFragmentX.this.onDestroyInstanceData();
        }
    };

    /**
     * Runnables queued until the next onResume.
     */
    final ArrayList<Runnable> _runnablesOnResume = new ArrayList<>();

    public void scheduleOnResume(Runnable runnable) {
        _runnablesOnResume.add(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        InstanceDataHolder.Impl.onCreate(_stub, savedInstanceState);
        // The hidden flag written in onSaveInstanceState is applied again by committing a hide
        // transaction.
        if (savedInstanceState != null && savedInstanceState.getBoolean(HIDDEN_STATE, false)) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }

        // Subclasses override this to inject _presenter. The default does nothing, so _presenter
        // stays null and the attach below is skipped.
        setupActivityComponent(ThisApplication.getAppComponent(), new FragmentModule(this));
        if (_presenter != null) {
            _presenter.attachView(this);
        }

        Tools.setDefaultFont(getContext(), "MONOSPACE", "atilla_normal.ttf");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart(getClass().getName());
        if (!_runnablesOnResume.isEmpty()) {
            // Iterating a copy lets a runnable call scheduleOnResume without breaking the loop,
            // but the clear below then removes anything added that way without running it.
            final Runnable[] runnables = _runnablesOnResume.toArray(new Runnable[_runnablesOnResume.size()]);
            for (Runnable runnable : runnables) {
                runnable.run();
            }
            _runnablesOnResume.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        InstanceDataHolder.Impl.onDetach(_stub);
    }

    @Override
    public T restoreInstanceData() {
        //noinspection unchecked
        return (T) InstanceDataHolder.Impl.restoreInstanceData(_stub);
    }

    @Override
    public void saveInstanceData(T data) {
        InstanceDataHolder.Impl.saveInstanceData(_stub, data);
    }

    @Override
    public short getSequenceNumber() {
        return InstanceDataHolder.Impl.getSequenceNumber(_stub);
    }

    @Override
    public void visitError(int code, String message) {

    }

    private static final String PROGRESS_TAG = "progressTag";

    public void showProgressDialog(@StringRes int message) {
        showProgressDialog(getString(message));
    }

    public void showProgressDialog(String message) {
        // A single dialog per tag: an existing one just gets the new message.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(PROGRESS_TAG);
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).setMessage(message);
        } else {
            ProgressDialogFragment dlg = new ProgressDialogFragment();
            // Not cancelable, so it stays until dismissProgressDialog finds it by tag.
            dlg.setCancelable(false);
            dlg.show(getChildFragmentManager(), PROGRESS_TAG, message);
        }
    }

    public void dismissProgressDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(PROGRESS_TAG);
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismiss();
        }
    }

    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        InstanceDataHolder.Impl.onSaveInstanceState(_stub, outState);
        // Read back in onCreate to re-hide the fragment after recreation.
        outState.putBoolean(HIDDEN_STATE, isHidden());
    }

    public void onDestroyInstanceData() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindView() {
        return bindToLifecycle();
    }

    public void showToast(String toast, int dur) {
        Toast.makeText(getContext(), toast, dur).show();
    }

    @Override
    public void showProgress() {
        // Shows the dialog with an empty message.
        showProgressDialog("");
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onAuthorizationFailure() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra(MainActivity.RELOGIN, true);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers the
        // intent to its onNewIntent, where the relogin extra is handled.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
        ToastUtil.setToast("登录已过期，请重新登录");
    }

}
