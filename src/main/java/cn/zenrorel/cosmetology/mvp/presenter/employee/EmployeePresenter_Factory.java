/*
 * Builds EmployeePresenter instances for dependency injection. The constructor keeps a members
 * injector and two providers. Each get call draws a fresh context and service, constructs the
 * presenter, and then lets the injector fill any injected fields before returning it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.employee;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.employee.EmployeeService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeePresenter_Factory implements Factory<EmployeePresenter> {
  private final MembersInjector<EmployeePresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<EmployeeService> employeeServiceProvider;

  public EmployeePresenter_Factory(
      MembersInjector<EmployeePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<EmployeeService> employeeServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert employeeServiceProvider != null;
    this.employeeServiceProvider = employeeServiceProvider;
  }

  @Override
  public EmployeePresenter get() {
    EmployeePresenter instance =
        new EmployeePresenter(contextProvider.get(), employeeServiceProvider.get());
    // Runs after construction, so injected fields are not yet set while the constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EmployeePresenter> create(
      MembersInjector<EmployeePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<EmployeeService> employeeServiceProvider) {
    return new EmployeePresenter_Factory(
        membersInjector, contextProvider, employeeServiceProvider);
  }
}
