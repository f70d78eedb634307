/*
 * Dagger factory for AppointmentViewPresenter. get() pulls one AppointmentService and one
 * FollowUpListService from their providers, constructs a new presenter with them and then runs
 * member injection on it. Nothing is cached, so each get() returns a separate presenter. create
 * only forwards its arguments to the constructor.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentViewPresenter_Factory implements Factory<AppointmentViewPresenter> {
  private final MembersInjector<AppointmentViewPresenter> membersInjector;
  private final Provider<AppointmentService> appointmentServiceProvider;
  private final Provider<FollowUpListService> followUpListServiceProvider;

  public AppointmentViewPresenter_Factory(
      MembersInjector<AppointmentViewPresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider,
      Provider<FollowUpListService> followUpListServiceProvider) {
    // These checks run only with JVM assertions enabled. Without them a null provider fails later,
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appointmentServiceProvider != null;
    this.appointmentServiceProvider = appointmentServiceProvider;
    assert followUpListServiceProvider != null;
    this.followUpListServiceProvider = followUpListServiceProvider;
  }

  @Override
  public AppointmentViewPresenter get() {
    // Argument order must match the presenter constructor: appointment service first, follow-up
    // service second.
    AppointmentViewPresenter instance = new AppointmentViewPresenter(appointmentServiceProvider.get(), followUpListServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AppointmentViewPresenter> create(
      MembersInjector<AppointmentViewPresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider,
      Provider<FollowUpListService> followUpListServiceProvider) {
    return new AppointmentViewPresenter_Factory(membersInjector, appointmentServiceProvider, followUpListServiceProvider);
  }
}
