/*
 * Dagger factory for HomeFragmentPresenter that keeps one provider for each constructor argument:
 * a Context and seven services. Each get() call asks every provider for a value, passes the values
 * to the constructor in a fixed order, and then runs the members injector on the result before
 * returning it. The static create method wraps the constructor, so the factory can be built from
 * the same nine arguments in the same order.
 */
package cn.zenrorel.cosmetology.mvp.presenter.main;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;
import cn.zenrorel.cosmetology.mvp.model.kpi.KpiService;
import cn.zenrorel.cosmetology.mvp.model.main.ReportService;
import cn.zenrorel.cosmetology.mvp.model.main.SystemService;
import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {  private final MembersInjector<HomeFragmentPresenter> membersInjector;
  /**
   * Provider fields are final and assigned once in the constructor; the factory asks them for
   * values only inside get(), never while it is being built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ReportService> reportServiceProvider;
  private final Provider<ApporveService> apporveServiceProvider;
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<AppointmentService> appointmentServiceProvider;
  private final Provider<FollowUpListService> followUpListServiceProvider;
  private final Provider<OrderListService> orderListServiceProvider;
  private final Provider<KpiService> kpiServiceProvider;
    
  public HomeFragmentPresenter_Factory(MembersInjector<HomeFragmentPresenter> membersInjector, Provider<Context> contextProvider, Provider<ReportService> reportServiceProvider, Provider<ApporveService> apporveServiceProvider, Provider<SystemService> systemServiceProvider, Provider<AppointmentService> appointmentServiceProvider, Provider<FollowUpListService> followUpListServiceProvider, Provider<OrderListService> orderListServiceProvider, Provider<KpiService> kpiServiceProvider) {
      // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
      // silently and fails with a NullPointerException on the first get() call.
      assert membersInjector != null;
    this.membersInjector = membersInjector;
      assert contextProvider != null;
    this.contextProvider = contextProvider;
      assert reportServiceProvider != null;
    this.reportServiceProvider = reportServiceProvider;
      assert apporveServiceProvider != null;
    this.apporveServiceProvider = apporveServiceProvider;
      assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
      assert appointmentServiceProvider != null;
    this.appointmentServiceProvider = appointmentServiceProvider;
      assert followUpListServiceProvider != null;
    this.followUpListServiceProvider = followUpListServiceProvider;
      assert orderListServiceProvider != null;
    this.orderListServiceProvider = orderListServiceProvider;
      assert kpiServiceProvider != null;
    this.kpiServiceProvider = kpiServiceProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    // Arguments are pulled in the order HomeFragmentPresenter's constructor declares them; whether
    // each call yields a new or a shared service depends on how that provider is bound, not on
    // this factory.
    HomeFragmentPresenter homeFragmentPresenter =
        new HomeFragmentPresenter(
            contextProvider.get(),
            reportServiceProvider.get(),
            apporveServiceProvider.get(),
            systemServiceProvider.get(),
            appointmentServiceProvider.get(),
            followUpListServiceProvider.get(),
            orderListServiceProvider.get(),
            kpiServiceProvider.get());
    // Injection happens after the constructor returns, so fields filled by the members injector
    // are not available to the constructor itself.
    membersInjector.injectMembers(homeFragmentPresenter);
    return homeFragmentPresenter;
  }


  /**
   * Creates a new factory instance.
   */
  public static Factory<HomeFragmentPresenter> create(MembersInjector<HomeFragmentPresenter> membersInjector, Provider<Context> contextProvider, Provider<ReportService> reportServiceProvider, Provider<ApporveService> apporveServiceProvider, Provider<SystemService> systemServiceProvider, Provider<AppointmentService> appointmentServiceProvider, Provider<FollowUpListService> followUpListServiceProvider, Provider<OrderListService> orderListServiceProvider, Provider<KpiService> kpiServiceProvider) {    
      // Arguments are forwarded unchanged, so this gives the same factory as calling the
      // constructor directly.
      return new HomeFragmentPresenter_Factory(membersInjector, contextProvider, reportServiceProvider, apporveServiceProvider, systemServiceProvider, appointmentServiceProvider, followUpListServiceProvider, orderListServiceProvider, kpiServiceProvider);
  }
}
