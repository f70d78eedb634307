/*
 * Dagger factory that on every get call constructs a CustomerDetailPresenter from a provided
 * Context and CustomerDetailService, then applies the members injector before returning it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerDetailService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerDetailPresenter_Factory
    implements Factory<CustomerDetailPresenter> {
  private final MembersInjector<CustomerDetailPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CustomerDetailService> detailServiceProvider;

  public CustomerDetailPresenter_Factory(
      MembersInjector<CustomerDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerDetailService> detailServiceProvider) {
    // Null arguments are caught here only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert detailServiceProvider != null;
    this.detailServiceProvider = detailServiceProvider;
  }

  @Override
  public CustomerDetailPresenter get() {
    // Both providers are queried on each get, so every call yields a new presenter, and whether
    // the service is shared depends on its binding.
    CustomerDetailPresenter instance =
        new CustomerDetailPresenter(contextProvider.get(), detailServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory method, equivalent to calling the constructor directly with the same three
   * arguments.
   */
  public static Factory<CustomerDetailPresenter> create(
      MembersInjector<CustomerDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerDetailService> detailServiceProvider) {
    return new CustomerDetailPresenter_Factory(
        membersInjector, contextProvider, detailServiceProvider);
  }
}
