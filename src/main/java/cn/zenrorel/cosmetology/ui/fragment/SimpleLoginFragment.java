/*
 * Shows the login screen: it reads a company code, an account and a password, and requires each to
 * be non-empty in that order. It then shows a progress dialog and calls the presenter's login. The
 * IViewLogin callbacks lock the form in loginStart and unlock it in loginFail. loginSuccess passes
 * the user to the host activity when that activity implements RestStateCallback. Views are bound
 * in onViewCreated, and Icepick keeps _openEye across recreation through onCreate and
 * onSaveInstanceState.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.globalinterface.RestStateCallback;
import cn.zenrorel.cosmetology.mvp.iview.main.IViewLogin;
import cn.zenrorel.cosmetology.mvp.presenter.main.LoginPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.OnBackPressListener;
import cn.zenrorel.cosmetology.utils.Session;

import com.trello.rxlifecycle.LifecycleTransformer;

import icepick.Icepick;
import icepick.State;

/**
 * 登录登陆界面
 */

public class SimpleLoginFragment extends FragmentX<LoginPresenter, Object> implements OnBackPressListener, IViewLogin {

    @BindView(R.id.domain)
    EditText _domain;
    @BindView(R.id.account)
    EditText _account;
    @BindView(R.id.password)
    EditText _password;

    @BindView(R.id.login)
    TextView _login;
    @State
    boolean _openEye;

    @BindView(R.id.logo)
    View _logo;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds a fragment component from the app component and module, then injects this
        // fragment's dependencies.
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_simple_login, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super and on the inflated view, so the @BindView fields stay null
        // until this line runs.
        ButterKnife.bind(this, view);
        inVisiableActionBar();
        setRootBackground(R.color.tint_dark);
    }

    @OnClick(R.id.login)
    void OnLoginClicked() {
        // Clears the stored password on every attempt, even when a check below stops the login.
        Session.getInstance(getContext()).setUserPassword("");
        String username = _account.getText().toString();
        String password = _password.getText().toString();
        String domain = _domain.getText().toString();

        // The first empty field wins. For example, an empty domain with a filled account and
        // password shows only the company-code toast, focuses _domain and returns.
        if (domain.length() < 1) {
            Toast.makeText(getActivity(), "请输入公司代码", Toast.LENGTH_SHORT).show();
            _domain.requestFocus();
            return;
        }
        if (username.length() < 1) {
            Toast.makeText(getActivity(), "请输入帐号", Toast.LENGTH_SHORT).show();
            _account.requestFocus();
            return;
        }
        if (password.length() < 1) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            _password.requestFocus();
            return;
        }

        showProgressDialog("正在登陆...");
        // Nothing is trimmed, so a field holding only spaces passes the length checks.
        _presenter.login(domain, username, password);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    @OnClick(R.id.logo)
    void onLogoClicked() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores after super. On first creation the bundle is null, so _openEye stays false.
        Icepick.restoreInstanceState(this, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void loginStart() {
        // Disables every input and the button, so a second login cannot start while one is
        // running.
        _login.setText("正在登录");

        _domain.setEnabled(false);
        _account.setEnabled(false);
        _password.setEnabled(false);
        _login.setEnabled(false);
    }

    @Override
    public void loginSuccess(LoginEntity user) {
        dismissProgressDialog();
        Activity activity = getActivity();
        // The user is handed on only if the activity implements RestStateCallback; a null activity
        // fails the instanceof test.
        if (activity instanceof RestStateCallback) {
            ((RestStateCallback) activity).onUserLoggedIn(user);
        }
    }

    @Override
    public void loginFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        dismissProgressDialog();
        if (error != null)
            showToast(error.getErrorHint(), Toast.LENGTH_SHORT);

        _domain.setEnabled(true);
        _account.setEnabled(true);
        _password.setEnabled(true);
        _login.setEnabled(true);
        _login.setText("登录");
    }

    @Override
    public <T> LifecycleTransformer<T> bindView() {
        // Returns a transformer that ends an Rx stream according to this fragment's lifecycle.
        return bindToLifecycle();
    }
}
