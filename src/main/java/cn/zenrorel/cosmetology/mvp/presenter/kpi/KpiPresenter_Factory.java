/*
 * Supplies KpiPresenter instances for injection. get takes a KpiService from the provider, builds
 * the presenter with it, and then runs the members injector, so field and method injection happen
 * after construction. create is a static shortcut for the constructor.
 */
package cn.zenrorel.cosmetology.mvp.presenter.kpi;

import cn.zenrorel.cosmetology.mvp.model.kpi.KpiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KpiPresenter_Factory implements Factory<KpiPresenter> {
  private final MembersInjector<KpiPresenter> membersInjector;

  private final Provider<KpiService> kpiServiceProvider;

  public KpiPresenter_Factory(
      MembersInjector<KpiPresenter> membersInjector, Provider<KpiService> kpiServiceProvider) {
    // These asserts check for null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert kpiServiceProvider != null;
    this.kpiServiceProvider = kpiServiceProvider;
  }

  @Override
  public KpiPresenter get() {
    KpiPresenter instance = new KpiPresenter(kpiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<KpiPresenter> create(
      MembersInjector<KpiPresenter> membersInjector, Provider<KpiService> kpiServiceProvider) {
    return new KpiPresenter_Factory(membersInjector, kpiServiceProvider);
  }
}
