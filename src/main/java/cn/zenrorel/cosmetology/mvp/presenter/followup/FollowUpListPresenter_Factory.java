/*
 * Creates FollowUpListPresenter instances for dependency injection. It stores a members injector
 * and providers for the context and the list service. Each get call asks both providers for fresh
 * values, constructs a new presenter, and injects its members before returning it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUpListPresenter_Factory implements Factory<FollowUpListPresenter> {
  private final MembersInjector<FollowUpListPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<FollowUpListService> followUpListServiceProvider;

  public FollowUpListPresenter_Factory(
      MembersInjector<FollowUpListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<FollowUpListService> followUpListServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails when
    // get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert followUpListServiceProvider != null;
    this.followUpListServiceProvider = followUpListServiceProvider;
  }

  @Override
  public FollowUpListPresenter get() {
    FollowUpListPresenter instance =
        new FollowUpListPresenter(contextProvider.get(), followUpListServiceProvider.get());
    // Must follow construction so injected fields land on the finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowUpListPresenter> create(
      MembersInjector<FollowUpListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<FollowUpListService> followUpListServiceProvider) {
    return new FollowUpListPresenter_Factory(
        membersInjector, contextProvider, followUpListServiceProvider);
  }
}
