/*
 * Fills a SimpleFragmentX's injected members for Dagger. injectMembers first runs the supertype
 * injector and then sets _presenter to whatever the provider returns on that call. create is the
 * factory that pairs the two injectors.
 */
package cn.zenrorel.cosmetology.ui;

import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;

import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleFragmentX_MembersInjector<P extends BasePresenter, T> implements MembersInjector<SimpleFragmentX<P, T>> {
  private final MembersInjector<? super SimpleFragmentX<P, T>> supertypeInjector;
  private final Provider<P> _presenterProvider;

  public SimpleFragmentX_MembersInjector(
      MembersInjector<? super SimpleFragmentX<P, T>> supertypeInjector, Provider<P> _presenterProvider) {  
    // These asserts run only with assertions enabled; otherwise a null argument passes here and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert _presenterProvider != null;
    this._presenterProvider = _presenterProvider;
  }

  @Override
  public void injectMembers(SimpleFragmentX<P, T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so superclass members are set before _presenter.
    supertypeInjector.injectMembers(instance); 
    instance._presenter = _presenterProvider.get();
  }

  public static <P extends BasePresenter, T> MembersInjector<SimpleFragmentX<P, T>> create(
      MembersInjector<? super SimpleFragmentX<P, T>> supertypeInjector, Provider<P> _presenterProvider) {  
    return new SimpleFragmentX_MembersInjector<P, T>(supertypeInjector, _presenterProvider);
  }
}
