// Replacement for the app's REST backend (the real one can't be had here): follow-ups, their records and vocabularies, employees.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Keeps "followUps": {id, organizationId, customerId, ownerId} plus the wire FollowUp fields
 * (status, type, plan, owner, organization, customer, description, note, items, records,
 * timestamp). The seed gives them short (statusCode, typeCode, methodCode, planDate in ms,
 * records with methodCode/resultCode/completedById); they are filled out to the wire shape at
 * start. Reads the vocabularies "followUpStatuses", "followUpTypes", "followUpMethods",
 * "followUpResults" ({id = codeValue, displayText, vocabularyName}), "staff", "clinics" and
 * "customers".
 */
public class FollowUpApi {
    private final Store _store;

    FollowUpApi(Server server) {
        _store = server.store;
        for (JsonObject f : _store.all("followUps")) {
            fillOut(f);
        }
        server.route("GET", "mobile/api/v1/follow-up", this::list);
        server.route("POST", "mobile/api/v1/follow-up", this::create);
        server.route("GET", "mobile/api/v1/follow-up/type", call -> codes("followUpTypes"));
        server.route("GET", "mobile/api/v1/follow-up/method", call -> codes("followUpMethods"));
        server.route("GET", "mobile/api/v1/follow-up/result", call -> codes("followUpResults"));
        server.route("GET", "mobile/api/v1/follow-up/{id}", this::detail);
        server.route("POST", "mobile/api/v1/follow-up/{id}/record", this::addRecord);
        server.route("GET", "mobile/api/v1/employee", this::employees);
    }

    /** The seed's short fields turned into the wire ones. */
    private void fillOut(JsonObject f) {
        f.add("status", coded("followUpStatuses", take(f, "statusCode")));
        f.add("type", coded("followUpTypes", take(f, "typeCode")));
        JsonObject plan = new JsonObject();
        JsonObject date = timeInfo(f.remove("planDate").getAsLong());
        plan.add("startDate", date);
        plan.add("endDate", date);
        plan.add("method", coded("followUpMethods", take(f, "methodCode")));
        plan.addProperty("timestamp", 0);
        f.add("plan", plan);
        f.add("owner", owner(Store.str(f, "ownerId")));
        f.add("organization", organization(Store.str(f, "organizationId")));
        f.add("customer", customer(_store, Store.str(f, "customerId")));
        if (!f.has("items")) {
            f.add("items", new JsonArray());
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : Store.array(f, "records")) {
            JsonObject r = e.getAsJsonObject();
            records.add(record(r.get("timestamp").getAsLong(), Store.str(r, "methodCode"), Store.str(r, "resultCode"),
                    r, _store.get("staff", Store.str(r, "completedById"), "员工")));
        }
        f.add("records", records);
    }

