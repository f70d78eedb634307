/*
 * Creates FollowUpDetailPresenter instances for dependency injection by holding providers for the
 * context and the detail service, plus a members injector. Every get call builds a new presenter
 * from freshly supplied dependencies and then injects its members, so no instance is cached here.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpDetailService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUpDetailPresenter_Factory implements Factory<FollowUpDetailPresenter> {
  private final MembersInjector<FollowUpDetailPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<FollowUpDetailService> followUpDetailServiceProvider;

  public FollowUpDetailPresenter_Factory(
      MembersInjector<FollowUpDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<FollowUpDetailService> followUpDetailServiceProvider) {
    // These asserts are checked only when assertions are enabled at run time; without them a null
    // argument is kept and only fails when get first calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert followUpDetailServiceProvider != null;
    this.followUpDetailServiceProvider = followUpDetailServiceProvider;
  }

  @Override
  public FollowUpDetailPresenter get() {
    FollowUpDetailPresenter instance =
        new FollowUpDetailPresenter(
            contextProvider.get(), followUpDetailServiceProvider.get());
    // Runs after the constructor, so any field-injected members are set on a fully built
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowUpDetailPresenter> create(
      MembersInjector<FollowUpDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<FollowUpDetailService> followUpDetailServiceProvider) {
    return new FollowUpDetailPresenter_Factory(
        membersInjector, contextProvider, followUpDetailServiceProvider);
  }
}
