/*
 * Drives a screen that creates a new appointment or edits an existing one. The mode is fixed in
 * onCreate by whether the passed appointment has an id. Choices are kept partly in that
 * appointment object (clinic, doctor, activities) and partly in fields (start time, duration, type
 * and category codes). Pickers run as activities for result, and onActivityResult writes each
 * answer back before updateView redraws every row. Presenter callbacks chain the code lists
 * (specialty, then care class for the chosen customer), and save validates, builds start and end
 * times, and posts or puts the appointment, finishing the activity on success.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.appointment.Item;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewAppointmentEditFragment;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentEditPresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.YesNoDialogFragment;
import cn.zenrorel.cosmetology.ui.dlg.DatePickerDialogFragment;
import cn.zenrorel.cosmetology.ui.dlg.MultipleChoiceFragment;
import cn.zenrorel.cosmetology.ui.dlg.SingleChoiceFragment;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;
import cn.zenrorel.cosmetology.utils.rxbus.model.CustomerCell;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class AppointmentEditFragment extends FragmentX<AppointmentEditPresenter, Object>
    implements IViewAppointmentEditFragment,
        DatePickerDialogFragment.OnDateSelectedListener {

    /**
     * Edit mode keeps the base back view. New mode shows a plain text label whose click reaches
     * onAcitonBarLeftClick and its confirmation dialog.
     */
    @Override
    protected View addActionBarLeftView() {
        View view = null;
        if (_isModify) {
            view = super.addActionBarLeftView();
        } else {
            TextView text = new TextView(getContext());
            view = text;
            text.setTextSize(14);
            text.setTextColor(getResources().getColor(R.color.main_white));
            text.setText("取消");
        }
        return view;
    }

    /**
     * The label's click arrives in onActionBarRightClick, which is the only path to save.
     */
    @Override
    protected View addActionBarRightView() {
        TextView right = new TextView(getContext());
        right.setTextSize(14);
        right.setTextColor(getResources().getColor(R.color.main_white));
        right.setText("保存");
        return right;
    }

    /**
     * Leaving a new appointment needs confirmation. The dialog cannot be cancelled, so the user
     * must answer, and only a yes finishes the host activity and drops unsaved input.
     */
    @Override
    public void onAcitonBarLeftClick() {
        if (_isModify) {
            super.onAcitonBarLeftClick();
        } else {
            YesNoDialogFragment dlg = new YesNoDialogFragment();
            dlg.setCancelable(false);
            dlg.setOnDismissListener(new YesNoDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(YesNoDialogFragment dialog, boolean yes) {
                    if(yes) {
                        AppointmentEditFragment.this.getActivity().finish();
                    }
                }
            });
            dlg.show(getChildFragmentManager(), "", "取消新建预约");
        }

    }

    @Override
    public void onActionBarRightClick() {
        // The base handler runs first. Save may still return early with a toast and send nothing.
        super.onActionBarRightClick();
        save();
    }

    /**
     * Each picker launched for result uses its own code, so onActivityResult can tell which one
     * answered; the values must stay distinct.
     */
    static final int REQUEST_CODE_STORE = 1;
    static final int REQUEST_CODE_PICK_DURATION = 2;
    static final int REQUEST_CODE_TYPE = 3;
    static final int REQUEST_CODE_CATEGORY = 4;
    static final int REQUEST_CODE_DOCTOR = 5;
    static final int REQUEST_CODE_ACTIVITY = 7;

    /**
     * Holds the code lists returned by the presenter, which stay null until responseSpecialty and
     * responseCareClass fill them. The type and category pickers index into these arrays. The
     * object is kept through saveInstanceData, so the fetched lists survive recreation.
     */
    static class Data {
        Code[] careClass;
        Code[] specialty;

        Data(Context context) {

        }
    }

    @BindView(R.id.header_view) CustomerView _headerView;
    @BindView(R.id.date_wrap) CommonTitleContentView _date;
    @BindView(R.id.when_long_wrap) CommonTitleContentView _whenLong;
    @BindView(R.id.store_wrap) CommonTitleContentView _store;
    @BindView(R.id.doctor_wrap) CommonTitleContentView _doctor;
    @BindView(R.id.type_wrap) CommonTitleContentView _type;
    @BindView(R.id.category_wrap) CommonTitleContentView _category;
    @BindView(R.id.project_wrap) CommonTitleContentView _project;
    @BindView(R.id.note) EditText _note;
    /**
     * The appointment inside is changed in place for clinic, doctor and activities, so it is the
     * working copy read by updateView and save.
     */
    AppointmentNavigation.BundleData _bundleData;

    /**
     * True when the passed appointment has a non-empty id, which selects put over post, the back
     * behaviour and the title.
     */
    boolean _isModify;
    TimePickerView _pickerView;
    /**
     * Start of the appointment. It is set from the passed start, a rounded current time, the time
     * picker or the date dialog.
     */
    Date _pickedDay;
    /**
     * Added to the start in save to produce the end time.
     */
    int _pickedDurationInMinutes;
    Data _data;
    /**
     * Chosen type and category codes, taken from the passed appointment or from the pickers.
     */
    Code _specialty;
    Code _careClass;
    @BindView(R.id.offline_activity)
    CommonTitleContentView offline_activity;
    /**
     * Filled by responseClinics. A null or empty list disables the activity picker.
     */
    private ArrayList<AppointmentEditPresenter.Activity> activities;
    private ArrayList<Clinic> clinics;

    /**
     * Registered under the "customer" tag and unregistered with the same tag in onDestroy.
     */
    Observable<CustomerCell> _rxSbscription;
    /**
     * The last customer received from the bus, handed back to the customer list when the header is
     * tapped.
     */
    private Customer _customer;

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty or null id means a new appointment.
        _bundleData = AppointmentNavigation.getBundleData(this);
        if (TextUtils.isEmpty(_bundleData.appointment.id)) {
            _isModify = false;
        } else {
            _isModify = true;
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (_isModify) {
            setActionBarTitle(R.string.appointment_edit);
            // In edit mode the specialty list is requested before the views are bound.
            _presenter.getSpecialty();
        } else {
            setActionBarTitle(R.string.appointment_new);
        }
        setRootBackground(R.color.new_main_bg);

        // Binding must come before any use of the bound views, such as dismissArrow below.
        ButterKnife.bind(this, view);

        if (_isModify) {
            _headerView.dismissArrow();
        }

        // Fetched code lists are kept across recreation through the instance data. The 30-minute
        // default applies unless the appointment has an end.
        _pickedDurationInMinutes = 30;
        _data = (Data) restoreInstanceData();
        if (_data == null) {
            _data = new Data(getContext());
            saveInstanceData(_data);
        }


        // A customer chosen on another screen arrives here. The header updates at once, while the
        // progress dialog and the code fetch are passed to scheduleOnResume instead of running
        // immediately.
        _rxSbscription = RxBus.get().register("customer", CustomerCell.class);
        _rxSbscription.subscribe(cell -> {
            if (cell.customer!= null) {
                _customer = cell.customer;
                _headerView.setCustomer(cell.customer);

                scheduleOnResume(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog("正在获取必要数据...");
                        _presenter.getSpecialty();
                    }
                });

            }
        });

        // The wheels are cyclic, and choosing a time stores it as the start and redraws.
        _pickerView = new TimePickerView(getContext(), TimePickerView.Type.MONTHDAY_HOUR_MIN);
        _pickerView.setTime(new Date(), 15);
        _pickerView.setCyclic(true);
        _pickerView.setCancelable(true);
        _pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                _pickedDay = date;
                updateView();
            }
        });

        _headerView.requestFocus();

        // A customer that comes with the appointment locks the header and starts the code fetch.
        // The responseSpecialty and responseCareClass chain closes the dialog.
        if(_bundleData.appointment.customer != null) {
            _headerView.setCustomer(_bundleData.appointment.customer);
            _headerView.setClickable(false);
            showProgressDialog("正在获取必要数据...");
            _presenter.getSpecialty();
        }

        // initData needs the picker created above, because it calls setTime, and it must run
        // before updateView, which shows the values it sets.
        _presenter.getClinics();
        initData();
        updateView();
    }

    void initData() {
        // Only the first code is used, so a non-null codes array must hold at least one entry.
        if (_bundleData.appointment.specialty != null && _bundleData.appointment.specialty.codes != null) {
            _specialty = _bundleData.appointment.specialty.codes[0];
        }

        if (_bundleData.appointment.careClass != null && _bundleData.appointment.careClass.codes != null) {
            _careClass = _bundleData.appointment.careClass.codes[0];
        }

        if (_bundleData.appointment.customer!= null) {
            _headerView.setCustomer(_bundleData.appointment.customer);
        }

        // The stored note is put into the field once, so later edits are kept.
        if (!TextUtils.isEmpty(_bundleData.appointment.note)) {
            _note.setText(_bundleData.appointment.note);
        }

        if (_bundleData.appointment.clinic == null) {
        }

        if (_bundleData.appointment.start != null) {
            _pickedDay =  _bundleData.appointment.start.getCalendar().getTime();
            if (_bundleData.appointment.end != null) {
                // Duration is the end minus the start in whole minutes. For example, 10:00 to
                // 11:30 is 5,400,000 ms, /1000/60 = 90. Without an end, the 30-minute default
                // stays.
                _pickedDurationInMinutes = (int) ((_bundleData.appointment.end.getCalendar().getTime().getTime() - _pickedDay.getTime())/1000/60);
            }
        } else {
            // round up to the next quarter hour
            Calendar calendar = Calendar.getInstance();
            int minute = calendar.get(Calendar.MINUTE);
            // Minute 7 gives 15-7=8, landing on :15. Minute 30 gives 15-0=15, landing on :45, so a
            // time already on a quarter moves to the next one. Seconds are left unchanged.
            int midAdd = 15 - minute % 15;
            calendar.add(Calendar.MINUTE, midAdd);
            _pickedDay = calendar.getTime();
        }
        _pickerView.setTime(_pickedDay, 15);
    }

    /**
     * Rebuilds every row from current state. It is called after each change instead of updating
     * single rows.
     */
    public void updateView() {
        // For example, an afternoon time prints as "…-… 14:30" with a 24-hour hour.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        if (_pickedDay != null) {
            _date.setContentText(format.format(_pickedDay));
        }
        _whenLong.setContentText(Utils.formatDuration(_pickedDurationInMinutes));

        if (_bundleData.appointment != null) {
            Appointment appointment = _bundleData.appointment;
            if (appointment.clinic != null) {
                _store.setContentText(appointment.clinic.name);
            }
        }

        if (_specialty != null) {
            _type.setContentText(_specialty.displayText);
        }

        if (_careClass != null) {
            _category.setContentText(_careClass.displayText);
        }

        if (_bundleData.appointment.doctor != null) {
            _doctor.setContentText(_bundleData.appointment.doctor.name);
        }

        // Names are joined with a trailing comma, which is then cut off: A and B give "A,B," and
        // then "A,B". The list is non-empty here, so at least one comma exists to drop.
        if (!ListUtils.isEmpty(_bundleData.appointment.activity)) {
            CharSequence coalese = "";
            StringBuilder activityText = new StringBuilder();
            for(CommonIdName activity : _bundleData.appointment.activity) {
                activityText.append(activity.getName());
                activityText.append(",");
            }
            int i = activityText.length();
            coalese = activityText.subSequence(0, i-1);

            offline_activity.setContentText(coalese);
        } else {
            offline_activity.setContentText("");
        }

        // The project row shows only in edit mode unless intentions override it. A non-null but
        // empty intentions list yields no text and hides the row, while any intentions show it in
        // either mode.
        if(_isModify) {
            _project.setVisibility(View.VISIBLE);
        } else {
            _project.setVisibility(View.GONE);
        }
        if(_bundleData.appointment.intentions != null) {
            StringBuilder projects = new StringBuilder();
            for(Item item : _bundleData.appointment.intentions) {
                projects.append(item.name);
                projects.append(",");
            }
            if(TextUtils.isEmpty(projects)) {
                _project.setVisibility(View.GONE);
            } else {
                _project.setVisibility(View.VISIBLE);
                _project.setContentText(projects.subSequence(0, projects.length() - 1));
            }

        }

    }

    /**
     * Checks customer, date, clinic, doctor with an id, type and category in that order. The first
     * missing one shows a toast and returns before any request.
     */
    void save() {
        if (_headerView.getCustomer() == null) {
            showToast("请选择客户!", Toast.LENGTH_SHORT);
            return;
        }
        if (_pickedDay == null) {
            showToast("请选择日期!", Toast.LENGTH_SHORT);
            return;
        }
        if (_bundleData.appointment.clinic == null) {
            showToast("请选择门店!", Toast.LENGTH_SHORT);
            return;
        }
        if(_bundleData.appointment.doctor == null || TextUtils.isEmpty(_bundleData.appointment.doctor.id)) {
            showToast("请选择医生!", Toast.LENGTH_SHORT);
            return;
        }
        if (_specialty == null) {
            showToast("请选择类型！", Toast.LENGTH_SHORT);
            return;
        }
        if (_careClass == null) {
            showToast("请选择类别！", Toast.LENGTH_SHORT);
            return;
        }

        if (_bundleData.appointment != null) {
            TimeInfo start = new TimeInfo();
            TimeInfo end = new TimeInfo();

            // build time.
            Calendar calendar = Calendar.getInstance();

            // TimeInfo months are stored 1-based, hence the +1 on Calendar's 0-based month. Adding
            // the duration through Calendar rolls over the day, month and year: 23:45 plus 30
            // minutes gives 00:15 on the next day.
            calendar.setTime(_pickedDay);
            start.year = calendar.get(Calendar.YEAR);
            start.month = calendar.get(Calendar.MONTH) + 1;
            start.day = calendar.get(Calendar.DAY_OF_MONTH);
            start.hour = calendar.get(Calendar.HOUR_OF_DAY);
            start.minute = calendar.get(Calendar.MINUTE);

            calendar.add(Calendar.MINUTE, _pickedDurationInMinutes);

            end.year = calendar.get(Calendar.YEAR);
            end.month = calendar.get(Calendar.MONTH) + 1;
            end.day = calendar.get(Calendar.DAY_OF_MONTH);
            end.hour = calendar.get(Calendar.HOUR_OF_DAY);
            end.minute = calendar.get(Calendar.MINUTE);

            // Edit sends a put keyed by the appointment id without a customer, and new sends a
            // post carrying the header customer's id. Both read the note field at save time.
            if(_isModify) {
                AppointmentService.AppointmentPutParams params = new AppointmentService.AppointmentPutParams();
                params.setDoctor(_bundleData.appointment.doctor);
                params.setCareClass(_careClass);
                params.setClinic(_bundleData.appointment.clinic);
                params.setEnd(end);
                params.setStart(start);
                params.setNote(_note.getText().toString());
                params.setSpecialty(_specialty);
                params.setActivity(_bundleData.appointment.activity);

                _presenter.putAppointment(_bundleData.appointment.id, params);

            } else {
                AppointmentService.AppointmentParams _params = new AppointmentService.AppointmentParams();
                _params.customerId = _headerView.getCustomer().id;
                _params.start = start;
                _params.end = end;
                _params.clinic = _bundleData.appointment.clinic;
                _params.doctor = _bundleData.appointment.doctor;
                _params.careClass = _careClass;
                _params.specialty = _specialty;
                _params.activity = _bundleData.appointment.activity;
                _params.note = _note.getText().toString();

                _presenter.postAppointment(_params);
            }
            // Closed again by responseSuccess, postFail or responseFail.
            showProgressDialog("正在保存...");
        }
    }

    @Override
    public void responseSuccess(Appointment appointment) {
        dismissProgressDialog();

        if(_isModify) {
            showToast("修改成功!", Toast.LENGTH_SHORT);
        } else {
            showToast("创建成功!", Toast.LENGTH_SHORT);
        }
        // Listeners on AgendaCell.TAG receive the saved id and start, so the agenda can refresh,
        // before the activity finishes.
        AgendaCell cell = new AgendaCell();
        cell.id = appointment.id;
        cell.start = appointment.start;

        RxBus.get().post(AgendaCell.TAG, cell);

        getActivity().finish();
    }

    /**
     * Both failure paths show the server's hint and close the progress dialog, leaving the screen
     * open so the user can retry.
     */
    @Override
    public void postFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        showToast(error.getErrorHint(), Toast.LENGTH_SHORT);
        dismissProgressDialog();
    }

    @Override
    public void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        showToast(error.getErrorHint(), Toast.LENGTH_SHORT);
        dismissProgressDialog();
    }

    /**
     * Care classes end the fetch chain, so the progress dialog is closed here.
     */
    @Override
    public void responseCareClass(Code[] value) {
        dismissProgressDialog();
        _data.careClass = value;
    }

    /**
     * With a customer known, care classes are fetched for that customer id and the chain
     * continues. Otherwise the dialog closes here.
     */
    @Override
    public void responseSpecialty(Code[] value) {
        _data.specialty = value;

        if (_headerView.getCustomer() != null) {
            _presenter.getCareClass(_headerView.getCustomer().id);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * The activity row shows an arrow only when activities exist. A single clinic is chosen
     * automatically and overwrites any clinic already on the appointment.
     */
    @Override
    public void responseClinics(AppointmentEditPresenter.ClinicWrapper clinics) {
        this.clinics = clinics.mClinics;
        activities = clinics.mClinicActivities;
        offline_activity.setHaveArrow(!ListUtils.isEmpty(activities));

        if(this.clinics != null && this.clinics.size() == 1) {
            _bundleData.appointment.clinic = this.clinics.get(0);
            updateView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("customer", _rxSbscription);
    }

    /**
     * The chosen day is set to 00:00:00. monthOfYear is passed straight to Calendar.set, so it is
     * 0-based. Milliseconds keep the current value.
     */
    @Override
    public void onDateSelected(DatePickerDialogFragment fragment, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        _pickedDay = c.getTime();

        updateView();
    }

    @OnClick(R.id.header_view)
    void onHeaderViewClicked() {
        // Only a new appointment can change its customer. The choice comes back through the
        // "customer" bus event.
        if(!_isModify) {
            CustomerNavigation.jumpToCustomerListView(getContext(), _customer);
        }
    }

    @OnClick(R.id.date_wrap)
    void onDateSelectClicked() {
        // The picker opens only while the fragment is resumed.
        if (isResumed()) {
            _pickerView.show();
        }
    }

    @OnClick(R.id.when_long_wrap)
    void onWhenLongClicked() {
        if (isResumed()) {
            // Choices run from 15 minutes to 4 hours. Labels and Integer values sit in parallel
            // lists, so the result's "data" extra is the Integer read in onActivityResult.
            int[] durations = {15, 30, 45, 60, 75, 90, 105, 120, 180, 240};
            ArrayList<String> items = new ArrayList<>();
            ArrayList<Integer> datas = new ArrayList<>();
            for (int dur : durations) {
                items.add(Utils.formatDuration(dur));
                datas.add(dur);
            }
            Intent intent = SingleChoiceFragment.buildIntent(getContext(), items, datas);
            startActivityForResult(intent, REQUEST_CODE_PICK_DURATION);
        }
    }

    @OnClick(R.id.store_wrap)
    void onDepartmentClicked() {
        // Candidates are the fetched clinics, else the user's options, else the user's
        // organization alone. The result returns the chosen Clinic as "data".
        ArrayList<Clinic> items = new ArrayList<>();

        if (clinics != null) {
            items.addAll(clinics);
        }

        User user = Session.getInstance(getContext()).getUser();
        if (items.isEmpty() && user.options != null) {
            for (Clinic option : user.options) {
                items.add(option);
            }
        }

        if (items.isEmpty()) {
            items.add(user.organization);
        }

        ArrayList<String> strings = new ArrayList<>();
        for (Clinic item : items) {
            strings.add(item.name);
        }
        Intent intent = SingleChoiceFragment.buildIntent(getContext(), strings, items);
        startActivityForResult(intent, REQUEST_CODE_STORE);
    }

    @OnClick(R.id.offline_activity)
    void onOfflineActivityClick() {
        // Each activity is marked selected when its id is in the appointment's current list, so
        // the multi-choice screen opens with the current picks. Nothing opens when there are no
        // activities.
        if (!ListUtils.isEmpty(activities)) {
            for (AppointmentEditPresenter.Activity activity : activities) {
                boolean has = false;
                for (CommonIdName commonIdName : _bundleData.appointment.activity) {
                    if (activity.id.equals(commonIdName.id)) {
                        has = true;
                        break;
                    }
                }
                activity.selected = has;
            }

            Intent intent = MultipleChoiceFragment.buildIntent(context, activities);
            startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
        }
    }

    @OnClick(R.id.doctor_wrap)
    void onDoctorWrapClicked() {
        // Doctors are chosen per clinic and date, so both must be set first.
        if (_bundleData.appointment.clinic == null) {
            showToast("请选择门店!", Toast.LENGTH_SHORT);
            return;
        }
        if (_pickedDay == null) {
            showToast("请选择日期!", Toast.LENGTH_SHORT);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(_pickedDay);

        // Start and end are the same instant, formatted as the same yyyy-MM-dd day. The current
        // doctor id, or an empty string if there is none, is passed as the preselection.
        Date start = calendar.getTime();

        Date end = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String doctorId = "";
        if(_bundleData.appointment.doctor != null) {
            doctorId = _bundleData.appointment.doctor.id;
        }
        AppointmentNavigation.jumpToChooseDoctorView(AppointmentEditFragment.this, REQUEST_CODE_DOCTOR, 0, false, _bundleData.appointment.clinic.id, new String[]{doctorId}, format.format(start), format.format(end));

    }

    @OnClick(R.id.type_wrap)
    void onTypeWrapClicked() {
        if (_headerView.getCustomer() == null) {
            showToast("请选择客户!", Toast.LENGTH_SHORT);
            return;
        }

        // The list is null until responseSpecialty runs. The picker returns an index into
        // _data.specialty.
        if (_data.specialty == null) {
            showToast("类型未获取！", Toast.LENGTH_SHORT);
            return;
        }

        List<String> items = new ArrayList<>();
        for (Code code : _data.specialty) {
            items.add(code.displayText);
        }
        Intent intent = SingleChoiceFragment.buildIntent(getContext(), items);
        startActivityForResult(intent, REQUEST_CODE_TYPE);
    }

    @OnClick(R.id.category_wrap)
    void onCategoryWrapClicked() {
        if (_headerView.getCustomer() == null) {
            showToast("请选择客户!", Toast.LENGTH_SHORT);
            return;
        }

        // The list is null until responseCareClass runs, and the returned index points into
        // _data.careClass.
        if (_data.careClass == null) {
            showToast("类别未获取！", Toast.LENGTH_SHORT);
            return;
        }

        List<String> items = new ArrayList<>();
        for (Code code : _data.careClass) {
            items.add(code.displayText);
        }
        Intent intent = SingleChoiceFragment.buildIntent(getContext(), items);
        startActivityForResult(intent, REQUEST_CODE_CATEGORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing. Each branch stores its answer, and updateView then
        // redraws.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_STORE) {
                Clinic clinic = (Clinic) data.getSerializableExtra("data");
                _bundleData.appointment.clinic = clinic;
            } else if (requestCode == REQUEST_CODE_PICK_DURATION) {
                Integer dur = (Integer) data.getSerializableExtra("data");
                _pickedDurationInMinutes = dur;
            } else if (requestCode == REQUEST_CODE_TYPE) {
                // A missing index extra falls back to 0, the first code.
                int index = data.getIntExtra("index", 0);
                _specialty= _data.specialty[index];
            } else if (requestCode == REQUEST_CODE_CATEGORY) {
                int index = data.getIntExtra("index", 0);
                _careClass = _data.careClass[index];
            } else if (requestCode == REQUEST_CODE_DOCTOR) {
                // The chosen doctor is rebuilt as a User carrying only id and name.
                User user = new User();
                user.id = data.getStringExtra("id");
                user.name = data.getStringExtra("name");
                _bundleData.appointment.doctor = user;
            } else if (requestCode == REQUEST_CODE_ACTIVITY) {
                @SuppressWarnings("unchecked")
                ArrayList<CommonIdName> extra = (ArrayList<CommonIdName>) data.getSerializableExtra("return_data");
                // The list is cleared and refilled in place, so the same list object on the
                // appointment is kept.
                _bundleData.appointment.activity.clear();
                _bundleData.appointment.activity.addAll(extra);

            }
            updateView();
        }
    }
}
