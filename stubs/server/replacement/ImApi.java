// Replacement for the app's REST backend (the real one can't be had here): the IM server (websocket and IM REST) and the scrm2 calls.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The chat with the customers' WeChat side. Collections it keeps (seed 60-im.json):
 * imFans {id, companyId, name, imageUrl, customerId (the bound customer, optional)};
 * imConversations {id, cid (int), companyId, fanId, handlerId (staff id of the agent chatting, or absent)};
 * imMessages {id, msgId (int), cid, from: fan|agent|status, agentId, type (0 text, 1 image), text
 * (for an image the JSON {url}), time (ms), talk (status: chat started or ended)};
 * imAgents {id (staff id), onlineStatus}.
 * An agent's IM id is companyId + "_" + staff id, as the app builds it.
 * The websocket (its own port, Server.imUrl) takes auth / ping / message frames and sends
 * authAck / messageAck / messagePush, each body a JSON string as the app parses it. The
 * customer's side is played by the control route POST im-control/fans/{fanId}/messages {text}.
 */
public class ImApi {
    private static final String SCRM = "app/api/v1/scrm2/";
    private static final int PAGE = 10;

    private final Server _server;
    private final Store _store;
    private final Map<String, Store.Session> _imTokens = new ConcurrentHashMap<>();
    /** The authorized sockets and whose they are. */
    private final Map<WebSocket, Store.Session> _sockets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> _files = new ConcurrentHashMap<>();
    private final Socket _socket;

