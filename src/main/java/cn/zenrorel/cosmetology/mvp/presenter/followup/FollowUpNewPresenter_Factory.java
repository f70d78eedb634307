/*
 * Creates FollowUpNewPresenter instances for dependency injection from a members injector and
 * providers for the context and the creation service. Each get call builds a new presenter from
 * freshly provided values, then injects its members, so callers never share an instance through
 * this factory.
 */
package cn.zenrorel.cosmetology.mvp.presenter.followup;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpNewService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUpNewPresenter_Factory implements Factory<FollowUpNewPresenter> {
  private final MembersInjector<FollowUpNewPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<FollowUpNewService> followUpNewServiceProvider;

  public FollowUpNewPresenter_Factory(
      MembersInjector<FollowUpNewPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<FollowUpNewService> followUpNewServiceProvider) {
    // Asserts apply only with assertions enabled; otherwise a null is stored and fails when get
    // runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert followUpNewServiceProvider != null;
    this.followUpNewServiceProvider = followUpNewServiceProvider;
  }

  @Override
  public FollowUpNewPresenter get() {
    FollowUpNewPresenter instance =
        new FollowUpNewPresenter(contextProvider.get(), followUpNewServiceProvider.get());
    // Runs after construction so field injection sees a fully built presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowUpNewPresenter> create(
      MembersInjector<FollowUpNewPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<FollowUpNewService> followUpNewServiceProvider) {
    return new FollowUpNewPresenter_Factory(
        membersInjector, contextProvider, followUpNewServiceProvider);
  }
}
