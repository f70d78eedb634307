/*
 * Tests of the IM chat screen, run as reception against the test server's IM endpoints and store.
 * openChat logs in, opens the conversation list and registers a listener that counts loads and
 * received messages in _received. It then taps the fan's row and waits until the loading view is
 * gone and a load has come back. Tests type text or pick pictures through the views and check both
 * sides: rows in the chat's RecyclerView, and the messages the server stored, read through stored.
 * Drops and reconnection are driven by the server's control endpoint and the IM service's tick.
 */
package cn.zenrorel.cosmetology;

import static cn.zenrorel.cosmetology.AppTestSupport.click;
import static cn.zenrorel.cosmetology.AppTestSupport.find;
import static cn.zenrorel.cosmetology.AppTestSupport.firstOf;
import static cn.zenrorel.cosmetology.AppTestSupport.hostStartsNext;
import static cn.zenrorel.cosmetology.AppTestSupport.pass;
import static cn.zenrorel.cosmetology.AppTestSupport.waitUntil;
import static cn.zenrorel.cosmetology.ImTest.fragment;
import static cn.zenrorel.cosmetology.ImTest.loggedIn;
import static cn.zenrorel.cosmetology.ImTest.openList;
import static cn.zenrorel.cosmetology.ImTest.row;
import static cn.zenrorel.cosmetology.ImTest.rows;
import static cn.zenrorel.cosmetology.ImTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenrorel.cosmetology.ui.ImagePreviewActivity;
import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.scrm.ImChatFragment;
import cn.zenrorel.imlib.ImChatManager;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImMessage;
import in.srain.cube.views.ptr.PtrFrameLayout;
import replacement.Store;

