// Replacement for the app's REST backend (the real one can't be had here): sales orders.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps "orders": {id, organizationId, customerId, timestamp (ms), number, note, creatorId,
 * developerId, doctorId?, beauticianId?, typeCode (charge | prepay | treatment), statusCode,
 * items, refundServices?, refundPayment?}; money in cents. The seed's items carry typeCode and
 * their totals, refunds their payment type codes; at start these become the wire fields (type,
 * status, item types, refund payment types) and the order totals are summed from the items, the
 * refund totals from the refund payments. Reads "orderTypes", "orderStatuses",
 * "orderItemTypes", "paymentTypes" ({id = codeValue, displayText}), "staff", "clinics",
 * "customers".
 */
public class OrderApi {
    private final Store _store;

    OrderApi(Server server) {
        _store = server.store;
        for (JsonObject o : _store.all("orders")) {
            fillOut(o);
        }
        server.route("GET", "mobile/api/v1/sales-order", this::list);
        server.route("GET", "mobile/api/v1/sales-order/{id}", this::detail);
    }

    private void fillOut(JsonObject o) {
        o.add("type", FollowUpApi.coded(_store, "orderTypes", FollowUpApi.take(o, "typeCode")));
        o.add("status", FollowUpApi.coded(_store, "orderStatuses", FollowUpApi.take(o, "statusCode")));
        o.add("clinic", person("clinics", Store.str(o, "organizationId")));
        o.add("customer", FollowUpApi.customer(_store, Store.str(o, "customerId")));
        for (String role : new String[]{"creator", "developer", "doctor", "beautician"}) {
            if (o.has(role + "Id")) {
                o.add(role, person("staff", Store.str(o, role + "Id")));
            }
        }
        int retail = 0;
        int paid = 0;
        for (JsonElement e : Store.array(o, "items")) {
            JsonObject item = e.getAsJsonObject();
            item.add("type", FollowUpApi.code(_store.get("orderItemTypes", FollowUpApi.take(item, "typeCode"), "类型")));
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            item.addProperty("unitTransactionPrice", item.get("totalTransactionPrice").getAsInt() / quantity);
            retail += item.get("totalRetailPrice").getAsInt();
            paid += item.get("totalTransactionPrice").getAsInt();
        }
        o.addProperty("totalRetailPrice", retail);
        o.addProperty("totalTransactionPrice", paid);
        int refunded = 0;
        for (JsonElement e : Store.array(o, "refundServices")) {
            int subTotal = 0;
            for (JsonElement p : Store.array(e.getAsJsonObject(), "payments")) {
                JsonObject payment = p.getAsJsonObject();
                payment.add("type", FollowUpApi.coded(_store, "paymentTypes", FollowUpApi.take(payment, "typeCode")));
                subTotal += payment.get("amount").getAsInt();
            }
            e.getAsJsonObject().addProperty("subTotal", subTotal);
            refunded += subTotal;
        }
        if (o.has("refundPayment")) {
            refunded = 0;
            for (JsonElement p : Store.array(o, "refundPayment")) {
                JsonObject payment = p.getAsJsonObject();
                JsonObject type = FollowUpApi.coded(_store, "paymentTypes", FollowUpApi.take(payment, "paymentTypeCode"));
                payment.add("paymentType", type);
                payment.add("type", type);
                payment.add("amount", payment.get("payMoney"));
                refunded += payment.get("payMoney").getAsInt();
            }
        }
        if (o.has("refundServices") || o.has("refundPayment")) {
            JsonObject refundStatus = new JsonObject();
            refundStatus.addProperty("code", "refund-success");
            refundStatus.addProperty("text", "退款成功");
            o.add("refundStatus", refundStatus);
            o.addProperty("totalRefundAmount", refunded);
        }
    }

    /**
     * GET sales-order: by clinic (the token's when none is given), developer, creator, customer,
     * the status codes, and order time in [start, end); newest first, paged.
     */
    private Object list(Call call) throws ParseException {
        String clinic = call.query("organizationId") != null ? call.query("organizationId") : call.session.organizationId;
        String developer = call.query("developer");
        String creator = call.query("creatorId");
        String customer = call.query("customerId");
        List<String> statuses = call.queryAll("status");
        Long start = FollowUpApi.day(call.query("start"));
        Long end = FollowUpApi.day(call.query("end"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : _store.all("orders")) {
            long time = o.get("timestamp").getAsLong();
            if (clinic.equals(Store.str(o, "organizationId"))
                    && (developer == null || developer.equals(Store.str(o, "developerId")))
                    && (creator == null || creator.equals(Store.str(o, "creatorId")))
                    && (customer == null || customer.equals(Store.str(o, "customerId")))
                    && (statuses.isEmpty() || statuses.contains(o.getAsJsonObject("status").get("code").getAsString()))
                    && (start == null || time >= start) && (end == null || time < end)) {
                found.add(withCustomer(o));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
        return Server.page(found, call, 20);
    }

    private Object detail(Call call) {
        return withCustomer(_store.get("orders", call.var("id"), "订单"));
    }

    private JsonObject withCustomer(JsonObject o) {
        JsonObject copy = FollowUpApi.copy(o);
        copy.add("customer", FollowUpApi.customer(_store, Store.str(o, "customerId")));
        return copy;
    }

    /** {id, name} of a clinic or a staff member. */
    private JsonObject person(String collection, String id) {
        JsonObject record = _store.get(collection, id, "记录");
        JsonObject p = new JsonObject();
        p.add("id", record.get("id"));
        p.add("name", record.get("name"));
        return p;
    }
}
