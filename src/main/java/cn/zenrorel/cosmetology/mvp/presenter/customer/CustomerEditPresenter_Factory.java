/*
 * Dagger factory that builds a new CustomerEditPresenter on each get call. It pulls a Context and
 * a CustomerEditService from its providers, calls the injected constructor with them, then lets
 * the members injector fill any injectable fields.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerEditService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * presenter类对应的工厂类
 */
public final class CustomerEditPresenter_Factory implements Factory<CustomerEditPresenter> {
  private final MembersInjector<CustomerEditPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CustomerEditService> editServiceProvider;

  public CustomerEditPresenter_Factory(
      MembersInjector<CustomerEditPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerEditService> editServiceProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null provider
    // surfaces at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert editServiceProvider != null;
    this.editServiceProvider = editServiceProvider;
  }

  /**
   * 直接使用注解构造器
   */
  @Override
  public CustomerEditPresenter get() {
    CustomerEditPresenter instance =
        new CustomerEditPresenter(contextProvider.get(), editServiceProvider.get());
    // Runs after construction, so injected fields are present only once the constructor has
    // finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustomerEditPresenter> create(
      MembersInjector<CustomerEditPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerEditService> editServiceProvider) {
    // Static entry point; returns a new factory instance on each call.
    return new CustomerEditPresenter_Factory(membersInjector, contextProvider, editServiceProvider);
  }
}
