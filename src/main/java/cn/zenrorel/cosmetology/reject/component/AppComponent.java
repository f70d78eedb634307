/*
 * Declares the application-wide Dagger component: each method exposes one object built from
 * AppModule or ApiServicesModule, so code holding the component can fetch the application object
 * and the service interfaces without constructing them. The @Singleton annotation on the interface
 * lets singleton-scoped bindings be created once per component instance and then reused.
 * DaggerAppComponent implements these methods, and every method added here needs a matching
 * binding in one of the two modules.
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
import cn.zenrorel.cosmetology.reject.modules.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 全局类
 */

@Singleton//一般来说你的项目只需要一个实例
@Component(modules = {AppModule.class, ApiServicesModule.class})
public interface AppComponent {
    // Returns the application object supplied through AppModule; the implementation caches it, so
    // every call on one component yields the same instance.
    ThisApplication getApplication();

    // Each accessor from here down returns a cached service instance from ApiServicesModule, and
    // repeated calls on one component return the same object.
    LoginService getLoginService();
    OrderListService getOrderListService();
    OrderDetailService getOrderDetailService();
    ReportService getReportService();
    ApporveService getApporveService();
    CustomerListService getCustomerListService();
    CustomerDetailService getCustomerDetailService();
    AppointmentService getAppointmentService();
    SystemService getSystemService();
    CustomerOrderService getCustomerOrderService();
    CustomerFollowUpService getCustomerFollowUpService();
    // Implemented in DaggerAppComponent through the field
    // provideCustomerAppointmentServiceProvider, whose name differs from this method name; a
    // rename here must be matched by the override there.
    CustomerAppAndVisitService getCCustomerAppAndVisitService();
    FollowUpListService getFollowUpListService();
    FollowUpDetailService getFollowUpDetailService();
    CustomerEditService getCustomerEditService();
    FollowUpNewService getFollowUpNewService();
    FollowUpRecordNewService getFollowUpRecordNewService();
    ImConversationService getImConversationService();
    ReportTargetService getReportTargetService();
    ReportDataService getReportDataService();
    KpiService getKpiService();
    EmployeeService getEmployeeService();
    // Any accessor added below needs a binding in AppModule or ApiServicesModule, or Dagger
    // reports a missing binding and the component cannot be built.
    CustomerSourceService getCustomerSourceService();
}
