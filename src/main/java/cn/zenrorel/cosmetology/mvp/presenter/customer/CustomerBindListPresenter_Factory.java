/*
 * Dagger factory that on each get call builds a CustomerBindListPresenter from a provided Context
 * and CustomerListService, then runs the members injector on it before returning it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerListService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerBindListPresenter_Factory
    implements Factory<CustomerBindListPresenter> {
  private final MembersInjector<CustomerBindListPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CustomerListService> serviceProvider;

  public CustomerBindListPresenter_Factory(
      MembersInjector<CustomerBindListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerListService> serviceProvider) {
    // These asserts reject null arguments only when assertions are switched on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CustomerBindListPresenter get() {
    // Both providers are queried on every call, so each get returns a separate presenter.
    CustomerBindListPresenter instance =
        new CustomerBindListPresenter(contextProvider.get(), serviceProvider.get());
    // Injection follows the constructor, so the fields it sets are not yet available inside the
    // constructor body.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustomerBindListPresenter> create(
      MembersInjector<CustomerBindListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerListService> serviceProvider) {
    // create is a static shorthand for the constructor with the same three arguments.
    return new CustomerBindListPresenter_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
