/*
 * Robolectric tests for the chat feature: each test logs in as reception, waits until the chat
 * service's socket is up, opens the conversation list from the home grid and checks its rows, the
 * online/offline switch and messages that arrive while the screen is open. loggedIn, openList,
 * rows, row and text chain together so that each test works on laid-out row views. fanWrites posts
 * a message to the replacement server's control route as the customer, and the app then receives
 * it over its own socket. connected and passTick read private fields of the ImConversationCenter
 * singleton by reflection, through field.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.find;
import static cn.zenrorel.cosmetology.AppTestSupport.firstOf;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.logInAs;
import static cn.zenrorel.cosmetology.AppTestSupport.parentClickable;
import static cn.zenrorel.cosmetology.AppTestSupport.shown;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.imlib.ImClient;
import cn.zenrorel.imlib.ImConversationCenter;
import replacement.Server;

/** The conversation list (I1, I2) and the live messages (I11); the chat screen is in ImChatTest. */
@RunWith(RobolectricTestRunner.class)
public class ImTest extends AppTest {
    /** Logs in (reception: straight to the main screen) and waits for the chat's socket. */
    static MainActivity loggedIn(String account) throws Exception {
        MainActivity main = logInAs(account);
        // Later steps, such as live messages, need the socket, so the wait polls connected until
        // it returns true instead of relying on a fixed delay.
        waitUntil("chat connected", ImTest::connected);
        return main;
    }