    /** Removes a field and gives its string value, or null. */
    static String take(JsonObject o, String name) {
        JsonElement e = o.remove(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * GET follow-up: by clinic (the token's when none is given), status, owner, and plan date in
     * [start, end); in plan-date order, pending ones soonest first, the others latest first.
     */
    private Object list(Call call) throws ParseException {
        String clinic = call.query("organizationId") != null ? call.query("organizationId") : call.session.organizationId;
        String status = call.query("status");
        String owner = call.query("ownerId");
        Long start = day(call.query("start"));
        Long end = day(call.query("end"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : _store.all("followUps")) {
            long plan = planDay(f);
            if (clinic.equals(Store.str(f, "organizationId"))
                    && (status == null || status.equals(f.getAsJsonObject("status").get("code").getAsString()))
                    && (owner == null || owner.equals(Store.str(f, "ownerId")))
                    && (start == null || plan >= start) && (end == null || plan < end)) {
                found.add(withCustomer(f));
            }
        }
        Comparator<JsonObject> byPlan = Comparator.comparingLong(FollowUpApi::planDay);
        found.sort("plan".equals(status) ? byPlan : byPlan.reversed());
        return Server.page(found, call, 20);
    }

    private Object detail(Call call) {
        return withCustomer(_store.get("followUps", call.var("id"), "回访"));
    }

    /** POST follow-up: a plan, 待回访, for the customer, owner, clinic, method and type given. */
    private Object create(Call call) {
        JsonObject body = call.body();
        if (!body.has("planCompleteDate") || body.get("planCompleteDate").isJsonNull()) {
            throw ApiError.badRequest("请选择日期");
        }
        String customerId = Store.str(body, "customerId");
        String ownerId = Store.str(body, "taskOwnerId");
        String clinicId = Store.str(body, "planOrganizationId");
        JsonObject f = new JsonObject();
        f.addProperty("organizationId", clinicId);
        f.addProperty("customerId", customerId);
        f.addProperty("ownerId", ownerId);
        f.addProperty("name", Store.str(body, "name"));
        f.addProperty("timestamp", System.currentTimeMillis());
        f.add("status", coded("followUpStatuses", "plan"));
        f.add("type", coded("followUpTypes", Store.str(body, "typeCode")));
        JsonObject given = body.getAsJsonObject("planCompleteDate");
        JsonObject date = new JsonObject();
        date.add("year", given.get("year"));
        date.add("month", given.get("month"));
        date.add("day", given.get("day"));
        JsonObject plan = new JsonObject();
        plan.add("startDate", date);
        plan.add("endDate", date);
        plan.add("method", coded("followUpMethods", Store.str(body, "preferredMethodCode")));
        plan.addProperty("timestamp", 0);
        f.add("plan", plan);
        f.add("owner", owner(ownerId));
        f.add("organization", organization(clinicId));
        f.add("customer", customer(_store, customerId));
        f.addProperty("description", Store.str(body, "description"));
        f.addProperty("note", Store.str(body, "note"));
        f.add("items", body.has("items") && !body.get("items").isJsonNull() ? body.get("items") : new JsonArray());
        f.add("records", new JsonArray());
        return _store.insert("followUps", f);
    }

    /** POST follow-up/{id}/record: the record is kept and the follow-up is done (已回访). */
    private Object addRecord(Call call) {
        JsonObject f = _store.get("followUps", call.var("id"), "回访");
        JsonObject body = call.body();
        String method = Store.str(body, "methodCode");
        String result = Store.str(body, "resultCode");
        if (method == null || result == null) {
            throw ApiError.badRequest(method == null ? "请选择回访方式" : "请选择回访结果");
        }
        JsonObject record = record(System.currentTimeMillis(), method, result, body, call.session.staff);
        synchronized (_store) {
            if (Store.str(body, "typeCode") != null) {
                f.add("type", coded("followUpTypes", Store.str(body, "typeCode")));
            }
            f.getAsJsonArray("records").add(record);
            f.add("status", coded("followUpStatuses", "done"));
        }
        return withCustomer(f);
    }

    /** GET employee: the staff of the token's clinic, as Users. */
    private Object employees(Call call) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject staff : _store.all("staff")) {
            if (Store.array(staff, "clinics").contains(new JsonPrimitive(call.session.organizationId))) {
                JsonObject user = new JsonObject();
                user.add("id", staff.get("id"));
                user.add("name", staff.get("name"));
                user.add("gender", staff.get("gender"));
                users.add(user);
            }
        }
        return Server.page(users, call, 100);
    }

    private JsonObject record(long timestamp, String method, String result, JsonObject text, JsonObject by) {
        JsonObject r = new JsonObject();
        r.addProperty("timestamp", timestamp);
        r.addProperty("description", Store.str(text, "description"));
        r.addProperty("feedback", Store.str(text, "feedback"));
        r.addProperty("note", Store.str(text, "note"));
        r.add("method", coded("followUpMethods", method));
        r.add("status", coded("followUpResults", result));
        r.add("completedBy", owner(Store.str(by, "id")));
        r.add("items", text.has("items") && !text.get("items").isJsonNull() ? text.get("items") : new JsonArray());
        return r;
    }

    /** The record as sent, with the customer as it is now. */
    private JsonObject withCustomer(JsonObject f) {
        JsonObject copy = copy(f);
        copy.add("customer", customer(_store, Store.str(f, "customerId")));
        return copy;
    }

    private JsonArray codes(String vocabulary) {
        JsonArray codes = new JsonArray();
        for (JsonObject c : _store.all(vocabulary)) {
            codes.add(code(c));
        }
        return codes;
    }

    static JsonObject code(JsonObject c) {
        JsonObject code = new JsonObject();
        code.add("codeValue", c.get("id"));
        code.add("displayText", c.get("displayText"));
        code.add("vocabularyName", c.get("vocabularyName"));
        return code;
    }

    private JsonObject coded(String vocabulary, String value) {
        return coded(_store, vocabulary, value);
    }

    /** A coded field ({code, text, displayText, codes}) of a vocabulary entry; 400 for an unknown one. */
    static JsonObject coded(Store store, String vocabulary, String value) {
        if (value == null) {
            throw ApiError.badRequest("缺少代码");
        }
        JsonObject c = store.find(vocabulary, value);
        if (c == null) {
            throw ApiError.badRequest("无效的代码: " + value);
        }
        JsonObject coded = new JsonObject();
        coded.addProperty("code", value);
        coded.add("text", c.get("displayText"));
        coded.add("displayText", c.get("displayText"));
        JsonArray codes = new JsonArray();
        codes.add(code(c));
        coded.add("codes", codes);
        return coded;
    }

    private JsonObject owner(String staffId) {
        JsonObject staff = _store.get("staff", staffId, "员工");
        JsonObject name = new JsonObject();
        name.add("full", staff.get("name"));
        JsonObject owner = new JsonObject();
        owner.add("id", staff.get("id"));
        owner.add("name", name);
        return owner;
    }

    private JsonObject organization(String clinicId) {
        return CustomerApi.idName(_store.get("clinics", clinicId, "门店"));
    }

    /** A customer in the wire shape (without the store's own fields). */
    static JsonObject customer(Store store, String id) {
        JsonObject c = copy(store.get("customers", id, "客户"));
        c.remove("organizationId");
        c.remove("createdAt");
        return c;
    }

    /** A copy of the record's fields (gson 2.7 has no deepCopy; the values are shared). */
    static JsonObject copy(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    private static JsonObject timeInfo(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        JsonObject t = new JsonObject();
        t.addProperty("year", c.get(Calendar.YEAR));
        t.addProperty("month", c.get(Calendar.MONTH) + 1);
        t.addProperty("day", c.get(Calendar.DAY_OF_MONTH));
        return t;
    }

    /** Local midnight of the plan date (its start date, else its end date). */
    private static long planDay(JsonObject f) {
        JsonObject plan = f.getAsJsonObject("plan");
        JsonElement date = plan.get("startDate") == null || plan.get("startDate").isJsonNull()
                ? plan.get("endDate") : plan.get("startDate");
        JsonObject t = date.getAsJsonObject();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.get("year").getAsInt(), t.get("month").getAsInt() - 1, t.get("day").getAsInt());
        return c.getTimeInMillis();
    }

    /** A yyyy-MM-dd query date as local midnight, or null. */
    static Long day(String value) throws ParseException {
        return value == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(value.substring(0, 10)).getTime();
    }
}
