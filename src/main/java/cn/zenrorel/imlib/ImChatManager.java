/*
 * Routes chat traffic between callers, a background IM looper and the UI thread. Public entry
 * points pack a message or conversation into an Android Message and post it to _imHandler. That
 * handler runs on the supplied looper, updates the ImCache singleton and the message and
 * conversation services, then posts an event to _uiHandler. _uiHandler turns each event into a
 * callback on every registered ImMessageLinstener, rebuilding the message from JSON in a Bundle.
 * initImLooper must run before any entry point, since all of them post to _imHandler.
 */
package cn.zenrorel.imlib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImChatManager {
    /**
     * Listeners are called in registration order; a listener added twice is called twice, and one
     * unregister call removes only its first entry.
     */
    List<ImMessageLinstener> _imMessageLinsteners = new ArrayList<ImMessageLinstener>();

    /**
     * Codes for _imHandler only; the MSG_ codes below go to _uiHandler, so equal values in the two
     * sets never collide.
     */
    private final static int IMHANDLER_SEND_MESSAGE = 1;
    private final static int IMHANDLER_HANDER_RECEIVED_MESSAGE = 2;
    private final static int IMHANDLER_HANDER_BACK_HANDLER = 3;
    private final static int IMHANDLER_HANDER_RECEIVED_MESSAGE_LIST = 4;
    private final static int IMHANDLER_HANDER_RECEIVED_HISTORY_MESSAGE = 5;
    private final static int IMHANDLER_HANDER_LOAD_MORE = 6;

    public final static int MSG_MESSAGE_CHAGE = 1;
    public final static int MSG_MESSAGE_RECEIVED = 2;
    public final static int MSG_MESSAGE_IMCONNECT = 3;
    public final static int MSG_MESSAGE_HISTORY = 4;
    public final static int MSG_MESSAGE_ERROR = 5;

    /**
     * Fifteen seconds in milliseconds (15 * 1000 = 15000).
     */
    public final static int SEND_OUT_TIME = 15 * 1000;

    VenusImService _Venus_imService;

    ImConversationCenter _imConversationCenter;
    ImClient _imClient;
    Handler _imHandler;
    Looper _looper;

    /**
     * _looper must be assigned before initImLooper runs, because the IM handler is bound to it.
     */
    ImChatManager(ImConversationCenter imConversationCenter, ImClient imClient, VenusImService Venus_imService, Looper looper){
        _imClient = imClient;
        _Venus_imService = Venus_imService;
        _imConversationCenter = imConversationCenter;
        _looper = looper;
        initImLooper();
    }


    /**
     * Built by a field initializer, so it binds to the looper of the thread that constructs the
     * manager, and every listener callback runs on that thread.
     */
    Handler _uiHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_MESSAGE_CHAGE:
                    // If no message was attached, getString yields null and Gson's fromJson
                    // returns null, so listeners get null; the send path posts exactly that,
                    // through onMessageReceived(null).
                    Bundle bundle = msg.getData();
                    ImMessage imMessage = null;
                    if (bundle != null){
                        imMessage = GSONUtil.buildGson().fromJson(bundle.getString("message"), ImMessage.class);
                    }
                    for (ImMessageLinstener linstener : _imMessageLinsteners){
                        linstener.onMessageChanged(imMessage);
                    }
                    break;
                case MSG_MESSAGE_RECEIVED:
                    bundle = msg.getData();
                    imMessage = null;
                    if (bundle != null){
                        imMessage = GSONUtil.buildGson().fromJson(bundle.getString("message"), ImMessage.class);
                    }
                    for (ImMessageLinstener linstener : _imMessageLinsteners){
                        linstener.onMessageReceived(imMessage);
                    }
                    break;
                case MSG_MESSAGE_IMCONNECT:
                    for (ImMessageLinstener linstener : _imMessageLinsteners){
                        linstener.onImConnect();
                    }
                    break;
                case MSG_MESSAGE_HISTORY:
                    // arg1 carries the index that updateHistoryMsg returned, or 0 when nothing was
                    // merged.
                    int pistion = msg.arg1;
                    for (ImMessageLinstener linstener : _imMessageLinsteners){
                        linstener.onHistoryRefresh(pistion);
                    }
                    break;
                case MSG_MESSAGE_ERROR:
                    for (ImMessageLinstener linstener : _imMessageLinsteners){
                        linstener.onLoadFail();
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks arrive on _uiHandler's thread, never on the IM looper.
     */
    public static interface ImMessageLinstener{
        public void onMessageChanged(ImMessage imMessage);
        public void onMessageReceived(ImMessage imMessage);
        public void onImConnect();
        public void onHistoryRefresh(int pistion);
        public void onLoadFail();
    }

    //////////////////////////////////////////////////发送消息相关
    public void sendClient(ImMessage imMessage){
        // With no client on the service, nothing is sent and no status change is reported.
        if(_Venus_imService._client != null) {
            _Venus_imService._client.send(imMessage);
        }
    }

    public void registerImMessageLinstener(ImMessageLinstener imMessageLinstener){
        _imMessageLinsteners.add(imMessageLinstener);
    }

    public void unRegisterImMessageLinstener(ImMessageLinstener imMessageLinstener){
        _imMessageLinsteners.remove(imMessageLinstener);
    }

    /**
     * The copy from clone gets sendStatus reset to 0, so the caller's failed instance keeps its
     * old status while the copy goes through the normal send path.
     */
    public void reSend(ImMessage imMessage){
        imMessage = imMessage.clone();
        imMessage.sendStatus = 0;
        sendMessage(imMessage);
    }

    public void sendMessage(ImMessage imMessage) {
        // The message is persisted on the IM looper first, so its ack (or failure), queued on the
        // same looper, finds it there. Type 0 then goes straight over the socket; any other type
        // is handed to the message agent with its content.
        Message message = _imHandler.obtainMessage(IMHANDLER_SEND_MESSAGE);
        Util.putObject(message, imMessage);
        message.sendToTarget();
        if (imMessage.getType() == 0){
            sendClient(imMessage);
        }else {
            _imConversationCenter.getMessageAgent().updateUpdateFile(imMessage, imMessage.getContent());
        }
    }

    /**
     * Reports a send result for a message that is already stored; ImClient calls this with
     * sendStatus -1 when the socket is down or sending throws.
     */
    public void handerBackMessage(ImMessage imMessage){
        Message message = _imHandler.obtainMessage(IMHANDLER_HANDER_BACK_HANDLER);
        Util.putObject(message, imMessage);
        message.sendToTarget();
    }

    public void handerReceivedMessage(ImConversation imConversation){
        Message message = _imHandler.obtainMessage(IMHANDLER_HANDER_RECEIVED_MESSAGE);
        Util.putObject(message, imConversation);
        message.sendToTarget();
    }

    /**
     * A null list counts as a load failure and goes straight to the UI as MSG_MESSAGE_ERROR,
     * without touching the IM looper.
     */
    public void handerReceivedMessage(List<ImConversation> imConversations){
        if (imConversations == null){
            _uiHandler.obtainMessage(MSG_MESSAGE_ERROR).sendToTarget();
            return;
        }
        Message message = _imHandler.obtainMessage(IMHANDLER_HANDER_RECEIVED_MESSAGE_LIST);
        Util.putObject(message, imConversations);
        message.sendToTarget();
    }

    /**
     * Reduces each conversation to its last message and stores them as history with insert set to
     * true. For example, three conversations produce three messages, all inserted before the index
     * is computed.
     */
    public void handerReceivedHistoryConversations(List<ImConversation> imConversations){
        if (imConversations == null){
            _uiHandler.obtainMessage(MSG_MESSAGE_ERROR).sendToTarget();
            return;
        }

        List<ImMessage> imMessages = new ArrayList<ImMessage>();
        for (ImConversation imConversation : imConversations){
            imMessages.add(imConversation.getLastMessage());
        }
        handerReceivedHistoryMessage(true, imMessages);
    }

    /**
     * arg1 is 1 when the handler should insert the messages before refreshing history, and 0 when
     * it should only refresh.
     */
    public void handerReceivedHistoryMessage(boolean insert, List<ImMessage> imMessages){
        Message message = _imHandler.obtainMessage(IMHANDLER_HANDER_RECEIVED_HISTORY_MESSAGE);
        Util.putObject(message, imMessages);
        message.arg1 = insert ? 1:0;
        message.sendToTarget();
    }

    /**
     * The conversation id travels in the message data, since arg1 holds only an int; msgId goes in
     * arg1 as an int.
     */
    public void loadMoreMessage(long cid, long msgId){
        Message message = _imHandler.obtainMessage(IMHANDLER_HANDER_LOAD_MORE);
        Util.putLong(message, cid);
        message.arg1 = (int)msgId;
        message.sendToTarget();
    }



    /**
     * All cache and database work runs serially on _looper, so updates apply in the order they
     * were posted. Calling this again replaces _imHandler, and later posts go to the new handler.
     */
    public void initImLooper(){
        _imHandler = new Handler(_looper){
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // An outgoing message is cached, inserted and set as the conversation's latest
                    // message. A null payload is passed on to the UI, so listeners refresh without
                    // a specific message.
                    case IMHANDLER_SEND_MESSAGE:
                        ImMessage imMessage = Util.getObject(msg, ImMessage.class);
                        if (imMessage != null) {
                            ImCache.getInstance().updateConversationMsg(imMessage.getCid(), imMessage);
                            _imConversationCenter.getMessageService().insertConversation(imMessage);
                            _imConversationCenter.getConversationService().updateConversation(imMessage);
                            _imConversationCenter.onConversationChanged();
                            onMessageReceived(null);
                        }
                        break;
                    // Same steps as a send, keyed on the incoming conversation's last message. The
                    // conversation itself is passed on so listeners receive that last message.
                    case IMHANDLER_HANDER_RECEIVED_MESSAGE :
                        ImConversation imConversation = Util.getObject(msg, ImConversation.class);
                        if(imConversation != null) {
                            ImCache.getInstance().updateConversationMsg(imConversation.getCid(), imConversation.getLastMessage());
                            _imConversationCenter.getMessageService().insertConversation(imConversation.getLastMessage());
                            _imConversationCenter.getConversationService().updateConversation(imConversation);
                            _imConversationCenter.onConversationChanged();
                            onMessageReceived(imConversation);
                        }
                        break;
                    // A send result only updates status in the cache and the message service;
                    // nothing new is inserted.
                    case IMHANDLER_HANDER_BACK_HANDLER:
                        imMessage = Util.getObject(msg, ImMessage.class);
                        if(imMessage != null) {
                            ImCache.getInstance().updateConversationStatus(imMessage);
                            _imConversationCenter.getMessageService().updateConversation(imMessage);
                            onMessageChange(imMessage);
                        }
                        break;
                    // A TypeToken is needed because Gson cannot recover the erased element type of
                    // a List. Unlike the single-conversation case, this skips the conversation
                    // service and onConversationChanged.
                    case IMHANDLER_HANDER_RECEIVED_MESSAGE_LIST :
                        Type type = new TypeToken<List<ImConversation>>() {}.getType();
                        List<ImConversation> conversationList = Util.getTypeObject(msg, type);
                        if(conversationList != null) {
                            for(ImConversation istense : conversationList) {
                                ImCache.getInstance().updateConversationMsg(istense.getCid(), istense.getLastMessage());
                                _imConversationCenter.getMessageService().insertConversation(istense.getLastMessage());
                            }
                            onMessageReceived(null);
                        }
                        break;
                    // Runs the load on the IM looper, so it is ordered after any writes already
                    // queued.
                    case IMHANDLER_HANDER_LOAD_MORE:
                        long cid = Util.getLong(msg);
                        long msgId = msg.arg1;
                        _imConversationCenter._imMessageAgent.loadMoreMessage(cid, (int)msgId);
                        break;
                    // The refresh index comes only from the first message's conversation, and only
                    // when that conversation is already in ImCache. An empty list, or an uncached
                    // conversation, sends index 0.
                    case IMHANDLER_HANDER_RECEIVED_HISTORY_MESSAGE:
                        type = new TypeToken<List<ImMessage>>() {}.getType();
                        List<ImMessage> imMessages = Util.getTypeObject(msg, type);
                        if(imMessages != null) {
                            boolean insert = msg.arg1 == 1 ? true:false;
                            if (insert){
                                for(ImMessage istense : imMessages) {
                                    _imConversationCenter.getMessageService().insertConversation(istense);
                                }
                            }

                            int index = 0;
                            if (!imMessages.isEmpty()) {
                                ImMessage imMessage2 = imMessages.get(0);
                                ImConversation imConversation2 = ImCache.getInstance().getConversation(imMessage2.getCid());
                                if (imConversation2 != null) {
                                    // The full stored list for that conversation is reread, so
                                    // messages inserted just above are included in the merge.
                                    List<ImMessage> messages = _imConversationCenter.getMessageService().queryList(imConversation2.getCid());
                                    index = ImCache.getInstance().updateHistoryMsg(imConversation2.getCid(), messages);
                                }
                            }

                            onHistoryBack(index);
                        }
                        break;
                }
            }
        };
    }

    /**
     * The message goes across as JSON in a Bundle, so UI listeners get a separate deserialized
     * object, not the instance the IM looper is still using.
     */
    public void onMessageChange(ImMessage imMessage){
        Message message = _uiHandler.obtainMessage(MSG_MESSAGE_CHAGE);
        if (imMessage != null){
            Bundle bundle = new Bundle();
            bundle.putString("message", GSONUtil.toJsonString(imMessage));
            message.setData(bundle);
        }
        message.sendToTarget();
    }


    /**
     * A Bundle is attached only when both the conversation and its last message exist; otherwise
     * listeners receive null.
     */
    public void onMessageReceived(ImConversation imConversation){
        Message message = _uiHandler.obtainMessage(MSG_MESSAGE_RECEIVED);
        if(imConversation != null && imConversation.getLastMessage() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("message", GSONUtil.toJsonString(imConversation.getLastMessage()));
            message.setData(bundle);
        }
        message.sendToTarget();
    }

    public void onImConnect(){
        _uiHandler.obtainMessage(MSG_MESSAGE_IMCONNECT).sendToTarget();
    }


    public void onHistoryBack(int pistion){
        Message message = _uiHandler.obtainMessage(MSG_MESSAGE_HISTORY);
        message.arg1 = pistion;
        message.sendToTarget();
    }

    /**
     * Looks in the cache first and falls back to the conversation service. A conversation loaded
     * from there is wired to the center and has its user and messages initialised. Any
     * conversation found, cached or loaded, is put back into the cache; a miss in both returns
     * null.
     */
    public ImConversation getConversation(long cid){
        ImConversation ImConversation = ImCache.getInstance().getConversation(cid);
        if (ImConversation == null){
            ImConversation = _imConversationCenter.getConversationService().query(cid);
            if (ImConversation != null){
                ImConversation.setImConversationCenter(_imConversationCenter);
                ImConversation.initUser();
                ImConversation.initMsg();
            }
        }
        if (ImConversation != null){
            ImCache.getInstance().putImConversation(ImConversation);
        }
        return ImConversation;
    }
}
