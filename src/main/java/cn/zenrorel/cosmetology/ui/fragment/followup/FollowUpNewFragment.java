/*
 * Lets the user fill in a new follow-up plan and submit it through the presenter. The choices live
 * in fields: the customer (from the arguments or a "customer" RxBus event), a plan date from a
 * time picker, a department, a follow-up user, and type and method codes picked on a single-choice
 * screen launched for a result. Type and method lists are fetched from the presenter on first use
 * and cached; the presenter's success or fail callbacks close the progress dialog. Saving checks
 * each required choice in turn, fills one FollowUpNew and asks the presenter to create it; on
 * success an AgendaCell is posted and the activity finishes.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.followup.FollowUpNew;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.followup.IViewFollowUpNew;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpNewPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.navigation.EmployeeNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.YesNoDialogFragment;
import cn.zenrorel.cosmetology.ui.dlg.SingleChoiceFragment;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import com.bigkoo.pickerview.TimePickerView;
import com.trello.rxlifecycle.LifecycleTransformer;

import icepick.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

/**
 * 新建回访页面
 */
public class FollowUpNewFragment extends FragmentX<FollowUpNewPresenter,Object> implements IViewFollowUpNew,TimePickerView.OnTimeSelectListener {

    @BindView(R.id.followup_customer_view)
    CustomerView _followup_customer_view;
    @BindView(R.id.plan_date)
    TextView _plan_date;
    @BindView(R.id.follow_up_type)
    TextView _follow_up_type;
    @BindView(R.id.follow_up_department)
    TextView _follow_up_department;
    @BindView(R.id.follow_up_customer)
    TextView _follow_up_customer;

    @BindView(R.id.follow_up_content)
    TextView _follow_up_content;
    @BindView(R.id.follow_up_note)
    TextView _follow_up_note;

    @BindView(R.id.follow_up_method)
    TextView _follow_up_method;
    /**
     * Code lists from the last successful fetch, null until then; the index returned by the picker
     * is looked up in them.
     */
    private ArrayList<Code> _types;
    private ArrayList<Code> _methods;

    private Customer _customer;
    /**
     * One request object reused across save attempts; each attempt overwrites only the fields it
     * reaches before stopping.
     */
    private FollowUpNew _followUpNew;
    private Code _typeCode;        // 我们选择的回访类型
    private Code _methodCode;
    private Clinic _department;        // 我们选择的门店
    /**
     * Shown while a request is in flight; every success and fail callback dismisses it.
     */
    private ProgressDialog _dialog;
    /**
     * Kept so onDestroy can unregister this same observable from the "customer" topic.
     */
    private Observable<CustomerCell> _rxSbscription;
    private TimePickerView _pickerView;
    private User _user;
    /**
     * Re-read from the user's options both when the list is built and when its result arrives, so
     * the returned index maps onto the same array.
     */
    private Clinic[] _clinics;

    //============ 保存状态==================
    @State Date _pickedDate;