    ImApi(Server server, File seedDir) throws IOException {
        _server = server;
        _store = server.store;
        // The pictures the seed's messages name (seed/files) are served as uploaded ones.
        File[] seeded = new File(seedDir, "files").listFiles();
        for (File file : seeded == null ? new File[0] : seeded) {
            _files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        server.route("GET", SCRM + "im/online-status", this::onlineStatus);
        server.route("PUT", SCRM + "im/online-status", this::putOnlineStatus);
        server.route("GET", SCRM + "im/conversations/status", this::conversationStatus);
        server.route("POST", SCRM + "im/conversations/close", this::close);
        server.route("GET", SCRM + "saas/patient/weixin/{wxid}", this::boundCustomer);
        server.route("GET", SCRM + "im/access-token", this::accessToken);
        server.route("GET", SCRM + "im/conversations", this::conversations);
        server.route("GET", SCRM + "im/conversations/messages", this::messages);
        server.route("GET", SCRM + "im/conversations/history", this::history);
        server.route("POST", SCRM + "upload-file", this::upload);
        server.openRoute("GET", "files/{name}", this::file);
        server.openRoute("POST", "im-control/fans/{fanId}/messages", this::fanMessage);
        server.openRoute("POST", "im-control/agents/{staffId}/disconnect", this::disconnect);

        _socket = new Socket(freePort());
        _socket.start();
        server.imUrl = "ws://127.0.0.1:" + _socket.getAddress().getPort() + "/websocket";
        server.onStop(() -> {
            // Java-WebSocket 1.3.0's stop() joins its selector thread without a bound, holding locks a
            // connection closing at the same time may want: the connections are closed first, and all
            // of it runs on a daemon thread of its own, waited for a few seconds at most.
            Thread stop = new Thread(() -> {
                try {
                    List<WebSocket> open;
                    synchronized (_socket.connections()) {
                        open = new ArrayList<>(_socket.connections());
                    }
                    for (WebSocket conn : open) {
                        conn.close(1001);
                    }
                    for (int i = 0; i < 200 && !_socket.connections().isEmpty(); i++) {
                        Thread.sleep(10);
                    }
                    _socket.stop();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }, "im-socket-stop");
            stop.setDaemon(true);
            stop.start();
            try {
                stop.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0, 1, new InetSocketAddress("127.0.0.1", 0).getAddress())) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- scrm2: the agent's status, who is chatting with a fan, the bound customer

    /** The scrm2 envelope {success, data, error}. */
    private static JsonObject wrap(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", Server.GSON.toJsonTree(data));
        o.add("error", null);
        return o;
    }

    private JsonObject agent(Store.Session session) {
        JsonObject agent = _store.find("imAgents", session.staffId());
        if (agent == null) {
            agent = new JsonObject();
            agent.addProperty("id", session.staffId());
            agent.addProperty("onlineStatus", "offline");
            _store.all("imAgents").add(agent);
        }
        return agent;
    }

    private Object onlineStatus(Call call) {
        JsonObject status = new JsonObject();
        status.add("status", agent(call.session).get("onlineStatus"));
        return wrap(status);
    }

    private Object putOnlineStatus(Call call) {
        String value = call.bodyString("onlineStatus");
        if (!"online".equals(value) && !"offline".equals(value)) {
            throw ApiError.badRequest("在线状态不正确");
        }
        agent(call.session).addProperty("onlineStatus", value);
        return onlineStatus(call);
    }

    private Object conversationStatus(Call call) {
        JsonObject conversation = conversationOfFan(call.session, call.query("chatUserId"));
        String handler = Store.str(conversation, "handlerId");
        JsonObject body = new JsonObject();
        body.addProperty("userId", handler == null ? "" : imId(call.session, handler));
        body.addProperty("userName", handler == null ? "" : staffName(handler));
        body.addProperty("chating", handler != null);
        body.addProperty("chatUserId", Store.str(conversation, "fanId"));
        JsonObject resp = new JsonObject();
        resp.addProperty("result", 0);
        resp.addProperty("msg", "ok");
        resp.add("body", body);
        JsonObject status = new JsonObject();
        status.add("status", resp);
        return wrap(status);
    }

    /** Ends the chat: the fan has no agent until the next one answers. */
    private Object close(Call call) {
        JsonObject conversation = conversationOfFan(call.session, call.query("chatUserId"));
        String handler = Store.str(conversation, "handlerId");
        if (handler != null) {
            conversation.remove("handlerId");
            pushToCompany(null, push(addStatus(conversation, handler, false)), company(call.session));
        }
        return wrap(new JsonObject());
    }

    private Object boundCustomer(Call call) {
        JsonObject fan = _store.find("imFans", call.var("wxid"));
        String customerId = fan == null ? null : Store.str(fan, "customerId");
        if (customerId == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 1004);
            error.addProperty("error_message", "暂未绑定用户");
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.add("data", null);
            o.add("error", error);
            return o;
        }
        JsonObject bind = new JsonObject();
        bind.add("customer", _store.find("customers", customerId));
        return wrap(bind);
    }

    // ---- IM REST: token, conversations, messages, files

    private static JsonObject data(Object data) {
        JsonObject o = new JsonObject();
        o.add("data", Server.GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject value = new JsonObject();
        value.add("list", items);
        return data(value);
    }

    private Object accessToken(Call call) {
        String token = UUID.randomUUID().toString();
        _imTokens.put(token, call.session);
        JsonObject resp = new JsonObject();
        resp.addProperty("im_access_token", token);
        return data(resp);
    }

    private Object conversations(Call call) {
        JsonArray items = new JsonArray();
        for (JsonObject c : records("imConversations")) {
            if (!Store.str(c, "companyId").equals(company(call.session))) {
                continue;
            }
            JsonObject fan = _store.get("imFans", Store.str(c, "fanId"), "粉丝");
            List<JsonObject> messages = messagesOf(c.get("cid").getAsLong());
            int unreads = 0;
            for (JsonObject m : messages) {
                String from = Store.str(m, "from");
                unreads = "fan".equals(from) ? unreads + 1 : "agent".equals(from) ? 0 : unreads;
            }
            JsonObject user = new JsonObject();
            user.add("name", fan.get("name"));
            user.add("imageUrl", fan.get("imageUrl"));
            JsonObject item = new JsonObject();
            item.add("cid", c.get("cid"));
            item.add("toId", fan.get("id"));
            item.addProperty("unreads", unreads);
            item.addProperty("status", 0);
            item.add("user", user);
            if (!messages.isEmpty()) {
                JsonObject last = netContent(messages.get(messages.size() - 1));
                item.add("lastMsg", last);
                item.add("lastMsgContent", last.get("content"));
                item.add("lastMsgSubType", last.get("subType"));
                item.add("lastMsgTime", last.get("time"));
                item.add("lastMsgType", last.get("type"));
            }
            items.add(item);
        }
        return list(items);
    }

    /** The newest page of a conversation. */
    private Object messages(Call call) {
        return page(call, Long.MAX_VALUE);
    }

    /** The page before firstMsgId (the newest page for 0). */
    private Object history(Call call) {
        long first = Long.parseLong(call.query("firstMsgId") == null ? "0" : call.query("firstMsgId"));
        return page(call, first == 0 ? Long.MAX_VALUE : first);
    }

    private Object page(Call call, long beforeId) {
        JsonObject c = conversation(call.session, Long.parseLong(call.query("cid")));
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : messagesOf(c.get("cid").getAsLong())) {
            if (m.get("msgId").getAsLong() < beforeId) {
                older.add(m);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject m : older.subList(Math.max(0, older.size() - PAGE), older.size())) {
            items.add(netContent(m));
        }
        return list(items);
    }

    /** Multipart: the part named "file" is kept and served under files/. */
    private Object upload(Call call) {
        byte[] body = call.bytes;
        // The body starts with the boundary line.
        int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (eol <= 2 || body[0] != '-' || body[1] != '-') {
            throw ApiError.badRequest("不是文件上传");
        }
        byte[] boundary = Arrays.copyOfRange(body, 0, eol);
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^\\w.-]", "_");
                // The part ends with CRLF before the next boundary.
                _files.put(stored, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                JsonObject resp = new JsonObject();
                resp.addProperty("url", _server.baseUrl() + "files/" + stored);
                resp.addProperty("mediaId", stored);
                return data(resp);
            }
            start = next;
        }
        throw ApiError.badRequest("没有文件");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Object file(Call call) {
        byte[] bytes = _files.get(call.var("name"));
        if (bytes == null) {
            throw ApiError.notFound("文件");
        }
        return bytes;
    }

    // ---- the customer's side (control routes of this replacement)

    /** A fan writes {text} (or {imageUrl}); the agents of the company get it pushed. */
    private Object fanMessage(Call call) {
        JsonObject conversation = null;
        for (JsonObject c : records("imConversations")) {
            if (call.var("fanId").equals(Store.str(c, "fanId"))) {
                conversation = c;
            }
        }
        if (conversation == null) {
            throw ApiError.notFound("会话");
        }
        String image = call.bodyString("imageUrl");
        JsonObject m = new JsonObject();
        m.add("cid", conversation.get("cid"));
        m.addProperty("from", "fan");
        m.addProperty("type", image == null ? 0 : 1);
        if (image == null) {
            m.addProperty("text", call.bodyString("text"));
        } else {
            JsonObject url = new JsonObject();
            url.addProperty("url", image);
            m.addProperty("text", url.toString());
        }
        add(m);
        pushToCompany(null, push(m), Store.str(conversation, "companyId"));
        return netContent(m);
    }

    /** The agent's connection drops (as a lost network would). */
    private Object disconnect(Call call) {
        for (Map.Entry<WebSocket, Store.Session> e : _sockets.entrySet()) {
            if (e.getValue().staffId().equals(call.var("staffId"))) {
                e.getKey().close(1001);
            }
        }
        return new JsonObject();
    }

    // ---- the data

    private String company(Store.Session session) {
        return session.staff.get("companyId").getAsString();
    }

    private static String imId(Store.Session session, String staffId) {
        return session.staff.get("companyId").getAsString() + "_" + staffId;
    }

    private String staffName(String staffId) {
        JsonObject staff = _store.find("staff", staffId);
        return staff == null ? "" : staff.get("name").getAsString();
    }

    private JsonObject conversation(Store.Session session, long cid) {
        for (JsonObject c : records("imConversations")) {
            if (c.get("cid").getAsLong() == cid && Store.str(c, "companyId").equals(company(session))) {
                return c;
            }
        }
        throw ApiError.notFound("会话");
    }

    private JsonObject conversationOfFan(Store.Session session, String fanId) {
        for (JsonObject c : records("imConversations")) {
            if (Store.str(c, "fanId").equals(fanId) && Store.str(c, "companyId").equals(company(session))) {
                return c;
            }
        }
        throw ApiError.notFound("会话");
    }

    /** A copy of a collection: the socket's threads and the HTTP thread both add messages. */
    private List<JsonObject> records(String collection) {
        synchronized (_store) {
            return new ArrayList<>(_store.all(collection));
        }
    }

    /** The messages of a conversation, oldest first. */
    private List<JsonObject> messagesOf(long cid) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject m : records("imMessages")) {
            if (m.get("cid").getAsLong() == cid) {
                messages.add(m);
            }
        }
        messages.sort((a, b) -> Long.compare(a.get("msgId").getAsLong(), b.get("msgId").getAsLong()));
        return messages;
    }

    /** Stores a message under the next id, at the present time. */
    private synchronized JsonObject add(JsonObject m) {
        long max = 0;
        for (JsonObject o : records("imMessages")) {
            max = Math.max(max, o.get("msgId").getAsLong());
        }
        m.addProperty("msgId", max + 1);
        m.addProperty("time", System.currentTimeMillis());
        return _store.insert("imMessages", m);
    }

    private JsonObject addStatus(JsonObject conversation, String staffId, boolean talk) {
        JsonObject m = new JsonObject();
        m.add("cid", conversation.get("cid"));
        m.addProperty("from", "status");
        m.addProperty("agentId", staffId);
        m.addProperty("type", 3);
        m.addProperty("talk", talk);
        return add(m);
    }

    /**
     * A message as the app's NetContent: consult messages (subType 20001001) carry the fan and,
     * for an agent's answer, the counselor; a status change (type 3, subType 20001003) carries
     * the agent.
     */
    private JsonObject netContent(JsonObject m) {
        JsonObject conversation = null;
        for (JsonObject c : records("imConversations")) {
            if (c.get("cid").equals(m.get("cid"))) {
                conversation = c;
            }
        }
        JsonObject fan = _store.get("imFans", Store.str(conversation, "fanId"), "粉丝");
        String company = Store.str(conversation, "companyId");
        String from = Store.str(m, "from");
        JsonObject content = new JsonObject();
        if ("status".equals(from)) {
            JsonObject agent = new JsonObject();
            agent.addProperty("id", company + "_" + Store.str(m, "agentId"));
            agent.addProperty("name", staffName(Store.str(m, "agentId")));
            agent.addProperty("imageUrl", "");
            content.add("customerService", agent);
            content.add("talk", m.get("talk"));
        } else {
            JsonObject user = new JsonObject();
            user.add("id", fan.get("id"));
            user.add("name", fan.get("name"));
            user.add("imageUrl", fan.get("imageUrl"));
            JsonObject consult = new JsonObject();
            consult.add("userId", fan.get("id"));
            consult.add("msgId", m.get("msgId"));
            consult.addProperty("response", "agent".equals(from));
            consult.addProperty("text", text(m));
            consult.add("type", m.get("type"));
            if ("agent".equals(from)) {
                JsonObject counselor = new JsonObject();
                counselor.addProperty("name", staffName(Store.str(m, "agentId")));
                consult.add("counselor", counselor);
            }
            content.add("user", user);
            content.add("consult", consult);
            content.addProperty("talk", conversation.has("handlerId"));
        }
        JsonObject net = new JsonObject();
        net.add("id", m.get("msgId"));
        net.add("cid", m.get("cid"));
        net.add("type", m.get("type"));
        net.addProperty("subType", "status".equals(from) ? 20001003 : 20001001);
        net.addProperty("content", content.toString());
        net.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.get("time").getAsLong())));
        net.addProperty("fromId", "fan".equals(from) ? Store.str(fan, "id") : company + "_" + Store.str(m, "agentId"));
        net.add("toId", fan.get("id"));
        net.addProperty("talk", conversation.has("handlerId"));
        net.addProperty("tenementId", 1001);
        net.addProperty("offlineMsg", false);
        return net;
    }

    /** The text of a message; an image's url given in the seed as a path of this server is made whole. */
    private String text(JsonObject m) {
        String text = Store.str(m, "text");
        if (m.get("type").getAsInt() == 1) {
            JsonObject image = new JsonParser().parse(text).getAsJsonObject();
            String url = Store.str(image, "url");
            if (url != null && !url.startsWith("http")) {
                image.addProperty("url", _server.baseUrl() + url);
                return image.toString();
            }
        }
        return text;
    }

    // ---- the websocket

    /** A frame as the app parses it: {type, uuid, body} with the body a JSON string. */
    private static String frame(String type, String uuid, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("uuid", uuid);
        o.addProperty("body", body.toString());
        return o.toString();
    }

    private String push(JsonObject m) {
        return frame("messagePush", "", netContent(m));
    }

    /** Sends a frame to every agent of the company but the one given. */
    private void pushToCompany(Store.Session except, String frame, String company) {
        for (Map.Entry<WebSocket, Store.Session> e : _sockets.entrySet()) {
            Store.Session s = e.getValue();
            boolean same = except != null && s.staffId().equals(except.staffId());
            if (!same && company(s).equals(company == null ? company(except) : company)) {
                e.getKey().send(frame);
            }
        }
    }

    private static JsonObject ack(String result, long id, String msg) {
        JsonObject ack = new JsonObject();
        ack.addProperty("id", id);
        ack.addProperty("result", result);
        ack.addProperty("msg", msg);
        return ack;
    }

    /**
     * An agent's message: the first answer to a fan nobody is chatting with starts the chat
     * (pushed as a status change); a fan another agent is chatting with can't be answered.
     */
    private void onMessage(WebSocket socket, Store.Session session, String uuid, JsonObject body) {
        JsonObject conversation = conversation(session, body.get("cid").getAsLong());
        String handler = Store.str(conversation, "handlerId");
        if (handler != null && !handler.equals(session.staffId())) {
            socket.send(frame("messageAck", uuid, ack("sendMsgError", 0, "该用户正与" + staffName(handler) + "交流中")));
            return;
        }
        JsonObject m = new JsonObject();
        m.add("cid", conversation.get("cid"));
        m.addProperty("from", "agent");
        m.addProperty("agentId", session.staffId());
        m.add("type", body.get("type"));
        m.add("text", body.get("content"));
        add(m);
        socket.send(frame("messageAck", uuid, ack("success", m.get("msgId").getAsLong(), null)));
        pushToCompany(session, push(m), null);
        if (handler == null) {
            conversation.addProperty("handlerId", session.staffId());
            pushToCompany(null, push(addStatus(conversation, session.staffId(), true)), company(session));
        }
    }

    private class Socket extends WebSocketServer {
        Socket(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            _sockets.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject frame = new JsonParser().parse(message).getAsJsonObject();
            String type = frame.get("type").getAsString();
            String uuid = frame.has("uuid") && !frame.get("uuid").isJsonNull() ? frame.get("uuid").getAsString() : "";
            JsonObject body = frame.getAsJsonObject("body");
            if ("auth".equals(type)) {
                Store.Session session = _imTokens.get(body.get("authToken").getAsString());
                if (session != null) {
                    _sockets.put(conn, session);
                }
                JsonObject ack = new JsonObject();
                ack.addProperty("result", session != null ? "success" : "authError");
                conn.send(frame("authAck", "", ack));
            } else if ("message".equals(type)) {
                Store.Session session = _sockets.get(conn);
                if (session == null) {
                    conn.send(frame("messageAck", uuid, ack("sendMsgError", 0, "未登录")));
                } else {
                    ImApi.this.onMessage(conn, session, uuid, body);
                }
            }
            // ping needs no answer
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }
    }
}
