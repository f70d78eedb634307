/*
 * Lets the user either create a new customer or edit an existing one. The insert_or_edit argument
 * picks the mode: 1 means create, 0 means edit, and a missing argument means create. The customer
 * to edit arrives as JSON in customer_args. On view creation the fragment fills the form in edit
 * mode and asks the presenter for organizations; the presenter's channel callback then stores the
 * organization and source lists that the clinic, consultant and source rows need. Choices come
 * back through onActivityResult, the date picker and the area options picker and are kept in the
 * mSelected fields, _pickedBirthDay and _address. The right action-bar button sends either a diff
 * of changed fields or a full new record to the presenter, and editSuccess broadcasts the saved
 * customer and closes the activity.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.customer.Address;
import cn.zenrorel.cosmetology.bean.customer.ChannelBean;
import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.customer.CustomerModify;
import cn.zenrorel.cosmetology.bean.customer.CustomerNew;
import cn.zenrorel.cosmetology.bean.customer.ModifyObject;
import cn.zenrorel.cosmetology.bean.customer.Ownership;
import cn.zenrorel.cosmetology.bean.customer.SocialAccount;
import cn.zenrorel.cosmetology.bean.pickview.Province;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Role;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.customer.IViewCustomer;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerEditPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.navigation.EmployeeNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.dlg.SingleChoiceFragment;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.LifecycleTransformer;

import icepick.State;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 编辑客户信息 && 新建客户
 */
