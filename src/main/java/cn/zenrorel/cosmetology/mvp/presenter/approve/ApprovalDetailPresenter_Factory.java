/*
 * Supplies ApprovalDetailPresenter instances: get() asks the provider for an ApporveService,
 * constructs a new presenter with it and then runs the members injector on it, so every call
 * returns a separate presenter.
 */
package cn.zenrorel.cosmetology.mvp.presenter.approve;

import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalDetailPresenter_Factory
    implements Factory<ApprovalDetailPresenter> {
  private final MembersInjector<ApprovalDetailPresenter> membersInjector;

  private final Provider<ApporveService> apporveServiceProvider;

  public ApprovalDetailPresenter_Factory(
      MembersInjector<ApprovalDetailPresenter> membersInjector,
      Provider<ApporveService> apporveServiceProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null here surfaces
    // as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apporveServiceProvider != null;
    this.apporveServiceProvider = apporveServiceProvider;
  }

  @Override
  public ApprovalDetailPresenter get() {
    ApprovalDetailPresenter instance =
        new ApprovalDetailPresenter(apporveServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This static entry point does the same as calling the constructor with the same two arguments.
   */
  public static Factory<ApprovalDetailPresenter> create(
      MembersInjector<ApprovalDetailPresenter> membersInjector,
      Provider<ApporveService> apporveServiceProvider) {
    return new ApprovalDetailPresenter_Factory(membersInjector, apporveServiceProvider);
  }
}
