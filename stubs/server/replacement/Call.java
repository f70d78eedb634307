// Replacement for the app's REST backend (the real one can't be had here): one request.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One request: path variables, query values (an empty value counts as absent), JSON body, session. */
public class Call {
    public final String method;
    public final String path;
    public final Map<String, List<String>> query;
    public final String rawBody;
    /** The body as sent (a file upload is binary). */
    public final byte[] bytes;
    public final Map<String, String> vars;
    /** The signed-in session, or null on a public route. */
    public final Store.Session session;

    Call(String method, String path, Map<String, List<String>> query, byte[] bytes,
         Map<String, String> vars, Store.Session session) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.bytes = bytes;
        this.rawBody = new String(bytes, StandardCharsets.UTF_8);
        this.vars = vars;
        this.session = session;
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** The first non-empty value of a query parameter, or null. */
    public String query(String name) {
        for (String v : queryAll(name)) {
            return v;
        }
        return null;
    }

    /** Every non-empty value of a repeated query parameter. */
    public List<String> queryAll(String name) {
        List<String> values = new ArrayList<>();
        for (String v : query.getOrDefault(name, Collections.<String>emptyList())) {
            if (!v.isEmpty()) {
                values.add(v);
            }
        }
        return values;
    }

    public int queryInt(String name, int fallback) {
        String v = query(name);
        return v == null ? fallback : Integer.parseInt(v);
    }

    /** The JSON body whatever the Content-Type says; an empty body is an empty object. */
    public JsonObject body() {
        if (rawBody == null || rawBody.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(rawBody);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A required string field of the body. */
    public String bodyString(String name) {
        JsonElement e = body().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
