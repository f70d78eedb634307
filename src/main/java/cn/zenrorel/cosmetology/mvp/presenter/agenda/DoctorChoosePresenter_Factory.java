/*
 * Supplies DoctorChoosePresenter instances to the dependency graph. Each get() call builds a new
 * presenter around an AppointmentService taken from the provider, then lets the members injector
 * fill the presenter's injectable fields.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorChoosePresenter_Factory
    implements Factory<DoctorChoosePresenter> {
  private final MembersInjector<DoctorChoosePresenter> membersInjector;

  private final Provider<AppointmentService> appointmentServiceProvider;

  public DoctorChoosePresenter_Factory(
      MembersInjector<DoctorChoosePresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider) {
    // These asserts run only when the JVM has assertions enabled, so otherwise a null argument is
    // stored here and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appointmentServiceProvider != null;
    this.appointmentServiceProvider = appointmentServiceProvider;
  }

  @Override
  public DoctorChoosePresenter get() {
    DoctorChoosePresenter instance =
        new DoctorChoosePresenter(appointmentServiceProvider.get());
    // This runs after construction, so field injection sees an object whose constructor has
    // already stored the service.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DoctorChoosePresenter> create(
      MembersInjector<DoctorChoosePresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider) {
    return new DoctorChoosePresenter_Factory(membersInjector, appointmentServiceProvider);
  }
}
