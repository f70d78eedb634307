/*
 * Renders one appointment as a row in the agenda list and opens the appointment's detail screen
 * when the row is tapped. The constructor inflates the row layout, sets a click handler and binds
 * the fields. The click handler reads _appointment, which onBind replaces each time the row is
 * reused. onBind fills each text field on every call, using empty text or a fixed label when data
 * is missing.
 */
package cn.zenrorel.cosmetology.ui.view.agenda;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.appointment.Item;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.ui.widget.calendar.AgendaRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppointmentViewHolder extends AgendaRecyclerView.BaseViewHolder<Appointment> {

    @BindView(R.id.name)
    TextView _name;

    @BindView(R.id.type)
    TextView _type;

    @BindView(R.id.status)
    TextView _status;

    @BindView(R.id.time)
    TextView _time;

    @BindView(R.id.project)
    TextView _project;

    @BindView(R.id.doctor)
    TextView _doctor;

    @BindView(R.id.iv_line)
    ImageView _ivLine;

    /**
     * The appointment last passed to onBind. The click handler reads it at tap time rather than
     * when the handler was set.
     */
    Appointment _appointment;

    /**
     * Formats times as 24-hour hours and minutes, for example 09:05, and is used for every time
     * shown in this row.
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    public AppointmentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment, parent, false));
        itemView.setOnClickListener(v -> {
            AppointmentNavigation.jumpToAppointmentDetailView(parent.getContext(), _appointment);
        });
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(Appointment data) {
        this._appointment = data;
        if (data.customer != null) {
            _name.setText(data.customer.name);
        } else {
            _name.setText("");
        }
        // Walk-in visits show a fixed status label in place of the status text.
        if(data.isVisit){
            _status.setText("直接到访");
        } else {
            if (data.status != null) {
                _status.setText(data.status.text);
            } else {
                _status.setText("");
            }
        }

        // A status resource of zero means no background, so none is set.
        if (data.getStatusRes() != 0) {
            _status.setBackgroundResource(data.getStatusRes());
        }
        if (data.careClass != null) {
            _ivLine.setVisibility(View.VISIBLE);
            _type.setText(data.careClass.text);
        } else {
            _type.setText("");
            _ivLine.setVisibility(View.GONE);
        }
        // Scheduled range, for example 09:00-10:30. For walk-ins it is replaced below.
        if (data.start != null && data.end != null) {
            String start = format.format(data.start.getCalendar().getTime());
            String end = format.format(data.end.getCalendar().getTime());
            _time.setText(start + "-" + end);
        } else {
            _time.setText("");
        }
        // Walk-ins show the actual arrival time, plus the leave time only when leaveTimestamp is
        // nonzero. Arrival at 14:05 with no leave gives 14:05; with a leave at 15:20 it gives
        // 14:05-15:20.
        if (data.isVisit) {
            StringBuilder time = new StringBuilder();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(_appointment.arriveTimestamp);
            time.append(format.format(calendar.getTime()));
            if(_appointment.leaveTimestamp != 0){
                calendar.setTimeInMillis(_appointment.leaveTimestamp);
                time.append("-");
                time.append(format.format(calendar.getTime()));
            }
            _time.setText(time.toString());
        }
        // Joins the intention names with commas and then drops the trailing comma. Items A and B
        // give "A,B"; an empty list gives empty text.
        if (data.intentions != null) {
            StringBuilder build = new StringBuilder();
            for (Item item : data.intentions) {
                build.append(item.name);
                build.append(",");
            }
            if (build.length() > 0) {
                build.deleteCharAt(build.length() - 1);
            }
            _project.setText(build.toString());
        } else {
            _project.setText("");
        }
        // A missing doctor, or a doctor whose name is null or empty, shows a fixed placeholder
        // label.
        if (data.doctor != null && (!TextUtils.isEmpty(data.doctor.name))) {
            _doctor.setText(data.doctor.name);
        } else {
            _doctor.setText("未指定医生");
        }
    }

}
