/*
 * Starts appointment screens hosted in ContainerActivity and reads their arguments back out. Each
 * jump method packs its arguments into a Bundle under the ARG_ keys and passes the Bundle to
 * ContainerActivity.buildIntent with the target fragment class. The matching readers,
 * getBundleData and getQueryDataData, pull the same keys from a FragmentX into plain holder
 * objects. Appointments travel as JSON strings produced by GSONUtil. The doctor picker is started
 * for a result on the calling fragment, so keys written here and keys read back must stay in step.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentEditFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentViewFragment;
import cn.zenrorel.cosmetology.ui.fragment.appointment.ChooseDoctorFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.YMD;

public class AppointmentNavigation {

    public static final String ARG_START = "start";
    public static final String ARG_END = "end";
    public static final String ARG_ID = "id";
    public static final String ARG_ID_QUERY = "id_query";
    public static final String ARG_DAY = "day";
    public static final String ARG_TYPE = "type";
    public static final String ARG_APPOINTMENT = "appointment";
    public static final String ARG_NEED_SELECT = "_select_all";

    /**
     * An empty bundle is passed, so anything reading ARG_DAY or ARG_TYPE through getQueryDataData
     * gets its defaults, today and TYPE_APPOINTMENT.
     */
    public static void jumpToAppointmentView(Context context) {
        Class fragment = AppointmentViewFragment.class;

        Bundle data = new Bundle();
        Intent intent = ContainerActivity.buildIntent(context, fragment, data, "");
        context.startActivity(intent);
    }

    /**
     * ymd goes under ARG_DAY, the key getQueryDataData reads with YMD.today() as its fallback, and
     * type should be one of the QueryData TYPE_ constants.
     */
    public static void jumpToAppointmentView(Context context, int type, int ymd) {
        Bundle data = new Bundle();
        data.putInt(ARG_DAY, ymd);
        data.putInt(ARG_TYPE, type);
        Intent intent = ContainerActivity.buildIntent(context, AppointmentViewFragment.class, data, "");
        context.startActivity(intent);
    }
    /**
     * The appointment is put as JSON under ARG_APPOINTMENT into the bundle that was handed to
     * buildIntent.
     */
    public static void jumpToAppointmentDetailView(Context context, Appointment appointment) {
        Class fragment = AppointmentDetailFragment.class;

        Bundle data = new Bundle();
        Intent intent = ContainerActivity.buildIntent(context, fragment, data, "");
        data.putString(ARG_APPOINTMENT, GSONUtil.BeanToString(appointment));
        context.startActivity(intent);
    }

    /**
     * The appointment is serialized before buildIntent, so the JSON is already in the bundle when
     * the intent is built.
     */
    public static void jumpToAppointmentEditView(Context context, Appointment appointment) {

        Bundle data = new Bundle();

        data.putString(ARG_APPOINTMENT, GSONUtil.BeanToString(appointment));

        Intent intent = ContainerActivity.buildIntent(context, AppointmentEditFragment.class, data, "");
        context.startActivity(intent);
    }

    /**
     * If the argument is missing, the fallback "{}" is parsed, so the holder receives an
     * Appointment built from an empty JSON object instead of a skipped parse.
     */
    public static BundleData getBundleData(FragmentX fragment) {

        BundleData bundle = new BundleData();
        bundle.appointment = GSONUtil.StringToBean(Appointment.class, Utils.getArgumentString(fragment, ARG_APPOINTMENT, "{}"));
        return bundle;
    }
    /**
     * Missing arguments fall back as follows: empty strings for the organization id, start and
     * end; today for day; TYPE_APPOINTMENT for type; false for needSelect.
     */
    public static QueryData getQueryDataData(FragmentX fragment) {

        QueryData bundle = new QueryData();
        bundle.organizationId = Utils.getArgumentString(fragment, ARG_ID, "");
        bundle.start = Utils.getArgumentString(fragment, ARG_START, "");
        bundle.end = Utils.getArgumentString(fragment, ARG_END, "");
        bundle.day = Utils.getArgumentInt(fragment, ARG_DAY, YMD.today());
        bundle.type = Utils.getArgumentInt(fragment, ARG_TYPE, QueryData.TYPE_APPOINTMENT);
        // The id list was stored as a Serializable String array by jumpToChooseDoctorView, so it
        // is cast back to String[] here.
        bundle.id = (String[])Utils.getArgumentSerializable(fragment, ARG_ID_QUERY);
        bundle.needSelect = Utils.getArgumentBoolean(fragment, ARG_NEED_SELECT, false);
        return bundle;
    }



    /**
     * Every argument is stored under the same key that getQueryDataData reads, so
     * ChooseDoctorFragment can rebuild a QueryData. The id array is put as a Serializable.
     */
    public static void jumpToChooseDoctorView(FragmentX context, int requestCode,int type, boolean needSelectAll, String organizationId, String[] id, String start, String end) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ID, organizationId);
        bundle.putString(ARG_START, start);
        bundle.putString(ARG_END, end);
        bundle.putInt(ARG_TYPE, type);
        bundle.putSerializable(ARG_ID_QUERY, id);
        bundle.putBoolean(ARG_NEED_SELECT, needSelectAll);

        Intent intent = ContainerActivity.buildIntent(context.getContext(), ChooseDoctorFragment.class, bundle, "");
        // The intent is started from the fragment, so the picker's result returns to that
        // fragment's onActivityResult with requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    public static class BundleData {
        public Appointment appointment;
    }

    /**
     * Holds the chooser arguments; type takes one of the three constants below as the value stored
     * under ARG_TYPE.
     */
    public static class QueryData {
        public static final int TYPE_FOLLOWUP = 1;
        public static final int TYPE_APPOINTMENT = 2;
        public static final int TYPE_MULTI = 3;
        public String start;
        public String end;
        /**
         * Day value in the same int form that YMD.today() returns.
         */
        public int day;
        public String[] id;
        public int type;

        public boolean needSelect;

        public String organizationId;
    }
}
