/*
 * Supplies OrderListPresenter instances to dependency injection. get asks the context and
 * OrderListService providers for values, passes them to the presenter constructor, and then runs
 * the members injector on the new object, so field injection happens after construction. create
 * wraps the constructor so callers need not use new.
 */
package cn.zenrorel.cosmetology.mvp.presenter.order;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<OrderListService> orderListServiceProvider;

  public OrderListPresenter_Factory(
      MembersInjector<OrderListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<OrderListService> orderListServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderListServiceProvider != null;
    this.orderListServiceProvider = orderListServiceProvider;
  }

  @Override
  public OrderListPresenter get() {
    OrderListPresenter instance =
        new OrderListPresenter(contextProvider.get(), orderListServiceProvider.get());
    // Member injection comes after the constructor, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<OrderListService> orderListServiceProvider) {
    return new OrderListPresenter_Factory(membersInjector, contextProvider, orderListServiceProvider);
  }
}
