/*
 * Declares the Dagger component that fills @Inject fields in the app's fragments, with one
 * members-injection method per fragment class. It is built from a FragmentModule that wraps a
 * single fragment and from an AppComponent instance. Each component instance therefore serves one
 * fragment, and its FragmentScope bindings last as long as that instance. Bindings from
 * AppComponent reach these fragments only through the provision methods AppComponent exposes.
 */
package cn.zenrorel.cosmetology.reject.component;

import cn.zenrorel.cosmetology.reject.FragmentScope;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImChatFragment;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImConversationListFragment;

import dagger.Component;

/**
 * FragmentScope must stay distinct from the scope on AppComponent, because Dagger rejects a scoped
 * component that depends on a component with the same scope. Dagger generates the implementation
 * as DaggerFragmentComponent.
 */
@FragmentScope
@Component(modules = FragmentModule.class,dependencies = AppComponent.class)
public interface FragmentComponent {


    //************************* Auth *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment fragment);


    //************************* CustomerDetailFragments *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerAppAndVisitFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerBindListFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerEditFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerFollowUpFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerOrderFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.customer.CustomerSearchFragment fragment);

    //************************* HomeFragment *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.main.HomeFragment fragment);

    //************************* OrderFragments *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.order.OrderDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.order.OrderListFragment fragment);

    //************************* ReportFragments *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.report.KPIAnalysisFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportApptDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportConversionDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportCustomerDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportIncomeDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportMainFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportTargetDialogFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.report.ReportVisitDetailFragment fragment);

    //************************* ApprovalFragment *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.approval.AmountApprovalFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.approval.ApprovalListFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.approval.OrderApprovalDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseApprovalDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseOrderApprovalDetailFragment fragment);

    //************************** AppointmentFragment *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentDetailFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentEditFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentViewFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.appointment.ChooseDoctorFragment fragment);

    //************************** FollowUpFragment *****************************
    void inject(cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpDetailFragment fragment);
    /**
     * Members-injection methods return void, so the fragment instance passed in is filled in place
     * and no new object is created.
     */
    void inject(cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpListFragment fragment);
    void inject(cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpNewFragment fragment);
    void inject(cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpRecordNewFragment fragment);

    /**
     * The picker and search fragments below are shared across features, but each still needs its
     * own overload because injection is resolved per exact class. A fragment missing from this
     * interface gets no field injection at all.
     */
    void inject(cn.zenrorel.cosmetology.ui.fragment.ChooseEmployeeFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.ChooseCustomerSourceFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.ChooseClinicFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.ChooseConsultantFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.SearchCustomerSourceFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.SearchCustomerSourceListFragment fragment);

    void inject(cn.zenrorel.cosmetology.ui.fragment.SearchConsultantFragment fragment);

    //************************** SCRM (IM)*****************************
    void inject(ImChatFragment fragment);
    void inject(ImConversationListFragment fragment);


}
