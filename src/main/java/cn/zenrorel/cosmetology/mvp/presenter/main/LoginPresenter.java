package cn.zenrorel.cosmetology.mvp.presenter.main;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.mvp.iview.main.IViewLogin;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.main.LoginService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.utils.Session;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<IViewLogin> {

	Context _context;
	LoginService _loginApi;

	@Inject
	public LoginPresenter(Context context, LoginService loginApi) {
		_context = context;
		_loginApi = loginApi;
	}

	/**
	 * Calls loginStart before any request is made, then reports exactly one of loginSuccess or
	 * loginFail on the main thread.
	 */
	public void login(final String code, final String sid, final String password){
		LoginService.LoginParams loginParams = new LoginService.LoginParams();
		loginParams.code = code;
		loginParams.sid = sid;
		loginParams.password = password;

		_view.loginStart();

		// The stream goes through the view's bindView transformer before the work moves to the io
		// scheduler.
		Observable
				.just(loginParams)
				.compose(_view.<LoginService.LoginParams>bindView())
				.observeOn(Schedulers.io())
				.switchMap(params -> _loginApi.login(loginParams)
						// emit a success response
						.map(loginEntity -> new Response<>(loginEntity, null))
						// when it throws an exception, the exception is converted to an
						// exception response
						.onErrorReturn(throwable -> new Response<>(null, throwable)))
				.observeOn(AndroidSchedulers.mainThread())

				// Always in reactive programming model, after subscribe
				// all behavior are determined, so all things like
				// change the presentation is done in the
				// observer callback
				.subscribe(response -> {
					// The subscribe call passes no error callback. Failures must therefore arrive
					// here as error responses, which the onErrorReturn step above ensures.
					if (response.isResponseSuccess()){
						Session s = Session.getInstance(_context);
						s.setToken(response.data.token);
						s.setUser(response.data.user);
						s.setTokenHeader(response.data.tokenHeaderName);
						// Login stores the same four session values as a clinic switch, including
						// the refresh time taken at this moment.
						s.setKeyLastTokenRefreshTime(System.currentTimeMillis());
						_view.loginSuccess(response.data);
					}else{
						_view.loginFail(response.getResponseError());
					}
				});
	}
}
