// Replacement for the app's REST backend (the real one can't be had here): log in and switch clinic.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * POST mobile/api/v1/login checks the company code, account and password against the staff of
 * the seed; POST mobile/api/v1/clinic/switch issues a token for another of the user's clinics.
 * Both answer {token, tokenHeaderName, user}.
 */
public class LoginApi {
    private final Store _store;

    LoginApi(Server server) {
        _store = server.store;
        server.openRoute("POST", "mobile/api/v1/login", this::login);
        server.route("POST", "mobile/api/v1/clinic/switch", this::switchClinic);
    }

    private Object login(Call call) {
        String code = call.bodyString("code");
        String account = call.bodyString("sid");
        String password = call.bodyString("password");
        JsonObject company = null;
        for (JsonObject c : _store.all("companies")) {
            if (c.get("code").getAsString().equals(code)) {
                company = c;
            }
        }
        if (company == null) {
            throw ApiError.badRequest("公司代码不存在");
        }
        for (JsonObject staff : _store.all("staff")) {
            if (staff.get("companyId").equals(company.get("id")) && staff.get("account").getAsString().equals(account)) {
                if (!staff.get("password").getAsString().equals(password)) {
                    break;
                }
                String clinic = Store.array(staff, "clinics").get(0).getAsString();
                return loginEntity(_store.openSession(staff, clinic));
            }
        }
        throw new ApiError(403, 1002, "帐号或密码错误");
    }

    private Object switchClinic(Call call) {
        String organizationId = call.bodyString("organizationId");
        if (!Store.array(call.session.staff, "clinics").contains(new JsonPrimitive(organizationId))) {
            throw new ApiError(403, 1003, "无权访问该门店");
        }
        return loginEntity(_store.openSession(call.session.staff, organizationId));
    }

    private JsonObject loginEntity(Store.Session session) {
        JsonObject entity = new JsonObject();
        entity.addProperty("token", session.token);
        entity.addProperty("tokenHeaderName", Server.TOKEN_HEADER);
        entity.add("user", user(session));
        return entity;
    }

    /** The user as the app's User bean reads it, for the clinic the session is for. */
    JsonObject user(Store.Session session) {
        JsonObject staff = session.staff;
        JsonObject user = new JsonObject();
        user.add("id", staff.get("id"));
        user.add("name", staff.get("name"));
        user.add("gender", staff.get("gender"));
        JsonObject tenant = new JsonObject();
        tenant.add("id", staff.get("companyId"));
        user.add("tenant", tenant);
        user.add("organization", clinic(_store, session.organizationId));
        // With one clinic there is nothing to choose.
        JsonArray options = new JsonArray();
        JsonArray clinics = Store.array(staff, "clinics");
        if (clinics.size() > 1) {
            for (JsonElement id : clinics) {
                options.add(clinic(_store, id.getAsString()));
            }
        }
        user.add("options", options);
        JsonObject role = new JsonObject();
        JsonArray codes = new JsonArray();
        for (JsonElement code : Store.array(staff, "roles")) {
            JsonObject c = new JsonObject();
            c.add("codeValue", code);
            c.add("displayText", _store.get("roles", code.getAsString(), "角色").get("displayText"));
            codes.add(c);
        }
        role.add("codes", codes);
        role.add("text", codes.size() > 0 ? codes.get(0).getAsJsonObject().get("displayText") : null);
        user.add("role", role);
        JsonObject permissions = new JsonObject();
        for (Map.Entry<String, JsonElement> group
                : _store.get("permissionSets", Store.str(staff, "permissions"), "权限").entrySet()) {
            if (!group.getKey().equals("id")) {
                permissions.add(group.getKey(), group.getValue());
            }
        }
        user.add("permissions", permissions);
        return user;
    }

    /** A clinic as the app's Clinic reads it: {id, name, type}. */
    static JsonObject clinic(Store store, String id) {
        JsonObject clinic = store.get("clinics", id, "门店");
        JsonObject c = new JsonObject();
        c.add("id", clinic.get("id"));
        c.add("name", clinic.get("name"));
        c.add("type", clinic.get("type"));
        return c;
    }
}
