/*
 * Dagger factory that builds a fresh AppointmentEditPresenter on each get(). The constructor
 * receives the service from its provider, and then the members injector fills any injectable
 * fields. create only forwards to the constructor.
 */
package cn.zenrorel.cosmetology.mvp.presenter.agenda;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentEditPresenter_Factory implements Factory<AppointmentEditPresenter> {
  private final MembersInjector<AppointmentEditPresenter> membersInjector;
  private final Provider<AppointmentService> appointmentServiceProvider;

  public AppointmentEditPresenter_Factory(
      MembersInjector<AppointmentEditPresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null argument
    // goes unnoticed until get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appointmentServiceProvider != null;
    this.appointmentServiceProvider = appointmentServiceProvider;
  }

  @Override
  public AppointmentEditPresenter get() {
    AppointmentEditPresenter instance = new AppointmentEditPresenter(appointmentServiceProvider.get());
    // Member injection has to follow construction because it works on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AppointmentEditPresenter> create(
      MembersInjector<AppointmentEditPresenter> membersInjector,
      Provider<AppointmentService> appointmentServiceProvider) {
    return new AppointmentEditPresenter_Factory(membersInjector, appointmentServiceProvider);
  }
}
