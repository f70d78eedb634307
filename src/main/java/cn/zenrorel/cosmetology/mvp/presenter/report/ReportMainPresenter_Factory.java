/*
 * Builds ReportMainPresenter for Dagger. Each get() takes a fresh Context and ReportTargetService
 * from its providers and passes them to the constructor. It then runs the members injector on the
 * new object before returning it. The static create method only wraps the constructor, and each
 * dependency is held as a provider, so values are fetched anew on every get() call.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.report.ReportTargetService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportMainPresenter_Factory implements Factory<ReportMainPresenter> {
  private final MembersInjector<ReportMainPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ReportTargetService> reportTargetServiceProvider;

  public ReportMainPresenter_Factory(MembersInjector<ReportMainPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportTargetService> reportTargetServiceProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise null arguments are
    // stored silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reportTargetServiceProvider != null;
    this.reportTargetServiceProvider = reportTargetServiceProvider;
  }

  @Override
  public ReportMainPresenter get() {
    ReportMainPresenter instance =
        new ReportMainPresenter(contextProvider.get(), reportTargetServiceProvider.get());
    // Member injection runs after construction, so anything it injects is not yet set while the
    // constructor executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that returns the same object the public constructor would build.
   */
  public static Factory<ReportMainPresenter> create(
      MembersInjector<ReportMainPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportTargetService> reportTargetServiceProvider) {
    return new ReportMainPresenter_Factory(
        membersInjector, contextProvider, reportTargetServiceProvider);
  }
}
