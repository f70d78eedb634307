/*
 * Dagger factory that builds a CustmerSourcePresenter on each get call. It pulls a Context and a
 * CustomerSourceService from its providers, passes them to the constructor, then runs the members
 * injector on the new object before returning it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.custmersource;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customersource.CustomerSourceService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustmerSourcePresenter_Factory implements Factory<CustmerSourcePresenter> {

  private final MembersInjector<CustmerSourcePresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CustomerSourceService> customerSourceServiceProvider;

  public CustmerSourcePresenter_Factory(MembersInjector<CustmerSourcePresenter> membersInjector,
                                        Provider<Context> contextProvider,
                                        Provider<CustomerSourceService> customerSourceServiceProvider) {
    // These null checks run only when the JVM has assertions enabled; without them the constructor
    // stores whatever it is given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert customerSourceServiceProvider != null;
    this.customerSourceServiceProvider = customerSourceServiceProvider;
  }

  @Override
  public CustmerSourcePresenter get() {
    CustmerSourcePresenter instance =
        new CustmerSourcePresenter(contextProvider.get(), customerSourceServiceProvider.get());
    // Member injection runs after construction, so injected fields are set only once the
    // constructor has finished, but before the caller sees the instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustmerSourcePresenter> create(
      MembersInjector<CustmerSourcePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerSourceService> customerSourceServiceProvider) {
    return new CustmerSourcePresenter_Factory(
        membersInjector, contextProvider, customerSourceServiceProvider);
  }
}
