// Replacement for the app's REST backend (the real one can't be had here): appointments, visits, clinics, doctors and their schedules (home and agenda).
//
// Collections it keeps (seed: 20-agenda.json):
// - appointments {id, organizationId, customerId, doctorId ("" for none), ownerId, timestamp (start, ms),
//   endTimestamp (ms), statusCode, specialtyCode, careClassCode, intentions, activity, note}; the wire
//   fields (customer, clinic, doctor, status, start, end, specialty, careClass) are filled in from these.
// - visits {id, organizationId, customerId, doctorId, ownerId, arriveTimestamp, leaveTimestamp (0 = not left),
//   statusCode, specialtyCode, careClassCode, intentions, activity, note}, wire fields likewise.
// - clinicActivities {id, organizationId, name, from, to (last day)}; appointmentSpecialties and careClasses
//   (Code records; a care class is "for" new or returning customers: returning = has a visit);
//   scheduleRules {id, name, start, end "HH:mm"}; schedules {organizationId, employeeId, ruleId, weekdays 1=Mon..7}.
// Reads staff (doctors: role "doctor" in the clinic), clinics and customers.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AgendaApi {
    private static final String[][] STATUSES = {
            {"scheduled", "待确认"}, {"confirmed", "已确认"}, {"completed", "完成"}, {"cancelled", "已取消"},
            {"no-show", "失约"}, {"waiting", "待接待"}, {"serving", "服务中"}, {"received", "已接待"}};

    private final Store _store;

    AgendaApi(Server server) {
        _store = server.store;
        for (JsonObject a : _store.all("appointments")) {
            complete(a, false);
        }
        for (JsonObject v : _store.all("visits")) {
            complete(v, true);
        }
        server.route("GET", "mobile/api/v1/appointment", call -> list(call, "appointments", "timestamp"));
        server.route("GET", "mobile/api/v1/visit", call -> list(call, "visits", "arriveTimestamp"));
        server.route("GET", "mobile/api/v1/appointment/{id}", call -> read("appointments", call.var("id"), "预约"));
        server.route("GET", "mobile/api/v1/visit/{id}", call -> read("visits", call.var("id"), "到访"));
        server.route("POST", "mobile/api/v1/appointment", this::create);
        server.route("PUT", "mobile/api/v1/appointment/{id}/modify", this::modify);
        server.route("PUT", "mobile/api/v1/appointment/{id}/confirm", this::confirm);
        server.route("PUT", "mobile/api/v1/appointment/{id}/cancel", this::cancel);
        server.route("GET", "mobile/api/v1/appointment/specialty", call -> codes(_store.all("appointmentSpecialties")));
        server.route("GET", "mobile/api/v1/appointment/care-class/customer/{customerId}", this::careClasses);
        server.route("GET", "mobile/api/v1/appointment/schedule", this::schedule);
        server.route("GET", "mobile/api/v1/employee/doctor", this::doctors);
        server.route("GET", "mobile/api/v1/clinic", this::clinics);
        server.route("GET", "mobile/api/v1/clinic/activity", this::activities);
    }

    /** Clinic, owner (the owner or the doctor), customer and status filters, the date range with end exclusive. */
    private Object list(Call call, String collection, String timeField) throws ParseException {
        String org = call.query("organizationId") != null ? call.query("organizationId") : call.session.organizationId;
        String owner = call.query("ownerId");
        String customer = call.query("customerId");
        List<String> statuses = call.queryAll("status");
        long start = call.query("start") == null ? Long.MIN_VALUE : day(call.query("start"));
        long end = call.query("end") == null ? Long.MAX_VALUE : day(call.query("end"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : _store.all(collection)) {
            long t = o.get(timeField).getAsLong();
            if (org.equals(Store.str(o, "organizationId"))
                    && (owner == null || owner.equals(Store.str(o, "ownerId")) || owner.equals(Store.str(o, "doctorId")))
                    && (customer == null || customer.equals(Store.str(o, "customerId")))
                    && (statuses.isEmpty() || statuses.contains(Store.str(o, "statusCode")))
                    && t >= start && t < end) {
                items.add(fresh(o));
            }
        }
        items.sort(Comparator.comparingLong(o -> o.get(timeField).getAsLong()));
        return Server.page(items, call, 20);
    }

    private Object read(String collection, String id, String what) {
        return fresh(_store.get(collection, id, what));
    }

    /** Creates a scheduled appointment owned by the signed-in staff member. */
    private Object create(Call call) {
        JsonObject body = call.body();
        JsonObject customer = _store.get("customers", call.bodyString("customerId"), "客户");
        if (!body.has("start") || !body.has("end") || body.get("start").isJsonNull() || body.get("end").isJsonNull()) {
            throw ApiError.badRequest("请选择时间");
        }
        JsonObject a = new JsonObject();
        a.add("customerId", customer.get("id"));
        a.addProperty("ownerId", call.session.staffId());
        a.addProperty("statusCode", "scheduled");
        a.addProperty("timestamp", millis(body.getAsJsonObject("start")));
        a.addProperty("endTimestamp", millis(body.getAsJsonObject("end")));
        a.addProperty("organizationId", idOf(body.get("clinic")));
        a.addProperty("doctorId", idOf(body.get("doctor")));
        a.addProperty("specialtyCode", codeOf(body.get("specialty")));
        a.addProperty("careClassCode", codeOf(body.get("careClass")));
        a.add("intentions", new JsonArray());
        a.add("activity", body.has("activity") && body.get("activity").isJsonArray() ? body.get("activity") : new JsonArray());
        a.add("note", body.get("note"));
        _store.insert("appointments", a);
        return complete(a, false);
    }

    /** Applies the fields sent as {present: true, value}; a null value clears the field. */
    private Object modify(Call call) {
        JsonObject a = _store.get("appointments", call.var("id"), "预约");
        if ("cancelled".equals(Store.str(a, "statusCode"))) {
            throw ApiError.badRequest("预约已取消");
        }
        JsonObject body = call.body();
        JsonElement v;
        if ((v = present(body, "start")) != null) {
            a.addProperty("timestamp", v.isJsonNull() ? 0 : millis(v.getAsJsonObject()));
        }
        if ((v = present(body, "end")) != null) {
            a.addProperty("endTimestamp", v.isJsonNull() ? 0 : millis(v.getAsJsonObject()));
        }
        if ((v = present(body, "doctor")) != null) {
            a.addProperty("doctorId", idOf(v));
        }
        if ((v = present(body, "clinic")) != null) {
            a.addProperty("organizationId", idOf(v));
        }
        if ((v = present(body, "note")) != null) {
            a.add("note", v);
        }
        if ((v = present(body, "specialty")) != null) {
            a.addProperty("specialtyCode", codeOf(v));
        }
        if ((v = present(body, "careClass")) != null) {
            a.addProperty("careClassCode", codeOf(v));
        }
        if ((v = present(body, "activity")) != null) {
            a.add("activity", v.isJsonNull() ? new JsonArray() : v);
        }
        return complete(a, false);
    }

    private Object confirm(Call call) {
        JsonObject a = _store.get("appointments", call.var("id"), "预约");
        if (!"scheduled".equals(Store.str(a, "statusCode"))) {
            throw ApiError.badRequest("只能确认待确认的预约");
        }
        a.addProperty("statusCode", "confirmed");
        a.add("confirmNote", call.body().get("note"));
        return complete(a, false);
    }

    private Object cancel(Call call) {
        JsonObject a = _store.get("appointments", call.var("id"), "预约");
        if ("cancelled".equals(Store.str(a, "statusCode")) || "completed".equals(Store.str(a, "statusCode"))) {
            throw ApiError.badRequest("该预约不能取消");
        }
        a.addProperty("statusCode", "cancelled");
        a.add("cancelReason", call.body().get("reason"));
        return complete(a, false);
    }

    /** First-visit classes for a customer who never came, the others for one who has a visit. */
    private Object careClasses(Call call) {
        String customerId = _store.get("customers", call.var("customerId"), "客户").get("id").getAsString();
        boolean returning = false;
        for (JsonObject v : _store.all("visits")) {
            returning |= customerId.equals(Store.str(v, "customerId"));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : _store.all("careClasses")) {
            if (Store.str(c, "for").equals(returning ? "returning" : "new")) {
                items.add(c);
            }
        }
        return codes(items);
    }

    /** Every shift of the clinic's staff on each day from start to end (both included). */
    private Object schedule(Call call) throws ParseException {
        String org = call.query("organizationId") != null ? call.query("organizationId") : call.session.organizationId;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(day(call.query("start")));
        long last = day(call.query("end"));
        JsonArray result = new JsonArray();
        for (; day.getTimeInMillis() <= last; day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            for (JsonObject s : _store.all("schedules")) {
                if (!org.equals(Store.str(s, "organizationId")) || !has(Store.array(s, "weekdays"), String.valueOf(weekday))) {
                    continue;
                }
                JsonObject rule = _store.get("scheduleRules", Store.str(s, "ruleId"), "班次");
                JsonObject item = new JsonObject();
                JsonObject option = new JsonObject();
                option.add("id", rule.get("id"));
                option.add("name", rule.get("name"));
                item.add("rule", option);
                item.add("date", timeInfo(day.getTimeInMillis()));
                item.add("employee", staff(Store.str(s, "employeeId")));
                item.add("clinic", LoginApi.clinic(_store, org));
                item.add("start", timeInfo(at(day, Store.str(rule, "start"))));
                item.add("end", timeInfo(at(day, Store.str(rule, "end"))));
                result.add(item);
            }
        }
        return result;
    }

    private Object doctors(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : _store.all("staff")) {
            if (has(Store.array(s, "roles"), "doctor") && has(Store.array(s, "clinics"), call.session.organizationId)) {
                items.add(staff(Store.str(s, "id")));
            }
        }
        return Server.page(items, call, 100);
    }

    /** The clinics of the signed-in staff member. */
    private Object clinics(Call call) {
        JsonArray result = new JsonArray();
        for (JsonElement id : Store.array(call.session.staff, "clinics")) {
            result.add(LoginApi.clinic(_store, id.getAsString()));
        }
        return result;
    }

    /** The current clinic's activities running at the given time. */
    private Object activities(Call call) throws ParseException {
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(call.query("date")).getTime();
        JsonArray result = new JsonArray();
        for (JsonObject a : _store.all("clinicActivities")) {
            Calendar to = Calendar.getInstance();
            to.setTimeInMillis(a.get("to").getAsLong());
            to.add(Calendar.DAY_OF_MONTH, 1);
            if (call.session.organizationId.equals(Store.str(a, "organizationId"))
                    && a.get("from").getAsLong() <= at && at < to.getTimeInMillis()) {
                JsonObject item = new JsonObject();
                item.add("id", a.get("id"));
                item.add("name", a.get("name"));
                result.add(item);
            }
        }
        return result;
    }

    /** Fills in the wire fields of an appointment or visit from its stored ids and codes. */
    private JsonObject complete(JsonObject o, boolean visit) {
        if (visit) {
            o.add("timestamp", o.get("arriveTimestamp"));
            o.addProperty("isVisit", true);
        } else {
            o.add("start", timeInfo(o.get("timestamp").getAsLong()));
            o.add("end", timeInfo(o.get("endTimestamp").getAsLong()));
        }
        String org = Store.str(o, "organizationId");
        o.add("clinic", org == null ? null : LoginApi.clinic(_store, org));
        String doctor = Store.str(o, "doctorId");
        o.add("doctor", doctor == null || doctor.isEmpty() ? null : staff(doctor));
        o.add("status", status(Store.str(o, "statusCode")));
        o.add("specialty", coded(_store.find("appointmentSpecialties", Store.str(o, "specialtyCode"))));
        o.add("careClass", coded(_store.find("careClasses", Store.str(o, "careClassCode"))));
        if (!o.has("activity") || o.get("activity").isJsonNull()) {
            o.add("activity", new JsonArray());
        }
        return fresh(o);
    }

    /** The record with the customer as it reads now. */
    private JsonObject fresh(JsonObject o) {
        JsonObject customer = _store.find("customers", Store.str(o, "customerId"));
        o.add("customer", customer == null ? null : new JsonParser().parse(customer.toString()));
        return o;
    }

    private JsonObject status(String code) {
        for (String[] s : STATUSES) {
            if (s[0].equals(code)) {
                JsonObject c = new JsonObject();
                c.addProperty("codeValue", s[0]);
                c.addProperty("displayText", s[1]);
                JsonArray codes = new JsonArray();
                codes.add(c);
                JsonObject status = new JsonObject();
                status.addProperty("code", s[0]);
                status.addProperty("text", s[1]);
                status.addProperty("displayText", s[1]);
                status.add("codes", codes);
                return status;
            }
        }
        return null;
    }

    /** A vocabulary record as a coded field {text, displayText, codes: [Code]}. */
    private static JsonObject coded(JsonObject record) {
        if (record == null) {
            return null;
        }
        JsonArray codes = new JsonArray();
        codes.add(code(record));
        JsonObject o = new JsonObject();
        o.add("text", record.get("displayText"));
        o.add("displayText", record.get("displayText"));
        o.add("codes", codes);
        return o;
    }

    private static JsonObject code(JsonObject record) {
        JsonObject c = new JsonObject();
        c.add("codeValue", record.get("codeValue"));
        c.add("displayText", record.get("displayText"));
        c.add("vocabularyName", record.get("vocabularyName"));
        return c;
    }

    private static JsonArray codes(List<JsonObject> records) {
        JsonArray result = new JsonArray();
        for (JsonObject r : records) {
            result.add(code(r));
        }
        return result;
    }

    private JsonObject staff(String id) {
        JsonObject s = _store.get("staff", id, "员工");
        JsonObject u = new JsonObject();
        u.add("id", s.get("id"));
        u.add("name", s.get("name"));
        u.add("gender", s.get("gender"));
        return u;
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement present(JsonObject body, String name) {
        JsonElement p = body.get(name);
        if (p == null || !p.isJsonObject() || !p.getAsJsonObject().has("present")
                || !p.getAsJsonObject().get("present").getAsBoolean()) {
            return null;
        }
        JsonElement v = p.getAsJsonObject().get("value");
        return v == null ? JsonNull.INSTANCE : v;
    }

    private static String idOf(JsonElement e) {
        return e == null || e.isJsonNull() || !e.getAsJsonObject().has("id") ? "" : e.getAsJsonObject().get("id").getAsString();
    }

    private static String codeOf(JsonElement e) {
        return e == null || e.isJsonNull() ? null : Store.str(e.getAsJsonObject(), "codeValue");
    }

    private static long day(String ymd) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(ymd).getTime();
    }

    private static long at(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3)));
        return c.getTimeInMillis();
    }

    /** Epoch ms as the app's TimeInfo (month 1-based). */
    static JsonObject timeInfo(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        JsonObject t = new JsonObject();
        t.addProperty("year", c.get(Calendar.YEAR));
        t.addProperty("month", c.get(Calendar.MONTH) + 1);
        t.addProperty("day", c.get(Calendar.DAY_OF_MONTH));
        t.addProperty("hour", c.get(Calendar.HOUR_OF_DAY));
        t.addProperty("minute", c.get(Calendar.MINUTE));
        return t;
    }

    static long millis(JsonObject timeInfo) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(timeInfo.get("year").getAsInt(), timeInfo.get("month").getAsInt() - 1, timeInfo.get("day").getAsInt(),
                timeInfo.has("hour") ? timeInfo.get("hour").getAsInt() : 0,
                timeInfo.has("minute") ? timeInfo.get("minute").getAsInt() : 0);
        return c.getTimeInMillis();
    }
}
