/*
 * Dagger factory for LoginPresenter: get() takes a Context and a LoginService from its two
 * providers, constructs the presenter with them, and then applies the members injector before
 * returning it, so each call yields a new presenter.
 */
package cn.zenrorel.cosmetology.mvp.presenter.main;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.main.LoginService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LoginService> loginApiProvider;
    
  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector, Provider<Context> contextProvider, Provider<LoginService> loginApiProvider) {
      // Checked only when Java assertions are enabled; a null provider otherwise surfaces as a
      // NullPointerException inside get().
      assert membersInjector != null;
    this.membersInjector = membersInjector;
      assert contextProvider != null;
    this.contextProvider = contextProvider;
      assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter loginPresenter =
        new LoginPresenter(
            contextProvider.get(),
            loginApiProvider.get());
    membersInjector.injectMembers(loginPresenter);
    return loginPresenter;
  }


  /**
   * Creates a new factory instance.
   */
  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<Context> contextProvider, Provider<LoginService> loginApiProvider) {    
      // Takes the injector and providers in the same order as the constructor and forwards them
      // unchanged.
      return new LoginPresenter_Factory(membersInjector, contextProvider, loginApiProvider);
  }
}