    /**
     * Reads the "followup_customer" argument as JSON into _customer, with an empty string when it
     * is absent, and defaults the department to the logged-in user's organization; the null check
     * keeps a department that is already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // 获取客户数据
        _customer = GSONUtil.StringToBean(Customer.class,Utils.getArgumentString(this,"followup_customer",""));
        _followUpNew = new FollowUpNew();
        // 默认是我们当前的门店
        User user = Session.getInstance(getContext()).getUser();
        if(_department==null){
            _department = user.organization;
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_up_plan,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        setRootBackground(R.color.statusbar_color);
        setActionBarTitle("新建回访计划");
        setActionBarBackground(R.color.statusbar_color);
        setActionBarTitleColor(R.color.main_white);
        // 监听客户选择返回的事件
        _rxSbscription = RxBus.get().register("customer", CustomerCell.class);
        // A cell with a null customer is ignored; otherwise its customer replaces the current one,
        // including one that came from the arguments, and the customer view shows it.
        _rxSbscription.subscribe(cell -> {
            if(cell.customer!=null){
                _customer = cell.customer;
                _followup_customer_view.setCustomer(cell.customer);
            }
        });
        // 添加默认时间：当前时间
        _pickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker starts at the current time; chooseDateClick moves it to _pickedDate once one
        // exists, and the date label stays empty until onTimeSelect runs.
        _pickerView.setTime(new Date());
        _pickerView.setCyclic(false);
        _pickerView.setCancelable(true);
        _pickerView.setOnTimeSelectListener(this);
        // 获取当前的用户信息
        _user = Session.getInstance(context).getUser();
        _dialog = new ProgressDialog(context);
        _dialog.setCancelable(true);
        _dialog.setIndeterminate(true);
        _dialog.setMessage("加载中...");
        _followup_customer_view.requestFocus();
        // A customer passed in with a non-empty id is fixed: it is shown and its view is made
        // unclickable, so tapping it does not open the customer list.
        if(_customer != null && !TextUtils.isEmpty(_customer.id)){
            _followup_customer_view.setCustomer(_customer);
            _followup_customer_view.setClickable(false);
        }
        if(_department!=null){
            _follow_up_department.setText(_department.name);
        }
    }

    @Override
    protected View addActionBarLeftView() {
        TextView leftView = new TextView(getContext());
        leftView.setTextSize(14f);
        leftView.setTextColor(getResources().getColor(R.color.main_white));
        leftView.setText("取消");
        return leftView;
    }

    /**
     * Asks for confirmation before leaving. The dialog cannot be dismissed without an answer, and
     * only a yes finishes the activity, which drops the unsaved plan.
     */
    @Override
    public void onAcitonBarLeftClick() {
            YesNoDialogFragment dialogFragment = new YesNoDialogFragment();
            dialogFragment.setCancelable(false);
            dialogFragment.setOnDismissListener(new YesNoDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(YesNoDialogFragment fragment, boolean yes) {
                    if(yes){
                        getActivity().finish();
                    }
                }
            });
            dialogFragment.show(getChildFragmentManager(), "", "取消新建回访");
    }

    @Override
    protected View addActionBarRightView() {
        TextView _rightView = new TextView(getContext());
        _rightView.setTextSize(14f);
        _rightView.setTextColor(getResources().getColor(android.R.color.white));
        _rightView.setText("保存");

        return _rightView;
    }

    /**
     * The right action bar item runs save after the base handling.
     */
    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        save();
    }

    @Override
    public void visitError(int code, String message) {

    }

    @Override
    public LifecycleTransformer bindView() {
        return bindToLifecycle();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    /**
     * Posts an AgendaCell with the new follow-up's id and its plan start date, falling back to the
     * end date when the start is null, so that listeners on AgendaCell.TAG receive it. With no
     * plan the start is left unset. The dialog and then the activity are closed.
     */
    @Override
    public void followUpNewSuccess(FollowUp followUp) {
        AgendaCell cell = new AgendaCell();
        cell.id = followUp.id;
        if(followUp.plan!=null){
            cell.start = followUp.plan.startDate==null ? followUp.plan.endDate : followUp.plan.startDate;
        }
        RxBus.get().post(AgendaCell.TAG,cell);
        _dialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void followUpNewFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        _dialog.dismiss();
        showToast(error.description,Toast.LENGTH_SHORT);
    }

    /**
     * Caches the codes and lists their display texts in the same order, so the index the picker
     * returns selects the matching Code. chooseTypeClick also calls this directly when a cached
     * list exists.
     */
    @Override
    public void followUpTypeSuccess(ArrayList<Code> codes) {
        // 弹出回访类型选择窗
        _dialog.dismiss();
        _types = codes;
        ArrayList<String> items = new ArrayList<>();
        for(Code code : _types){
            items.add(code.displayText);
        }
        popChoice(items,REQUEST_CODE_TYPE);
    }

    @Override
    public void followUpTypeFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        _dialog.dismiss();
        showToast("获取失败",Toast.LENGTH_SHORT);
    }

    /**
     * Same pattern as the type list, with the result routed back under REQUEST_CODE_METHOD.
     */
    @Override
    public void followUpMethodSuccess(ArrayList<Code> codes) {
        _dialog.dismiss();
        _methods = codes;
        ArrayList<String> items = new ArrayList<>();
        for(Code code : _methods){
            items.add(code.displayText);
        }
        popChoice(items,REQUEST_CODE_METHOD);
    }

    @Override
    public void followUpMethodFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        _dialog.dismiss();
        showToast(error.description,Toast.LENGTH_SHORT);
    }


    /**
     * Request codes that tell onActivityResult which single-choice list a returned index belongs
     * to.
     */
    private static final int REQUEST_CODE_DEPARTMENT = 1;
    private static final int REQUEST_CODE_TYPE = 0;
    private static final int REQUEST_CODE_METHOD = 2;

    /**
     * Reopens the picker at the date picked earlier, if there is one, instead of the current time.
     */
    @OnClick(R.id.plan_date)
    void chooseDateClick(){
        if(_pickedDate!=null){
            _pickerView.setTime(_pickedDate);
        }
        _pickerView.show();
    }


    /**
     * Follow-up user chosen on the employee screen; it is passed to that screen as the current
     * choice, and save requires it.
     */
    private User followUpUser;

    @OnClick(R.id.follow_up_customer)
    void chooseEmployee(){
        EmployeeNavigation.jumpToEmployeeFragment(this,"选择回访人",followUpUser);
    }

    /**
     * Lists the user's option clinics, or only the user's organization when there are none;
     * onActivityResult repeats the same test to turn the returned index back into a Clinic.
     */
    @OnClick(R.id.follow_up_department)
    void chooseDepartmentClick(){
        // 我的门店列表组成
        _clinics = _user.options;
        ArrayList<String> items = new ArrayList<>();
        if(_clinics==null || _clinics.length == 0){
            items.add(_user.organization.name);
        }else{
            // 弹出列表
            for(Clinic clinic : _clinics){
                items.add(clinic.name);
            }
        }
        popChoice(items,REQUEST_CODE_DEPARTMENT);
    }

    /**
     * The first tap requests the types and shows the dialog, and followUpTypeSuccess then opens
     * the picker; later taps skip the request and reuse the cached list.
     */
    @OnClick(R.id.follow_up_type)
    void chooseTypeClick(){
        if(_types == null){
            _presenter.getFollowUpType();
            _dialog.show();
        }else{
            followUpTypeSuccess(_types);
        }
    }

    @OnClick(R.id.follow_up_method)
    void chooseMethodClick(){
        if(_methods == null){
            _dialog.show();
            _presenter.getFollowUpMethod();
        }else{
            followUpMethodSuccess(_methods);
        }
    }

    @OnClick(R.id.followup_customer_view)
    void chooseCustomerClick(){
        CustomerNavigation.jumpToCustomerListView(context,_customer);
    }

    /**
     * Stores the date for save and for saved state, and shows it as year-month-day with
     * zero-padded month and day.
     */
    @Override
    public void onTimeSelect(Date date) {
        _pickedDate = date;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        _plan_date.setText(dateString);
    }

    /**
     * Checks the choices in the order customer, date, follow-up user, department, method, type;
     * the first missing one shows a toast and stops the save.
     */
    private void save(){   // 保存

        if(_customer == null){
            showToast("请选择客户",Toast.LENGTH_SHORT);
            return;
        }

        _followUpNew.customerId = _customer.id;

        if(_pickedDate == null) {
            showToast("请选择日期",Toast.LENGTH_SHORT);
            return;
        }

        if(followUpUser== null){
            showToast("请选择回访人",Toast.LENGTH_SHORT);
            return;
        }
        // 格式化时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( _pickedDate);
        _followUpNew.planCompleteDate = new TimeInfo();
        _followUpNew.planCompleteDate.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added: a date in March has MONTH 2 and is stored
        // as 3.
        _followUpNew.planCompleteDate.month = calendar.get(Calendar.MONTH)+1;
        _followUpNew.planCompleteDate.day = calendar.get(Calendar.DAY_OF_MONTH);

        if(_department == null){
            showToast("请选择门店",Toast.LENGTH_SHORT);
            return;
        }
        _followUpNew.planOrganizationId = _department.id;
        _followUpNew.taskOwnerId = followUpUser.id;

        if(_methodCode == null){
            showToast("请选择回访方式",Toast.LENGTH_SHORT);
            return;
        }
        _followUpNew.preferredMethodCode = _methodCode.codeValue;
        if(_typeCode == null){
            showToast("请选择回访类型",Toast.LENGTH_SHORT);
            return;
        }
        _followUpNew.typeCode = _typeCode.codeValue;

        // 回访内容
        _followUpNew.description = _follow_up_content.getText().toString();
        // 备注
        _followUpNew.note = _follow_up_note.getText().toString();
        // 新建一个回访计划
        _dialog.show();
        // The dialog stays up until followUpNewSuccess or followUpNewFail dismisses it.
        _presenter.createFollowUp(_followUpNew);

    }

    /**
     * Opens the single-choice screen with the given labels; its result returns to onActivityResult
     * under requestCode, with the chosen position in the "index" extra.
     */
    private void popChoice(ArrayList<String> items,int requestCode){
        Intent intent = SingleChoiceFragment.buildIntent(getContext(),items);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves every current choice unchanged.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CODE_TYPE){
                if(_types == null){
                    // The cached list is gone after recreation, so fetch it and open the picker again.
                    chooseTypeClick();
                    return;
                }
                // A missing "index" extra reads as 0, the first entry.
                int index = data.getIntExtra("index",0);
                _typeCode = _types.get(index);
                _follow_up_type.setText(_typeCode.displayText);
            }else if(requestCode == REQUEST_CODE_DEPARTMENT){
                int index = data.getIntExtra("index",0);
                _clinics = _user.options;
                // Uses the same empty test as chooseDepartmentClick: with no options the only
                // entry was the organization, so the index is ignored; with options, for example
                // three clinics with the second chosen, index 1 selects _clinics[1].
                _department = (_clinics==null || _clinics.length==0) ? _user.organization : _clinics[index];
                _follow_up_department.setText(_department.name);
            }else if(requestCode == REQUEST_CODE_METHOD){
                // Like the type branch: without the cached list the index cannot be mapped, so the
                // list is fetched and the picker opened again.
                if(_methods == null){
                    chooseMethodClick();
                    return;
                }
                int index = data.getIntExtra("index",0);
                _methodCode =_methods.get(index);
                _follow_up_method.setText(_methodCode.displayText);
            }else if(requestCode == 101){
                String stringExtra = data.getStringExtra("selected_user");
                followUpUser = GSONUtil.buildGson().fromJson(stringExtra, User.class);
                _follow_up_customer.setText(followUpUser.name);
            }
        }
    }

    /**
     * Releases the "customer" registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("customer",_rxSbscription);
    }

}
