// Replacement for the app's REST backend (the real one can't be had here): report targets, report series and KPI.
// Keeps reportTargets / kpiTargets {id, targetId, type, name, parentId, roles?} (the trees of what may be viewed),
// kpiPlans {kpiType, targetId, month(ms), target(cents)} and executions {organizationId, customerId, ownerId,
// timestamp, amount(cents)} (services performed). Reads clinics, staff, permissionSets, customers {organizationId,
// createdAt, ownership, membership}, appointments {organizationId, customerId, ownerId, timestamp, careClassCode?},
// visits {organizationId, customerId, ownerId, arriveTimestamp, careClassCode?}, careClasses and orders
// {organizationId, customerId, developerId, timestamp, totalTransactionPrice, status, totalRefundAmount?}.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The six report target trees (by the user's roles and clinics, empty without the permission), the
 * dashboard series summed from the stored records over start..end (both inclusive) for the target,
 * bucketed by interval and split by each group asked for, the home's 7-day subtotals, and the KPI
 * actuals by month against the stored plans.
 */
public class ReportApi {
    private static final long DAY = 24L * 3600 * 1000;

    /** A measured record: when, how much, where, whose, for which customer. */
    static class Fact {
        long time;
        long value;
        String organizationId;
        String ownerId;
        JsonObject customer;
        JsonObject record;
    }

    private final Store _store;

    ReportApi(Server server) {
        _store = server.store;
        String base = "mobile/api/v1/dashboard/";
        server.route("GET", base + "finance/income/target", call -> target(call, "reportTargets", "canViewIncome"));
        server.route("GET", base + "finance/order/target", call -> target(call, "reportTargets", "canViewIncome"));
        server.route("GET", base + "operation/customer/target", call -> target(call, "reportTargets", "canViewCustomer"));
        server.route("GET", base + "operation/appointment/target", call -> target(call, "reportTargets", "canViewAppointment"));
        server.route("GET", base + "operation/visit/target", call -> target(call, "reportTargets", "canViewVisit"));
        server.route("GET", base + "operation/execution/target", call -> target(call, "reportTargets", "canViewIncome"));
        server.route("GET", base + "operation/customer", call -> series(call, customers(), true));
        server.route("GET", base + "operation/appointment", call -> series(call, dated("appointments", "timestamp"), false));
        server.route("GET", base + "operation/visit", call -> series(call, dated("visits", "arriveTimestamp"), false));
        server.route("GET", base + "operation/execution", call -> series(call, executions(), false));
        server.route("GET", base + "finance/order", call -> series(call, orders(call.queryAll("status")), false));
        server.route("GET", base + "finance/payment", call -> series(call, payments(), false));
        server.route("GET", base + "kpi", this::kpi);
        server.route("GET", base + "kpi/{type}/target", call -> target(call, "kpiTargets", "canViewPerformanceKPI"));
        String home = "mobile/api/v1/report/";
        for (String kind : new String[]{"appointment", "customer-new", "income"}) {
            server.route("GET", home + kind + "/subtotal/group", call -> groups());
            server.route("GET", home + kind + "/subtotal", call -> subtotal(call, kind));
        }
    }

    // ---- targets