/** The chat screen: I3–I10. */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest extends AppTest {
    /**
     * The conversation list from the last openChat, kept so a test can read its rows after the
     * chat closes.
     */
    private Fragment _list;
    /** How many loads of the newest messages came back (or failed), and other messages received. */
    private int _received;

    /** Logged in as reception (online), the list open, then the chat with this fan. */
    private Fragment openChat(String fan) throws Exception {
        MainActivity main = loggedIn("reception");
        _list = openList(main);
        // The listener is registered before the chat opens, so the chat's first load of the newest
        // messages is counted.
        ImConversationCenter.getInstance().chatManager().registerImMessageLinstener(new ImChatManager.ImMessageLinstener() {
            public void onMessageChanged(ImMessage message) {
            }

            public void onMessageReceived(ImMessage message) {
                _received++;
            }

            public void onImConnect() {
            }

            public void onHistoryRefresh(int position) {
            }

            public void onLoadFail() {
                // A failed load counts too, so openChat's wait ends whether the first load
                // succeeds or fails.
                _received++;
            }
        });
        click(row(_list, fan));
        Fragment chat = fragment(hostStartsNext(_list.getActivity()));
        // The screen loads the newest messages: a message sent before they came is taken for
        // another one (it has its server id only once acknowledged).
        waitUntil("chat status", () -> chat.getView().findViewById(R.id.fx_loading_view).getVisibility() != View.VISIBLE
                && _received > 0);
        return chat;
    }

    private static boolean shown(Fragment f, int id) {
        // Reads only this view's own visibility, not its parents' as View.isShown does.
        return f.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The messages of a conversation the server holds (its socket threads add to them). */
    private List<JsonObject> stored(int cid, String from) {
        List<JsonObject> all;
        // The store is copied under its lock, since server socket threads add to it; the filtering
        // then runs on the copy.
        synchronized (_server.store) {
            all = new ArrayList<>(_server.store.all("imMessages"));
        }
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject m : all) {
            if (m.get("cid").getAsInt() == cid && from.equals(Store.str(m, "from"))) {
                messages.add(m);
            }
        }
        return messages;
    }

    private static void type(Fragment chat, String text) {
        ((TextView) chat.getView().findViewById(R.id.et_text)).setText(text);
        // The send button takes the text set in the edit field, so no keyboard input is needed.
        click(chat.getView().findViewById(R.id.tv_send));
    }

    @Test
    public void I3_openChatShowsMessagesAndColleagueBanner() throws Exception {
        Fragment chat = openChat("Lily");
        // The conversation holds two seeded messages, one from each side.
        waitUntil("messages", () -> rows(chat).size() == 2);
        assertNotNull(find(chat.getView(), "我想了解一下价格"));
        // Each row is as wide as the screen: its time stamp, avatar and whole bubble show, the
        // customer's on the left and mine (王静's) on the right.
        int width = chat.getView().getWidth();
        // A fresh layout pass is asked for so the rows are measured at the screen's width before
        // their sizes are read.
        firstOf(chat.getView(), RecyclerView.class).requestLayout();
        pass(100);
        for (View row : rows(chat)) {
            View bubble = row.findViewById(R.id.message_cotent);
            // The agent's row is recognised by the text of the agent's seeded reply.
            boolean mine = "好的，您想了解哪个项目？".equals(((TextView) bubble).getText().toString());
            assertEquals(width, row.getWidth());
            assertTrue(row.findViewById(R.id.datetime).getWidth() > 0 && row.findViewById(R.id.icon).getWidth() > 0);
            int left = leftIn(row, bubble);
            assertTrue(bubble.getWidth() > 0 && left >= 0 && left + bubble.getWidth() <= width);
            // left > width / 2 means the bubble starts in the right half: on a 360 px wide row, a
            // bubble at left 200 is the agent's and one at 60 is the customer's.
            assertEquals(mine, left > width / 2);
        }
        assertEquals("该用户正与王静交流中, 请稍后...", text(chat.getView(), R.id.tv_chating));
        // A conversation another agent handles shows the disabled overlay and no close button.
        assertTrue(shown(chat, R.id.is_enable));
        assertFalse(shown(chat, R.id.iv_close));
    }

    @Test
    public void I3_chatNobodyHandlesIsWritable() throws Exception {
        Fragment chat = openChat("小王");
        assertFalse(shown(chat, R.id.tv_chating));
        assertFalse(shown(chat, R.id.is_enable));
        assertFalse(shown(chat, R.id.iv_close));
        // Opening reads the conversation.
        chat.getActivity().finish();
        waitUntil("read", () -> text(row(_list, "小王"), R.id.count).isEmpty()
                || row(_list, "小王").findViewById(R.id.count).getVisibility() != View.VISIBLE);
    }

    @Test
    public void I4_sendTextIsStoredAcknowledgedAndStartsTheChat() throws Exception {
        Fragment chat = openChat("小王");
        // Text of spaces only is refused with a toast, and nothing is sent.
        type(chat, "   ");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        type(chat, "周末上午十点可以");
        // The store then holds two agent messages for conversation 101: the one there before and
        // this one, read back below at index 1.
        waitUntil("sent", () -> find(chat.getView(), "周末上午十点可以") != null
                && stored(101, "agent").size() == 2);
        // Rows are rebound on every change: the row is looked up each time.
        waitUntil("acknowledged", () -> row(chat, "周末上午十点可以").findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, row(chat, "周末上午十点可以").findViewById(R.id.loading_fail).getVisibility());
        JsonObject sent = stored(101, "agent").get(1);
        assertEquals("周末上午十点可以", sent.get("text").getAsString());
        // The first answer makes me the one chatting: the close button appears.
        waitUntil("close shown", () -> shown(chat, R.id.iv_close));
        assertEquals("u4", _server.store.find("imConversations", "cv1").get("handlerId").getAsString());
        // The ack gave the message its server id and the sent status.
        ImMessage mine = null;
        // The conversation's list is copied because IM threads may change it; the last message
        // with this text is the one kept.
        for (ImMessage m : new ArrayList<>(ImConversationCenter.getInstance().chatManager().getConversation(101).getMessages())) {
            mine = "周末上午十点可以".equals(m.getContent()) ? m : mine;
        }
        assertEquals(sent.get("msgId").getAsLong(), mine.getId());
        assertEquals(ImMessage.SEND_OK, mine.getSendStatus());
    }

    /** Taps the picture button and answers the system picker with a new picture. */
    private static void sendPicture(Fragment chat) throws Exception {
        // Both permissions are granted first, so the button opens the picker rather than the
        // settings dialog that I5_noPermissionOffersTheSettings expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(chat.getView().findViewById(R.id.iv_send));
        Activity activity = chat.getActivity();
        // The picker was started for a result; it is answered with a new 40 by 30 PNG in the cache
        // dir, passed as a file Uri.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void I5_sendImageUploadsThenSendsItsUrl() throws Exception {
        Fragment chat = openChat("小王");
        sendPicture(chat);

        waitUntil("image sent", () -> stored(101, "agent").size() == 2);
        JsonObject image = stored(101, "agent").get(1);
        // An image message has type 1, and its text is JSON that holds the uploaded file's url.
        assertEquals(1, image.get("type").getAsInt());
        String url = new JsonParser().parse(image.get("text").getAsString()).getAsJsonObject().get("url").getAsString();
        File compressed = null;
        // The app leaves a copy named with the compress_ prefix in the cache dir; the last one
        // listed is taken, and the file served at the url must match it byte for byte.
        for (File f : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
            if (f.getName().startsWith("compress_")) {
                compressed = f;
            }
        }
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(compressed.toPath()), readAll(in));
        }
        waitUntil("acknowledged", () -> photoRow(chat) != null && photoRow(chat).findViewById(R.id.loading).getVisibility() != View.VISIBLE);
    }

    private static int leftIn(View row, View view) {
        int left = 0;
        // Adds each view's left offset on the way up to row, giving view's x inside row; a bubble
        // at left 12 inside a container at left 48 gives 60. view must lie inside row for the walk
        // to stop.
        for (View v = view; v != row; v = (View) v.getParent()) {
            left += v.getLeft();
        }
        return left;
    }

    /** The first row showing an image. */
    private static View photoRow(Fragment chat) {
        // First row in layout order that has a photo view, or null if none is laid out.
        for (View row : rows(chat)) {
            if (row.findViewById(R.id.iv_chart_item_photo) != null) {
                return row;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads 4096-byte chunks until read returns 0 or -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void I5_noPermissionOffersTheSettings() throws Exception {
        Fragment chat = openChat("小王");
        // No permission was granted here, so the button shows the settings dialog instead of the
        // picker.
        click(chat.getView().findViewById(R.id.iv_send));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("暂无权限！在设置-应用-权限中开启权限。去开启？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void I6_failedMessageIsResentOnceConnectedAgain() throws Exception {
        Fragment chat = openChat("小王");
        // The service's tick (every 10 s) would connect again: the socket drops just after one.
        ImTest.passTick();
        // The server's control endpoint drops this agent's socket.
        post(_server.baseUrl() + "im-control/agents/u4/disconnect");
        waitUntil("disconnected", () -> !ImTest.connected());
        type(chat, "稍等我查一下");
        // Sent while disconnected, the row shows its failure mark, a toast carries the text, and
        // the store still holds only the one agent message.
        waitUntil("failed", () -> find(chat.getView(), "稍等我查一下") != null
                && row(chat, "稍等我查一下").findViewById(R.id.loading_fail).getVisibility() == View.VISIBLE);
        assertEquals("稍等我查一下", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(101, "agent").size());

        // The service's next tick (every 10 s) connects again, and the screen loads the newest
        // messages again.
        int received = _received;
        pass(10000);
        waitUntil("connected", () -> ImTest.connected() && _received > received);
        // Tapping the failure mark resends the message.
        click(row(chat, "稍等我查一下").findViewById(R.id.loading_fail));
        waitUntil("resent", () -> stored(101, "agent").size() == 2
                && row(chat, "稍等我查一下").findViewById(R.id.loading_fail).getVisibility() != View.VISIBLE);
        // The resend reuses the failed row instead of adding a second one.
        assertEquals(1, rowsWith(chat, "稍等我查一下"));
    }

    private static int rowsWith(Fragment f, String text) {
        int n = 0;
        for (View row : rows(f)) {
            n += find(row, text) != null ? 1 : 0;
        }
        return n;
    }

    static void post(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // Only the response code is read; anything but 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void I7_pullingDownLoadsOlderHistory() throws Exception {
        Fragment chat = openChat("陈先生");
        // The first load shows the newest page of 10 rows.
        waitUntil("newest page", () -> rows(chat).size() == 10);
        PtrFrameLayout ptr = firstOf(chat.getView(), PtrFrameLayout.class);
        // The first pull pages the stored messages, the next one asks the server.
        for (int i = 0; i < 2; i++) {
            // autoRefresh(true) starts a pull at once; waiting for PTR_STATUS_INIT lets each pull
            // finish before the next starts.
            ptr.autoRefresh(true);
            waitUntil("pulled", () -> status(ptr) == PtrFrameLayout.PTR_STATUS_INIT);
        }
        // After both pulls the list holds 14 rows, four more than the newest page, and includes
        // the oldest greeting.
        waitUntil("history", () -> rows(chat).size() == 14);
        assertNotNull(find(chat.getView(), "你好，在吗"));
    }

    private static byte status(PtrFrameLayout ptr) {
        try {
            // mStatus is a private field of PtrFrameLayout, read by reflection; if it is missing,
            // the test fails with AssertionError.
            java.lang.reflect.Field f = PtrFrameLayout.class.getDeclaredField("mStatus");
            f.setAccessible(true);
            return f.getByte(ptr);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void I8_tapImageOpensFullScreenPreview() throws Exception {
        Fragment chat = openChat("阿梅");
        waitUntil("messages", () -> rows(chat).size() == 4);
        click(photoRow(chat).findViewById(R.id.iv_chart_item_photo));
        Activity preview = hostStartsNext(chat.getActivity());
        assertTrue(preview instanceof ImagePreviewActivity);
        // The preview gets its images from the intent's serializable extra; a received image's
        // full url points at the server's files path.
        ArrayList<ImagePreviewActivity.Image> images = (ArrayList<ImagePreviewActivity.Image>) preview.getIntent().getSerializableExtra("images");
        assertEquals(_server.baseUrl() + "files/amei-face.jpg", images.get(0).fullUrl);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        // The first page's ImageView has a drawable once the image has loaded.
        waitUntil("received image shown", () -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        preview.finish();

        // A picture I send shows too (its content is the file on this device).
        sendPicture(chat);
        // Five rows now: the four seeded ones and the sent picture last, at index 4.
        waitUntil("image sent", () -> rows(chat).size() == 5);
        click(rows(chat).get(4).findViewById(R.id.iv_chart_item_photo));
        ViewPager mine = (ViewPager) hostStartsNext(chat.getActivity()).findViewById(R.id.pager);
        waitUntil("sent image shown", () -> ((ImageView) mine.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void I9_endConversation() throws Exception {
        Fragment chat = openChat("阿梅");
        // The logged-in agent handles this conversation, so the close button shows from the start.
        assertTrue(shown(chat, R.id.iv_close));
        click(chat.getView().findViewById(R.id.iv_close));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认结束当前会话吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("closed", () -> "结束当前会话成功".equals(ShadowToast.getTextOfLatestToast()));
        // Ending the conversation removes its handler from the store.
        assertFalse(_server.store.find("imConversations", "cv3").has("handlerId"));
        // The server pushes the end of the chat: the close button goes.
        waitUntil("close hidden", () -> !shown(chat, R.id.iv_close));
    }

    @Test
    public void I10_boundCustomerOpensItsDetail() throws Exception {
        Fragment chat = openChat("小王");
        // The chat's right action-bar view opens the list of customers bound to this fan.
        click(((ImChatFragment) chat).getActionBarRightView());
        Fragment bound = fragment(hostStartsNext(chat.getActivity()));
        waitUntil("bound customer", () -> customerRow(bound) != null);
        View row = customerRow(bound);
        assertTrue(text(row, R.id.tv_1).startsWith("李四"));
        click(row);
        // The detail screen is a hosting activity that receives its fragment's class name in the
        // fragmentClassName extra.
        Intent detail = shadowOf(bound.getActivity()).getNextStartedActivity();
        assertEquals(CustomerDetailFragment.class.getName(), detail.getStringExtra("fragmentClassName"));
    }

    /** The customer row (the list also has a footer row). */
    private static View customerRow(Fragment f) {
        // The first row that has a tv_1 view, skipping the footer; null if none is laid out.
        for (View row : rows(f)) {
            if (row.findViewById(R.id.tv_1) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void I10_unboundFanShowsNotBound() throws Exception {
        Fragment chat = openChat("Lily");
        click(((ImChatFragment) chat).getActionBarRightView());
        Fragment bound = fragment(hostStartsNext(chat.getActivity()));
        waitUntil("not bound", () -> find(bound.getView(), "暂未绑定用户") != null);
    }
}
