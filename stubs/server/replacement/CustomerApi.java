// Replacement for the app's REST backend (the real one can't be had here): customers, their sources, referrers and organization tree.
//
// Collections: customers {id, organizationId, createdAt(ms), + the wire Customer} (created and
// changed here); channelCategories {id, name}, channels {id, name, categoryId, members?} and
// referrers {id, name, channelId} (read); a customer's appointments, visits, followUps and orders
// are read by customerId; staff and clinics (00-base) give the organization tree.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The customer list (by clinic and keyword), detail, create and partial modify; a customer's
 * appointments, visits, follow-ups and orders; the organizations with their consultants and the
 * source tree category > channel > referrer for the customer form; the referrer searches.
 */
public class CustomerApi {
    private final Store _store;

    CustomerApi(Server server) {
        _store = server.store;
        server.route("GET", "mobile/api/v1/customer", this::list);
        server.route("POST", "mobile/api/v1/customer", this::create);
        server.route("GET", "mobile/api/v1/customer/{id}", this::detail);
        server.route("PUT", "mobile/api/v1/customer/{id}", this::modify);
        server.route("GET", "mobile/api/v1/customer/{id}/appointment", c -> ofCustomer(c, "appointments", "timestamp"));
        server.route("GET", "mobile/api/v1/customer/{id}/visit", c -> ofCustomer(c, "visits", "arriveTimestamp"));
        server.route("GET", "mobile/api/v1/customer/{id}/follow-up", c -> ofCustomer(c, "followUps", "timestamp"));
        server.route("GET", "mobile/api/v1/customer/{id}/order", c -> ofCustomer(c, "orders", "timestamp"));
        server.route("GET", "mobile/api/v1/channel/employee/organization", this::organizationTree);
        server.route("GET", "mobile/api/v1/channel/referrer", this::channelReferrers);
        server.route("GET", "mobile/api/v1/referrer/member", this::memberReferrers);
    }

    /** Customers of the caller's company, newest first, by clinic and keyword (name, phone, member number). */
    private Object list(Call call) {
        String organizationId = call.query("organizationId");
        String keyword = call.query("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : companyCustomers(call)) {
            if ((organizationId == null || organizationId.equals(Store.str(c, "organizationId")))
                    && (keyword == null || matches(c, keyword))) {
                found.add(c);
            }
        }
        found.sort(newestFirst("createdAt"));
        return Server.page(found, call, 10);
    }

    private Object detail(Call call) {
        return customer(call.var("id"));
    }

