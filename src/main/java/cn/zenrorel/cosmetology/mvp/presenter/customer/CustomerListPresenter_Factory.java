/*
 * Dagger factory for CustomerListPresenter. Each get asks the Context and CustomerListService
 * providers for values, calls the injected constructor with them, then runs the members injector
 * on the result.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerListService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * presenter类对应的工厂类
 */
public final class CustomerListPresenter_Factory implements Factory<CustomerListPresenter> {
  private final MembersInjector<CustomerListPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CustomerListService> orderListServiceProvider;

  public CustomerListPresenter_Factory(
      MembersInjector<CustomerListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerListService> orderListServiceProvider) {
    // Effective only when assertions are enabled; otherwise a null provider fails later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderListServiceProvider != null;
    this.orderListServiceProvider = orderListServiceProvider;
  }

  /**
   * 直接使用注解构造器
   */
  @Override
  public CustomerListPresenter get() {
    CustomerListPresenter instance =
        new CustomerListPresenter(contextProvider.get(), orderListServiceProvider.get());
    // Runs after the constructor because it needs a built instance; that same instance is
    // returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustomerListPresenter> create(
      MembersInjector<CustomerListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerListService> orderListServiceProvider) {
    // Static creator that wraps the given providers in a new factory.
    return new CustomerListPresenter_Factory(membersInjector, contextProvider, orderListServiceProvider);
  }
}
