/*
 * Builds AppointmentDetailPresenter instances for Dagger. get() constructs a presenter with a
 * service taken from the provider and then runs the members injector on it before returning it.
 * create() wraps both dependencies into a new factory.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentDetailPresenter_Factory implements Factory<AppointmentDetailPresenter> {
  private final MembersInjector<AppointmentDetailPresenter> membersInjector;
  private final Provider<AppointmentService> appointmentServiceProvider;

  public AppointmentDetailPresenter_Factory(
      MembersInjector<AppointmentDetailPresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider) {
    // Assertions run only when enabled, so otherwise a null argument is stored without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appointmentServiceProvider != null;
    this.appointmentServiceProvider = appointmentServiceProvider;
  }

  @Override
  public AppointmentDetailPresenter get() {
    // Every call creates a new presenter and asks the provider for a service again.
    AppointmentDetailPresenter instance = new AppointmentDetailPresenter(appointmentServiceProvider.get());
    // Members are injected after construction, so injected fields are set on a fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AppointmentDetailPresenter> create(
      MembersInjector<AppointmentDetailPresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider) {
    return new AppointmentDetailPresenter_Factory(membersInjector, appointmentServiceProvider);
  }
}
