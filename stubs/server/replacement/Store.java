// Replacement for the app's REST backend (the real one can't be had here): its data, in memory.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data, loaded from the seed files (each a JSON object whose keys are collections of records
 * with an "id"; files are read in name order and later ones add to the same collections) and kept
 * in memory; changes live until the server stops.
 */
public class Store {
    private final Map<String, List<JsonObject>> _collections = new ConcurrentHashMap<>();
    private final Map<String, Session> _sessions = new ConcurrentHashMap<>();
    private int _nextId = 1;

    /** A signed-in staff member and the clinic the token is for. */
    public static class Session {
        public final String token;
        public final JsonObject staff;
        public final String organizationId;

        Session(String token, JsonObject staff, String organizationId) {
            this.token = token;
            this.staff = staff;
            this.organizationId = organizationId;
        }

        public String staffId() {
            return staff.get("id").getAsString();
        }
    }

    public Store(File seedDir) throws IOException {
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder: " + seedDir);
        }
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> list = all(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add((JsonObject) resolveTimes(item));
                }
            }
        }
    }

    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?(?: (\\d\\d):(\\d\\d))?");

    /**
     * Seed times are relative to the day the server starts: "@today", "@today-3" or
     * "@today+1 14:30" becomes epoch milliseconds, local time (midnight when no time is given).
     */
    static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(resolveTimes(field.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
                c.set(Calendar.MINUTE, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                c.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                return new JsonPrimitive(c.getTimeInMillis());
            }
        }
        return e;
    }

    /** The records of a collection, in seed and insertion order (live list). */
    public synchronized List<JsonObject> all(String collection) {
        return _collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String collection, String id) {
        for (JsonObject o : all(collection)) {
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but answers 404 for a missing record. */
    public JsonObject get(String collection, String id, String what) {
        JsonObject o = find(collection, id);
        if (o == null) {
            throw ApiError.notFound(what);
        }
        return o;
    }

    /** Adds a record under a new id and returns it. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        record.addProperty("id", collection + "-n" + (_nextId++));
        all(collection).add(record);
        return record;
    }

    public Session openSession(JsonObject staff, String organizationId) {
        Session s = new Session(UUID.randomUUID().toString(), staff, organizationId);
        _sessions.put(s.token, s);
        return s;
    }

    public Session session(String token) {
        return token == null ? null : _sessions.get(token);
    }

    /** Drops a token, as an expiry would. */
    public void expire(String token) {
        _sessions.remove(token);
    }

    /** The string value of a field, or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }
}
