/*
 * Shows one customer's details. The customer is parsed from the fragment's JSON argument in
 * onCreate and then refreshed through the presenter, so onCreate must run before onViewCreated,
 * because loadData reads _customer.id. Each successful response redraws the header texts and
 * rebuilds the four child tabs in the view pager. A bus stream on "create_customer" reloads the
 * details whenever a CustomerCell is posted, and it is unregistered in onDestroy. The phone and
 * message buttons open a picker of the customer's numbers, and the chosen index comes back through
 * onActivityResult.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Phone;
import cn.zenrorel.cosmetology.mvp.iview.IViewDetail;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerDetailPresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.dlg.SingleChoiceFragment;
import cn.zenrorel.cosmetology.ui.widget.TitleContentWithLine;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CustomerDetailFragment extends FragmentX<CustomerDetailPresenter, Object> implements IViewDetail<Customer> {
    /**
     * Built in buildPopuWindowAdd during onViewCreated and shown below _rightView, so it is null
     * until the view has been created.
     */
    private PopupWindow _popupWindowAdd;
    @BindView(R.id.view_pager)
    ViewPager _viewPager;
    @BindView(R.id.tabLayout)
    TabLayout _tabLayout;
    @BindView(R.id.tabLayout_indicator)
    TabLayout _tabLayoutIndicator;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.note)
    TitleContentWithLine mNote;
    /**
     * Overlay that is made visible just before the add popup is shown and hidden again by the
     * popup's dismiss listener.
     */
    @BindView(R.id.iv_bg)
    View iv_bg;
    @BindView(R.id.customer_edit)
    View customer_edit;
    /**
     * Created in addActionBarRightView and kept as the anchor that onActionBarRightClick drops the
     * popup from.
     */
    ImageView _rightView;
    /**
     * Page titles indexed by pager position, so their order must match the order in which
     * updateView adds the four child fragments.
     */
    private String[] titles = {"基本信息", "预约/到访", "回访", "订单"};
    /**
     * Child tabs currently in the pager. The adapter reads this list live, and updateView empties
     * and refills it on every successful load.
     */
    final List<FragmentX> fragmentList = new ArrayList<>();
    /**
     * Request codes that tell onActivityResult whether the picker result should dial the number or
     * send it a text message.
     */
    private static final int REQUEST_DIAL_ACTIONS = 0;
    private static final int REQUEST_DIAL_ACTIONS_SIM = 1;
    /**
     * Starts as the customer parsed from the argument and is replaced by the presenter's copy in
     * responseDetailSuccess; editing, the popup actions and the phone lists all use whichever copy
     * is current.
     */
    public Customer _customer;
    /**
     * Ends up true only while the app bar offset is exactly 0, which is when it is fully expanded.
     */
    public boolean isPullDown = true;
    /**
     * Stream registered under "create_customer" in onViewCreated; it is kept so that the same
     * stream can be unregistered later.
     */
    private Observable<CustomerCell> _rxSbscription;

    @TargetApi(23)
    @Override
    protected View addActionBarRightView() {
        _rightView = new ImageView(getContext());
        _rightView.setImageResource(R.drawable.white_plus);
        return _rightView;
    }

    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        // The overlay is shown before the popup, and the popup's dismiss listener hides it, so
        // every way of closing the popup restores the screen.
        iv_bg.setVisibility(View.VISIBLE);
        _popupWindowAdd.showAsDropDown(_rightView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing here, before the view exists, guarantees that _customer.id is available when
        // onViewCreated calls loadData.
        String json = Utils.getArgumentString(this, "customer_args", "");
        _customer = GSONUtil.StringToBean(Customer.class, json);
    }

    @Override
    protected View initView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views are bound to fields later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_customer_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used below, because every @BindView field is null
        // until this call.
        ButterKnife.bind(this, view);
        setActionBarTitle("客户详情");
        setRootBackground(R.color.new_main_bg);
        final View toolbar = (View) view.findViewById(R.id.toolbar);
        final CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.toolbarCollapse);
        AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        // The offset i is 0 when the bar is fully expanded and grows more negative as it
        // collapses. For example, a toolbar 56 high in a layout 200 high gives a threshold of
        // -144: an offset of -150 takes the first branch, and -50 resets the title. The second
        // test always assigns isPullDown, so only i == 0 makes it true.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i <= toolbar.getHeight() - toolbarLayout.getHeight()) {
                    isPullDown = false;
                } else {
                    setActionBarTitle("客户详情");
                }
                if (i == 0) {
                    isPullDown = true;
                } else {
                    isPullDown = false;
                }
            }
        });
        // Hides the edit button for users whose customer permission does not allow modifying.
        if (!Session.getInstance(context).getUser().permissions.customer.canModify) {
            customer_edit.setVisibility(View.GONE);
        }
        setLoadingViewBackground(R.color.main_white);
        // onViewCreated can run again on the same instance when its view is recreated, so the
        // previous stream is dropped first; otherwise one post would trigger two reloads.
        if (_rxSbscription != null) RxBus.get().unregister("create_customer", _rxSbscription);
        _rxSbscription = RxBus.get().register("create_customer", CustomerCell.class);
        // The contents of the posted cell are ignored; any post simply refetches this customer.
        _rxSbscription.subscribe(cell -> loadData());
        // Shows the loading state before the request. The answer arrives in responseDetailSuccess
        // or responeseListFail, which end that state.
        loading();
        loadData();
        buildPopuWindowAdd();
    }

    private void loadData() {
        // Uses the id of the current _customer, so a reload after an edit asks for the same
        // customer.
        _presenter.getCustomerDetail(_customer.id);
    }

    /**
     * FragmentPagerAdapter finds existing fragments in the child manager by tag and reuses them.
     * Removing the old tabs and executing the removal immediately makes the new adapter create the
     * fresh instances instead of reattaching stale ones. commitAllowingStateLoss lets this still
     * run if a response arrives after the state has been saved.
     */
    private void updateView() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (FragmentX fragment : fragmentList) transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        fragmentList.clear();
        fragmentList.add(new CustomerInfoFragment());
        fragmentList.add(new CustomerAppAndVisitFragment());
        fragmentList.add(new CustomerFollowUpFragment());
        fragmentList.add(new CustomerOrderFragment());
        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Both tab rows are attached to the same pager, so selecting a tab in either row moves the
        // pager and both rows together.
        _tabLayout.setTabMode(TabLayout.MODE_FIXED);
        _tabLayout.setupWithViewPager(_viewPager);
        _tabLayoutIndicator.setTabMode(TabLayout.MODE_FIXED);
        _tabLayoutIndicator.setupWithViewPager(_viewPager);
    }

    @Override
    public void responseDetailSuccess(Customer customer) {
        // Replaced before updateView, so that the rebuilt tabs and any later button actions see
        // the presenter's copy rather than the argument copy.
        _customer = customer;
        loadingOk();
        updateView();
        // A null gender leaves the layout's default image; "F" picks the women's head, and any
        // other value picks the men's head.
        if (customer.gender != null)
            mIvHead.setImageResource("F".equals(customer.gender) ? R.drawable.women_head : R.drawable.men_head);
        // The color span covers only the name as it is at this point, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps it from growing. For example, the name "Li" is colored over 0..2, and the appended
        // " | 30岁" keeps the default color.
        SpannableStringBuilder ssb = new SpannableStringBuilder(customer.name);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d3d3d)), 0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (customer.birthday != null)
            ssb.append(" | ").append(String.valueOf(Utils.age(customer.birthday))).append("岁");
        mTv1.setText(ssb);

        // The second line is the clinic name plus a space, or the placeholder when there is no
        // clinic, followed by the membership number. For example, clinic "A" with number "123"
        // gives "A 123"; with no clinic, the placeholder is followed directly by "123" with no
        // space.
        StringBuilder sb = new StringBuilder();
        if (customer.ownership != null && customer.ownership.clinic != null && !TextUtils.isEmpty(customer.ownership.clinic.name)) {
            sb.append(customer.ownership.clinic.name).append(" ");
        }
        if (TextUtils.isEmpty(sb)) sb.append("暂无所属门店");
        if (customer.membership != null && !TextUtils.isEmpty(customer.membership.number))
            sb.append(customer.membership.number);
        mTv2.setText(sb);
        mNote.initTitleAndContent("备注", TextUtils.isEmpty(customer.note) ? "暂无备注" : customer.note);
    }

    @Override
    public void responeseListFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        // Switches to the failed-load state and shows the error's description as a short toast.
        loadfail();
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so that posts made after the fragment is
        // gone no longer trigger loadData.
        RxBus.get().unregister("create_customer", _rxSbscription);
    }

    @Override
    public void visitError(int code, String error) {

    }

    @OnClick(R.id.customer_edit)
    void customerEdit() {
        // Opens the editor with the current customer; the 0 is passed through unchanged.
        CustomerNavigation.jumpToCustomerEditView(context, 0, _customer);
    }

    @OnClick(R.id.customer_phone)
    void onMsgClicked() {
        // The phone button opens the number picker under REQUEST_DIAL_ACTIONS, and
        // onActivityResult dials the chosen entry.
        if (!canCall()) {
            showToast("暂无联系方式，无法拨打电话!", Toast.LENGTH_SHORT);
        } else {
            startActivityForResult(SingleChoiceFragment.buildIntent(getContext(), getPhoneNumbers(), null, R.color.main_blue), REQUEST_DIAL_ACTIONS);
        }
    }

    @OnClick(R.id.customer_message)
    void onCallClicked() {
        // The message button opens the same picker under REQUEST_DIAL_ACTIONS_SIM, and
        // onActivityResult sends a text message to the chosen entry.
        if (!canCall()) {
            showToast("暂无联系方式，无法发送短信!", Toast.LENGTH_SHORT);
        } else {
            startActivityForResult(SingleChoiceFragment.buildIntent(getContext(), getPhoneNumbers(), null, R.color.main_blue), REQUEST_DIAL_ACTIONS_SIM);
        }
    }

    /**
     * Returns true only when at least one phone has a non-empty number; null contact info, a null
     * list or an empty list all give false. It guards getPhoneNumbers, which dereferences
     * contactInfo.phone without checks.
     */
    private boolean canCall() {
        if (_customer.contactInfo == null || _customer.contactInfo.phone == null || _customer.contactInfo.phone.size() <= 0) {
            return false;
        }
        ArrayList<Phone> phones = _customer.contactInfo.phone;
        boolean isHasPhone = false;
        for (Phone phone : phones) {
            if (!TextUtils.isEmpty(phone.number)) {
                isHasPhone = true;
                break;
            }
        }
        return isHasPhone;
    }


    /**
     * Keeps the non-empty numbers in their order and appends the cancel entry last. For example,
     * numbers "a", "" and "b" give ["a", "b", "取消"], so index 1 means "b" and index 2 means
     * cancel.
     */
    private ArrayList<String> getPhoneNumbers() {
        ArrayList<String> items = new ArrayList<>();
        for (Phone phone : _customer.contactInfo.phone) {
            if (!TextUtils.isEmpty(phone.number)) {
                items.add(phone.number);
            }
        }
        items.add("取消");
        return items;
    }

    void buildPopuWindowAdd() {
        _popupWindowAdd = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popue_home_add, null);
        _popupWindowAdd.setContentView(view);
        _popupWindowAdd.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        _popupWindowAdd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        _popupWindowAdd.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失
        // Being focusable and touchable outside lets outside taps close the popup, which fires
        // onDismiss and hides iv_bg.
        _popupWindowAdd.setFocusable(true);
        _popupWindowAdd.setOutsideTouchable(true);
        _popupWindowAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_bg.setVisibility(View.GONE);
            }
        });
        // Only the add-appointment and add-follow-up entries stay active in this popup.
        view.findViewById(R.id.add_customer).setVisibility(View.GONE);
        view.findViewById(R.id.add_appt).setOnClickListener(v -> {
            // The new appointment is prefilled with the current customer before the editor opens,
            // and the popup is closed after the jump.
            Appointment appointment = new Appointment();
            appointment.customer = _customer;
            AppointmentNavigation.jumpToAppointmentEditView(context, appointment);
            _popupWindowAdd.dismiss();
        });
        view.findViewById(R.id.add_follow_up).setOnClickListener(v -> {
            FollowUpNavigation.jumpToFollowUpView(context, _customer);
            _popupWindowAdd.dismiss();
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds the Dagger component from the app and fragment modules and injects this
        // fragment's dependencies.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public LifecycleTransformer bindView() {
        // Gives IViewDetail callers a transformer that ties their streams to this fragment's
        // lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a back press out of the picker, do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DIAL_ACTIONS) {
                final int index = data.getIntExtra("index", 0);
                // The runnable rebuilds the number list when it runs. Its index check accepts only
                // positions before the final cancel entry, so choosing cancel dials nothing.
                scheduleOnResume(new Runnable() {
                    @Override
                    public void run() {
                        // The list is rebuilt when this runs; its last entry is "取消", which
                        // dials nothing.
                        if (getPhoneNumbers() != null && !getPhoneNumbers().isEmpty() && index < getPhoneNumbers().size() - 1) {
                            Utils.dial(getContext(), getPhoneNumbers().get(index));
                        }
                    }
                });

            } else if (requestCode == REQUEST_DIAL_ACTIONS_SIM) {

                final int index = data.getIntExtra("index", 0);
                // Mirrors the dial path with the same index check, but sends a text message to the
                // chosen number instead of dialing it.
                scheduleOnResume(new Runnable() {
                    @Override
                    public void run() {
                        if (getPhoneNumbers() != null && !getPhoneNumbers().isEmpty() && index < getPhoneNumbers().size() - 1) {
                            Utils.sendSmsTo(getContext(), getPhoneNumbers().get(index));
                        }
                    }
                });
            }
        }
    }

}