public class CustomerEditFragment extends FragmentX<CustomerEditPresenter, Object> implements IViewCustomer,
        TimePickerView.OnTimeSelectListener, OptionsPickerView.OnOptionsSelectListener {

    /**
     * Request codes for the two single-choice screens started here. The consultant, source and
     * online-consultant results are handled in onActivityResult under the literal codes 102, 103
     * and 104, so any new code must avoid those values too.
     */
    public static final int REQ_GENDER = 100;
    public static final int REQ_CLINIC = 101;
    /**
     * Gender labels for the single-choice screen; onActivityResult looks up the returned index in
     * this list. When saving, the label at index 0 maps to "M" and any other text maps to "F".
     */
    private static List<String> sItems = new ArrayList<>();

    static {
        sItems.add("男");
        sItems.add("女");
    }

    @BindView(R.id.blank_interval)
    View _blank;
    @BindView(R.id.customer_name)
    EditText _customer_name;
    @BindView(R.id.gender)
    TextView mGender;
    @BindView(R.id.customer_phone_number)
    TextView _customer_phone_number;
    @BindView(R.id.customer_birthday)
    TextView _customer_birthday;
    @BindView(R.id.customer_comments)
    TextView _customer_comments;
    @BindView(R.id.customer_department)
    CommonTitleContentView _customer_department;
    /**
     * Organization currently chosen. It is set by the clinic picker, defaulted in channel() for a
     * new customer, or matched to the customer's clinic id when editing. The consultant rows draw
     * their employee lists from it, and both save paths send its id.
     */
    private CustomerChannel.OrganizationBean mSelectedOrganization;

    @BindView(R.id.customer_consultant)
    CommonTitleContentView _customer_consultant;
    /**
     * Chosen follow-up consultant, or null when none is chosen. editSave then sends an empty id
     * and save leaves the developer out. It is cleared whenever the organization changes.
     */
    private CustomerChannel.EmployeeBean mSelectedEmployee;

    @BindView(R.id.online_customer_consultant)
    CommonTitleContentView online_customer_consultant;
    /**
     * Chosen online consultant, taken from the organization's tmkServices list; null is handled
     * the same way as for mSelectedEmployee.
     */
    private CustomerChannel.EmployeeBean mSelectedOnlineEmployee;

    @BindView(R.id.customer_service)
    CommonTitleContentView _customer_service;

    @BindView(R.id.customer_area)
    TextView _customer_area;
    @BindView(R.id.customer_address)
    TextView _customer_address;
    @BindView(R.id.customer_email)
    TextView _customer_email;
    @BindView(R.id.customer_qq)
    TextView _customer_qq;
    @BindView(R.id.customer_wx)
    TextView _customer_wx;
    @BindView(R.id.rl_channel)
    CommonTitleContentView rl_channel;

    @BindView(R.id.store_container)
    View store_container;
    /**
     * Set only from the source picker result (code 103), and save refuses to proceed while it is
     * null. In its category, channel or referrer, an id of "-1" means no choice was made at that
     * level, and that part is then not uploaded.
     */
    private ChannelBean mSelectedChannel;//选中的渠道类型


    /**
     * Parsed from customer_args in onCreate. In edit mode it is the baseline that editSave
     * compares every form value against.
     */
    private Customer _customer;
    private int _insertOrEdit;

    /**
     * Restored and saved by the companion injector so a chosen date survives state loss. Null
     * means no birthday has been picked, and save then omits the birthday.
     */
    @State
    Date _pickedBirthDay;//保存出生日期
    private TimePickerView _pickerView;

    //若insertOrEdit==1 新建客户 insertOrEdit == 0 编辑客户

    private ArrayList<Province> _provinces;
    /**
     * Province, city and street being edited. In edit mode it is seeded from the customer's first
     * address. onOptionsSelect replaces province and city, and the street is copied from its text
     * field just before sending.
     */
    private Address _address;

    /**
     * Progress dialog shown while the province list loads; the subscriber in onAreaClick dismisses
     * it.
     */
    private ProgressDialog dialog;



    /**
     * Filled in channel() with one copy per organization node, in the presenter's order. The
     * clinic picker lists names in this same order, so the index it returns can be looked up here
     * directly.
     */
    private ArrayList<CustomerChannel.OrganizationBean> organization = new ArrayList<>();
    /**
     * Source tree handed to the source picker. It stays null until channel() runs, so tapping the
     * source row does nothing before then.
     */
    private ArrayList<CustomerChannel.ListChannelBean> channel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before the view exists, so updateView and the title can rely on
        // both fields.
        final String customerStr = Utils.getArgumentString(this, "customer_args", "");
        _customer = GSONUtil.StringToBean(Customer.class, customerStr);
        _insertOrEdit = Utils.getArgumentInt(this, "insert_or_edit", 1);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; FragmentX's initView contract decides where the view is
        // attached.
        return inflater.inflate(R.layout.fragment_customer_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);
        setActionBarTitle(_insertOrEdit == 1 ? "新建客户" : "编辑客户");
        // Binding must happen before updateView and the listeners below touch any bound view.
        ButterKnife.bind(this, view);
        // The picker opens on today's date until a birthday exists; onBirthdayClick then moves it
        // to _pickedBirthDay.
        _pickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        _pickerView.setTime(new Date());
        _pickerView.setCyclic(false);
        _pickerView.setCancelable(true);
        _pickerView.setOnTimeSelectListener(this);
        // Only edit mode pre-fills the form; create mode starts blank and gets its defaults later
        // in channel().
        if (_insertOrEdit == 0) {
            updateView();
        }
        // The result arrives in channel(). Until then the organization, consultant and source rows
        // do nothing, because their lists are empty.
        _presenter.getOrganization(); //获取所有的组织

    }

    /**
     * Copies the customer being edited into the form. It also seeds _pickedBirthDay and _address
     * so that the date and area pickers open on the current values and editSave compares against
     * the same text formats.
     */
    private void updateView() {
        // The service row is visible only when editing.
        _customer_service.setVisibility(View.VISIBLE);
        _customer_name.setText(_customer.name);
        if (!TextUtils.isEmpty(_customer.name)) {
            // Puts the cursor after the existing name so typing appends to it.
            _customer_name.setSelection(_customer.name.length());
        }
        // Any gender other than "M", including null, shows the second label, so saving unchanged
        // maps it to "F".
        if ("M".equals(_customer.gender)) {
            mGender.setText("男");
        } else {
            mGender.setText("女");
        }
        // Only the first phone number is shown; editSave compares against that same first entry.
        if (_customer.contactInfo != null && _customer.contactInfo.phone != null && _customer.contactInfo.phone.size() > 0) {
            String phone = _customer.contactInfo.phone.get(0).number;
            _customer_phone_number.setText(phone);
        }
        if (_customer.birthday != null) {
            StringBuilder builder = new StringBuilder();
            // Built without zero padding, for example year 1990, month 3, day 7 gives "1990-3-7".
            // That matches the yyyy-M-d pattern parsed next and the string editSave rebuilds, so
            // an untouched birthday compares equal.
            builder.append(_customer.birthday.year).append("-").append(_customer.birthday.month).append("-").append(_customer.birthday.day);
            _customer_birthday.setText(builder);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
            // If parsing fails, _pickedBirthDay keeps its previous value and the text still shows
            // the raw string.
            try {
                _pickedBirthDay = dateFormat.parse(builder.toString());
            } catch (ParseException e) {
            }
        }
        if (!TextUtils.isEmpty(_customer.note)) {
            _customer_comments.setText(_customer.note);
        }
        if (_customer.ownership != null && _customer.ownership.clinic != null) {
            _customer_department.setContentText(_customer.ownership.clinic.name);
        }
        if (_customer.ownership != null && _customer.ownership.consultant != null) {
            _customer_consultant.setContentText(_customer.ownership.consultant.name);
        }
        if (_customer.ownership != null && _customer.ownership.tmkService != null) {
            online_customer_consultant.setContentText(_customer.ownership.tmkService.name);
        }
        if (_customer.ownership != null && _customer.ownership.service != null) {
            _customer_service.setContentText(_customer.ownership.service.name);
        }
        // Category, channel and referrer names joined by slashes, with empty text for a missing
        // part; for example, only a category named A gives "A//".
        StringBuilder sb = new StringBuilder();
        sb.append(_customer.ownership.channelCategory!=null?_customer.ownership.channelCategory.name:"").append("/")
                .append(_customer.ownership.channel!=null?_customer.ownership.channel.name:"").append("/")
                .append(_customer.ownership.referrer!= null?_customer.ownership.referrer.name:"");
        rl_channel.setContentText(sb);
        if (_customer.contactInfo != null && _customer.contactInfo.email != null && _customer.contactInfo.email.size() > 0) {
            String emailAddress = _customer.contactInfo.email.get(0).address;
            _customer_email.setText(emailAddress);
        }
        if (_customer.contactInfo != null && _customer.contactInfo.socialMediaAccount != null &&
                _customer.contactInfo.socialMediaAccount.size() > 0) {
            // The first type code of each account decides whether it is QQ or WeChat; a later
            // account of the same type overwrites the text set by an earlier one.
            for (SocialAccount socialAccount : _customer.contactInfo.socialMediaAccount) {
                if (socialAccount.type != null && socialAccount.type.codes != null && socialAccount.type.codes.length > 0) {
                    if ("qq".equals(socialAccount.type.codes[0].codeValue)) {
                        _customer_qq.setText(socialAccount.accountNumber);
                    } else if ("wechat".equals(socialAccount.type.codes[0].codeValue)) {
                        _customer_wx.setText(socialAccount.accountNumber);
                    }
                }
            }
        }
        if (_customer.contactInfo != null && _customer.contactInfo.address != null && _customer.contactInfo.address.size() > 0) {
            Address address = _customer.contactInfo.address.get(0);
            StringBuilder builder = new StringBuilder();
            // Area text is province followed directly by city with no separator, the same form
            // that onOptionsSelect writes and editSave compares.
            if (!TextUtils.isEmpty(address.province))
                builder.append(address.province);
            if (!TextUtils.isEmpty(address.city))
                builder.append(address.city);
            if (builder.length() > 0)
                _customer_area.setText(builder);
            if (!TextUtils.isEmpty(address.street))
                _customer_address.setText(address.street);
            // A fresh Address is used so that area picks and street edits change only _address,
            // leaving the original in _customer intact for comparison.
            _address = new Address();
            _address.province = address.province;
            _address.city = address.city;
            _address.street = address.street;
        }
    }

    @Override
    protected View addActionBarLeftView() {
        TextView _leftView = new TextView(getContext());
        _leftView.setTextSize(14);
        _leftView.setTextColor(0xffffffff);
        _leftView.setText("取消");
        return _leftView;
    }

    @Override
    protected View addActionBarRightView() {
        TextView _rightView = new TextView(getContext());
        _rightView.setTextSize(14);
        _rightView.setTextColor(0xffffffff);
        _rightView.setText("保存");
        return _rightView;
    }

    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        if (_insertOrEdit == 0) {
            editSave();
        } else {
            save();
        }
    }

    @Override
    public void onAcitonBarLeftClick() {
        // The keyboard is hidden first, and finishing is posted 100 ms later so it runs after the
        // hide request rather than in the same pass.
        hideSoftInput();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        }, 100);
    }

    @OnClick(R.id.customer_birthday)
    void onBirthdayClick() {
        hideSoftInput();
        // Reopens the picker on the stored birthday instead of today when one exists.
        if (_pickedBirthDay != null) {
            _pickerView.setTime(_pickedBirthDay);
        }
        _pickerView.show();
    }

    @OnClick(R.id.gender)
    void onGenderClick() {
        // The chosen index comes back under REQ_GENDER and is looked up in sItems.
        Intent intent = SingleChoiceFragment.buildIntent(getContext(), sItems);
        startActivityForResult(intent, REQ_GENDER);
    }

    @OnClick(R.id.customer_department)
    void onClinicClick() {
        // Nothing opens until channel() has filled organization. Names are added in list order so
        // the returned index maps straight back to an organization.
        if (!ListUtils.isEmpty(organization)) {
            ArrayList<String> strings = new ArrayList<>(organization.size());
            for (CustomerChannel.OrganizationBean organizationBean : organization) {
                strings.add(organizationBean.organizationName);
            }
            Intent intent = SingleChoiceFragment.buildIntent(getContext(), strings);
            startActivityForResult(intent, REQ_CLINIC);
        }
    }

    //选择跟进客服
    @OnClick(R.id.customer_consultant)
    void onConsultantClick() {
        // Consultants are listed from the selected organization's employees, so nothing opens
        // without an organization or with an empty list.
        if (mSelectedOrganization == null || ListUtils.isEmpty(mSelectedOrganization.employeeInfoList)) {
            return;
        }
        EmployeeNavigation.jumpToConsultantFragment(CustomerEditFragment.this, mSelectedOrganization.employeeInfoList);
    }

    //选择在线跟进客服
    @OnClick(R.id.online_customer_consultant)
    void onOnlineConsultantClick() {
        // Online consultants come from the selected organization's tmkServices list, with the same
        // guards as the consultant row.
        if (mSelectedOrganization == null || ListUtils.isEmpty(mSelectedOrganization.tmkServices)) {
            return;
        }
        EmployeeNavigation.jumpToOnlineConsultantFragment(CustomerEditFragment.this, mSelectedOrganization.tmkServices, false);
    }

    @OnClick(R.id.customer_area)
    void onAreaClick() {
        hideSoftInput();
        // The dialog can be cancelled and is dismissed by the subscriber once the list is ready.
        dialog = ProgressDialog.show(getActivity(), null, "正在初始化数据...", true, true);

        //选项选择器
        final OptionsPickerView pvOptions = new OptionsPickerView(context);

        // The picker can be dismissed by tapping outside it.
        pvOptions.setCancelable(true);

        // The province list is read and parsed on an IO thread only the first time and cached in
        // _provinces; later taps reuse it. The picker itself is built on the main thread.
        Observable.create((Subscriber<? super ArrayList<Province>> subscriber) -> {
            try {
                if (_provinces == null) {
                    //把json文件中的数据给全部解析出来保存在数组中
                    InputStream is = context.getAssets().open("address.json");
                    // The whole asset is read line by line into one string and then parsed as a
                    // single JSON array.
                    StringBuilder sb = new StringBuilder();
                    BufferedReader br;
                    try {
                        br = new BufferedReader(new InputStreamReader(is, "utf-8"));
                        String content = "";
                        for (; ; ) {
                            content = br.readLine();
                            if (content == null) {
                                break;
                            } else {
                                sb.append(content).append("\n");
                            }
                        }
                        br.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A TypeToken is used because a plain class literal cannot carry the
                    // ArrayList's element type for Gson.
                    _provinces = new Gson().fromJson(sb.toString(), new TypeToken<ArrayList<Province>>() {}.getType());
                }
                subscriber.onNext(_provinces);
            } catch (Exception e) {
                // Any exception reaches onErrorReturn, which turns it into an empty list. The
                // subscriber then only dismisses the dialog, and no picker appears.
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> new ArrayList<>())
                .subscribe(result -> {
                    dialog.dismiss();
                    ArrayList<Province> provinces = (ArrayList<Province>)result;
                    // With an empty list the dialog closes and nothing is shown.
                    if (provinces.size()>0) {
                        //添加数据源
                        ArrayList<ArrayList<String>> cities = new ArrayList<>();
                        // The second picker column is built parallel to provinces: entry i holds
                        // the cities of province i.
                        for (Province p: provinces){
                            ArrayList<String> cc = p.getCities();
                            cities.add(cc);
                        }
                        pvOptions.setPicker(provinces, cities, true);
                        pvOptions.setCyclic(false, false, false);
                        // Preselects the current area. For example, if the province matches entry
                        // 3 and the city is that province's second city, the selection is (3, 1).
                        // An unmatched province or city stays at 0. The outer loop does not break,
                        // so the last matching province wins.
                        if (_address != null) {
                            String province = _address.province;
                            String city = _address.city;
                            int p = 0;
                            int c = 0;
                            if (!TextUtils.isEmpty(province)) {
                                for (int i=0; i<provinces.size(); i++) {
                                    String provinceStr = provinces.get(i).getProvince();
                                    if (province.equals(provinceStr)) {
                                        p = i;
                                        ArrayList<String> cCities = (ArrayList<String>)provinces.get(i).getCities();
                                        if (!TextUtils.isEmpty(city)) {
                                            for (int j=0; j<cCities.size(); j++) {
                                                if (city.equals(cCities.get(j))) {
                                                    c = j;
                                                    break;
                                                }
                                            }
                                        } else {
                                            c = 0;
                                        }
                                    }
                                }
                            }
                            pvOptions.setSelectOptions(p, c);
                        }

                        pvOptions.show();
                        // The chosen indexes go to onOptionsSelect, which reads them back from
                        // _provinces, so that cache must stay in the same order as the picker.
                        pvOptions.setOnoptionsSelectListener(this);
                    }
                    });
    }
    /**
     * 点击选择渠道来源
     *
     */
    @OnClick(R.id.rl_channel)
    void onChannelClick() {
        // Opens only after channel() has stored a non-empty source list.
        if (!ListUtils.isEmpty(channel)) {
            EmployeeNavigation.jumpToChooseCustomerSourceFragment(CustomerEditFragment.this, channel);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Injects the presenter and other dependencies; FragmentX calls this with the app and
        // fragment modules.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public void visitError(int resId, String message) {

    }

    @Override
    public LifecycleTransformer bindView() {
        // Ties presenter subscriptions to this fragment's lifecycle so they end with it.
        return bindToLifecycle();
    }

    @Override
    public void editSuccess(Customer customer) {
        CustomerCell remote = new CustomerCell();
        remote.customer = customer;
        RxBus.get().post("create_customer", remote);

        if (_insertOrEdit == 1) {
            CustomerNavigation.jumpToCustomerDetailView(context, customer);
        }
        showToast("保存成功", Toast.LENGTH_SHORT);
        getActivity().finish();
    }

    @Override
    public void channel(CustomerChannel channel) {
        // Kept for the source picker behind rl_channel.
        ArrayList<CustomerChannel.ListChannelBean> listChannel = channel.listChannel;
        listChannel.listIterator();
        this.channel = listChannel;

        // Without organization nodes no defaults are applied and the organization picker stays
        // empty.
        if (ListUtils.isEmpty(channel.organizationNodeInfoList)) {
            return;
        }
        for (CustomerChannel.OrganizationBean organizationBean : channel.organizationNodeInfoList) {
            // Each node is copied with its id, name, employee list and tmkServices, which feed the
            // two consultant pickers.
            this.organization.add(new CustomerChannel.OrganizationBean(organizationBean.organizationId,organizationBean.organizationName, organizationBean.employeeInfoList, organizationBean.tmkServices));
        }
        // In create mode, defaults come from the logged-in user. The user counts as a consultant
        // if any of its role codes is "consultant".
        if (_insertOrEdit == 1) {//新建客户时，将登陆者的信息，设置为默认值
            User user = Session.getInstance(getContext()).getUser();
            Role roleType = user.getRoleType();
            Code[] codes = roleType.codes;
            boolean isConsultant = false;
            for (Code code : codes) {
                if (TextUtils.equals(code.codeValue, "consultant")) {
                    isConsultant = true;
                    break;
                }
            }
            // A consultant becomes the default follow-up consultant and gets the organization
            // whose id matches the user's. There is no break, so the last match wins, and with no
            // match the department row stays empty.
            if (isConsultant) {//客服信息设置为登录者ID
                mSelectedEmployee = new CustomerChannel.EmployeeBean(user.id, user.name);
                _customer_consultant.setContentText(mSelectedEmployee.employeeName);
                for (CustomerChannel.OrganizationBean organizationBean : organization) {
                    if (TextUtils.equals(organizationBean.organizationId, user.getOrganizationId())) {
                        mSelectedOrganization = organizationBean;
                    }
                }
            } else {//默认选中第一个组织
                // A user who is not a consultant gets the first organization by default.
                mSelectedOrganization = organization.get(0);
            }
            if (mSelectedOrganization != null) {
                _customer_department.setContentText(mSelectedOrganization.organizationName);
            }
        } else {
            // In edit mode only the organization is matched, by clinic id, so the consultant
            // pickers have lists. The consultant selections stay as the pickers leave them.
            if (_customer.ownership.clinic != null) {
                for (CustomerChannel.OrganizationBean organizationBean : organization) {
                    if (organizationBean.organizationId.equals(_customer.ownership.clinic.id)) {
                        mSelectedOrganization = organizationBean;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void editFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        // The server error's description is shown as is.
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    @Override
    public void onTimeSelect(Date date) {
        // A future date is rejected with a toast and the previous birthday is kept. Otherwise the
        // date is stored and shown unpadded, for example 2001-02-09 displays as "2001-2-9".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Toast.makeText(getContext(), "生日不能大于当前时间", Toast.LENGTH_LONG).show();
        } else {
            _pickedBirthDay = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            String birthday = simpleDateFormat.format(_pickedBirthDay);
            _customer_birthday.setText(birthday);
        }

    }

    /**
     * Compares each form value with the original _customer and wraps only the differences in a
     * ModifyObject. The consultant and online consultant are always included, with an empty id
     * when none is chosen, and the organization is included whenever one is selected.
     */
    private void editSave() {
        CustomerModify customer = new CustomerModify();
        String name = _customer_name.getText().toString();
        // getText().toString() never yields null, so when the original name is null any text, even
        // an empty one, counts as a change.
        if ((_customer.name == null && name != null) || (_customer.name != null && !_customer.name.equals(name))) {
            //当前名字与之前名字不相同
            customer.name = new ModifyObject<>();
            customer.name.value = name;
        }
        String currentPhone = "";
        String phone = "";
        if (_customer_phone_number.getText() != null) {
            currentPhone = _customer_phone_number.getText().toString();
        }
        //之前电话存在并且之前电话与 新填写的电话号码不同
        if (_customer.contactInfo != null && _customer.contactInfo.phone != null && _customer.contactInfo.phone.size() > 0) {
            phone = _customer.contactInfo.phone.get(0).number;
        }
        // A missing original phone compares as "", so an empty field for a customer with no phone
        // sends nothing.
        if (!phone.equals(currentPhone)) {
            customer.mobileNumber = new ModifyObject<>();
            customer.mobileNumber.value = currentPhone;
        }
        String gender;
        // The first gender label maps to "M", and anything else maps to "F", matching save.
        if (TextUtils.equals("男", mGender.getText())) {
            gender = "M";
        } else {
            gender = "F";
        }
        if (!gender.equals(_customer.gender)) {
            //性别修改
            customer.gender = new ModifyObject<>();
            customer.gender.value = gender;
        }
        String birthday = "";
        if (_customer.birthday != null) {
            // Rebuilt in the same unpadded form that onTimeSelect produces, so an unchanged
            // birthday compares equal; for example 1990, 3, 7 gives "1990-3-7" on both sides.
            birthday = _customer.birthday.year + "-" + _customer.birthday.month + "-" + _customer.birthday.day;
        }
        String currentBirthday = "";
        if (_pickedBirthDay != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
            currentBirthday = dateFormat.format(_pickedBirthDay);
        }
        if (!birthday.equals(currentBirthday)) {
            TimeInfo info = new TimeInfo();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(_pickedBirthDay);
            info.year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so March (2) is sent as 3.
            info.month = calendar.get(Calendar.MONTH) + 1;
            info.day = calendar.get(Calendar.DATE);

            customer.birthday = new ModifyObject<>();
            customer.birthday.value = info;
        }
        String note = _customer_comments.getText().toString();
        // Uses the same null rule as the name: any note text counts as changed when the original
        // note is null.
        if ((_customer.note == null && note != null) || (_customer.note != null && !_customer.note.equals(note))) {
            customer.note = new ModifyObject<>();
            customer.note.value = note;
        }
        if (mSelectedOrganization != null) {
            customer.organization = new ModifyObject<>();
            customer.organization.value = mSelectedOrganization.organizationId;
        }
        //跟进客服
        customer.consultant = new ModifyObject<>();
        // An empty id is sent when no consultant has been picked in this session.
        customer.consultant.value = (mSelectedEmployee != null ? mSelectedEmployee.employeeId : "");
        //在线跟进客服
        customer.serviceConsultant = new ModifyObject<>();
        customer.serviceConsultant.value = (mSelectedOnlineEmployee != null ? mSelectedOnlineEmployee.employeeId : "");
        //渠道分类来源
        if (mSelectedChannel != null) {
            // Category and channel are uploaded only when their id is not "-1", meaning something
            // was chosen at that level.
            if (!mSelectedChannel.channelCategory.id.equals("-1")) {//在当前的客户来源中，有选择才上传
                customer.channelCategory = new ModifyObject<>();
                customer.channelCategory.value = mSelectedChannel.channelCategory;
            }
            if (!mSelectedChannel.channel.id.equals("-1")) {//在当前的客户来源中，有选择才上传
                customer.channel = new ModifyObject<>();
                customer.channel.value = mSelectedChannel.channel;
            }
            //查看当前客户是否需要上传联系人
            customer.referrer = new ModifyObject<>();
            // Once a source is chosen, a referrer ModifyObject is always sent; its value stays
            // null when the referrer id is "-1".
            if (!mSelectedChannel.referrer.id.equals("-1")) {//在当前的客户来源中，有选择才上传
                customer.referrer.value = mSelectedChannel.referrer;
            }
        }
        String currentEmail = "", email = "";
        if (_customer_email.getText() != null) {
            currentEmail = _customer_email.getText().toString();
        }
        if (_customer.contactInfo != null && _customer.contactInfo.email != null && _customer.contactInfo.email.size() > 0) {
            email = _customer.contactInfo.email.get(0).address;
        }
        // A missing original email compares as "", following the same pattern as the phone.
        if (!email.equals(currentEmail)) {
            //更新email
            customer.email = new ModifyObject<>();
            customer.email.value = currentEmail;
        }
        String currentQq = "", currentWx = "";
        if (_customer_qq.getText() != null) {
            currentQq = _customer_qq.getText().toString();
        }
        if (_customer_wx.getText() != null) {
            currentWx = _customer_wx.getText().toString();
        }
        // Social accounts are compared only against accounts the original customer already has,
        // matched by first type code. A QQ or WeChat value entered for a customer without that
        // account type is not included here.
        if (_customer.contactInfo != null && _customer.contactInfo.socialMediaAccount != null &&
                _customer.contactInfo.socialMediaAccount.size() > 0) {
            for (SocialAccount socialAccount : _customer.contactInfo.socialMediaAccount) {
                if (socialAccount.type != null && socialAccount.type.codes != null && socialAccount.type.codes.length > 0) {
                    if ("qq".equals(socialAccount.type.codes[0].codeValue)) {
                        if (!currentQq.equals(socialAccount.accountNumber)) {
                            customer.qq = new ModifyObject<>();
                            customer.qq.value = currentQq;
                        }
                    } else if ("wechat".equals(socialAccount.type.codes[0].codeValue)) {
                        if (!currentWx.equals(socialAccount.accountNumber)) {
                            customer.wechat = new ModifyObject<>();
                            customer.wechat.value = currentWx;
                        }
                    }
                }
            }
        }
        String currentArea = "", currentAddress = "", sourceArea = "", sourceAddress = "";
        if (_customer_area.getText() != null) {
            currentArea = _customer_area.getText().toString();
        }
        if (_customer_address.getText() != null) {
            currentAddress = _customer_address.getText().toString();
        }
        if (_customer.contactInfo != null && _customer.contactInfo.address != null &&
                _customer.contactInfo.address.size() > 0) {
            // The original area is built as province followed directly by city, matching the area
            // text format, so an untouched address compares equal.
            sourceArea = _customer.contactInfo.address.get(0).province + _customer.contactInfo.address.get(0).city;
            sourceAddress = _customer.contactInfo.address.get(0).street;
        }
        // A change in either the area or the street sends the whole _address: province and city
        // from the picker or the original, and the street from the field.
        if (!currentArea.equals(sourceArea) || !currentAddress.equals(sourceAddress)) {
            //更新
            if (_address == null) {
                // A new Address here has only the street set, because province and city were never
                // picked.
                _address = new Address();
            }
            _address.street = currentAddress;
            customer.address = new ModifyObject<>();
            customer.address.value = _address;
        }
        // The reply arrives in editSuccess or editFail.
        _presenter.editCustomer(_customer.id, customer);
    }


    /**
     * Validates and then builds a complete CustomerNew. The name check runs after the source
     * check, so when both are missing the name message is the one shown.
     */
    private void save() {
        //保存之前需要先判断信息是否为填写完毕
        String toastString = "";
        if (mSelectedChannel == null) {//需要选择客户来源
            toastString = "请选择客户来源";
        }
        if (TextUtils.isEmpty(_customer_name.getText())) {
            toastString = "请填写客户姓名";
        }
        if (!TextUtils.isEmpty(toastString)) {//表示填写的内容错误
            showToast(toastString, Toast.LENGTH_SHORT);
        } else {//内容满足上传条件
            CustomerNew customerNew = new CustomerNew();
            customerNew.name = _customer_name.getText().toString();
            // Optional fields stay null when their text is empty, so they are left out of the
            // request.
            if (!TextUtils.isEmpty(_customer_phone_number.getText())) {
                customerNew.mobileNumber = _customer_phone_number.getText().toString();
            }
            if (TextUtils.equals("男", mGender.getText())) {
                customerNew.gender = "M";
            } else {
                customerNew.gender = "F";
            }
            if (_pickedBirthDay != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(_pickedBirthDay);
                customerNew.birthday = new TimeInfo();
                customerNew.birthday.year = calendar.get(Calendar.YEAR);
                // Zero-based Calendar month shifted by one, as in editSave.
                customerNew.birthday.month = calendar.get(Calendar.MONTH) + 1;
                customerNew.birthday.day = calendar.get(Calendar.DATE);
            }
            if (!TextUtils.isEmpty(_customer_comments.getText())) {
                customerNew.note = _customer_comments.getText().toString();
            }
            Ownership ownership = new Ownership();
            if (mSelectedOrganization != null) {
                // CommonIdName takes the name first and the id second.
                ownership.organization = new CommonIdName(mSelectedOrganization.organizationName, mSelectedOrganization.organizationId);
            }
            if (mSelectedEmployee != null) {//跟进客服
                ownership.developer = new CommonIdName(mSelectedEmployee.employeeName,mSelectedEmployee.employeeId);
            }
            if (mSelectedOnlineEmployee != null) {//在线跟进客服
                ownership.serviceConsultant = new CommonIdName(mSelectedOnlineEmployee.employeeName,mSelectedOnlineEmployee.employeeId);
            }
            if (mSelectedChannel != null) {
                // The category is always sent once a source is chosen; channel and referrer are
                // skipped when their id is "-1".
                ownership.channelCategory = mSelectedChannel.channelCategory;
                if (!mSelectedChannel.channel.id.equals("-1")){
                    ownership.channel = mSelectedChannel.channel;
                }
                if (!mSelectedChannel.referrer.id.equals("-1")){
                    ownership.referrer = mSelectedChannel.referrer;
                }
            }

            customerNew.ownership = ownership;

            if (!TextUtils.isEmpty(_customer_qq.getText())) {
                customerNew.qq = _customer_qq.getText().toString();
            }
            if (!TextUtils.isEmpty(_customer_wx.getText())) {
                customerNew.wechat = _customer_wx.getText().toString();
            }
            if (!TextUtils.isEmpty(_customer_email.getText())) {
                customerNew.email = _customer_email.getText().toString();
            }
            // An address is attached if either the area or the street has text. Province and city
            // come from _address, as set by the area picker.
            if (!TextUtils.isEmpty(_customer_area.getText()) || !TextUtils.isEmpty(_customer_address.getText())) {
                if (_address == null) {
                    _address = new Address();
                }
                if (!TextUtils.isEmpty(_customer_address.getText())) {
                    _address.street = _customer_address.getText().toString();
                }
                customerNew.address = _address;
            }
            // The reply arrives in editSuccess or editFail.
            _presenter.createCustomer(customerNew);
        }

    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // options1 and option2 index _provinces and its city list in the same order the picker was
        // built in onAreaClick; the third column is unused. For example (2, 0) selects the first
        // city of province 2.
        Province province = _provinces.get(options1);
        String city = province.getCities().get(option2);
        if (_address == null) {
            _address = new Address();
        }
        _address.province = province.getProvince();
        _address.city = city;
        // Province and city are joined with no separator, the form that editSave compares.
        _customer_area.setText(_address.province + _address.city);
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is only made when the input method reports itself active, using the
        // decor view's window token.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave every current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_GENDER: {
                    // A missing index falls back to 0, the first label.
                    int i = data.getIntExtra("index", 0);
                    mGender.setText(sItems.get(i));
                    break;
                }
                // Changing organization clears both consultants, because they were chosen from the
                // previous organization's lists.
                case REQ_CLINIC: {//选择所属组织
                    int index = data.getIntExtra("index", 0);
                    _customer_department.setContentText(organization.get(index).organizationName);
                    mSelectedOrganization = organization.get(index);
                    //组织信息修改，跟进客服、在线跟进客服清空
                    _customer_consultant.setContentText("");
                    online_customer_consultant.setContentText("");
                    mSelectedEmployee = null;
                    mSelectedOnlineEmployee = null;
                    break;
                }
                case 102: {//选择跟进客服后，显示
                    String consultant = data.getStringExtra("consultant");
                    // The consultant comes back as JSON and is parsed into an EmployeeBean with
                    // Gson.
                    CustomerChannel.EmployeeBean employeeBean = new Gson().fromJson(consultant, CustomerChannel.EmployeeBean.class);
                    _customer_consultant.setContentText(employeeBean.employeeName);
                    mSelectedEmployee = employeeBean;
                    break;
                }
                case 104: {//选择在线跟进客服后显示
                    String consultant = data.getStringExtra("consultant");
                    CustomerChannel.EmployeeBean employeeBean = new Gson().fromJson(consultant, CustomerChannel.EmployeeBean.class);
                    online_customer_consultant.setContentText(employeeBean.employeeName);
                    mSelectedOnlineEmployee = employeeBean;
                    break;
                }
                case 103://返回客户来源的结果
                    // The row text joins the category, channel and referrer objects with slashes,
                    // using their own string form rather than the name fields that updateView
                    // uses.
                    mSelectedChannel = (ChannelBean)data.getSerializableExtra("customerSource");
                    StringBuilder sb = new StringBuilder();

                    sb.append(mSelectedChannel.channelCategory).append("/")
                            .append(mSelectedChannel.channel).append("/")
                            .append(mSelectedChannel.referrer);
                    rl_channel.setContentText(sb);
                    break;
            }
        }
    }
}
