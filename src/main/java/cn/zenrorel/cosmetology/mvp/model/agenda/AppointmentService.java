/*
 * Declares the Retrofit HTTP calls for the appointment and visit screens, together with the
 * request and response shapes they carry. Each method returns an RxJava Observable, and the
 * request is only sent when that Observable is subscribed. Lists, details, doctors, clinics,
 * codes, schedules and clinic activities are read-only lookups. Writes come in two forms.
 * postAppointment sends a complete AppointmentParams body. putAppointment sends an
 * AppointmentPutParams body in which each field is wrapped in a ModifyParams with a present flag.
 * Confirm and cancel both send the same small Note body.
 */
package cn.zenrorel.cosmetology.mvp.model.agenda;

import cn.zenrorel.cosmetology.bean.CommonIdName;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.bean.system.Option;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.AppointmentEditPresenter;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AppointmentService {
    /**
     * This is the same path as POST_APPOINTMENT. Retrofit tells the two apart only by HTTP method:
     * a GET lists appointments and a POST creates one.
     */
    String GET_APPOINTMENT_LIST = "mobile/api/v1/appointment";

    /**
     * Every filter is optional, because Retrofit leaves out any query parameter whose argument is
     * null. For example, passing null for all but size and page requests an unfiltered page. start
     * and end go out as plain strings, so the caller decides their format.
     */
    @GET(GET_APPOINTMENT_LIST)
    Observable<PageInfo<Appointment>> getAppointmentList(
            @Query("organizationId") String organizationId,
            @Query("customerId") String customerId,
            @Query("ownerId") String ownerId,
            @Query("status") String status,
            @Query("start") String start,
            @Query("end") String end,
            @Query("size") Integer size,
            @Query("page") Integer page);


    String GET_VISIT = "mobile/api/v1/visit";

    /**
     * Takes exactly the same filters as getAppointmentList, but reads visit records, which are
     * deserialized into the same Appointment type.
     */
    @GET(GET_VISIT)
    Observable<PageInfo<Appointment>> getVisitList(
            @Query("organizationId") String organizationId,
            @Query("customerId") String customerId,
            @Query("ownerId") String ownerId,
            @Query("status") String status,
            @Query("start") String start,
            @Query("end") String end,
            @Query("size") Integer size,
            @Query("page") Integer page);


    String GET_APPOINTMENT = "mobile/api/v1/appointment/{appointmentId}";

    /**
     * The argument fills the {appointmentId} placeholder whatever the parameter is called. A null
     * value makes Retrofit throw instead of sending the request.
     */
    @GET(GET_APPOINTMENT)
    Observable<Appointment> getAppointment(@Path("appointmentId") String userId);


    String GET_VIST_DETAIL = "mobile/api/v1/visit/{visitId}";

    @GET(GET_VIST_DETAIL)
    Observable<Appointment> getVisitDetail(@Path("visitId") String visitId);


    String GET_ALL_DOCTOR = "mobile/api/v1/employee/doctor";

    /**
     * Sends no paging or filter parameters, so the PageInfo holds whatever the server returns for
     * a bare request.
     */
    @GET(GET_ALL_DOCTOR)
    Observable<PageInfo<User>> getAllDoctor();


    String GET_CLINIC = "mobile/api/v1/clinic";

    @GET(GET_CLINIC)
    Observable<ArrayList<Clinic>> getClinics();


    String POST_APPOINTMENT = "mobile/api/v1/appointment";

    /**
     * Creates an appointment from a full body. Compare putAppointment, which changes only the
     * fields marked present.
     */
    @POST(POST_APPOINTMENT)
    Observable<Appointment> postAppointment(@Body AppointmentParams appointmentParams);


    String GET_SPECIALTY = "mobile/api/v1/appointment/specialty";

    @GET(GET_SPECIALTY)
    Observable<Code[]> getSpecialty();


    String GET_CARE_CLASS = "mobile/api/v1/appointment/care-class/customer/{customerId}";

    /**
     * Care classes are requested per customer, so the customer id must be known before this list
     * can be loaded.
     */
    @GET(GET_CARE_CLASS)
    Observable<Code[]> getCareClass(@Path("customerId") String customerId);

    String PUT_APPOINTMENT = "mobile/api/v1/appointment/{appointmentId}/modify";

    @PUT(PUT_APPOINTMENT)
    Observable<Appointment> putAppointment(@Path("appointmentId") String appointmentId, @Body AppointmentPutParams appointmentParams);

    String PUT_CONFIRM = "mobile/api/v1/appointment/{appointmentId}/confirm";


    @PUT(PUT_CONFIRM)
    Observable<Appointment> putAppointmentConfirm(@Path("appointmentId") String appointmentId, @Body Note note);

    String PUT_CANCEL = "mobile/api/v1/appointment/{appointmentId}/cancel";

    @PUT(PUT_CANCEL)
    Observable<Appointment> putAppointmentCancel(@Path("appointmentId") String appointmentId, @Body Note note);


    String GET_SCHEDULE = "mobile/api/v1/appointment/schedule";

    /**
     * Returns one Schedule entry per element for the organization within the start–end range, both
     * passed as strings.
     */
    @GET(GET_SCHEDULE)
    Observable<Schedule[]> getSchedule(
            @Query("organizationId") String organizationId,
            @Query("start") String start,
            @Query("end") String end);

    String GET_CLINIC_ACTIVITY = "mobile/api/v1/clinic/activity";

    /**
     * The element type is declared in AppointmentEditPresenter, so this model interface depends on
     * that presenter class.
     */
    @GET(GET_CLINIC_ACTIVITY)
    Observable<ArrayList<AppointmentEditPresenter.Activity>> getClinicActivity(
            @Query("date") String date
    );

    /**
     * One element of the getSchedule reply. It holds the rule, the day, the employee and the
     * clinic, plus a start and end time.
     */
    class Schedule {
        public Option rule;
        public TimeInfo date;
        public User employee;
        public Clinic clinic;
        public TimeInfo start;
        public TimeInfo end;
    }

    /**
     * Full create payload. customerId is a bare id, while doctor, clinic and the two codes are
     * sent as whole objects.
     */
    class AppointmentParams {
        public TimeInfo start;
        public TimeInfo end;
        public User doctor;
        public Clinic clinic;
        public String note;
        public Code careClass;
        public Code specialty;
        public String customerId;
        public ArrayList<CommonIdName> activity;
    }

    /**
     * One field of a partial update. present says the field is to change, and value is its new
     * content, which may itself be null while present is true.
     */
    class ModifyParams<T> {
        public boolean present;
        public T value;
    }

    /**
     * Each field stays null until its setter runs. Each setter builds a fresh ModifyParams with
     * present set to true, so calling a setter twice keeps only the last value. For example,
     * setNote(null) marks the note as present with a null value rather than leaving it unset.
     */
    class AppointmentPutParams {
        public ModifyParams<TimeInfo> start;
        public ModifyParams<TimeInfo> end;
        public ModifyParams<User> doctor;
        public ModifyParams<Clinic> clinic;
        public ModifyParams<String> note;
        public ModifyParams<Code> careClass;
        public ModifyParams<Code> specialty;

        public ModifyParams<ArrayList<CommonIdName>> activity;

        public void setCareClass(Code careClass) {
            this.careClass = new ModifyParams<>();
            this.careClass.present = true;
            this.careClass.value = careClass;
        }

        public void setSpecialty(Code specialty) {
            this.specialty = new ModifyParams<>();
            this.specialty.present = true;
            this.specialty.value = specialty;
        }

        public void setClinic(Clinic clinic) {
            this.clinic = new ModifyParams<Clinic>();
            this.clinic.present = true;
            this.clinic.value = clinic;
        }

        public void setDoctor(User doctor) {
            this.doctor = new ModifyParams<User>();
            this.doctor.present = true;
            this.doctor.value = doctor;
        }

        public void setStart(TimeInfo timeInfo) {
            this.start = new ModifyParams<TimeInfo>();
            this.start.present = true;
            this.start.value = timeInfo;
        }

        public void setEnd(TimeInfo timeInfo) {
            this.end = new ModifyParams<TimeInfo>();
            this.end.present = true;
            this.end.value = timeInfo;
        }

        public void setActivity(ArrayList<CommonIdName> commonIdNameArrayList) {
            this.activity = new ModifyParams<>();
            this.activity.present = true;
            this.activity.value = commonIdNameArrayList;
        }


        public void setNote(String str) {
            this.note = new ModifyParams<>();
            this.note.present = true;
            this.note.value = str;
        }
    }

    /**
     * Shared body for confirm and cancel. reason and note are separate strings, and either may be
     * left null.
     */
    class Note {
        public String reason;
        public String note;
    }
}
