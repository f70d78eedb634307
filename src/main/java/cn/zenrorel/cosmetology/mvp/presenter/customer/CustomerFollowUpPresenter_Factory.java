/*
 * Dagger factory for CustomerFollowUpPresenter. Each get call takes fresh values from the Context
 * and CustomerFollowUpService providers, passes them to the injected constructor, and then runs
 * the members injector on the new instance.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerFollowUpService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * presenter类对应的工厂类
 */
public final class CustomerFollowUpPresenter_Factory implements Factory<CustomerFollowUpPresenter> {
  private final MembersInjector<CustomerFollowUpPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CustomerFollowUpService> followUpServiceProvider;

  public CustomerFollowUpPresenter_Factory(
      MembersInjector<CustomerFollowUpPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerFollowUpService> followUpServiceProvider) {
    // Null checks only apply with assertions enabled; without them a null provider fails at the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert followUpServiceProvider != null;
    this.followUpServiceProvider = followUpServiceProvider;
  }

  /**
   * 直接使用注解构造器
   */
  @Override
  public CustomerFollowUpPresenter get() {
    CustomerFollowUpPresenter instance =
        new CustomerFollowUpPresenter(contextProvider.get(), followUpServiceProvider.get());
    // Must follow construction, since the members injector works on an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustomerFollowUpPresenter> create(
      MembersInjector<CustomerFollowUpPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerFollowUpService> followUpServiceProvider) {
    // Builds a new factory per call, holding the three given providers.
    return new CustomerFollowUpPresenter_Factory(
        membersInjector, contextProvider, followUpServiceProvider);
  }
}