    /**
     * The tree below the nodes the user may view: those naming one of the user's roles, the
     * user's clinics and the user; one root is answered as the tree, several under an empty value.
     */
    private JsonObject target(Call call, String collection, String permission) {
        JsonObject staff = call.session.staff;
        JsonObject result = new JsonObject();
        JsonArray items = new JsonArray();
        result.add("items", items);
        JsonObject report = _store.get("permissionSets", Store.str(staff, "permissions"), "权限").getAsJsonObject("report");
        if (!report.get(permission).getAsBoolean()) {
            return result;
        }
        if (collection.equals("kpiTargets") && Store.array(staff, "roles").contains(new JsonPrimitive("consultant"))) {
            JsonObject self = new JsonObject();
            self.add("id", staff.get("id"));
            self.addProperty("type", "consultant");
            self.add("name", staff.get("name"));
            result.add("self", self);
        }
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject node : _store.all(collection)) {
            if (mayView(node, staff) && !ancestorMayView(collection, node, staff)) {
                roots.add(node);
            }
        }
        if (roots.size() == 1) {
            JsonObject tree = tree(collection, roots.get(0));
            tree.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        } else {
            for (JsonObject root : roots) {
                items.add(tree(collection, root));
            }
        }
        return result;
    }

    private static boolean mayView(JsonObject node, JsonObject staff) {
        for (JsonElement role : Store.array(node, "roles")) {
            if (Store.array(staff, "roles").contains(role)) {
                return true;
            }
        }
        return Store.array(staff, "clinics").contains(node.get("targetId")) || node.get("targetId").equals(staff.get("id"));
    }

    private boolean ancestorMayView(String collection, JsonObject node, JsonObject staff) {
        JsonObject parent = node(collection, Store.str(node, "parentId"));
        return parent != null && (mayView(parent, staff) || ancestorMayView(collection, parent, staff));
    }

    private JsonObject node(String collection, String targetId) {
        for (JsonObject node : _store.all(collection)) {
            if (node.get("targetId").getAsString().equals(targetId)) {
                return node;
            }
        }
        return null;
    }

    private List<JsonObject> children(String collection, String targetId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject node : _store.all(collection)) {
            if (targetId.equals(Store.str(node, "parentId"))) {
                children.add(node);
            }
        }
        return children;
    }

    private JsonObject tree(String collection, JsonObject node) {
        JsonObject value = new JsonObject();
        value.add("id", node.get("targetId"));
        value.add("name", node.get("name"));
        value.add("type", node.get("type"));
        JsonArray items = new JsonArray();
        for (JsonObject child : children(collection, node.get("targetId").getAsString())) {
            items.add(tree(collection, child));
        }
        JsonObject tree = new JsonObject();
        tree.add("value", value);
        tree.add("items", items);
        return tree;
    }

    // ---- the measured records

    private List<Fact> customers() {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject c : _store.all("customers")) {
            Fact f = fact(c, "createdAt", 1);
            f.customer = c;
            f.ownerId = consultantOf(c);
            facts.add(f);
        }
        return facts;
    }

    /** Appointments or visits: one each, at the given time. */
    private List<Fact> dated(String collection, String timeField) {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject o : _store.all(collection)) {
            facts.add(fact(o, timeField, 1));
        }
        return facts;
    }

    private List<Fact> executions() {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject o : _store.all("executions")) {
            facts.add(fact(o, "timestamp", o.get("amount").getAsLong()));
        }
        return facts;
    }

    /** Orders with one of the statuses (all when none is asked for), at their transaction price. */
    private List<Fact> orders(List<String> statuses) {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject o : _store.all("orders")) {
            if (statuses.isEmpty() || statuses.contains(code(o.get("status")))) {
                facts.add(fact(o, "timestamp", o.get("totalTransactionPrice").getAsLong()));
            }
        }
        return facts;
    }

    /** Money received: the transaction price of each paid or refunded order, less what was refunded. */
    private List<Fact> payments() {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject o : _store.all("orders")) {
            String status = code(o.get("status"));
            if ("paid".equals(status) || "refunded".equals(status)) {
                long refunded = o.has("totalRefundAmount") ? o.get("totalRefundAmount").getAsLong() : 0;
                facts.add(fact(o, "timestamp", o.get("totalTransactionPrice").getAsLong() - refunded));
            }
        }
        return facts;
    }

    private Fact fact(JsonObject o, String timeField, long value) {
        Fact f = new Fact();
        f.record = o;
        f.time = o.has(timeField) ? o.get(timeField).getAsLong() : 0;
        f.value = value;
        f.organizationId = Store.str(o, "organizationId");
        String customerId = Store.str(o, "customerId");
        f.customer = customerId == null ? null : _store.find("customers", customerId);
        // The employee a record counts for: its owner, the order's developer, else the customer's consultant.
        f.ownerId = Store.str(o, "ownerId") != null ? Store.str(o, "ownerId") : Store.str(o, "developerId");
        if (f.ownerId == null && f.customer != null) {
            f.ownerId = consultantOf(f.customer);
        }
        return f;
    }

    private static String consultantOf(JsonObject customer) {
        JsonElement ownership = customer.get("ownership");
        if (ownership == null || !ownership.isJsonObject() || !ownership.getAsJsonObject().has("consultant")) {
            return null;
        }
        return Store.str(ownership.getAsJsonObject().getAsJsonObject("consultant"), "id");
    }

    /** A coded value's code: a plain string, {code}, or {codes[0].codeValue}. */
    private static String code(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("code")) {
            return Store.str(o, "code");
        }
        JsonArray codes = Store.array(o, "codes");
        return codes.size() == 0 ? null : Store.str(codes.get(0).getAsJsonObject(), "codeValue");
    }

    /** company = its clinics, organization = that clinic, consultantGroup = its consultants, consultant = theirs. */
    private Predicate<Fact> scope(String type, String id) {
        if (type == null || id == null) {
            throw ApiError.badRequest("缺少统计对象");
        }
        switch (type) {
            case "company":
                return f -> {
                    JsonObject clinic = f.organizationId == null ? null : _store.find("clinics", f.organizationId);
                    return clinic != null && id.equals(Store.str(clinic, "companyId"));
                };
            case "organization":
                return f -> id.equals(f.organizationId);
            case "consultantGroup":
                List<String> members = new ArrayList<>();
                for (JsonObject node : children("kpiTargets", id)) {
                    members.add(node.get("targetId").getAsString());
                }
                return f -> members.contains(f.ownerId);
            default:
                return f -> id.equals(f.ownerId);
        }
    }

    // ---- series

    private Object series(Call call, List<Fact> facts, boolean offsets) {
        List<Fact> scoped = new ArrayList<>();
        facts.stream().filter(scope(call.query("targetType"), call.query("targetId"))).forEach(scoped::add);
        String interval = call.query("interval") == null ? "day" : call.query("interval");
        return build(scoped, day(call, "start"), day(call, "end") + DAY, interval, call.queryAll("group"), offsets);
    }

    /**
     * One {count, total, content} per group over [from, to): "date" has a bucket per interval
     * (with zeros; offset = how many came before it when asked for), the others one entry per key.
     */
    private JsonObject build(List<Fact> scoped, long from, long to, String interval, List<String> groups, boolean offsets) {
        List<Fact> facts = new ArrayList<>();
        for (Fact f : scoped) {
            if (f.time >= from && f.time < to) {
                facts.add(f);
            }
        }
        JsonObject result = new JsonObject();
        for (String group : groups) {
            Map<String, JsonObject> entries = new LinkedHashMap<>();
            if (group.equals("date")) {
                SimpleDateFormat format = new SimpleDateFormat(interval.equals("year") ? "yyyy" : interval.equals("month") ? "yyyy-MM" : "yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(from);
                while (c.getTimeInMillis() < to) {
                    long start = c.getTimeInMillis();
                    String key = format.format(c.getTime());
                    JsonObject entry = entry(key, key);
                    if (offsets) {
                        entry.addProperty("offset", scoped.stream().filter(f -> f.time < start).count());
                    }
                    entries.put(key, entry);
                    c.add(interval.equals("year") ? Calendar.YEAR : interval.equals("month") ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
                    if (!interval.equals("day")) {
                        c.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    if (interval.equals("year")) {
                        c.set(Calendar.MONTH, 0);
                    }
                }
                for (Fact f : facts) {
                    add(entries.get(format.format(f.time)), f.value);
                }
            } else {
                for (Fact f : facts) {
                    String[] key = key(group, f, to);
                    if (key != null) {
                        add(entries.computeIfAbsent(key[0], k -> entry(key[0], key[1])), f.value);
                    }
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("count", facts.size());
            content.addProperty("total", facts.stream().mapToLong(f -> f.value).sum());
            JsonArray values = new JsonArray();
            entries.values().forEach(values::add);
            content.add("content", values);
            result.add(group, content);
        }
        return result;
    }

    private static JsonObject entry(String id, String name) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("name", name);
        e.addProperty("value", 0L);
        e.addProperty("count", 0L);
        e.addProperty("offset", 0L);
        return e;
    }

    private static void add(JsonObject entry, long value) {
        entry.addProperty("value", entry.get("value").getAsLong() + value);
        entry.addProperty("count", entry.get("count").getAsLong() + 1);
    }

    /** {id, name} of a record under a group, or null when the group doesn't split it. */
    private String[] key(String group, Fact f, long to) {
        JsonObject customer = f.customer == null ? new JsonObject() : f.customer;
        JsonObject ownership = customer.has("ownership") ? customer.getAsJsonObject("ownership") : new JsonObject();
        switch (group) {
            case "clinic":
                JsonObject clinic = f.organizationId == null ? null : _store.find("clinics", f.organizationId);
                return clinic == null ? null : new String[]{f.organizationId, Store.str(clinic, "name")};
            case "customer-type":
            case "price-per-order":
                return isNew(Store.str(customer, "id"), f.time) ? new String[]{"new", "新客"} : new String[]{"regular", "老客"};
            case "channel":
            case "channel-category":
                JsonElement ship = ownership.get(group.equals("channel") ? "channel" : "channelCategory");
                return ship == null || !ship.isJsonObject() ? new String[]{"none", "无"}
                        : new String[]{Store.str(ship.getAsJsonObject(), "id"), Store.str(ship.getAsJsonObject(), "name")};
            case "membership":
                JsonElement m = customer.get("membership");
                return m == null || !m.isJsonObject() ? new String[]{"none", "非会员"}
                        : new String[]{Store.str(m.getAsJsonObject(), "name"), Store.str(m.getAsJsonObject(), "name")};
            case "state":
                long days = (to - lastActivity(customer, to)) / DAY;
                return days <= 90 ? new String[]{"active", "活跃"} : days <= 180 ? new String[]{"sleep", "睡眠"} : new String[]{"deep-sleep", "深度睡眠"};
            case "care-class":
                JsonObject care = Store.str(f.record, "careClassCode") == null ? null : _store.find("careClasses", Store.str(f.record, "careClassCode"));
                return care == null ? new String[]{"other", "其他"} : new String[]{Store.str(care, "id"), Store.str(care, "displayText")};
            default:
                return null;
        }
    }

    /** New customer: no order of theirs before this time. */
    private boolean isNew(String customerId, long time) {
        for (JsonObject o : _store.all("orders")) {
            if (Store.str(o, "customerId") != null && Store.str(o, "customerId").equals(customerId)
                    && o.get("timestamp").getAsLong() < time) {
                return false;
            }
        }
        return true;
    }

    /** The customer's latest creation, visit or order before the time. */
    private long lastActivity(JsonObject customer, long to) {
        long last = customer.has("createdAt") ? customer.get("createdAt").getAsLong() : 0;
        String id = Store.str(customer, "id");
        for (String[] c : new String[][]{{"visits", "arriveTimestamp"}, {"orders", "timestamp"}}) {
            for (JsonObject o : _store.all(c[0])) {
                if (id != null && id.equals(Store.str(o, "customerId")) && o.has(c[1])) {
                    long t = o.get(c[1]).getAsLong();
                    if (t < to && t > last) {
                        last = t;
                    }
                }
            }
        }
        return last;
    }

    private static long day(Call call, String name) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(call.query(name)).getTime();
        } catch (ParseException | NullPointerException e) {
            throw ApiError.badRequest(name + " 格式错误");
        }
    }

    // ---- home subtotals

    private static Object groups() {
        JsonArray groups = new JsonArray();
        groups.add("date");
        return groups;
    }

    /** Per day of start..end in the clinic: appointments, new customers, or money received. */
    private Object subtotal(Call call, String kind) {
        List<Fact> facts = kind.equals("appointment") ? dated("appointments", "timestamp")
                : kind.equals("customer-new") ? customers() : payments();
        List<Fact> scoped = new ArrayList<>();
        facts.stream().filter(scope("organization", call.query("organizationId"))).forEach(scoped::add);
        return build(scoped, day(call, "start"), day(call, "end") + DAY, "day", call.queryAll("group"), false);
    }

    // ---- KPI

    /** Per month of start..end with an actual or a plan, ascending: {execution, order}: {content}. */
    private Object kpi(Call call) {
        String type = call.query("targetType");
        String id = call.query("targetId");
        List<String> kinds = new ArrayList<>();
        for (String k : call.queryAll("kpiType")) {
            for (String s : k.split(",")) {
                kinds.add(s.trim());
            }
        }
        long from = day(call, "start");
        long to = day(call, "end") + DAY;
        JsonObject result = new JsonObject();
        for (String kind : kinds) {
            List<Fact> facts = new ArrayList<>();
            (kind.equals("execution") ? executions() : orders(Arrays.asList("paid", "partial-paid", "refunded"))).stream()
                    .filter(scope(type, id)).forEach(facts::add);
            JsonArray content = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            c.set(Calendar.DAY_OF_MONTH, 1);
            while (c.getTimeInMillis() < to) {
                long start = c.getTimeInMillis();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                c.add(Calendar.MONTH, 1);
                long end = c.getTimeInMillis();
                long actual = facts.stream().filter(f -> f.time >= Math.max(start, from) && f.time < Math.min(end, to))
                        .mapToLong(f -> f.value).sum();
                long target = plan(kind, id, year, month);
                if (actual != 0 || target != 0) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("actual", actual);
                    entry.addProperty("target", target);
                    entry.addProperty("month", month);
                    entry.addProperty("year", year);
                    content.add(entry);
                }
            }
            JsonObject k = new JsonObject();
            k.add("content", content);
            result.add(kind, k);
        }
        return result;
    }

    /** The target's own plans for the month, else the sum of the plans of the nodes below it. */
    private long plan(String kind, String targetId, int year, int month) {
        long sum = 0;
        boolean own = false;
        Calendar c = Calendar.getInstance();
        for (JsonObject p : _store.all("kpiPlans")) {
            c.setTimeInMillis(p.get("month").getAsLong());
            if (kind.equals(Store.str(p, "kpiType")) && targetId.equals(Store.str(p, "targetId"))
                    && c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month) {
                sum += p.get("target").getAsLong();
                own = true;
            }
        }
        if (!own) {
            for (JsonObject child : children("kpiTargets", targetId)) {
                sum += plan(kind, child.get("targetId").getAsString(), year, month);
            }
        }
        return sum;
    }
}
