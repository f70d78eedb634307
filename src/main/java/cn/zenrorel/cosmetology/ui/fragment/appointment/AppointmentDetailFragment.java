/*
 * Shows one appointment or walk-in visit passed in through the fragment's arguments. The view is
 * first drawn from that bundled copy, then again when the presenter sends back a fresh record by
 * id. A confirm area appears only for scheduled appointments; it opens a comment popup whose
 * dismissal sends a confirm or cancel request. The action-bar menu offers edit or cancel according
 * to the user's permissions, through a single-choice activity whose choice returns in
 * onActivityResult. An RxBus subscription to AgendaCell events reloads the record; it is
 * registered in onViewCreated and released in onDestroyView. _bundleData holds the current
 * appointment that every handler reads.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.appointment.Item;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.ViewPermission;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewAppointmentDetailFragment;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentDetailPresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.dlg.SingleChoiceFragment;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalCommentPopupWindow;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.utils.ColorProvider;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.ToastUtil;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class AppointmentDetailFragment extends FragmentX<AppointmentDetailPresenter, Object> implements IViewAppointmentDetailFragment {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    @BindView(R.id.status_text)
    TextView _statusText;
    @BindView(R.id.date)
    CommonTitleContentView _date;
    @BindView(R.id.store)
    CommonTitleContentView _store;
    @BindView(R.id.doctor)
    CommonTitleContentView _doctor;
    @BindView(R.id.type)
    CommonTitleContentView _type;
    @BindView(R.id.category)
    CommonTitleContentView _category;
    @BindView(R.id.project)
    CommonTitleContentView _project;
    @BindView(R.id.note)
    TextView _note;
    @BindView(R.id.accpet_wrap)
    View _accpetWrap;
    @BindView(R.id.activity)
    CommonTitleContentView activity;

    /**
     * Read in onCreate. responseAppointment replaces its appointment with each loaded record, so
     * later actions use the latest id and flags.
     */
    AppointmentNavigation.BundleData _bundleData;

    /**
     * Built in onViewCreated. The confirm area opens it with true and the cancel menu choice opens
     * it with false; the isAccpet value given to its dismissal callback picks a confirm or a
     * cancel request.
     */
    ApprovalCommentPopupWindow _popupWindow;

    /**
     * Kept so that onDestroyView can unregister the same observable it registered.
     */
    Observable<AgendaCell> _rxSbscription;

    /**
     * Matched in onActivityResult to recognise the reply from the single-choice activity.
     */
    static final int REQUEST_CODE_MORE = 1;

    /**
     * Supplies the "more" icon whose click arrives in onActionBarRightClick; onViewCreated hides
     * it for visits.
     */
    @Override
    protected View addActionBarRightView() {

        ImageView rightView = new ImageView(getContext());
        rightView.setImageResource(R.drawable.ic_more);

        return rightView;
    }

    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        // Items depend on the user's appointment permissions. onActivityResult treats result index
        // 0 as edit when 修改 is offered and any other index as cancel, so the order matters.
        List<String> items = new ArrayList<>();
        Session session = Session.getInstance(context);
        ViewPermission month = session.getUser().permissions.appointment;

        // If the user has no appointment permission object, or neither flag is set, the list stays
        // empty and a no-permission toast is shown instead of the chooser.
        if(month != null){
            if(month.canModifyToday)
                items.add("修改");
            if(month.canDelete)
                items.add("取消预约");
        }

        if (!ListUtils.isEmpty(items)) {
            Intent intent = SingleChoiceFragment.buildIntent(getContext(), items);
            startActivityForResult(intent, REQUEST_CODE_MORE);
        }else
            ToastUtil.setToast("暂无权限");


    }

    /**
     * The bundle data must be read here, before onViewCreated uses it for the title and the first
     * draw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _bundleData = AppointmentNavigation.getBundleData(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds the Dagger component from the app-level component and this fragment's module,
        // then injects this fragment's dependencies.
        DaggerFragmentComponent.builder().appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build().inject(this);

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view does not take layout params from the
        // container.
        return inflater.inflate(R.layout.fragment_appointment_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle(_bundleData.appointment.isVisit ? R.string.visit_detail : R.string.appointment_detail);

        setRootBackground(R.color.new_main_bg);
        // Binding must come before updateView, because updateView writes into the bound views.
        ButterKnife.bind(this, view);

        // Draws the bundled copy at once, then asks the presenter for a fresh copy by id. Visits
        // and appointments are loaded through separate presenter calls.
        if (_bundleData.appointment != null) {
            updateView(_bundleData.appointment);

            if (_bundleData.appointment.isVisit)
                _presenter.getVisitDetail(_bundleData.appointment.id);
            else
                _presenter.getAppointment(_bundleData.appointment.id);
        }

        // When an AgendaCell is posted, this reloads this appointment by its id. scheduleOnResume holds
        // the reload until the fragment is resumed.
        _rxSbscription = RxBus.get().register(AgendaCell.TAG, AgendaCell.class);
        _rxSbscription.subscribe(cell -> {
            scheduleOnResume(() -> {
                if (_bundleData.appointment.isVisit)
                    _presenter.getVisitDetail(_bundleData.appointment.id);
                else
                    _presenter.getAppointment(_bundleData.appointment.id);
            });
        });

        // Visits cannot be confirmed or edited here. INVISIBLE hides the menu icon but keeps its
        // space in the bar.
        if (_bundleData.appointment.isVisit) {
            _accpetWrap.setVisibility(View.GONE);
            getActionBarRightView().setVisibility(View.INVISIBLE);
        }

        _popupWindow = new ApprovalCommentPopupWindow(getContext(), new ApprovalCommentPopupWindow.CommentListener() {
            @Override
            public void show() {

            }

            @Override
            public void dissmiss(boolean isComment,  boolean isAccpet,String comment) {
                // When isComment is false the popup closed without a submission, and no request is
                // sent.
                if (isComment) {
                    if (isAccpet) {
                        // The progress dialog is closed again in confirmSuccess, cancelSuccess or
                        // responseFail.
                        showProgressDialog("正在确认...");
                        _presenter.putAppointmentConfirm(_bundleData.appointment.id, comment);
                    } else {
                        showProgressDialog("正在取消...");
                        _presenter.putAppointmentCancel(_bundleData.appointment.id, comment);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so bus events no longer schedule reloads
        // once the view is gone.
        RxBus.get().unregister(AgendaCell.TAG, _rxSbscription);
    }

    @OnClick(R.id.header_view)
    void onHeaderClicked() {
        // Opens the customer detail screen for the current appointment's customer.
        CustomerNavigation.jumpToCustomerDetailView(context,_bundleData.appointment.customer);
    }

    @OnClick(R.id.accpet_wrap)
    void onAccpetWrapClicked() {
        // The true flag puts the popup in confirm mode.
        _popupWindow.show(getContentView(), true);
    }

    /**
     * Fills the header and detail rows from the given appointment and ignores null. Most rows are
     * written only when their source value is present, so a later record with gaps keeps the
     * earlier text. The activity row is cleared when empty, and the status and confirm area are
     * reset on every call.
     */
    public void updateView(Appointment appointment) {
        if (appointment == null) return;
        if (appointment.customer != null) {
            Customer customer = appointment.customer;

            if (customer.gender != null) {
                // "F" selects the female head image, and any other non-null value selects the male
                // one.
                iv_head.setBackgroundResource("F".equals(customer.gender) ? R.drawable.women_head : R.drawable.men_head);
            }

            // The colour span covers only the name. Because the span is exclusive at both ends,
            // the appended " | 30岁" age text keeps the default colour.
            SpannableStringBuilder ssb = new SpannableStringBuilder(customer.name);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d3d3d)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (customer.birthday != null) {
                ssb.append(" | ").append(String.valueOf(Utils.age(customer.birthday))).append("岁");
            }

            tv_1.setText(ssb);

            // The second line is the ownership clinic name and a space, followed by the membership
            // number. Each part is skipped when it is missing.
            StringBuilder sb = new StringBuilder();
            if (customer.ownership != null && customer.ownership.clinic != null && !TextUtils.isEmpty(customer.ownership.clinic.name)) {
                sb.append(customer.ownership.clinic.name).append(" ");
            }
            if (customer.membership != null && !TextUtils.isEmpty(customer.membership.number)) {
                sb.append(customer.membership.number);
            }

            tv_2.setText(sb);
        }



        String status = null;

        // Hidden first so that a record whose status has moved off scheduled hides the confirm
        // area on reload.
        _accpetWrap.setVisibility(View.GONE);

        // Visits get a fixed status label, while appointments use the server's status text.
        if (appointment.isVisit) {
            status = "直接到访";
        } else {
            if (appointment.status != null) {
                status = appointment.status.text;
                // Only still-scheduled appointments can be confirmed
                if (appointment.status.codes.length > 0 && appointment.status.codes[0] != null && "scheduled".equals(appointment.status.codes[0].codeValue)) {
                    _accpetWrap.setVisibility(View.VISIBLE);
                }
            }
        }

        _statusText.setText(status);
        // The background colour is looked up from the status text, so the fixed visit label maps
        // to its own colour.
        _statusText.setBackgroundColor(ColorProvider.getAppointmentColor(status));

        // The date pattern ends with a space, so the row reads as the date followed by a time
        // range, such as "… 09:00-10:30".
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd ");
        SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");
        if (appointment.start != null && appointment.end != null) {
            String s = formatYear.format(appointment.start.getCalendar().getTime());
            String s1 = formatHour.format(appointment.start.getCalendar().getTime());
            String s2 = formatHour.format(appointment.end.getCalendar().getTime());
            _date.setContentText(s + s1 + "-" + s2);
        }


        // Visits overwrite the row with the arrival time. The leave time is appended only when it
        // is non-zero, so a zero leave timestamp shows just the date and "14:05".
        if (appointment.isVisit) {
            StringBuilder time = new StringBuilder();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(appointment.arriveTimestamp);
            time.append(formatYear.format(c.getTime()));
            time.append(formatHour.format(c.getTime()));

            if(0 != appointment.leaveTimestamp){
                c.setTimeInMillis(appointment.leaveTimestamp);
                time.append("-");
                time.append(formatHour.format(c.getTime()));
            }

            _date.setContentText(time.toString());
        }

        if (appointment.clinic != null)
            _store.setContentText(appointment.clinic.name);

        if (appointment.doctor != null)
            _doctor.setContentText(appointment.doctor.name);

        if (appointment.specialty != null)
            _type.setContentText(appointment.specialty.text);

        if (appointment.careClass != null)
            _category.setContentText(appointment.careClass.text);

        // Item names are joined with commas and the trailing comma is removed. For example, two
        // items give "A,B", and an empty list gives "".
        if (appointment.intentions != null) {
            StringBuilder build = new StringBuilder();
            for (Item item : appointment.intentions) {
                build.append(item.name);
                build.append(",");
            }
            if (build.length() > 0) {
                build.deleteCharAt(build.length() - 1);
            }
            _project.setContentText(build.toString());
        }

        // Same joining as the intentions; subSequence drops the final comma. A null or empty list
        // clears the row.
        if(!ListUtils.isEmpty(appointment.activity)){
            StringBuilder sb = new StringBuilder();
            for (CommonIdName idName : appointment.activity) {
                sb.append(idName.getName()).append(",");
            }

            activity.setContentText(sb.subSequence(0, sb.length()-1));
        }else{
            activity.setContentText("");
        }

        // An empty note leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(appointment.note)) {
            _note.setText(appointment.note);
        }

    }

    @Override
    public void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        dismissProgressDialog();
        if (error.errorType == 1) {
            showToast(error.getErrorHint(), Toast.LENGTH_SHORT);
        } else {
            showToast(error.getErrorHint(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void responseAppointment(Appointment appointment) {
        // Stored so that later menu, popup and bus actions use the fresh record.
        _bundleData.appointment = appointment;

        updateView(appointment);
    }

    @Override
    public void confirmSuccess(Appointment entity) {
        dismissProgressDialog();
        showToast("确认成功!", Toast.LENGTH_SHORT);
        _presenter.getAppointment(_bundleData.appointment.id);
        AgendaCell cell = new AgendaCell();
        cell.start = entity.start;

        RxBus.get().post(AgendaCell.TAG, cell);
    }

    @Override
    public void cancelSuccess(Appointment entity) {
        dismissProgressDialog();
        showToast("取消成功!", Toast.LENGTH_SHORT);
        _presenter.getAppointment(_bundleData.appointment.id);
        AgendaCell cell = new AgendaCell();
        cell.start = entity.start;

        RxBus.get().post(AgendaCell.TAG, cell);

        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing "index" extra defaults to 0. The action runs through scheduleOnResume, so it
        // happens only once the fragment is resumed again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MORE) {
            int index = data.getIntExtra("index", 0);
            scheduleOnResume(() -> {
                // Example: a user who can only delete sees one item, so index 0 comes back.
                // canModifyToday is false, so the cancel popup opens instead of the edit screen.
                if (index == 0 && Session.getInstance(context).getUser().permissions.appointment.canModifyToday) {
                    AppointmentNavigation.jumpToAppointmentEditView(getContext(), _bundleData.appointment);
                } else {
                    _popupWindow.show(getContentView(), false);
                }
            });

        }
    }


}
