/*
 * Dagger factory that creates a new CustomerAppAndVisitPresenter on each get call from a provided
 * Context and CustomerAppAndVisitService, then applies the members injector to it before returning
 * it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerAppAndVisitService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerAppAndVisitPresenter_Factory
    implements Factory<CustomerAppAndVisitPresenter> {
  private final MembersInjector<CustomerAppAndVisitPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CustomerAppAndVisitService> appAndVisitServiceProvider;

  public CustomerAppAndVisitPresenter_Factory(
      MembersInjector<CustomerAppAndVisitPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerAppAndVisitService> appAndVisitServiceProvider) {
    // These null checks take effect only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appAndVisitServiceProvider != null;
    this.appAndVisitServiceProvider = appAndVisitServiceProvider;
  }

  @Override
  public CustomerAppAndVisitPresenter get() {
    // Each provider is asked afresh on every get, so whether the Context and service are shared
    // depends on how those providers are bound.
    CustomerAppAndVisitPresenter instance =
        new CustomerAppAndVisitPresenter(contextProvider.get(), appAndVisitServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just wraps the three arguments in a new factory.
   */
  public static Factory<CustomerAppAndVisitPresenter> create(
      MembersInjector<CustomerAppAndVisitPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerAppAndVisitService> appAndVisitServiceProvider) {
    return new CustomerAppAndVisitPresenter_Factory(
        membersInjector, contextProvider, appAndVisitServiceProvider);
  }
}
