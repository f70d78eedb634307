/*
 * Supplies one shared instance of each remote service interface, building each through Creator
 * with the stored application. LoginService is built with Creator.create, and every other provider
 * calls Creator.createWithToken. Each provider is @Singleton, so within the component that
 * installs this module a service is created on first request and reused afterwards. A later change
 * in what Creator would return does not reach services that were already built.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.ThisApplication;
import cn.zenrorel.cosmetology.mvp.model.Creator;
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

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger cannot instantiate this module itself because its only constructor takes an argument, so
 * an instance must be passed to the component builder.
 */
@dagger.Module
public class ApiServicesModule {

    /**
     * This field is kept for the module's lifetime and handed to every Creator call. If it were
     * null, null would go into Creator on each first request.
     */
    private ThisApplication _application;

    public ApiServicesModule(ThisApplication application){
        this._application = application;
    }

    @Provides
    @Singleton
    LoginService provideLoginService(){
        // This is the only provider that uses Creator.create instead of createWithToken. Changing
        // it would put login on the same creation path as every other service.
        return Creator.create(this._application, LoginService.class);
    }

    /**
     * Each provider below follows the same pattern and differs only in the interface class passed
     * to Creator. A new service added here also needs a provision method on the component that
     * exposes it before fragment components can inject it.
     */
    @Provides
    @Singleton
    OrderListService provideOrderListService(){
        return Creator.createWithToken(this._application, OrderListService.class);
    }

    @Provides
    @Singleton
    OrderDetailService provideOrderDetailService(){
        return Creator.createWithToken(this._application, OrderDetailService.class);
    }

    @Provides
    @Singleton
    ReportService provideReportService(){
        return Creator.createWithToken(this._application, ReportService.class);
    }

    @Provides
    @Singleton
    ApporveService provideApporveService(){
        return Creator.createWithToken(this._application, ApporveService.class);
    }

    @Provides
    @Singleton
    CustomerListService provideCustomerListService(){
        return Creator.createWithToken(this._application, CustomerListService.class);
    }

    @Provides
    @Singleton
    CustomerDetailService provideCustomerDetailService(){
        return Creator.createWithToken(this._application, CustomerDetailService.class);
    }

    @Provides
    @Singleton
    AppointmentService provideAppointmentService(){
        return Creator.createWithToken(this._application, AppointmentService.class);
    }

    @Provides
    @Singleton
    SystemService provideSystemService(){
        return Creator.createWithToken(this._application, SystemService.class);
    }

    @Provides
    @Singleton
    CustomerOrderService provideCustomerOrderService(){
        return Creator.createWithToken(this._application, CustomerOrderService.class);
    }

    @Provides
    @Singleton
    CustomerFollowUpService provideCustomerFollowUpService(){
        return Creator.createWithToken(this._application, CustomerFollowUpService.class);
    }

    // Patient Detail View - Appointment and Visit
    @Provides
    @Singleton
    CustomerAppAndVisitService provideCustomerAppointmentService(){
        return Creator.createWithToken(this._application, CustomerAppAndVisitService.class);
    }

    // 获取回访列表
    @Provides
    @Singleton
    FollowUpListService provideFollowUpListService(){
        return Creator.createWithToken(this._application, FollowUpListService.class);
    }

    // 获取回访详情
    @Provides
    @Singleton
    FollowUpDetailService provideFollowUpDetailService(){
        return Creator.createWithToken(this._application, FollowUpDetailService.class);
    }


    @Provides
    @Singleton
    CustomerEditService provideCustomerEditService(){
        return Creator.createWithToken(this._application, CustomerEditService.class);
    }

    @Provides
    @Singleton
    FollowUpNewService provideFollowUpNewService(){
        return Creator.createWithToken(this._application, FollowUpNewService.class);
    }

    // 保存回访
    @Provides
    @Singleton
    FollowUpRecordNewService provideFollowUpRecordNewService(){
        return Creator.createWithToken(this._application, FollowUpRecordNewService.class);
    }

    // scrm(IM)
    @Provides
    @Singleton
    ImConversationService provideImConversationService(){
        return Creator.createWithToken(this._application, ImConversationService.class);
    }

    // 仪表盘-目标
    @Provides
    @Singleton
    ReportTargetService provideReportTargetService(){
        return Creator.createWithToken(this._application, ReportTargetService.class);
    }

    // 仪表盘-数据
    @Provides
    @Singleton
    ReportDataService provideReportDataService(){
        return Creator.createWithToken(this._application, ReportDataService.class);
    }

    // 绩效
    @Provides
    @Singleton
    KpiService provideKpiService(){
        return Creator.createWithToken(this._application, KpiService.class);
    }



    // ******* Master Data *********
    // 员工
    @Provides
    @Singleton
    EmployeeService provideEmployeeService(){
        return Creator.createWithToken(this._application, EmployeeService.class);
    }

    // 客户来源
    @Provides
    @Singleton
    CustomerSourceService provideCustomerSourceService(){
        // Every caller gets this same CustomerSourceService instance for as long as the component
        // holding this module lives.
        return Creator.createWithToken(this._application, CustomerSourceService.class);
    }
}
