// Replacement for the app's REST backend (the real one can't be had here): approval tasks and push registration.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps "approvals" {id, organizationId, type{code,text}, timestamp, creator{id,name},
 * organization{id,name}, approvers (staff ids, in turn), journals [{owner{id,name}, status, note,
 * timestamp}], status{code,text}, and one subject: salesOrder / refundOrder (an order with a
 * customerId), rechargeGiftCash {customerId, balance}, purchaseApplyOrder / purchaseOrder {items}}.
 * A task waits on approvers[number of journals]; a reject ends it, the last approve passes it.
 * Reads "customers"; keeps "notifyRegistrations" {id, staffId, account, channel, deviceId,
 * tenantId, msgTypes}, one per device.
 */
public class ApprovalApi {
    private final Store _store;

    ApprovalApi(Server server) {
        _store = server.store;
        server.route("GET", "mobile/api/v1/approval/task/approving", this::approving);
        server.route("GET", "mobile/api/v1/approval/task/approved", this::approved);
        server.route("GET", "mobile/api/v1/approval/task/{id}", this::detail);
        server.route("POST", "mobile/api/v1/approval/{id}/approve", call -> decide(call, true));
        server.route("POST", "mobile/api/v1/approval/{id}/reject", call -> decide(call, false));
        server.route("POST", "app/api/v1/notify/register", this::register);
    }

    /** The tasks waiting on the user, newest first. */
    private Object approving(Call call) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : _store.all("approvals")) {
            if (call.session.staffId().equals(waitingOn(task))) {
                tasks.add(task);
            }
        }
        tasks.sort(Comparator.comparingLong((JsonObject t) -> t.get("timestamp").getAsLong()).reversed());
        return Server.page(answers(tasks), call, 20);
    }

    /** The tasks the user has acted on, the latest action first. */
    private Object approved(Call call) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : _store.all("approvals")) {
            if (actedAt(task, call.session.staffId()) > 0) {
                tasks.add(task);
            }
        }
        tasks.sort(Comparator.comparingLong((JsonObject t) -> actedAt(t, call.session.staffId())).reversed());
        return Server.page(answers(tasks), call, 20);
    }

    private Object detail(Call call) {
        return answer(_store.get("approvals", call.var("id"), "审批"));
    }

    private Object decide(Call call, boolean approve) {
        JsonObject task = _store.get("approvals", call.var("id"), "审批");
        synchronized (task) {
            if (!call.session.staffId().equals(waitingOn(task))) {
                throw ApiError.badRequest("该审批不需要您处理");
            }
            JsonObject owner = new JsonObject();
            owner.add("id", call.session.staff.get("id"));
            owner.add("name", call.session.staff.get("name"));
            JsonObject journal = new JsonObject();
            journal.add("owner", owner);
            journal.add("status", status(approve ? "approve" : "reject", approve ? "通过" : "拒绝"));
            journal.addProperty("note", call.bodyString("comment"));
            journal.addProperty("timestamp", System.currentTimeMillis());
            Store.array(task, "journals").add(journal);
            if (!approve) {
                task.add("status", status("reject", "拒绝"));
            } else if (waitingOn(task) == null) {
                task.add("status", status("approve", "通过"));
            }
        }
        return new JsonObject();
    }

    private Object register(Call call) {
        JsonObject reg = call.body();
        String deviceId = Store.str(reg, "deviceId");
        _store.all("notifyRegistrations").removeIf(r -> deviceId != null && deviceId.equals(Store.str(r, "deviceId")));
        reg.addProperty("staffId", call.session.staffId());
        _store.insert("notifyRegistrations", reg);
        return new JsonObject();
    }

    /** The staff id the task waits on, or null once it is decided. */
    private static String waitingOn(JsonObject task) {
        if (!"approving".equals(Store.str(task.getAsJsonObject("status"), "code"))) {
            return null;
        }
        JsonArray approvers = Store.array(task, "approvers");
        int step = Store.array(task, "journals").size();
        return step < approvers.size() ? approvers.get(step).getAsString() : null;
    }

    /** When the staff member acted on the task, 0 if never. */
    private static long actedAt(JsonObject task, String staffId) {
        long at = 0;
        for (JsonElement e : Store.array(task, "journals")) {
            JsonObject journal = e.getAsJsonObject();
            if (staffId.equals(Store.str(journal.getAsJsonObject("owner"), "id"))) {
                at = journal.get("timestamp").getAsLong();
            }
        }
        return at;
    }

    private static JsonObject status(String code, String text) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("text", text);
        return status;
    }

    private List<JsonObject> answers(List<JsonObject> tasks) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : tasks) {
            list.add(answer(task));
        }
        return list;
    }

    /** The task as the app's Approve reads it, the subject's customer filled in. */
    private JsonObject answer(JsonObject task) {
        JsonObject a;
        synchronized (task) {
            a = new JsonParser().parse(task.toString()).getAsJsonObject();
        }
        a.remove("approvers");
        a.remove("organizationId");
        for (String subject : new String[]{"salesOrder", "refundOrder", "rechargeGiftCash"}) {
            if (a.has(subject)) {
                JsonObject s = a.getAsJsonObject(subject);
                s.add("customer", _store.find("customers", Store.str(s, "customerId")));
                s.remove("customerId");
            }
        }
        return a;
    }
}
