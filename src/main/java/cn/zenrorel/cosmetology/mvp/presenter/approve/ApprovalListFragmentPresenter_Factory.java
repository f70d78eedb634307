/*
 * Supplies ApprovalListFragmentPresenter instances by pulling an ApporveService from its provider,
 * constructing a new presenter with it and then applying the members injector. No instance is
 * cached, so each get() returns a distinct presenter.
 */
package cn.zenrorel.cosmetology.mvp.presenter.approve;

import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalListFragmentPresenter_Factory
    implements Factory<ApprovalListFragmentPresenter> {
  private final MembersInjector<ApprovalListFragmentPresenter> membersInjector;

  private final Provider<ApporveService> apporveServiceProvider;

  public ApprovalListFragmentPresenter_Factory(
      MembersInjector<ApprovalListFragmentPresenter> membersInjector,
      Provider<ApporveService> apporveServiceProvider) {
    // Both asserts are active only with assertions enabled, so without them a null argument is
    // stored and fails only when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apporveServiceProvider != null;
    this.apporveServiceProvider = apporveServiceProvider;
  }

  @Override
  public ApprovalListFragmentPresenter get() {
    ApprovalListFragmentPresenter instance =
        new ApprovalListFragmentPresenter(apporveServiceProvider.get());
    // Injection happens after the constructor, so injected fields are set on a fully built
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ApprovalListFragmentPresenter> create(
      MembersInjector<ApprovalListFragmentPresenter> membersInjector,
      Provider<ApporveService> apporveServiceProvider) {
    return new ApprovalListFragmentPresenter_Factory(membersInjector, apporveServiceProvider);
  }
}