    static boolean connected() {
        try {
            // Any exception here, for example a renamed field or a service that is not yet
            // created, counts as "not connected", so waitUntil keeps polling instead of failing
            // the test.
            Object service = field(ImConversationCenter.getInstance(), "_Venus_imService");
            ImClient client = (ImClient) field(service, "_client");
            // The test counts the socket as up only when the client exists and its _isConnecting
            // flag is set.
            return client != null && client._isConnecting;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lets the chat service's next tick (every 10 s: a ping, or connecting again) run. */
    static void passTick() throws Exception {
        Object service = field(ImConversationCenter.getInstance(), "_Venus_imService");
        // The service runs its ticks on its own HandlerThread, so the last task scheduled on that
        // looper is taken as the next tick.
        Looper looper = ((HandlerThread) field(service, "_mThread")).getLooper();
        long tick = shadowOf(looper).getLastScheduledTaskTime().toMillis();
        // The clock is moved forward by the gap between the scheduled time and now, so the tick
        // becomes due. For example, a tick at 13000 ms with uptime 3000 ms passes 10000 ms.
        AppTestSupport.pass(tick - SystemClock.uptimeMillis());
        // The service's own thread runs it, then schedules the next one.
        waitUntil("tick", () -> shadowOf(looper).getLastScheduledTaskTime().toMillis() > tick);
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Taps 问诊 on the home grid and waits for the conversations. */
    static Fragment openList(MainActivity main) throws Exception {
        // The label text itself is not the clickable view, so the tap goes to its clickable parent
        // cell.
        click(parentClickable(find(main.getWindow().getDecorView(), "问诊")));
        // Tapping the cell starts a host activity, and the conversation list is the fragment
        // inside that activity's container.
        Fragment list = fragment(hostStartsNext(main));
        // Four rows means the seeded conversations have loaded; with fewer rows the later row
        // lookups would fail.
        waitUntil("conversations", () -> rows(list).size() == 4);
        return list;
    }

    static Fragment fragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The shown rows of a fragment's recycler view, laid out. */
    static List<View> rows(Fragment fragment) {
        RecyclerView list = firstOf(fragment.getView(), RecyclerView.class);
        // An exact, very tall height makes the RecyclerView create a child for every seeded row
        // rather than only those that fit on a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The first row containing the text wins. If no row has it, an AssertionError names the
     * missing text.
     */
    static View row(Fragment fragment, String text) {
        for (View row : rows(fragment)) {
            if (find(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The customer's side writes through the replacement's control route. */
    static void fanWrites(Server server, String fanId, String json) throws IOException {
        // The fan id is put into the path, so the message is sent as that customer.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "im-control/fans/" + fanId + "/messages").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Opening the input stream sends the request. For error statuses HttpURLConnection throws
        // IOException here, before the 200 check runs.
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
        }
    }

    @Test
    public void I1_conversationListShowsLastMessageTimeAndUnreads() throws Exception {
        Fragment list = openList(loggedIn("reception"));
        // Rows are as wide as the screen.
        firstOf(list.getView(), RecyclerView.class).requestLayout();
        // Passing 100 ms lets the requested layout run, so the row gets its real width before it
        // is compared.
        AppTestSupport.pass(100);
        View row = row(list, "小王");
        assertEquals(list.getView().getWidth(), row.getWidth());
        assertEquals("请问周末可以预约吗", text(row, R.id.tvcontent));
        // The time is shown as "HH:mm:dd" (day of month where seconds would be).
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.add moves across month ends. On the 1st, "yesterday" is the last day of the
        // previous month, so a 31 there gives "昨天 09:30:31".
        assertEquals(String.format("昨天 09:30:%02d", yesterday.get(Calendar.DAY_OF_MONTH)), text(row, R.id.date));
        assertEquals("1", text(row, R.id.count));
        View amei = row(list, "阿梅");
        assertEquals("[图片]", text(amei, R.id.tvcontent));
        assertEquals("2", text(amei, R.id.count));
        // INVISIBLE rather than GONE: a conversation with no unread messages keeps the badge's
        // space but shows nothing.
        assertEquals(View.INVISIBLE, row(list, "Lily").findViewById(R.id.count).getVisibility());
    }

    @Test
    public void I2_goOfflineMakesChatsReadOnly() throws Exception {
        JsonObject agent = _server.store.find("imAgents", "u4");
        // The seeded element is kept so that the status put can be detected by reference (!=),
        // which is true even when the stored value is the same.
        JsonElement seeded = agent.get("onlineStatus");
        Fragment list = openList(loggedIn("reception"));
        View toggle = list.getActivity().findViewById(R.id.toggle_button);
        waitUntil("status", toggle::isEnabled);
        assertEquals("在线", text(list.getActivity().getWindow().getDecorView(), R.id.tv_status_text));
        // Showing the loaded status puts it once more: that call ends (the server stores a new
        // value) and its answer comes back first.
        waitUntil("status put", () -> agent.get("onlineStatus") != seeded);
        // Waiting here keeps that earlier answer from landing after the tap and switching the
        // status back to online.
        AppTestSupport.letAnswersLand(300);

        click(toggle);
        waitUntil("offline", () -> "离线".equals(text(list.getActivity().getWindow().getDecorView(), R.id.tv_status_text)));
        // The label change alone is not enough: the server store must also hold "offline".
        assertEquals("offline", _server.store.find("imAgents", "u4").get("onlineStatus").getAsString());

        click(row(list, "小王"));
        Fragment chat = fragment(hostStartsNext(list.getActivity()));
        // The read-only banner and the send button are only checked after the loading view hides,
        // because the chat's status arrives asynchronously.
        waitUntil("chat status", () -> chat.getView().findViewById(R.id.fx_loading_view).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.is_enable).getVisibility());
        assertFalse(chat.getView().findViewById(R.id.tv_send).isEnabled());
    }

    @Test
    public void I11_customerMessageArrivesLiveInListAndOpenChat() throws Exception {
        MainActivity main = loggedIn("reception");
        Fragment list = openList(main);
        fanWrites(_server, "fan1", "{\"text\":\"我到店门口了\"}");
        waitUntil("list updated", () -> "我到店门口了".equals(text(row(list, "小王"), R.id.tvcontent)));
        // The seeded single unread message plus the new one gives 2.
        assertEquals("2", text(row(list, "小王"), R.id.count));
        // The home grid's badge counts every unread message.
        assertEquals("4", text((View) find(main.getWindow().getDecorView(), "问诊").getParent(), R.id.other_dot));

        click(row(list, "小王"));
        Fragment chat = fragment(hostStartsNext(list.getActivity()));
        waitUntil("chat", () -> find(chat.getView(), "我到店门口了") != null);
        // A second message, sent after the chat is open, shows that delivery reaches the open chat
        // screen and not only the list.
        fanWrites(_server, "fan1", "{\"text\":\"在哪里停车？\"}");
        waitUntil("arrived in chat", () -> find(chat.getView(), "在哪里停车？") != null);
    }
}
