package cn.zenrorel.cosmetology.bean.appointment;

import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.bean.system.Method;
import cn.zenrorel.cosmetology.bean.system.Status;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.utils.ColorProvider;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An appointment, or a visit when isVisit is set. Appointments are placed by start, visits by
 * arriveTimestamp; the timestamps are epoch milliseconds and read 0 when absent.
 */
public class Appointment implements Serializable {
    public String id;
    public long timestamp;
    public boolean isVisit;
    public Customer customer;
    public Status status;
    public TimeInfo start;
    public TimeInfo end;
    public long arriveTimestamp;
    public long leaveTimestamp;
    public Clinic clinic;
    public User doctor;
    public Method specialty;
    public Method careClass;
    public ArrayList<Item> intentions;
    /**
     * Starts empty, so a new appointment can be edited in place; the edit screen clears and
     * refills it.
     */
    public ArrayList<CommonIdName> activity = new ArrayList<>();
    public String note;

    /**
     * Background of the status label. A visit shows 直接到访 instead of its status, so it gets that
     * background; an appointment gets the one for its status text, or 0 (none) without a status.
     */
    public int getStatusRes() {
        if (isVisit) {
            return ColorProvider.getAppointmentDrawable("直接到访");
        }
        if (status != null) {
            return ColorProvider.getAppointmentDrawable(status.text);
        }
        return 0;
    }
}
