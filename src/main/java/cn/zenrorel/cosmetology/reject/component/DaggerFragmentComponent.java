/*
 * Builds the object graph that gives the app's fragments their presenters: a Builder collects a
 * FragmentModule and an AppComponent, and the constructor wires providers and member injectors in
 * three initialize passes. Services come from the AppComponent through provider wrappers that
 * reject null, and the Context comes from the FragmentModule through one cached provider.
 * Presenter factories combine these providers, and each presenter provider feeds a SimpleFragmentX
 * member injector. Injectors for FragmentX, ReportHeaderBarChartFragment and the concrete fragment
 * types only delegate up that chain, so each inject method ends in a SimpleFragmentX injector. The
 * initialize passes must run in their set order, because later passes read providers that earlier
 * passes store.
 */
package cn.zenrorel.cosmetology.reject.component;

import android.content.Context;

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
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentDetailPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentDetailPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentEditPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentEditPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentViewPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentViewPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.DoctorChoosePresenter;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.DoctorChoosePresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalDetailPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalDetailPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalListFragmentPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.approve.ApprovalListFragmentPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.custmersource.CustmerSourcePresenter;
import cn.zenrorel.cosmetology.mvp.presenter.custmersource.CustmerSourcePresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerAppAndVisitPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerAppAndVisitPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerBindListPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerBindListPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerDetailPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerDetailPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerEditPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerEditPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerFollowUpPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerFollowUpPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerListPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerListPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerOrderPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerOrderPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter;
import cn.zenrorel.cosmetology.mvp.presenter.employee.EmployeePresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpDetailPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpDetailPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpListPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpListPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpNewPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpNewPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpRecordNewPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpRecordNewPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.kpi.KpiPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.kpi.KpiPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.main.ChooseClinicPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.main.ChooseClinicPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.main.HomeFragmentPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.main.HomeFragmentPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.main.LoginPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.main.LoginPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.order.OrderDetailPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.order.OrderDetailPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.order.OrderListPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.order.OrderListPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportAppointmentPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportAppointmentPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportConversionPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportConversionPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportCustomerPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportCustomerPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportIncomePresenter;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportIncomePresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportMainPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportMainPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportVistPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportVistPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.scrm.ImChatPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.scrm.ImChatPresenter_Factory;
import cn.zenrorel.cosmetology.mvp.presenter.scrm.ImConversationPresenter;
import cn.zenrorel.cosmetology.mvp.presenter.scrm.ImConversationPresenter_Factory;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule_ProvideContextFactory;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX_MembersInjector;
import cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment;
import cn.zenrorel.cosmetology.ui.fragment.ChooseConsultantFragment;
import cn.zenrorel.cosmetology.ui.fragment.ChooseCustomerSourceFragment;
import cn.zenrorel.cosmetology.ui.fragment.ChooseEmployeeFragment;
import cn.zenrorel.cosmetology.ui.fragment.SearchConsultantFragment;
import cn.zenrorel.cosmetology.ui.fragment.SearchCustomerSourceFragment;
import cn.zenrorel.cosmetology.ui.fragment.SearchCustomerSourceListFragment;
import cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentEditFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentViewFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.ChooseDoctorFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.AmountApprovalFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.ApprovalListFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.OrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseOrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerAppAndVisitFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerBindListFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerEditFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerFollowUpFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerOrderFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerSearchFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpListFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpNewFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpRecordNewFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.HomeFragment;
import cn.zenrorel.cosmetology.ui.fragment.order.OrderDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.order.OrderListFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.KPIAnalysisFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportApptDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportConversionDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportCustomerDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportHeaderBarChartFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportIncomeDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportMainFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportTargetDialogFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportVisitDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImChatFragment;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImConversationListFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Implements FragmentComponent by holding one provider or injector per binding; every field is
 * assigned once during construction and is only read afterwards, so an instance is fully wired as
 * soon as build returns.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wraps the FragmentModule's Context factory in a ScopedProvider, so every presenter built by
   * this component instance shares one Context; it is assigned first in initialize because nearly
   * every presenter factory in all three passes reads it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Assigned in initialize2 by delegating to fragmentXMembersInjector25, so this fragment is
   * served by the EmployeePresenter chain, not by the CustmerSourcePresenter chain.
   */
  private MembersInjector<SearchCustomerSourceFragment> searchCustomerSourceFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector25, the same EmployeePresenter chain shared with the
   * choose-employee, choose-consultant and customer-source fragments.
   */
  private MembersInjector<SearchConsultantFragment> searchConsultantFragmentMembersInjector;

  /**
   * The only injector wired to the CustmerSourcePresenter chain, through
   * fragmentXMembersInjector26; assigned last in initialize2.
   */
  private MembersInjector<SearchCustomerSourceListFragment>
      searchCustomerSourceListFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector19, whose presenter is built from the appointment service
   * alone, without the shared Context.
   */
  private MembersInjector<ChooseDoctorFragment> chooseDoctorFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector25, so this fragment receives an EmployeePresenter
   * through the same chain as the employee pickers.
   */
  private MembersInjector<ChooseCustomerSourceFragment>
      chooseCustomerSourceFragmentMembersInjector;

  /**
   * Also delegates to fragmentXMembersInjector25; consultant and employee choosers share one
   * EmployeePresenter provider.
   */
  private MembersInjector<ChooseConsultantFragment> chooseConsultantFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector25, the EmployeePresenter chain built in initialize2
   * after the employee service provider.
   */
  private MembersInjector<ChooseEmployeeFragment> chooseEmployeeFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector12, the CustomerFollowUpPresenter chain built at the end
   * of initialize.
   */
  private MembersInjector<CustomerFollowUpFragment> customerFollowUpFragmentMembersInjector;

  /**
   * Assigned in initialize1 through fragmentXMembersInjector13; its presenter reads the
   * CustomerAppAndVisitService provider stored as the last step of initialize.
   */
  private MembersInjector<CustomerAppAndVisitFragment> customerAppAndVisitFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector11, the CustomerOrderPresenter chain.
   */
  private MembersInjector<CustomerOrderFragment> customerOrderFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector22; its presenter reuses the customer list service
   * provider that also serves CustomerListPresenter.
   */
  private MembersInjector<CustomerBindListFragment> customerBindListFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector16, the CustomerEditPresenter chain built in initialize1.
   */
  private MembersInjector<CustomerEditFragment> customerEditFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector10, the CustomerDetailPresenter chain.
   */
  private MembersInjector<CustomerDetailFragment> customerDetailFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector17, the FollowUpNewPresenter chain.
   */
  private MembersInjector<FollowUpNewFragment> followUpNewFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector15, the FollowUpDetailPresenter chain.
   */
  private MembersInjector<FollowUpDetailFragment> followUpDetailFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector14; its presenter shares the follow-up list service
   * provider with the home and appointment-view presenters.
   */
  private MembersInjector<FollowUpListFragment> followUpListFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector18, the FollowUpRecordNewPresenter chain.
   */
  private MembersInjector<FollowUpRecordNewFragment> followUpRecordNewFragmentMembersInjector;

  /**
   * Read by two presenter factories, CustomerListPresenter in initialize and
   * CustomerBindListPresenter in initialize1, so it must be assigned in the first pass.
   */
  private Provider<CustomerListService> getCustomerListServiceProvider;

  /**
   * Shared by OrderListPresenter and HomeFragmentPresenter; it is assigned before the home
   * presenter factory is created, which depends on it being non-null at that point.
   */
  private Provider<OrderListService> getOrderListServiceProvider;

  /**
   * Unscoped presenter provider; this component adds no caching around it, so any reuse of
   * presenters is decided by the factory itself.
   */
  private Provider<OrderListPresenter> orderListPresenterProvider;

  /**
   * The numeric suffixes on these injector fields are arbitrary and do not line up between the
   * FragmentX and SimpleFragmentX families; here suffix 1 on both belongs to the
   * OrderListPresenter chain.
   */
  private MembersInjector<FragmentX<OrderListPresenter, Object>> fragmentXMembersInjector1;

  /**
   * Injects from orderListPresenterProvider; the FragmentX and OrderListFragment injectors above
   * it only forward to this one.
   */
  private MembersInjector<SimpleFragmentX<OrderListPresenter, Object>> simpleFragmentXMembersInjector1;

  /**
   * Delegates through fragmentXMembersInjector1 down to the SimpleFragmentX injector that holds
   * the order list presenter provider.
   */
  private MembersInjector<OrderListFragment> orderListFragmentMembersInjector;

  /**
   * Used only by LoginPresenter; fetched from the AppComponent each time get is called.
   */
  private Provider<LoginService> getLoginServiceProvider;

  /**
   * Combines the shared Context provider with the login service provider.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * The unsuffixed FragmentX and SimpleFragmentX injectors belong to the login chain, not to a
   * general-purpose binding.
   */
  private MembersInjector<FragmentX<LoginPresenter, Object>> fragmentXMembersInjector;

  /**
   * Injects from loginPresenterProvider; SimpleLoginFragment injection ends here after two
   * delegations.
   */
  private MembersInjector<SimpleFragmentX<LoginPresenter, Object>> simpleFragmentXMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector, so injecting the login fragment runs only the
   * SimpleFragmentX-level injection.
   */
  private MembersInjector<SimpleLoginFragment> simpleLoginFragmentMembersInjector;

  /**
   * Used only by OrderDetailPresenter.
   */
  private Provider<OrderDetailService> getOrderDetailServiceProvider;

  /**
   * Combines the shared Context with the order detail service provider.
   */
  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  /**
   * Suffix 3 on both families marks the OrderDetailPresenter chain.
   */
  private MembersInjector<FragmentX<OrderDetailPresenter, Object>> fragmentXMembersInjector3;

  private MembersInjector<SimpleFragmentX<OrderDetailPresenter, Object>> simpleFragmentXMembersInjector3;

  /**
   * Delegates through fragmentXMembersInjector3.
   */
  private MembersInjector<OrderDetailFragment> orderDetailFragmentMembersInjector;

  /**
   * Assigned in initialize2 and read only by EmployeePresenter's factory in the same pass.
   */
  private Provider<EmployeeService> getEmployeeServiceProvider;

  /**
   * One provider backs five fragment injectors: choose employee, choose consultant, choose
   * customer source, search customer source and search consultant.
   */
  private Provider<EmployeePresenter> employeePresenterProvider;

  /**
   * Suffixes diverge here: fragmentXMembersInjector25 forwards to
   * simpleFragmentXMembersInjector31, both on the EmployeePresenter chain.
   */
  private MembersInjector<FragmentX<EmployeePresenter, Object>> fragmentXMembersInjector25;

  /**
   * Holds employeePresenterProvider; every injector of the five employee-chain fragments ends in
   * this object.
   */
  private MembersInjector<SimpleFragmentX<EmployeePresenter, Object>>
      simpleFragmentXMembersInjector31;

  /**
   * Built from the shared Context and the customer source service; only
   * SearchCustomerSourceListFragment reaches it.
   */
  private Provider<CustmerSourcePresenter> custmerSourcePresenterProvider;

  /**
   * Forwards to simpleFragmentXMembersInjector32, the CustmerSourcePresenter injector.
   */
  private MembersInjector<FragmentX<CustmerSourcePresenter, Object>> fragmentXMembersInjector26;

  private MembersInjector<SimpleFragmentX<CustmerSourcePresenter, Object>>
      simpleFragmentXMembersInjector32;

  /**
   * Shared by five presenter factories: home, appointment view, appointment detail, appointment
   * edit and doctor choose.
   */
  private Provider<AppointmentService> getAppointmentServiceProvider;

  /**
   * Built from the appointment and follow-up list service providers, without the Context provider.
   */
  private Provider<AppointmentViewPresenter> appointmentViewPresenterProvider;

  /**
   * Suffix 7 on both families marks the AppointmentViewPresenter chain.
   */
  private MembersInjector<FragmentX<AppointmentViewPresenter, Object>> fragmentXMembersInjector7;

  private MembersInjector<SimpleFragmentX<AppointmentViewPresenter, Object>>
      simpleFragmentXMembersInjector7;

  /**
   * Delegates through fragmentXMembersInjector7.
   */
  private MembersInjector<AppointmentViewFragment> appointmentViewFragmentMembersInjector;

  /**
   * Built from the appointment service provider alone.
   */
  private Provider<DoctorChoosePresenter> doctorChoosePresenterProvider;

  /**
   * Suffix 19 on both families marks the DoctorChoosePresenter chain.
   */
  private MembersInjector<FragmentX<DoctorChoosePresenter, Object>> fragmentXMembersInjector19;

  private MembersInjector<SimpleFragmentX<DoctorChoosePresenter, Object>>
      simpleFragmentXMembersInjector19;

  /**
   * Read by the home, approval list and approval detail presenter factories.
   */
  private Provider<ApporveService> getApporveServiceProvider;

  /**
   * Built from the approve service alone; it backs four approval fragment injectors.
   */
  private Provider<ApprovalDetailPresenter> approvalDetailPresenterProvider;

  /**
   * Shared by the purchase, order, amount and purchase-order approval fragment injectors, which
   * all delegate to it.
   */
  private MembersInjector<FragmentX<ApprovalDetailPresenter, Object>> fragmentXMembersInjector5;

  private MembersInjector<SimpleFragmentX<ApprovalDetailPresenter, Object>>
      simpleFragmentXMembersInjector5;

  /**
   * Delegates to fragmentXMembersInjector5, the ApprovalDetailPresenter chain.
   */
  private MembersInjector<PurchaseApprovalDetailFragment> purchaseApprovalDetailFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector5 as well.
   */
  private MembersInjector<OrderApprovalDetailFragment> orderApprovalDetailFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector5 as well.
   */
  private MembersInjector<AmountApprovalFragment> amountApprovalFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector5, the last of its four approval fragments.
   */
  private MembersInjector<PurchaseOrderApprovalDetailFragment>
      purchaseOrderApprovalDetailFragmentMembersInjector;

  /**
   * Built from the approve service alone, without the Context provider.
   */
  private Provider<ApprovalListFragmentPresenter> approvalListFragmentPresenterProvider;

  private MembersInjector<FragmentX<ApprovalListFragmentPresenter, Object>> fragmentXMembersInjector4;

  private MembersInjector<SimpleFragmentX<ApprovalListFragmentPresenter, Object>>
      simpleFragmentXMembersInjector4;

  /**
   * Delegates through fragmentXMembersInjector4.
   */
  private MembersInjector<ApprovalListFragment> approvalListFragmentMembersInjector;

  /**
   * Read only by HomeFragmentPresenter's factory.
   */
  private Provider<ReportService> getReportServiceProvider;

  /**
   * Read by HomeFragmentPresenter in initialize and ChooseClinicPresenter in initialize2.
   */
  private Provider<SystemService> getSystemServiceProvider;

  /**
   * Shared by ImChatPresenter and ImConversationPresenter; both receive the same provider object.
   */
  private Provider<ImConversationService> getImConversationServiceProvider;

  /**
   * Combines the shared Context with the IM conversation service provider.
   */
  private Provider<ImChatPresenter> imChatPresenterProvider;

  private MembersInjector<FragmentX<ImChatPresenter, Object>> fragmentXMembersInjector20;

  private MembersInjector<SimpleFragmentX<ImChatPresenter, Object>> simpleFragmentXMembersInjector20;

  /**
   * Delegates through fragmentXMembersInjector20.
   */
  private MembersInjector<ImChatFragment> imChatFragmentMembersInjector;

  /**
   * Built from the same two providers as imChatPresenterProvider, but through a different factory.
   */
  private Provider<ImConversationPresenter> imConversationPresenterProvider;

  private MembersInjector<FragmentX<ImConversationPresenter, Object>> fragmentXMembersInjector21;

  private MembersInjector<SimpleFragmentX<ImConversationPresenter, Object>> simpleFragmentXMembersInjector21;

  /**
   * Delegates through fragmentXMembersInjector21.
   */
  private MembersInjector<ImConversationListFragment> imConversationListFragmentMembersInjector;

  /**
   * Assigned in initialize2 and read only by CustmerSourcePresenter's factory.
   */
  private Provider<CustomerSourceService> getCustomerSourceServiceProvider;

  /**
   * Read only by FollowUpRecordNewPresenter's factory in initialize1.
   */
  private Provider<FollowUpRecordNewService> getFollowUpRecordNewServiceProvider;

  private Provider<FollowUpRecordNewPresenter> followUpRecordNewPresenterProvider;

  private MembersInjector<FragmentX<FollowUpRecordNewPresenter, Object>> fragmentXMembersInjector18;

  private MembersInjector<SimpleFragmentX<FollowUpRecordNewPresenter, Object>> simpleFragmentXMembersInjector18;

  /**
   * Read only by FollowUpNewPresenter's factory.
   */
  private Provider<FollowUpNewService> getFollowUpNewServiceProvider;

  private Provider<FollowUpNewPresenter> followUpNewPresenterProvider;

  private MembersInjector<FragmentX<FollowUpNewPresenter, Object>> fragmentXMembersInjector17;

  private MembersInjector<SimpleFragmentX<FollowUpNewPresenter, Object>> simpleFragmentXMembersInjector17;

  /**
   * Read only by CustomerEditPresenter's factory.
   */
  private Provider<CustomerEditService> getCustomerEditServiceProvider;

  private Provider<CustomerEditPresenter> customerEditPresenterProvider;

  private MembersInjector<FragmentX<CustomerEditPresenter, Object>> fragmentXMembersInjector16;

  private MembersInjector<SimpleFragmentX<CustomerEditPresenter, Object>> simpleFragmentXMembersInjector16;

  /**
   * Read only by FollowUpDetailPresenter's factory.
   */
  private Provider<FollowUpDetailService> getFollowUpDetailServiceProvider;

  private Provider<FollowUpDetailPresenter> followUpDetailPresenterProvider;

  private MembersInjector<FragmentX<FollowUpDetailPresenter, Object>> fragmentXMembersInjector15;

  private MembersInjector<SimpleFragmentX<FollowUpDetailPresenter, Object>> simpleFragmentXMembersInjector15;

  /**
   * Shared by the home, appointment view and follow-up list presenter factories.
   */
  private Provider<FollowUpListService> getFollowUpListServiceProvider;

  private Provider<FollowUpListPresenter> followUpListPresenterProvider;

  private MembersInjector<FragmentX<FollowUpListPresenter, Object>> fragmentXMembersInjector14;

  private MembersInjector<SimpleFragmentX<FollowUpListPresenter, Object>> simpleFragmentXMembersInjector14;

  /**
   * Named with a doubled C and backed by AppComponent.getCCustomerAppAndVisitService; assigned as
   * the last step of initialize and read as the first step of initialize1.
   */
  private Provider<CustomerAppAndVisitService> getCCustomerAppAndVisitServiceProvider;

  private Provider<CustomerAppAndVisitPresenter> customerAppAndVisitPresenterProvider;

  private MembersInjector<FragmentX<CustomerAppAndVisitPresenter, Object>> fragmentXMembersInjector13;

  private MembersInjector<SimpleFragmentX<CustomerAppAndVisitPresenter, Object>>
      simpleFragmentXMembersInjector13;

  /**
   * Read only by CustomerFollowUpPresenter's factory.
   */
  private Provider<CustomerFollowUpService> getCustomerFollowUpServiceProvider;

  private Provider<CustomerFollowUpPresenter> customerFollowUpPresenterProvider;

  private MembersInjector<FragmentX<CustomerFollowUpPresenter, Object>> fragmentXMembersInjector12;

  private MembersInjector<SimpleFragmentX<CustomerFollowUpPresenter, Object>>
      simpleFragmentXMembersInjector12;

  /**
   * Read only by CustomerOrderPresenter's factory.
   */
  private Provider<CustomerOrderService> getCustomerOrderServiceProvider;

  private Provider<CustomerOrderPresenter> customerOrderPresenterProvider;

  private MembersInjector<FragmentX<CustomerOrderPresenter, Object>> fragmentXMembersInjector11;

  private MembersInjector<SimpleFragmentX<CustomerOrderPresenter, Object>>
      simpleFragmentXMembersInjector11;

  /**
   * Read only by CustomerDetailPresenter's factory.
   */
  private Provider<CustomerDetailService> getCustomerDetailServiceProvider;

  private Provider<CustomerDetailPresenter> customerDetailPresenterProvider;

  private MembersInjector<FragmentX<CustomerDetailPresenter, Object>> fragmentXMembersInjector10;

  private MembersInjector<SimpleFragmentX<CustomerDetailPresenter, Object>>
      simpleFragmentXMembersInjector10;

  /**
   * Delegates through fragmentXMembersInjector9, the AppointmentEditPresenter chain.
   */
  private MembersInjector<AppointmentEditFragment> appointmentEditFragmentMembersInjector;

  /**
   * Built from the appointment service alone.
   */
  private Provider<AppointmentEditPresenter> appointmentEditPresenterProvider;

  private MembersInjector<FragmentX<AppointmentEditPresenter, Object>> fragmentXMembersInjector9;

  private MembersInjector<SimpleFragmentX<AppointmentEditPresenter, Object>>
      simpleFragmentXMembersInjector9;

  /**
   * Delegates through fragmentXMembersInjector8, the AppointmentDetailPresenter chain.
   */
  private MembersInjector<AppointmentDetailFragment> appointmentDetailFragmentMembersInjector;

  private Provider<AppointmentDetailPresenter> appointmentDetailPresenterProvider;

  private MembersInjector<FragmentX<AppointmentDetailPresenter, Object>> fragmentXMembersInjector8;

  private MembersInjector<SimpleFragmentX<AppointmentDetailPresenter, Object>>
      simpleFragmentXMembersInjector8;

  /**
   * Shares fragmentXMembersInjector6 with the customer search fragment, so both get a
   * CustomerListPresenter.
   */
  private MembersInjector<CustomerFragment> customerFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector6, the same chain as CustomerFragment.
   */
  private MembersInjector<CustomerSearchFragment> customerSearchFragmentMembersInjector;

  /**
   * Combines the shared Context with the customer list service provider.
   */
  private Provider<CustomerListPresenter> customerListPresenterProvider;

  private MembersInjector<FragmentX<CustomerListPresenter, Object>> fragmentXMembersInjector6;

  private MembersInjector<SimpleFragmentX<CustomerListPresenter, Object>>
      simpleFragmentXMembersInjector6;

  /**
   * Delegates through fragmentXMembersInjector2 to the HomeFragmentPresenter injector.
   */
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Depends on the Context and on seven service providers, more than any other presenter here, so
   * it is built only after all seven are assigned in initialize.
   */
  private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

  private MembersInjector<FragmentX<HomeFragmentPresenter, Object>> fragmentXMembersInjector2;

  private MembersInjector<SimpleFragmentX<HomeFragmentPresenter, Object>>
      simpleFragmentXMembersInjector2;

  /**
   * Assigned in initialize, read both by HomeFragmentPresenter there and by KpiPresenter in
   * initialize2.
   */
  private Provider<KpiService> getKpiServiceProvider;

  /**
   * Delegates to fragmentXMembersInjector23, the KpiPresenter chain, which is typed with
   * java.util.Objects as its second type argument.
   */
  private MembersInjector<KPIAnalysisFragment> kPIAnalysisFragmentMembersInjector;

  /**
   * Delegates to fragmentXMembersInjector24, which forwards to simpleFragmentXMembersInjector30.
   */
  private MembersInjector<ChooseClinicFragment> chooseClinicFragmentMembersInjector;

  /**
   * Built from the system service alone, without the Context provider.
   */
  private Provider<ChooseClinicPresenter> chooseClinicPresenterProvider;

  private MembersInjector<FragmentX<ChooseClinicPresenter, Object>> fragmentXMembersInjector24;

  private MembersInjector<SimpleFragmentX<ChooseClinicPresenter, Object>>
      simpleFragmentXMembersInjector30;

  /**
   * Combines the shared Context with the customer list service provider also used by
   * CustomerListPresenter.
   */
  private Provider<CustomerBindListPresenter> customerBindListPresenterProvider;

  private MembersInjector<FragmentX<CustomerBindListPresenter, Object>> fragmentXMembersInjector22;

  private MembersInjector<SimpleFragmentX<CustomerBindListPresenter, Object>>
      simpleFragmentXMembersInjector22;

  /**
   * Delegates to simpleFragmentXMembersInjector23, so this dialog gets the ReportMainPresenter
   * chain with no FragmentX layer in between.
   */
  private MembersInjector<ReportTargetDialogFragment> reportTargetDialogFragmentMembersInjector;

  /**
   * Shared by the five report detail presenters: income, customer, appointment, visit and
   * conversion.
   */
  private Provider<ReportDataService> getReportDataServiceProvider;

  /**
   * Shared by ReportMainFragment and ReportTargetDialogFragment; this chain has no FragmentX
   * injector.
   */
  private MembersInjector<SimpleFragmentX<ReportMainPresenter, Object>>
      simpleFragmentXMembersInjector23;

  /**
   * Delegates directly to simpleFragmentXMembersInjector23.
   */
  private MembersInjector<ReportMainFragment> reportMainFragmentMembersInjector;

  /**
   * Read only by ReportMainPresenter's factory.
   */
  private Provider<ReportTargetService> getReportTargetServiceProvider;

  /**
   * Combines the shared Context with the report target service provider.
   */
  private Provider<ReportMainPresenter> reportMainPresenterProvider;

  /**
   * Combines the shared Context with the shared report data service provider.
   */
  private Provider<ReportConversionPresenter> reportConversionPresenterProvider;

  private MembersInjector<SimpleFragmentX<ReportConversionPresenter, Object>>
      simpleFragmentXMembersInjector28;

  /**
   * Forwards straight to simpleFragmentXMembersInjector28, skipping the FragmentX layer used by
   * most other chains.
   */
  private MembersInjector<ReportHeaderBarChartFragment<ReportConversionPresenter, Object>>
      reportHeaderBarChartFragmentMembersInjector4;

  /**
   * Delegates through reportHeaderBarChartFragmentMembersInjector4.
   */
  private MembersInjector<ReportConversionDetailFragment> reportConversionDetailFragmentMembersInjector;

  private Provider<ReportVistPresenter> reportVistPresenterProvider;

  private MembersInjector<SimpleFragmentX<ReportVistPresenter, Object>>
      simpleFragmentXMembersInjector27;

  /**
   * Forwards straight to simpleFragmentXMembersInjector27, the ReportVistPresenter injector.
   */
  private MembersInjector<ReportHeaderBarChartFragment<ReportVistPresenter, Object>>
      reportHeaderBarChartFragmentMembersInjector3;

  /**
   * Delegates through reportHeaderBarChartFragmentMembersInjector3.
   */
  private MembersInjector<ReportVisitDetailFragment> reportVisitDetailFragmentMembersInjector;

  private Provider<ReportAppointmentPresenter> reportAppointmentPresenterProvider;

  private MembersInjector<SimpleFragmentX<ReportAppointmentPresenter, Object>>
      simpleFragmentXMembersInjector26;

  /**
   * Forwards straight to simpleFragmentXMembersInjector26, the ReportAppointmentPresenter
   * injector.
   */
  private MembersInjector<ReportHeaderBarChartFragment<ReportAppointmentPresenter, Object>>
      reportHeaderBarChartFragmentMembersInjector2;

  /**
   * Delegates through reportHeaderBarChartFragmentMembersInjector2.
   */
  private MembersInjector<ReportApptDetailFragment> reportApptDetailFragmentMembersInjector;

  private Provider<ReportCustomerPresenter> reportCustomerPresenterProvider;

  private MembersInjector<SimpleFragmentX<ReportCustomerPresenter, Object>>
      simpleFragmentXMembersInjector25;

  /**
   * Forwards straight to simpleFragmentXMembersInjector25, the ReportCustomerPresenter injector.
   */
  private MembersInjector<ReportHeaderBarChartFragment<ReportCustomerPresenter, Object>>
      reportHeaderBarChartFragmentMembersInjector1;

  /**
   * Delegates through reportHeaderBarChartFragmentMembersInjector1.
   */
  private MembersInjector<ReportCustomerDetailFragment> reportCustomerDetailFragmentMembersInjector;

  private Provider<ReportIncomePresenter> reportIncomePresenterProvider;

  private MembersInjector<SimpleFragmentX<ReportIncomePresenter, Object>>
      simpleFragmentXMembersInjector24;

  /**
   * Forwards straight to simpleFragmentXMembersInjector24, the ReportIncomePresenter injector.
   */
  private MembersInjector<ReportHeaderBarChartFragment<ReportIncomePresenter, Object>>
      reportHeaderBarChartFragmentMembersInjector;

  /**
   * Delegates through reportHeaderBarChartFragmentMembersInjector.
   */
  private MembersInjector<ReportIncomeDetailFragment> reportIncomeDetailFragmentMembersInjector;

  /**
   * Built from the KPI service alone, without the Context provider.
   */
  private Provider<KpiPresenter> kpiPresenterProvider;

  /**
   * Typed with java.util.Objects, as imported, where the other chains use Object; the field types
   * and the create calls in initialize2 must keep the same type argument to compile.
   */
  private MembersInjector<SimpleFragmentX<KpiPresenter, Objects>> simpleFragmentXMembersInjector29;

  private MembersInjector<FragmentX<KpiPresenter, Objects>> fragmentXMembersInjector23;

  /**
   * Only reachable through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerFragmentComponent(Builder builder) {
    // Only evaluated when Java assertions are enabled; otherwise a null builder fails at the first
    // field read inside initialize.
    assert builder != null;
    // The three passes run in this order because initialize1 reads the Context, follow-up list,
    // customer list and customer visit providers set in initialize, and initialize2 reads the
    // Context, KPI and system providers; reordering them would hand null providers to the
    // factories.
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
  }

  /**
   * Entry point for building the component; the returned Builder must receive both a
   * FragmentModule and an AppComponent before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First pass: stores the Context provider and most AppComponent service wrappers, then wires the
   * login, order, home, approval, customer list, appointment and customer detail/order/follow-up
   * chains.
   */
  private void initialize(final Builder builder) {
    // The Context is captured from the builder's FragmentModule at this moment; ScopedProvider
    // then returns the same Context on every get for this component, creating it on the first
    // request.
    this.provideContextProvider =
        ScopedProvider.create(FragmentModule_ProvideContextFactory.create(builder.fragmentModule));
    // Each service provider is an anonymous Factory that asks the AppComponent on every get; this
    // component does no caching, so whether the same service instance returns is up to the
    // AppComponent.
    this.getLoginServiceProvider =
        new Factory<LoginService>() {
          @Override
          public LoginService get() {
            // Reads builder.appComponent at call time, not at construction, so the component keeps
            // a reference to the builder; setting a different AppComponent on the same builder
            // after build changes where already-built components get their services.
            LoginService provided = builder.appComponent.getLoginService();
            // A null from the AppComponent is turned into an immediate NullPointerException here
            // rather than being passed into a presenter; the same check guards every service
            // wrapper below.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // MembersInjectors.noOp means nothing further is injected into the presenter after its factory
    // builds it; the factory receives the Context and login service providers, not their values,
    // so both are resolved only when a presenter is requested.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            provideContextProvider,
            getLoginServiceProvider);
    // The noOp argument covers SimpleFragmentX's own supertype, so the only dependency this
    // injector works with is the login presenter provider.
    this.simpleFragmentXMembersInjector =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<LoginPresenter, Object>>noOp(),
            loginPresenterProvider);
    // delegatingTo reuses the SimpleFragmentX injector, so the FragmentX level adds no injection
    // of its own.
    this.fragmentXMembersInjector =
        MembersInjectors.<FragmentX<LoginPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector);
    // The concrete fragment also only delegates; injecting SimpleLoginFragment runs exactly the
    // SimpleFragmentX-level injection from the login chain.
    this.simpleLoginFragmentMembersInjector =
        MembersInjectors.<SimpleLoginFragment>delegatingTo(fragmentXMembersInjector);
    // Assigned here rather than near the home presenter because both OrderListPresenter and
    // HomeFragmentPresenter read it, and the order list chain is wired first.
    this.getOrderListServiceProvider =
        new Factory<OrderListService>() {
          @Override
          public OrderListService get() {
            OrderListService provided = builder.appComponent.getOrderListService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Same shape as the login chain: Context plus one service, with a no-op injector for the
    // presenter itself.
    this.orderListPresenterProvider =
        OrderListPresenter_Factory.create(
            MembersInjectors.<OrderListPresenter>noOp(),
            provideContextProvider,
            getOrderListServiceProvider);
    this.simpleFragmentXMembersInjector1 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<OrderListPresenter, Object>>noOp(),
            orderListPresenterProvider);
    this.fragmentXMembersInjector1 =
        MembersInjectors.<FragmentX<OrderListPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector1);
    this.orderListFragmentMembersInjector =
        MembersInjectors.<OrderListFragment>delegatingTo(fragmentXMembersInjector1);
    // Read only by HomeFragmentPresenter; it is one of six service wrappers assigned before the
    // home presenter factory.
    this.getReportServiceProvider =
        new Factory<ReportService>() {
          @Override
          public ReportService get() {
            ReportService provided = builder.appComponent.getReportService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Also read later in this pass by the approval list and approval detail presenter factories.
    this.getApporveServiceProvider =
        new Factory<ApporveService>() {
          @Override
          public ApporveService get() {
            ApporveService provided = builder.appComponent.getApporveService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Also read in initialize2 by ChooseClinicPresenter's factory.
    this.getSystemServiceProvider =
        new Factory<SystemService>() {
          @Override
          public SystemService get() {
            SystemService provided = builder.appComponent.getSystemService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Also read later by the appointment view, detail and edit factories, and in initialize1 by
    // DoctorChoosePresenter's factory.
    this.getAppointmentServiceProvider =
        new Factory<AppointmentService>() {
          @Override
          public AppointmentService get() {
            AppointmentService provided = builder.appComponent.getAppointmentService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Also read later by AppointmentViewPresenter's factory and in initialize1 by
    // FollowUpListPresenter's factory.
    this.getFollowUpListServiceProvider =
        new Factory<FollowUpListService>() {
          @Override
          public FollowUpListService get() {
            FollowUpListService provided = builder.appComponent.getFollowUpListService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Also read in initialize2 by KpiPresenter's factory.
    this.getKpiServiceProvider =
        new Factory<KpiService>() {
          @Override
          public KpiService get() {
            KpiService provided = builder.appComponent.getKpiService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Arguments are positional: the Context provider followed by report, approve, system,
    // appointment, follow-up list, order list and KPI service providers, and they must stay in the
    // factory's parameter order, since several share types only by convention of position.
    this.homeFragmentPresenterProvider =
        HomeFragmentPresenter_Factory.create(
            MembersInjectors.<HomeFragmentPresenter>noOp(),
            provideContextProvider,
            getReportServiceProvider,
            getApporveServiceProvider,
            getSystemServiceProvider,
            getAppointmentServiceProvider,
            getFollowUpListServiceProvider,
            getOrderListServiceProvider,
            getKpiServiceProvider);
    // Holds homeFragmentPresenterProvider; the FragmentX and HomeFragment injectors below only
    // forward here.
    this.simpleFragmentXMembersInjector2 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<HomeFragmentPresenter, Object>>noOp(),
            homeFragmentPresenterProvider);
    this.fragmentXMembersInjector2 =
        MembersInjectors.<FragmentX<HomeFragmentPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector2);
    // Injecting HomeFragment therefore runs the SimpleFragmentX injection with a
    // HomeFragmentPresenter provider.
    this.homeFragmentMembersInjector =
        MembersInjectors.<HomeFragment>delegatingTo(fragmentXMembersInjector2);
    this.getOrderDetailServiceProvider =
        new Factory<OrderDetailService>() {
          @Override
          public OrderDetailService get() {
            OrderDetailService provided = builder.appComponent.getOrderDetailService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus the order detail service, the same two-provider shape as the order list chain.
    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(
            MembersInjectors.<OrderDetailPresenter>noOp(),
            provideContextProvider,
            getOrderDetailServiceProvider);
    this.simpleFragmentXMembersInjector3 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<OrderDetailPresenter, Object>>noOp(),
            orderDetailPresenterProvider);
    this.fragmentXMembersInjector3 =
        MembersInjectors.<FragmentX<OrderDetailPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector3);
    this.orderDetailFragmentMembersInjector =
        MembersInjectors.<OrderDetailFragment>delegatingTo(fragmentXMembersInjector3);
    // The approval list presenter gets only the approve service; it is one of several presenters
    // here built without the Context provider.
    this.approvalListFragmentPresenterProvider =
        ApprovalListFragmentPresenter_Factory.create(
            MembersInjectors.<ApprovalListFragmentPresenter>noOp(), getApporveServiceProvider);
    this.simpleFragmentXMembersInjector4 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ApprovalListFragmentPresenter, Object>>noOp(),
            approvalListFragmentPresenterProvider);
    this.fragmentXMembersInjector4 =
        MembersInjectors.<FragmentX<ApprovalListFragmentPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector4);
    this.approvalListFragmentMembersInjector =
        MembersInjectors.<ApprovalListFragment>delegatingTo(fragmentXMembersInjector4);
    // Built from the approve service alone; the single injector chain below serves four fragment
    // types.
    this.approvalDetailPresenterProvider =
        ApprovalDetailPresenter_Factory.create(
            MembersInjectors.<ApprovalDetailPresenter>noOp(), getApporveServiceProvider);
    this.simpleFragmentXMembersInjector5 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ApprovalDetailPresenter, Object>>noOp(),
            approvalDetailPresenterProvider);
    this.fragmentXMembersInjector5 =
        MembersInjectors.<FragmentX<ApprovalDetailPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector5);
    // The four approval fragment injectors all delegate to fragmentXMembersInjector5, so each gets
    // its presenter from approvalDetailPresenterProvider.
    this.purchaseApprovalDetailFragmentMembersInjector =
        MembersInjectors.<PurchaseApprovalDetailFragment>delegatingTo(fragmentXMembersInjector5);
    this.orderApprovalDetailFragmentMembersInjector =
        MembersInjectors.<OrderApprovalDetailFragment>delegatingTo(fragmentXMembersInjector5);
    this.amountApprovalFragmentMembersInjector =
        MembersInjectors.<AmountApprovalFragment>delegatingTo(fragmentXMembersInjector5);
    this.purchaseOrderApprovalDetailFragmentMembersInjector =
        MembersInjectors.<PurchaseOrderApprovalDetailFragment>delegatingTo(
            fragmentXMembersInjector5);
    // Assigned in this pass because initialize1 also reads it for CustomerBindListPresenter.
    this.getCustomerListServiceProvider =
        new Factory<CustomerListService>() {
          @Override
          public CustomerListService get() {
            CustomerListService provided = builder.appComponent.getCustomerListService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus customer list service; the resulting chain serves both CustomerFragment and
    // CustomerSearchFragment.
    this.customerListPresenterProvider =
        CustomerListPresenter_Factory.create(
            MembersInjectors.<CustomerListPresenter>noOp(),
            provideContextProvider,
            getCustomerListServiceProvider);
    this.simpleFragmentXMembersInjector6 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerListPresenter, Object>>noOp(),
            customerListPresenterProvider);
    this.fragmentXMembersInjector6 =
        MembersInjectors.<FragmentX<CustomerListPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector6);
    // CustomerFragment and CustomerSearchFragment both delegate to fragmentXMembersInjector6, so a
    // change to this chain affects both.
    this.customerFragmentMembersInjector =
        MembersInjectors.<CustomerFragment>delegatingTo(fragmentXMembersInjector6);
    this.customerSearchFragmentMembersInjector =
        MembersInjectors.<CustomerSearchFragment>delegatingTo(fragmentXMembersInjector6);
    // Takes the appointment and follow-up list service providers and no Context, in that order.
    this.appointmentViewPresenterProvider =
        AppointmentViewPresenter_Factory.create(
            MembersInjectors.<AppointmentViewPresenter>noOp(),
            getAppointmentServiceProvider,
            getFollowUpListServiceProvider);
    this.simpleFragmentXMembersInjector7 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<AppointmentViewPresenter, Object>>noOp(),
            appointmentViewPresenterProvider);
    this.fragmentXMembersInjector7 =
        MembersInjectors.<FragmentX<AppointmentViewPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector7);
    this.appointmentViewFragmentMembersInjector =
        MembersInjectors.<AppointmentViewFragment>delegatingTo(fragmentXMembersInjector7);
    // Built from the appointment service alone.
    this.appointmentDetailPresenterProvider =
        AppointmentDetailPresenter_Factory.create(
            MembersInjectors.<AppointmentDetailPresenter>noOp(), getAppointmentServiceProvider);
    this.simpleFragmentXMembersInjector8 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<AppointmentDetailPresenter, Object>>noOp(),
            appointmentDetailPresenterProvider);
    this.fragmentXMembersInjector8 =
        MembersInjectors.<FragmentX<AppointmentDetailPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector8);
    this.appointmentDetailFragmentMembersInjector =
        MembersInjectors.<AppointmentDetailFragment>delegatingTo(fragmentXMembersInjector8);
    // Built from the appointment service alone, like the detail presenter above.
    this.appointmentEditPresenterProvider =
        AppointmentEditPresenter_Factory.create(
            MembersInjectors.<AppointmentEditPresenter>noOp(), getAppointmentServiceProvider);
    this.simpleFragmentXMembersInjector9 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<AppointmentEditPresenter, Object>>noOp(),
            appointmentEditPresenterProvider);
    this.fragmentXMembersInjector9 =
        MembersInjectors.<FragmentX<AppointmentEditPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector9);
    this.appointmentEditFragmentMembersInjector =
        MembersInjectors.<AppointmentEditFragment>delegatingTo(fragmentXMembersInjector9);
    // Read only by CustomerDetailPresenter's factory.
    this.getCustomerDetailServiceProvider =
        new Factory<CustomerDetailService>() {
          @Override
          public CustomerDetailService get() {
            CustomerDetailService provided = builder.appComponent.getCustomerDetailService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus customer detail service.
    this.customerDetailPresenterProvider =
        CustomerDetailPresenter_Factory.create(
            MembersInjectors.<CustomerDetailPresenter>noOp(),
            provideContextProvider,
            getCustomerDetailServiceProvider);
    this.simpleFragmentXMembersInjector10 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerDetailPresenter, Object>>noOp(),
            customerDetailPresenterProvider);
    this.fragmentXMembersInjector10 =
        MembersInjectors.<FragmentX<CustomerDetailPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector10);
    this.customerDetailFragmentMembersInjector =
        MembersInjectors.<CustomerDetailFragment>delegatingTo(fragmentXMembersInjector10);
    // Read only by CustomerOrderPresenter's factory.
    this.getCustomerOrderServiceProvider =
        new Factory<CustomerOrderService>() {
          @Override
          public CustomerOrderService get() {
            CustomerOrderService provided = builder.appComponent.getCustomerOrderService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.customerOrderPresenterProvider =
        CustomerOrderPresenter_Factory.create(
            MembersInjectors.<CustomerOrderPresenter>noOp(),
            provideContextProvider,
            getCustomerOrderServiceProvider);
    this.simpleFragmentXMembersInjector11 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerOrderPresenter, Object>>noOp(),
            customerOrderPresenterProvider);
    this.fragmentXMembersInjector11 =
        MembersInjectors.<FragmentX<CustomerOrderPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector11);
    this.customerOrderFragmentMembersInjector =
        MembersInjectors.<CustomerOrderFragment>delegatingTo(fragmentXMembersInjector11);
    // Read only by CustomerFollowUpPresenter's factory.
    this.getCustomerFollowUpServiceProvider =
        new Factory<CustomerFollowUpService>() {
          @Override
          public CustomerFollowUpService get() {
            CustomerFollowUpService provided = builder.appComponent.getCustomerFollowUpService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.customerFollowUpPresenterProvider =
        CustomerFollowUpPresenter_Factory.create(
            MembersInjectors.<CustomerFollowUpPresenter>noOp(),
            provideContextProvider,
            getCustomerFollowUpServiceProvider);
    this.simpleFragmentXMembersInjector12 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerFollowUpPresenter, Object>>noOp(),
            customerFollowUpPresenterProvider);
    this.fragmentXMembersInjector12 =
        MembersInjectors.<FragmentX<CustomerFollowUpPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector12);
    this.customerFollowUpFragmentMembersInjector =
        MembersInjectors.<CustomerFollowUpFragment>delegatingTo(fragmentXMembersInjector12);
    // Stored last in this pass; initialize1 starts by passing it to CustomerAppAndVisitPresenter's
    // factory.
    this.getCCustomerAppAndVisitServiceProvider =
        new Factory<CustomerAppAndVisitService>() {
          @Override
          public CustomerAppAndVisitService get() {
            // Calls the AppComponent method named getCCustomerAppAndVisitService, with the doubled
            // C, which must match the AppComponent interface.
            CustomerAppAndVisitService provided =
                builder.appComponent.getCCustomerAppAndVisitService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
  }

  /**
   * Second pass: wires the customer visit, follow-up, customer edit, doctor choice, IM, customer
   * bind and report chains, reading the Context and several service providers stored by
   * initialize.
   */
  private void initialize1(final Builder builder) {
    // Reads getCCustomerAppAndVisitServiceProvider, which initialize assigned as its final step.
    this.customerAppAndVisitPresenterProvider =
        CustomerAppAndVisitPresenter_Factory.create(
            MembersInjectors.<CustomerAppAndVisitPresenter>noOp(),
            provideContextProvider,
            getCCustomerAppAndVisitServiceProvider);
    this.simpleFragmentXMembersInjector13 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerAppAndVisitPresenter, Object>>noOp(),
            customerAppAndVisitPresenterProvider);
    this.fragmentXMembersInjector13 =
        MembersInjectors.<FragmentX<CustomerAppAndVisitPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector13);
    this.customerAppAndVisitFragmentMembersInjector =
        MembersInjectors.<CustomerAppAndVisitFragment>delegatingTo(fragmentXMembersInjector13);
    // Reuses the follow-up list service provider from initialize, shared with the home and
    // appointment view presenters.
    this.followUpListPresenterProvider =
        FollowUpListPresenter_Factory.create(
            MembersInjectors.<FollowUpListPresenter>noOp(),
            provideContextProvider,
            getFollowUpListServiceProvider);
    this.simpleFragmentXMembersInjector14 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<FollowUpListPresenter, Object>>noOp(),
            followUpListPresenterProvider);
    this.fragmentXMembersInjector14 =
        MembersInjectors.<FragmentX<FollowUpListPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector14);
    this.followUpListFragmentMembersInjector =
        MembersInjectors.<FollowUpListFragment>delegatingTo(fragmentXMembersInjector14);
    this.getFollowUpDetailServiceProvider =
        new Factory<FollowUpDetailService>() {
          @Override
          public FollowUpDetailService get() {
            FollowUpDetailService provided = builder.appComponent.getFollowUpDetailService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus follow-up detail service.
    this.followUpDetailPresenterProvider =
        FollowUpDetailPresenter_Factory.create(
            MembersInjectors.<FollowUpDetailPresenter>noOp(),
            provideContextProvider,
            getFollowUpDetailServiceProvider);
    this.simpleFragmentXMembersInjector15 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<FollowUpDetailPresenter, Object>>noOp(),
            followUpDetailPresenterProvider);
    this.fragmentXMembersInjector15 =
        MembersInjectors.<FragmentX<FollowUpDetailPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector15);
    this.followUpDetailFragmentMembersInjector =
        MembersInjectors.<FollowUpDetailFragment>delegatingTo(fragmentXMembersInjector15);
    this.getCustomerEditServiceProvider =
        new Factory<CustomerEditService>() {
          @Override
          public CustomerEditService get() {
            CustomerEditService provided = builder.appComponent.getCustomerEditService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus customer edit service.
    this.customerEditPresenterProvider =
        CustomerEditPresenter_Factory.create(
            MembersInjectors.<CustomerEditPresenter>noOp(),
            provideContextProvider,
            getCustomerEditServiceProvider);
    this.simpleFragmentXMembersInjector16 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerEditPresenter, Object>>noOp(),
            customerEditPresenterProvider);
    this.fragmentXMembersInjector16 =
        MembersInjectors.<FragmentX<CustomerEditPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector16);
    this.customerEditFragmentMembersInjector =
        MembersInjectors.<CustomerEditFragment>delegatingTo(fragmentXMembersInjector16);
    this.getFollowUpNewServiceProvider =
        new Factory<FollowUpNewService>() {
          @Override
          public FollowUpNewService get() {
            FollowUpNewService provided = builder.appComponent.getFollowUpNewService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus follow-up new service.
    this.followUpNewPresenterProvider =
        FollowUpNewPresenter_Factory.create(
            MembersInjectors.<FollowUpNewPresenter>noOp(),
            provideContextProvider,
            getFollowUpNewServiceProvider);
    this.simpleFragmentXMembersInjector17 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<FollowUpNewPresenter, Object>>noOp(),
            followUpNewPresenterProvider);
    this.fragmentXMembersInjector17 =
        MembersInjectors.<FragmentX<FollowUpNewPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector17);
    this.followUpNewFragmentMembersInjector =
        MembersInjectors.<FollowUpNewFragment>delegatingTo(fragmentXMembersInjector17);
    this.getFollowUpRecordNewServiceProvider =
        new Factory<FollowUpRecordNewService>() {
          @Override
          public FollowUpRecordNewService get() {
            FollowUpRecordNewService provided =
                builder.appComponent.getFollowUpRecordNewService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus follow-up record new service.
    this.followUpRecordNewPresenterProvider =
        FollowUpRecordNewPresenter_Factory.create(
            MembersInjectors.<FollowUpRecordNewPresenter>noOp(),
            provideContextProvider,
            getFollowUpRecordNewServiceProvider);
    this.simpleFragmentXMembersInjector18 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<FollowUpRecordNewPresenter, Object>>noOp(),
            followUpRecordNewPresenterProvider);
    this.fragmentXMembersInjector18 =
        MembersInjectors.<FragmentX<FollowUpRecordNewPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector18);
    this.followUpRecordNewFragmentMembersInjector =
        MembersInjectors.<FollowUpRecordNewFragment>delegatingTo(fragmentXMembersInjector18);
    // Built from the appointment service provider assigned in initialize, with no Context.
    this.doctorChoosePresenterProvider =
        DoctorChoosePresenter_Factory.create(
            MembersInjectors.<DoctorChoosePresenter>noOp(), getAppointmentServiceProvider);
    this.simpleFragmentXMembersInjector19 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<DoctorChoosePresenter, Object>>noOp(),
            doctorChoosePresenterProvider);
    this.fragmentXMembersInjector19 =
        MembersInjectors.<FragmentX<DoctorChoosePresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector19);
    this.chooseDoctorFragmentMembersInjector =
        MembersInjectors.<ChooseDoctorFragment>delegatingTo(fragmentXMembersInjector19);
    this.getImConversationServiceProvider =
        new Factory<ImConversationService>() {
          @Override
          public ImConversationService get() {
            ImConversationService provided = builder.appComponent.getImConversationService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus the IM conversation service; the conversation presenter below receives the same
    // two providers.
    this.imChatPresenterProvider =
        ImChatPresenter_Factory.create(
            MembersInjectors.<ImChatPresenter>noOp(),
            provideContextProvider,
            getImConversationServiceProvider);
    this.simpleFragmentXMembersInjector20 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ImChatPresenter, Object>>noOp(),
            imChatPresenterProvider);
    this.fragmentXMembersInjector20 =
        MembersInjectors.<FragmentX<ImChatPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector20);
    this.imChatFragmentMembersInjector =
        MembersInjectors.<ImChatFragment>delegatingTo(fragmentXMembersInjector20);
    // Shares both providers with ImChatPresenter, so any caching the AppComponent applies to the
    // IM service is seen by both.
    this.imConversationPresenterProvider =
        ImConversationPresenter_Factory.create(
            MembersInjectors.<ImConversationPresenter>noOp(),
            provideContextProvider,
            getImConversationServiceProvider);
    this.simpleFragmentXMembersInjector21 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ImConversationPresenter, Object>>noOp(),
            imConversationPresenterProvider);
    this.fragmentXMembersInjector21 =
        MembersInjectors.<FragmentX<ImConversationPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector21);
    this.imConversationListFragmentMembersInjector =
        MembersInjectors.<ImConversationListFragment>delegatingTo(fragmentXMembersInjector21);
    // Reuses getCustomerListServiceProvider from initialize rather than a separate bind-list
    // service.
    this.customerBindListPresenterProvider =
        CustomerBindListPresenter_Factory.create(
            MembersInjectors.<CustomerBindListPresenter>noOp(),
            provideContextProvider,
            getCustomerListServiceProvider);
    this.simpleFragmentXMembersInjector22 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustomerBindListPresenter, Object>>noOp(),
            customerBindListPresenterProvider);
    this.fragmentXMembersInjector22 =
        MembersInjectors.<FragmentX<CustomerBindListPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector22);
    this.customerBindListFragmentMembersInjector =
        MembersInjectors.<CustomerBindListFragment>delegatingTo(fragmentXMembersInjector22);
    this.getReportTargetServiceProvider =
        new Factory<ReportTargetService>() {
          @Override
          public ReportTargetService get() {
            ReportTargetService provided = builder.appComponent.getReportTargetService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus report target service.
    this.reportMainPresenterProvider =
        ReportMainPresenter_Factory.create(
            MembersInjectors.<ReportMainPresenter>noOp(),
            provideContextProvider,
            getReportTargetServiceProvider);
    // This SimpleFragmentX injector is used directly by two fragment types, with no FragmentX
    // layer.
    this.simpleFragmentXMembersInjector23 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ReportMainPresenter, Object>>noOp(),
            reportMainPresenterProvider);
    // ReportMainFragment delegates straight to the SimpleFragmentX injector.
    this.reportMainFragmentMembersInjector =
        MembersInjectors.<ReportMainFragment>delegatingTo(simpleFragmentXMembersInjector23);
    // One service wrapper shared by all five report detail presenters that follow.
    this.getReportDataServiceProvider =
        new Factory<ReportDataService>() {
          @Override
          public ReportDataService get() {
            ReportDataService provided = builder.appComponent.getReportDataService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Each report detail chain below has the same three steps: presenter factory, SimpleFragmentX
    // injector, ReportHeaderBarChartFragment injector, and then the concrete fragment delegates to
    // the bar chart injector.
    this.reportIncomePresenterProvider =
        ReportIncomePresenter_Factory.create(
            MembersInjectors.<ReportIncomePresenter>noOp(),
            provideContextProvider,
            getReportDataServiceProvider);
    this.simpleFragmentXMembersInjector24 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ReportIncomePresenter, Object>>noOp(),
            reportIncomePresenterProvider);
    // The bar chart fragment injector skips FragmentX and forwards to the SimpleFragmentX
    // injector.
    this.reportHeaderBarChartFragmentMembersInjector =
        MembersInjectors.<ReportHeaderBarChartFragment<ReportIncomePresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector24);
    // ReportIncomeDetailFragment reaches the presenter in two delegations: bar chart injector,
    // then SimpleFragmentX injector.
    this.reportIncomeDetailFragmentMembersInjector =
        MembersInjectors.<ReportIncomeDetailFragment>delegatingTo(
            reportHeaderBarChartFragmentMembersInjector);
    // Context plus the shared report data service.
    this.reportCustomerPresenterProvider =
        ReportCustomerPresenter_Factory.create(
            MembersInjectors.<ReportCustomerPresenter>noOp(),
            provideContextProvider,
            getReportDataServiceProvider);
    this.simpleFragmentXMembersInjector25 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ReportCustomerPresenter, Object>>noOp(),
            reportCustomerPresenterProvider);
    this.reportHeaderBarChartFragmentMembersInjector1 =
        MembersInjectors
            .<ReportHeaderBarChartFragment<ReportCustomerPresenter, Object>>delegatingTo(
                simpleFragmentXMembersInjector25);
    this.reportCustomerDetailFragmentMembersInjector =
        MembersInjectors.<ReportCustomerDetailFragment>delegatingTo(
            reportHeaderBarChartFragmentMembersInjector1);
    // Context plus the shared report data service.
    this.reportAppointmentPresenterProvider =
        ReportAppointmentPresenter_Factory.create(
            MembersInjectors.<ReportAppointmentPresenter>noOp(),
            provideContextProvider,
            getReportDataServiceProvider);
    this.simpleFragmentXMembersInjector26 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ReportAppointmentPresenter, Object>>noOp(),
            reportAppointmentPresenterProvider);
    this.reportHeaderBarChartFragmentMembersInjector2 =
        MembersInjectors
            .<ReportHeaderBarChartFragment<ReportAppointmentPresenter, Object>>delegatingTo(
                simpleFragmentXMembersInjector26);
    this.reportApptDetailFragmentMembersInjector =
        MembersInjectors.<ReportApptDetailFragment>delegatingTo(
            reportHeaderBarChartFragmentMembersInjector2);
    // Context plus the shared report data service.
    this.reportVistPresenterProvider =
        ReportVistPresenter_Factory.create(
            MembersInjectors.<ReportVistPresenter>noOp(),
            provideContextProvider,
            getReportDataServiceProvider);
    this.simpleFragmentXMembersInjector27 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ReportVistPresenter, Object>>noOp(),
            reportVistPresenterProvider);
    this.reportHeaderBarChartFragmentMembersInjector3 =
        MembersInjectors.<ReportHeaderBarChartFragment<ReportVistPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector27);
    this.reportVisitDetailFragmentMembersInjector =
        MembersInjectors.<ReportVisitDetailFragment>delegatingTo(
            reportHeaderBarChartFragmentMembersInjector3);
    // Context plus the shared report data service.
    this.reportConversionPresenterProvider =
        ReportConversionPresenter_Factory.create(
            MembersInjectors.<ReportConversionPresenter>noOp(),
            provideContextProvider,
            getReportDataServiceProvider);
    this.simpleFragmentXMembersInjector28 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ReportConversionPresenter, Object>>noOp(),
            reportConversionPresenterProvider);
    this.reportHeaderBarChartFragmentMembersInjector4 =
        MembersInjectors
            .<ReportHeaderBarChartFragment<ReportConversionPresenter, Object>>delegatingTo(
                simpleFragmentXMembersInjector28);
    this.reportConversionDetailFragmentMembersInjector =
        MembersInjectors.<ReportConversionDetailFragment>delegatingTo(
            reportHeaderBarChartFragmentMembersInjector4);
    // Reuses simpleFragmentXMembersInjector23 from the report main chain, so the target dialog
    // gets a ReportMainPresenter from the same provider as ReportMainFragment.
    this.reportTargetDialogFragmentMembersInjector =
        MembersInjectors.<ReportTargetDialogFragment>delegatingTo(
            simpleFragmentXMembersInjector23);
  }

  /**
   * Third pass: wires the KPI, clinic choice, employee and customer source chains, reading the
   * Context, KPI and system service providers from initialize.
   */
  private void initialize2(final Builder builder) {
    // Reads getKpiServiceProvider from initialize; built without the Context provider.
    this.kpiPresenterProvider =
        KpiPresenter_Factory.create(MembersInjectors.<KpiPresenter>noOp(), getKpiServiceProvider);
    // Typed with java.util.Objects as the second argument, matching the field declarations of this
    // chain.
    this.simpleFragmentXMembersInjector29 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<KpiPresenter, Objects>>noOp(), kpiPresenterProvider);
    this.fragmentXMembersInjector23 =
        MembersInjectors.<FragmentX<KpiPresenter, Objects>>delegatingTo(
            simpleFragmentXMembersInjector29);
    this.kPIAnalysisFragmentMembersInjector =
        MembersInjectors.<KPIAnalysisFragment>delegatingTo(fragmentXMembersInjector23);
    // Reads getSystemServiceProvider from initialize, the same provider HomeFragmentPresenter
    // uses.
    this.chooseClinicPresenterProvider =
        ChooseClinicPresenter_Factory.create(
            MembersInjectors.<ChooseClinicPresenter>noOp(), getSystemServiceProvider);
    this.simpleFragmentXMembersInjector30 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<ChooseClinicPresenter, Object>>noOp(),
            chooseClinicPresenterProvider);
    this.fragmentXMembersInjector24 =
        MembersInjectors.<FragmentX<ChooseClinicPresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector30);
    this.chooseClinicFragmentMembersInjector =
        MembersInjectors.<ChooseClinicFragment>delegatingTo(fragmentXMembersInjector24);
    // Assigned here because only this pass's EmployeePresenter factory reads it.
    this.getEmployeeServiceProvider =
        new Factory<EmployeeService>() {
          @Override
          public EmployeeService get() {
            EmployeeService provided = builder.appComponent.getEmployeeService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus employee service.
    this.employeePresenterProvider =
        EmployeePresenter_Factory.create(
            MembersInjectors.<EmployeePresenter>noOp(),
            provideContextProvider,
            getEmployeeServiceProvider);
    this.simpleFragmentXMembersInjector31 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<EmployeePresenter, Object>>noOp(),
            employeePresenterProvider);
    this.fragmentXMembersInjector25 =
        MembersInjectors.<FragmentX<EmployeePresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector31);
    // Five fragment injectors delegate to fragmentXMembersInjector25, so all of them receive
    // presenters from employeePresenterProvider.
    this.chooseEmployeeFragmentMembersInjector =
        MembersInjectors.<ChooseEmployeeFragment>delegatingTo(fragmentXMembersInjector25);
    this.chooseConsultantFragmentMembersInjector =
        MembersInjectors.<ChooseConsultantFragment>delegatingTo(fragmentXMembersInjector25);
    this.chooseCustomerSourceFragmentMembersInjector =
        MembersInjectors.<ChooseCustomerSourceFragment>delegatingTo(fragmentXMembersInjector25);
    this.searchCustomerSourceFragmentMembersInjector =
        MembersInjectors.<SearchCustomerSourceFragment>delegatingTo(fragmentXMembersInjector25);
    this.searchConsultantFragmentMembersInjector =
        MembersInjectors.<SearchConsultantFragment>delegatingTo(fragmentXMembersInjector25);
    // Read only by CustmerSourcePresenter's factory just below.
    this.getCustomerSourceServiceProvider =
        new Factory<CustomerSourceService>() {
          @Override
          public CustomerSourceService get() {
            CustomerSourceService provided = builder.appComponent.getCustomerSourceService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Context plus customer source service.
    this.custmerSourcePresenterProvider =
        CustmerSourcePresenter_Factory.create(
            MembersInjectors.<CustmerSourcePresenter>noOp(),
            provideContextProvider,
            getCustomerSourceServiceProvider);
    this.simpleFragmentXMembersInjector32 =
        SimpleFragmentX_MembersInjector.create(
            MembersInjectors.<SimpleFragmentX<CustmerSourcePresenter, Object>>noOp(),
            custmerSourcePresenterProvider);
    this.fragmentXMembersInjector26 =
        MembersInjectors.<FragmentX<CustmerSourcePresenter, Object>>delegatingTo(
            simpleFragmentXMembersInjector32);
    // SearchCustomerSourceListFragment is the only fragment that delegates to
    // fragmentXMembersInjector26.
    this.searchCustomerSourceListFragmentMembersInjector =
        MembersInjectors.<SearchCustomerSourceListFragment>delegatingTo(fragmentXMembersInjector26);
  }

  /**
   * Each inject method forwards the fragment to its stored injector; because all injectors are set
   * in the constructor, these calls work on any built component.
   */
  @Override
  public void inject(SimpleLoginFragment loginFragment) {
    simpleLoginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(OrderListFragment orderListFragment) {
    orderListFragmentMembersInjector.injectMembers(orderListFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // Ends in simpleFragmentXMembersInjector2, the HomeFragmentPresenter chain.
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(OrderDetailFragment orderDetailFragment) {
    orderDetailFragmentMembersInjector.injectMembers(orderDetailFragment);
  }

  @Override
  public void inject(ApprovalListFragment approvalListFragment) {
    approvalListFragmentMembersInjector.injectMembers(approvalListFragment);
  }

  @Override
  public void inject(PurchaseApprovalDetailFragment purchaseApprovalDetailFragment) {
    // Like the other three approval fragments, this reaches the ApprovalDetailPresenter chain.
    purchaseApprovalDetailFragmentMembersInjector.injectMembers(purchaseApprovalDetailFragment);
  }

  @Override
  public void inject(OrderApprovalDetailFragment orderApprovalDetailFragment) {
    orderApprovalDetailFragmentMembersInjector.injectMembers(orderApprovalDetailFragment);
  }

  @Override
  public void inject(AmountApprovalFragment amountApprovalFragment) {
    amountApprovalFragmentMembersInjector.injectMembers(amountApprovalFragment);
  }

  @Override
  public void inject(PurchaseOrderApprovalDetailFragment purchaseOrderApprovalDetailFragment) {
    purchaseOrderApprovalDetailFragmentMembersInjector.injectMembers(
        purchaseOrderApprovalDetailFragment);
  }

  @Override
  public void inject(CustomerFragment mCustomerFragment) {
    // Shares its chain with CustomerSearchFragment.
    customerFragmentMembersInjector.injectMembers(mCustomerFragment);
  }

  @Override
  public void inject(CustomerSearchFragment customerSearchFragment) {
    customerSearchFragmentMembersInjector.injectMembers(customerSearchFragment);
  }

  @Override
  public void inject(AppointmentViewFragment appointmentViewFragment) {
    appointmentViewFragmentMembersInjector.injectMembers(appointmentViewFragment);
  }

  @Override
  public void inject(AppointmentDetailFragment appointmentDetailFragment) {
    appointmentDetailFragmentMembersInjector.injectMembers(appointmentDetailFragment);
  }

  @Override
  public void inject(AppointmentEditFragment appointmentEditFragment) {
    appointmentEditFragmentMembersInjector.injectMembers(appointmentEditFragment);
  }

  @Override
  public void inject(CustomerDetailFragment customerDetailFragment) {
    customerDetailFragmentMembersInjector.injectMembers(customerDetailFragment);
  }

  @Override
  public void inject(CustomerOrderFragment customerOrderFragment) {
    customerOrderFragmentMembersInjector.injectMembers(customerOrderFragment);
  }

  @Override
  public void inject(CustomerFollowUpFragment customerFollowUpFragment) {
    customerFollowUpFragmentMembersInjector.injectMembers(customerFollowUpFragment);
  }

  @Override
  public void inject(CustomerAppAndVisitFragment customerAppAndVisitFragment) {
    customerAppAndVisitFragmentMembersInjector.injectMembers(customerAppAndVisitFragment);
  }

  @Override
  public void inject(FollowUpListFragment followUpListFragment) {
    followUpListFragmentMembersInjector.injectMembers(followUpListFragment);
  }

  @Override
  public void inject(FollowUpDetailFragment followUpDetailFragment) {
    followUpDetailFragmentMembersInjector.injectMembers(followUpDetailFragment);
  }

  @Override
  public void inject(CustomerEditFragment customerEditFragment) {
    customerEditFragmentMembersInjector.injectMembers(customerEditFragment);
  }

  @Override
  public void inject(FollowUpNewFragment followUpNewFragment) {
    followUpNewFragmentMembersInjector.injectMembers(followUpNewFragment);
  }

  @Override
  public void inject(FollowUpRecordNewFragment followUpRecordNewFragment) {
    followUpRecordNewFragmentMembersInjector.injectMembers(followUpRecordNewFragment);
  }

  @Override
  public void inject(ChooseDoctorFragment chooseDoctorFragment) {
    chooseDoctorFragmentMembersInjector.injectMembers(chooseDoctorFragment);
  }

  @Override
  public void inject(ImChatFragment imChatFragment) {
    imChatFragmentMembersInjector.injectMembers(imChatFragment);
  }

  @Override
  public void inject(ImConversationListFragment imConversationListFragment) {
    imConversationListFragmentMembersInjector.injectMembers(imConversationListFragment);
  }

  @Override
  public void inject(CustomerBindListFragment customerBindListFragment) {
    // Uses the CustomerBindListPresenter chain, backed by the customer list service.
    customerBindListFragmentMembersInjector.injectMembers(customerBindListFragment);
  }

  @Override
  public void inject(ReportMainFragment reportMainFragment) {
    // Goes directly to the SimpleFragmentX injector of the ReportMainPresenter chain.
    reportMainFragmentMembersInjector.injectMembers(reportMainFragment);
  }

  @Override
  public void inject(ReportIncomeDetailFragment reportIncomeDetailFragment) {
    // Goes through the ReportHeaderBarChartFragment injector for the income presenter.
    reportIncomeDetailFragmentMembersInjector.injectMembers(reportIncomeDetailFragment);
  }

  @Override
  public void inject(ReportCustomerDetailFragment reportCustomerDetailFragment) {
    reportCustomerDetailFragmentMembersInjector.injectMembers(reportCustomerDetailFragment);
  }

  @Override
  public void inject(ReportApptDetailFragment reportApptDetailFragment) {
    reportApptDetailFragmentMembersInjector.injectMembers(reportApptDetailFragment);
  }

  @Override
  public void inject(ReportVisitDetailFragment reportVisitDetailFragment) {
    reportVisitDetailFragmentMembersInjector.injectMembers(reportVisitDetailFragment);
  }

  @Override
  public void inject(ReportConversionDetailFragment reportConversionDetailFragment) {
    reportConversionDetailFragmentMembersInjector.injectMembers(reportConversionDetailFragment);
  }

  @Override
  public void inject(ReportTargetDialogFragment reportTargetDialogFragment) {
    // Reaches the same ReportMainPresenter injector as ReportMainFragment.
    reportTargetDialogFragmentMembersInjector.injectMembers(reportTargetDialogFragment);
  }

  @Override
  public void inject(KPIAnalysisFragment kpiAnalysisFragment) {
    // Uses the KpiPresenter chain typed with java.util.Objects.
    kPIAnalysisFragmentMembersInjector.injectMembers(kpiAnalysisFragment);
  }

  @Override
  public void inject(ChooseClinicFragment chooseClinicFragment) {
    // Uses the ChooseClinicPresenter chain, backed by the system service.
    chooseClinicFragmentMembersInjector.injectMembers(chooseClinicFragment);
  }

  @Override
  public void inject(ChooseEmployeeFragment chooseEmployeeFragment) {
    chooseEmployeeFragmentMembersInjector.injectMembers(chooseEmployeeFragment);
  }

  @Override
  public void inject(ChooseConsultantFragment chooseConsultantFragment) {
    // Reaches the EmployeePresenter chain, the same as ChooseEmployeeFragment.
    chooseConsultantFragmentMembersInjector.injectMembers(chooseConsultantFragment);
  }

  @Override
  public void inject(ChooseCustomerSourceFragment chooseCustomerSourceFragment) {
    // Also reaches the EmployeePresenter chain, not the CustmerSourcePresenter chain.
    chooseCustomerSourceFragmentMembersInjector.injectMembers(chooseCustomerSourceFragment);
  }

  @Override
  public void inject(SearchCustomerSourceFragment searchCustomerSourceFragment) {
    searchCustomerSourceFragmentMembersInjector.injectMembers(searchCustomerSourceFragment);
  }

  @Override
  public void inject(SearchConsultantFragment searchConsultantFragment) {
    searchConsultantFragmentMembersInjector.injectMembers(searchConsultantFragment);
  }

  @Override
  public void inject(SearchCustomerSourceListFragment searchCustomerSourceListFragment) {
    // The only inject method that reaches the CustmerSourcePresenter chain.
    searchCustomerSourceListFragmentMembersInjector.injectMembers(searchCustomerSourceListFragment);
  }

  /**
   * Collects the two required inputs; the built component keeps a reference to this builder, since
   * its service providers read appComponent from it on every request.
   */
  public static final class Builder {
    /**
     * Read once, during construction, to create the scoped Context provider.
     */
    private FragmentModule fragmentModule;
    /**
     * Read on every service request by the anonymous factories, not just at construction.
     */
    private AppComponent appComponent;

    /**
     * Private so that instances come only from DaggerFragmentComponent.builder.
     */
    private Builder() {}

    /**
     * Fails fast with IllegalStateException if either input was never set, before any wiring is
     * attempted.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Each call builds a fresh component with its own scoped Context provider; components built
      // from one builder still share that builder's appComponent field.
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the argument; a second call replaces
     * the earlier module, and returning this allows chaining.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Rejects null at once; because service providers read this field lazily, replacing it after
     * build also changes the source for components already built from this builder.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