    private Object create(Call call) {
        JsonObject body = call.body();
        String name = Store.str(body, "name");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.badRequest("请填写客户姓名");
        }
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("gender", Store.str(body, "gender"));
        c.addProperty("note", body.has("note") ? Store.str(body, "note") : "");
        c.add("tags", new JsonArray());
        c.addProperty("canCreate", true);
        c.addProperty("canViewContactInfo", true);
        if (body.has("birthday")) {
            c.add("birthday", body.get("birthday"));
        }
        JsonObject ownership = new JsonObject();
        JsonObject wanted = body.has("ownership") ? body.getAsJsonObject("ownership") : new JsonObject();
        String clinic = wanted.has("organization") ? Store.str(wanted.getAsJsonObject("organization"), "id")
                : call.session.organizationId;
        ownership.add("clinic", clinicShip(clinic));
        copyShip(wanted, "developer", ownership, "consultant");
        copyShip(wanted, "serviceConsultant", ownership, "tmkService");
        copyShip(wanted, "channelCategory", ownership, "channelCategory");
        copyShip(wanted, "channel", ownership, "channel");
        copyShip(wanted, "referrer", ownership, "referrer");
        c.add("ownership", ownership);
        JsonObject contact = new JsonObject();
        contact.add("phone", new JsonArray());
        contact.add("email", new JsonArray());
        contact.add("address", new JsonArray());
        contact.add("socialMediaAccount", new JsonArray());
        c.add("contactInfo", contact);
        setPhone(c, Store.str(body, "mobileNumber"));
        setEmail(c, Store.str(body, "email"));
        setSocial(c, "qq", Store.str(body, "qq"));
        setSocial(c, "wechat", Store.str(body, "wechat"));
        if (body.has("address")) {
            contact.getAsJsonArray("address").add(body.get("address"));
        }
        c.addProperty("organizationId", clinic);
        c.addProperty("createdAt", System.currentTimeMillis());
        return _store.insert("customers", c);
    }

    /** Applies each field of the body whose holder is present; the answer is the changed customer. */
    private Object modify(Call call) {
        JsonObject c = customer(call.var("id"));
        JsonObject body = call.body();
        synchronized (_store) {
            JsonObject ownership = c.getAsJsonObject("ownership");
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                JsonObject holder = field.getValue().getAsJsonObject();
                if (!holder.has("present") || !holder.get("present").getAsBoolean()) {
                    continue;
                }
                JsonElement value = holder.get("value");
                String text = value == null || !value.isJsonPrimitive() ? null : value.getAsString();
                switch (field.getKey()) {
                    case "name":
                    case "gender":
                    case "note":
                        c.addProperty(field.getKey(), text);
                        break;
                    case "birthday":
                        c.add("birthday", value);
                        break;
                    case "mobileNumber":
                        setPhone(c, text);
                        break;
                    case "email":
                        setEmail(c, text);
                        break;
                    case "qq":
                    case "wechat":
                        setSocial(c, field.getKey(), text);
                        break;
                    case "address": {
                        JsonArray addresses = new JsonArray();
                        if (value != null && value.isJsonObject()) {
                            addresses.add(value);
                        }
                        c.getAsJsonObject("contactInfo").add("address", addresses);
                        break;
                    }
                    case "organization":
                        if (text != null && !text.equals(Store.str(c, "organizationId"))) {
                            c.addProperty("organizationId", text);
                            ownership.add("clinic", clinicShip(text));
                            // Consultants belong to a clinic: a new clinic drops the old ones.
                            ownership.remove("consultant");
                            ownership.remove("tmkService");
                        }
                        break;
                    case "consultant":
                    case "serviceConsultant": {
                        String slot = field.getKey().equals("consultant") ? "consultant" : "tmkService";
                        // The form always sends both; an empty id means none was chosen this time.
                        if (text != null && !text.isEmpty()) {
                            ownership.add(slot, staffShip(text));
                        }
                        break;
                    }
                    case "channelCategory":
                    case "channel":
                    case "referrer":
                        if (value != null && value.isJsonObject() && value.getAsJsonObject().has("id")) {
                            ownership.add(field.getKey(), idName(value.getAsJsonObject()));
                        } else {
                            ownership.remove(field.getKey());
                        }
                        break;
                }
            }
        }
        return c;
    }

    /** One customer's records of a collection, newest first, with the customer filled in. */
    private Object ofCustomer(Call call, String collection, String timeField) {
        JsonObject customer = customer(call.var("id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : _store.all(collection)) {
            if (customer.get("id").getAsString().equals(Store.str(o, "customerId"))) {
                // A copy of the fields, with the customer as it reads now.
                JsonObject copy = new JsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    copy.add(e.getKey(), e.getValue());
                }
                copy.add("customer", customer);
                found.add(copy);
            }
        }
        found.sort(newestFirst(timeField));
        return Server.page(found, call, 20);
    }

    /**
     * The company's clinics with their consultants (store managers and consultants) and online
     * consultants (receptionists), and the source tree; every channel offers "无" as its first
     * referrer, and the member channel lists the members.
     */
    private Object organizationTree(Call call) {
        JsonArray organizations = new JsonArray();
        for (JsonObject clinic : _store.all("clinics")) {
            if (!clinic.get("companyId").equals(call.session.staff.get("companyId"))) {
                continue;
            }
            String id = clinic.get("id").getAsString();
            JsonObject node = new JsonObject();
            node.addProperty("organizationId", id);
            node.add("organizationName", clinic.get("name"));
            node.add("employeeInfoList", employees(id, "store-manager", "consultant"));
            node.add("tmkServices", employees(id, "receptionist"));
            organizations.add(node);
        }
        JsonArray categories = new JsonArray();
        for (JsonObject category : _store.all("channelCategories")) {
            JsonArray elements = new JsonArray();
            for (JsonObject channel : _store.all("channels")) {
                if (!channel.get("categoryId").equals(category.get("id"))) {
                    continue;
                }
                JsonObject element = idName(channel);
                JsonArray referrers = new JsonArray();
                JsonObject none = new JsonObject();
                none.addProperty("id", "-1");
                none.addProperty("name", "无");
                referrers.add(none);
                for (JsonObject referrer : referrersOf(call, channel, null)) {
                    referrers.add(idName(referrer));
                }
                element.add("referrerInfoList", referrers);
                elements.add(element);
            }
            JsonObject node = new JsonObject();
            node.add("value", idName(category));
            node.add("elements", elements);
            categories.add(node);
        }
        JsonObject tree = new JsonObject();
        tree.add("organizationNodeInfoList", organizations);
        tree.add("listChannel", categories);
        return tree;
    }

    /** Referrers of the outside channels, by keyword, as {id, name, category, channel}. */
    private Object channelReferrers(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject channel : _store.all("channels")) {
            if (!channel.has("members")) {
                found.addAll(sources(channel, referrersOf(call, channel, call.query("keyword"))));
            }
        }
        return Server.page(found, call, 20);
    }

    /** Members (customers with a membership) who refer, by keyword, under the member channel. */
    private Object memberReferrers(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject channel : _store.all("channels")) {
            if (channel.has("members")) {
                found.addAll(sources(channel, referrersOf(call, channel, call.query("keyword"))));
            }
        }
        return Server.page(found, call, 20);
    }

    /** A channel's referrers: its own records, or for the member channel the company's members. */
    private List<JsonObject> referrersOf(Call call, JsonObject channel, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        if (channel.has("members")) {
            for (JsonObject c : companyCustomers(call)) {
                if (c.has("membership") && (keyword == null || matches(c, keyword))) {
                    found.add(c);
                }
            }
        } else {
            for (JsonObject r : _store.all("referrers")) {
                if (r.get("channelId").equals(channel.get("id"))
                        && (keyword == null || r.get("name").getAsString().contains(keyword))) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    private List<JsonObject> sources(JsonObject channel, List<JsonObject> referrers) {
        JsonObject category = _store.get("channelCategories", channel.get("categoryId").getAsString(), "渠道分类");
        List<JsonObject> sources = new ArrayList<>();
        for (JsonObject referrer : referrers) {
            JsonObject source = idName(referrer);
            source.add("category", idName(category));
            source.add("channel", idName(channel));
            sources.add(source);
        }
        return sources;
    }

    private JsonObject customer(String id) {
        return _store.get("customers", id, "客户");
    }

    private List<JsonObject> companyCustomers(Call call) {
        List<JsonObject> customers = new ArrayList<>();
        for (JsonObject c : _store.all("customers")) {
            JsonObject clinic = _store.find("clinics", Store.str(c, "organizationId"));
            if (clinic != null && clinic.get("companyId").equals(call.session.staff.get("companyId"))) {
                customers.add(c);
            }
        }
        return customers;
    }

    private static boolean matches(JsonObject c, String keyword) {
        if (Store.str(c, "name").contains(keyword)) {
            return true;
        }
        if (c.has("membership") && keyword.equals(Store.str(c.getAsJsonObject("membership"), "number"))) {
            return true;
        }
        for (JsonElement phone : Store.array(c.getAsJsonObject("contactInfo"), "phone")) {
            if (Store.str(phone.getAsJsonObject(), "number").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return Comparator.comparingLong((JsonObject o) -> o.has(field) ? o.get(field).getAsLong() : 0).reversed();
    }

    /** Staff of a clinic holding one of the roles, as {employeeId, employeeName}. */
    private JsonArray employees(String clinicId, String... roles) {
        JsonArray list = new JsonArray();
        for (JsonObject staff : _store.all("staff")) {
            if (!Store.array(staff, "clinics").contains(new JsonPrimitive(clinicId))) {
                continue;
            }
            for (String role : roles) {
                if (Store.array(staff, "roles").contains(new JsonPrimitive(role))) {
                    JsonObject e = new JsonObject();
                    e.add("employeeId", staff.get("id"));
                    e.add("employeeName", staff.get("name"));
                    list.add(e);
                    break;
                }
            }
        }
        return list;
    }

    /** Replaces the first phone (the one shown and edited); an empty number drops it. */
    private void setPhone(JsonObject c, String number) {
        JsonObject phone = new JsonObject();
        phone.addProperty("number", number);
        setFirst(c.getAsJsonObject("contactInfo").getAsJsonArray("phone"), number, phone);
    }

    private void setEmail(JsonObject c, String address) {
        JsonObject email = new JsonObject();
        email.addProperty("address", address);
        setFirst(c.getAsJsonObject("contactInfo").getAsJsonArray("email"), address, email);
    }

    private static void setFirst(JsonArray list, String value, JsonObject item) {
        if (value == null || value.isEmpty()) {
            if (list.size() > 0) {
                list.remove(0);
            }
        } else if (list.size() > 0) {
            list.set(0, item);
        } else {
            list.add(item);
        }
    }

    /** Replaces the QQ or WeChat account (told apart by the type's first code). */
    private void setSocial(JsonObject c, String type, String account) {
        JsonArray accounts = c.getAsJsonObject("contactInfo").getAsJsonArray("socialMediaAccount");
        for (int i = accounts.size() - 1; i >= 0; i--) {
            JsonArray codes = Store.array(accounts.get(i).getAsJsonObject().getAsJsonObject("type"), "codes");
            if (codes.size() > 0 && type.equals(Store.str(codes.get(0).getAsJsonObject(), "codeValue"))) {
                accounts.remove(i);
            }
        }
        if (account != null && !account.isEmpty()) {
            String label = type.equals("qq") ? "QQ" : "微信";
            JsonObject code = new JsonObject();
            code.addProperty("codeValue", type);
            code.addProperty("displayText", label);
            JsonArray codes = new JsonArray();
            codes.add(code);
            JsonObject method = new JsonObject();
            method.addProperty("text", label);
            method.addProperty("displayText", label);
            method.add("codes", codes);
            JsonObject social = new JsonObject();
            social.add("type", method);
            social.addProperty("accountNumber", account);
            accounts.add(social);
        }
    }

    private void copyShip(JsonObject from, String name, JsonObject to, String slot) {
        if (from.has(name) && from.get(name).isJsonObject()) {
            to.add(slot, idName(from.getAsJsonObject(name)));
        }
    }

    private JsonObject clinicShip(String id) {
        return idName(_store.get("clinics", id, "门店"));
    }

    private JsonObject staffShip(String id) {
        return idName(_store.get("staff", id, "员工"));
    }

    /** {id, name} of a stored record, as the app reads a clinic or staff reference. */
    static JsonObject idName(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        r.add("name", o.get("name"));
        return r;
    }
}
