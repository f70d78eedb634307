/*
 * Implements AppComponent by holding one caching provider per exposed type. The static builder()
 * returns a Builder, which must receive both an AppModule and an ApiServicesModule before build()
 * constructs the component. The constructor then runs initialize, which wraps each module factory
 * in a ScopedProvider. After that, every accessor delegates to its provider's get(): the first
 * call for a type invokes the module's provide method, and later calls on the same component
 * return the stored instance. The required call order is builder(), then the two module setters in
 * any order, then build(), then the accessors.
 */
package cn.zenrorel.cosmetology.reject.component;

import cn.zenrorel.cosmetology.ThisApplication;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerAppAndVisitService;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerDetailService;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerEditService;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerFollowUpService;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerListService;
import cn.zenrorel.cosmetology.mvp.model.customer.CustomerOrderService;
import cn.zenrorel.cosmetology.mvp.model.customersource.CustomerSourceService;
import cn.zenrorel.cosmetology.mvp.model.employee.EmployeeService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpDetailService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpNewService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpRecordNewService;
import cn.zenrorel.cosmetology.mvp.model.kpi.KpiService;
import cn.zenrorel.cosmetology.mvp.model.main.LoginService;
import cn.zenrorel.cosmetology.mvp.model.main.ReportService;
import cn.zenrorel.cosmetology.mvp.model.main.SystemService;
import cn.zenrorel.cosmetology.mvp.model.order.OrderDetailService;
import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;
import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;
import cn.zenrorel.cosmetology.mvp.model.report.ReportTargetService;
import cn.zenrorel.cosmetology.mvp.model.scrm.ImConversationService;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideAppointmentServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideApporveServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerAppointmentServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerDetailServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerEditServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerFollowUpServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerListServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerOrderServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideCustomerSourceServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideEmployeeServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideFollowUpDetailServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideFollowUpListServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideFollowUpNewServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideFollowUpRecordNewServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideImConversationServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideKpiServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideLoginServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideOrderDetailServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideOrderListServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideReportDataServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideReportServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideReportTargetServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.ApiServicesModule_ProvideSystemServiceFactory;
import cn.zenrorel.cosmetology.reject.modules.AppModule;
import cn.zenrorel.cosmetology.reject.modules.AppModule_ProvideApplicationFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Final implementation whose state is the twenty-four provider fields below; each field is
 * assigned once during construction and read by exactly one accessor.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the cached application provider and is read only by getApplication.
   */
  private Provider<ThisApplication> provideApplicationProvider;
  /**
   * The service providers from here on are all built from ApiServicesModule factories and wrapped
   * so that each caches its first result.
   */
  private Provider<LoginService> provideLoginServiceProvider;
  private Provider<OrderListService> provideOrderListServiceProvider;
  private Provider<OrderDetailService> provideOrderDetailServiceProvider;
  private Provider<ReportService> provideReportServiceProvider;
  private Provider<ApporveService> provideApporveServiceProvider;
  private Provider<CustomerListService> provideCustomerListServiceProvider;
  private Provider<CustomerDetailService> provideCustomerDetailServiceProvider;
  private Provider<AppointmentService> provideAppointmentServiceProvider;
  private Provider<SystemService> provideSystemServiceProvider;
  private Provider<CustomerOrderService> provideCustomerOrderServiceProvider;
  private Provider<CustomerFollowUpService> provideCustomerFollowUpServiceProvider;
  /**
   * Backs getCCustomerAppAndVisitService despite the different name, and is fed by the
   * customer-appointment factory.
   */
  private Provider<CustomerAppAndVisitService> provideCustomerAppointmentServiceProvider;
  private Provider<FollowUpListService> provideFollowUpListServiceProvider;
  private Provider<FollowUpDetailService> provideFollowUpDetailServiceProvider;
  private Provider<CustomerEditService> provideCustomerEditServiceProvider;
  private Provider<FollowUpNewService> provideFollowUpNewServiceProvider;
  private Provider<FollowUpRecordNewService> provideFollowUpRecordNewServiceProvider;
  private Provider<ImConversationService> provideImConversationServiceProvider;
  private Provider<ReportTargetService> provideReportTargetServiceProvider;
  private Provider<ReportDataService> provideReportDataServiceProvider;
  private Provider<KpiService> provideKpiServiceProvider;
  private Provider<EmployeeService> provideEmployeeServiceProvider;
  private Provider<CustomerSourceService> provideCustomerSourceServiceProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected missing
   * modules.
   */
  private DaggerAppComponent(Builder builder) {  
    // Checked only when the JVM runs with assertions enabled; build() always passes itself, so the
    // value is never null on that path.
    assert builder != null;
    // All providers must be assigned here, before any accessor can run, because the accessors
    // dereference the fields without null checks.
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the returned Builder starts with both modules unset.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Wires each provider field by passing the relevant module to its factory and wrapping that
   * factory in ScopedProvider. Each factory receives only a module, so no provider here depends on
   * another and the assignment order carries no dependency. Nothing is created yet: ScopedProvider
   * calls the factory lazily on the first get() and keeps the result, using locking so that
   * concurrent first calls still see one instance.
   */
  private void initialize(final Builder builder) {  

    // The application binding comes from AppModule; every other provider below uses
    // ApiServicesModule.
    this.provideApplicationProvider =
        ScopedProvider.create(
            AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Shows the pattern repeated below: the first getLoginService() call asks this factory, which
    // calls into the module, and the second call returns that same object without touching the
    // module again.
    this.provideLoginServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideLoginServiceFactory.create(
                builder.apiServicesModule));

    this.provideOrderListServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideOrderListServiceFactory.create(
                builder.apiServicesModule));

    this.provideOrderDetailServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideOrderDetailServiceFactory.create(
                builder.apiServicesModule));

    this.provideReportServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideReportServiceFactory.create(
                builder.apiServicesModule));

    this.provideApporveServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideApporveServiceFactory.create(
                builder.apiServicesModule));

    this.provideCustomerListServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerListServiceFactory.create(
                builder.apiServicesModule));

    this.provideCustomerDetailServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerDetailServiceFactory.create(
                builder.apiServicesModule));

    this.provideAppointmentServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideAppointmentServiceFactory.create(
                builder.apiServicesModule));

    this.provideSystemServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideSystemServiceFactory.create(
                builder.apiServicesModule));

    this.provideCustomerOrderServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerOrderServiceFactory.create(
                builder.apiServicesModule));

    this.provideCustomerFollowUpServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerFollowUpServiceFactory.create(
                builder.apiServicesModule));

    this.provideCustomerAppointmentServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerAppointmentServiceFactory.create(
                builder.apiServicesModule));

    this.provideFollowUpListServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideFollowUpListServiceFactory.create(
                builder.apiServicesModule));

    this.provideFollowUpDetailServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideFollowUpDetailServiceFactory.create(
                builder.apiServicesModule));

    this.provideCustomerEditServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerEditServiceFactory.create(
                builder.apiServicesModule));

    this.provideFollowUpNewServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideFollowUpNewServiceFactory.create(
                builder.apiServicesModule));

    this.provideFollowUpRecordNewServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideFollowUpRecordNewServiceFactory.create(
                builder.apiServicesModule));

    this.provideImConversationServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideImConversationServiceFactory.create(
                builder.apiServicesModule));

    this.provideReportTargetServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideReportTargetServiceFactory.create(
                builder.apiServicesModule));

    this.provideReportDataServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideReportDataServiceFactory.create(
                builder.apiServicesModule));

    this.provideKpiServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideKpiServiceFactory.create(
                builder.apiServicesModule));

    this.provideEmployeeServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideEmployeeServiceFactory.create(
                builder.apiServicesModule));

    // Last provider; a new binding added to AppComponent needs its own field and its own
    // assignment here, plus an accessor below.
    this.provideCustomerSourceServiceProvider =
        ScopedProvider.create(
            ApiServicesModule_ProvideCustomerSourceServiceFactory.create(
                builder.apiServicesModule));
  }

  /**
   * Each accessor delegates to its cached provider, so one component returns the same instance
   * every time. A second component from another build() call holds separate providers and caches
   * separate instances.
   */
  @Override
  public ThisApplication getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public LoginService getLoginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public OrderListService getOrderListService() {
    return provideOrderListServiceProvider.get();
  }

  @Override
  public OrderDetailService getOrderDetailService() {
    return provideOrderDetailServiceProvider.get();
  }

  @Override
  public ReportService getReportService() {
    return provideReportServiceProvider.get();
  }

  @Override
  public ApporveService getApporveService() {
    return provideApporveServiceProvider.get();
  }

  @Override
  public CustomerListService getCustomerListService() {
    return provideCustomerListServiceProvider.get();
  }

  @Override
  public CustomerDetailService getCustomerDetailService() {
    return provideCustomerDetailServiceProvider.get();
  }

  @Override
  public AppointmentService getAppointmentService() {
    return provideAppointmentServiceProvider.get();
  }

  @Override
  public SystemService getSystemService() {
    return provideSystemServiceProvider.get();
  }

  @Override
  public CustomerOrderService getCustomerOrderService() {
    return provideCustomerOrderServiceProvider.get();
  }

  @Override
  public CustomerFollowUpService getCustomerFollowUpService() {
    return provideCustomerFollowUpServiceProvider.get();
  }

  /**
   * Reads provideCustomerAppointmentServiceProvider, the one accessor whose field name does not
   * follow its method name.
   */
  @Override
  public CustomerAppAndVisitService getCCustomerAppAndVisitService() {
    return provideCustomerAppointmentServiceProvider.get();
  }

  @Override
  public FollowUpListService getFollowUpListService() {
    return provideFollowUpListServiceProvider.get();
  }

  @Override
  public FollowUpDetailService getFollowUpDetailService() {
    return provideFollowUpDetailServiceProvider.get();
  }

  @Override
  public CustomerEditService getCustomerEditService() {
    return provideCustomerEditServiceProvider.get();
  }

  @Override
  public FollowUpNewService getFollowUpNewService() {
    return provideFollowUpNewServiceProvider.get();
  }

  @Override
  public FollowUpRecordNewService getFollowUpRecordNewService() {
    return provideFollowUpRecordNewServiceProvider.get();
  }

  @Override
  public ImConversationService getImConversationService() {
    return provideImConversationServiceProvider.get();
  }

  @Override
  public ReportTargetService getReportTargetService() {
    return provideReportTargetServiceProvider.get();
  }

  @Override
  public ReportDataService getReportDataService() {
    return provideReportDataServiceProvider.get();
  }

  @Override
  public KpiService getKpiService() {
    return provideKpiServiceProvider.get();
  }

  @Override
  public EmployeeService getEmployeeService() {
    return provideEmployeeServiceProvider.get();
  }

  /**
   * Last accessor; like the others, it triggers the module's provide method only on its first
   * call.
   */
  @Override
  public CustomerSourceService getCustomerSourceService() {
    return provideCustomerSourceServiceProvider.get();
  }

  /**
   * Collects the two modules before construction. The setters may be called in any order and
   * repeated, and a repeated call replaces the earlier module. build() may run more than once,
   * each time giving a new component with fresh caches over the same module objects.
   */
  public static final class Builder {
    /**
     * Null until appModule(...) is called, and build() refuses to proceed while it is null.
     */
    private AppModule appModule;
    /**
     * Same rule as appModule: it must be set before build().
     */
    private ApiServicesModule apiServicesModule;
  
    /**
     * Private so that Builder instances come only from DaggerAppComponent.builder().
     */
    private Builder() {  
    }
  
    /**
     * Checks the modules in order, so when both are missing the exception names appModule first;
     * on success it hands this Builder to the private constructor.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (apiServicesModule == null) {
        throw new IllegalStateException("apiServicesModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Rejects null immediately with NullPointerException, so a bad module is caught at the call
     * site rather than later as the IllegalStateException from build().
     */
    public Builder appModule(AppModule appModule) {  
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      // Stores the module and returns this Builder so calls can be chained, as in
      // builder().appModule(a).apiServicesModule(s).build().
      this.appModule = appModule;
      return this;
    }
  
    /**
     * Same contract as appModule: null fails fast, and a second call overwrites the first.
     */
    public Builder apiServicesModule(ApiServicesModule apiServicesModule) {  
      if (apiServicesModule == null) {
        throw new NullPointerException("apiServicesModule");
      }
      // This module is passed to twenty-three factories in initialize, one per service provider.
      this.apiServicesModule = apiServicesModule;
      return this;
    }
  }
}
