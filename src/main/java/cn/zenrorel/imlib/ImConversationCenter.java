/*
 * Keeps the conversation list in step between a background IM looper and the thread that builds
 * this center, and fans every change out to the registered listeners. Store work (marking a
 * conversation read, merging server conversations, resetting sending messages) is queued to
 * _imHandler on the supplied looper; when it finishes it posts to _uiHandler, which calls each
 * listener. The constructor builds the chat manager and message agent, and init() must run before
 * anything that touches _imHandler or the services. register() stores the user token and asks for
 * an access token; a successful token forces the IM service to reconnect, and onImConnect then
 * triggers a conversation refresh.
 */
package cn.zenrorel.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImUser;
import cn.zenrorel.imlib.model.ConversationService;
import cn.zenrorel.imlib.model.MessageService;
import cn.zenrorel.imlib.model.UserService;
import cn.zenrorel.imlib.model.db.IDBMessageService;
import cn.zenrorel.imlib.model.memory.IMemoryConversationService;
import cn.zenrorel.imlib.model.memory.IMemoryUserService;
import cn.zenrorel.imlib.net.Service.API;
import cn.zenrorel.imlib.net.Service.INetConversation;
import cn.zenrorel.imlib.net.Service.INetMessage;
import cn.zenrorel.imlib.net.bean.TokenResp;
import cn.zenrorel.imlib.pase.imp.INetConversationParse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImConversationCenter {
    /**
     * Message codes for _uiHandler; both conversation-change codes end in the same listener
     * notification with STATUS_LOADOK.
     */
    public final static int ONLINE_CONVERSATION_CHANGE = 1;
    public final static int OUTLINE_CONVERSATION_CHANGE = 2;
    
    /**
     * Further _uiHandler codes: socket connected, load error, and a pushed message to broadcast.
     */
    public final static int HANDER_IM_SOCKET_CONNECT = 3;
    public final static int HANDER_REPOSE_ERROR = 4;
    public final static int HANDER_REPOSE_MESSAGE = 5;
    
    

    
    
    /**
     * 重置所有发送中的Message
     */
    private final static int IMHANDLER_RESETALLSENINGMESSAGE = 1;
    /**
     * 标记会话已读
     */
    private final static int IMHANDLER_MAKEALLREADER = 2;

    /**
     * 更新会话
     */
    private final static int IMHANDLER_UPDATECONVERSATION = 3;

    /**
     * The notify methods loop over this list directly, so listeners must not register or
     * unregister from inside a callback.
     */
    ArrayList<ImConversationLinstener> _imMessageLinsteners = new ArrayList<ImConversationLinstener>();

    Context _context;

    ImClient _imClient;
    VenusImService _Venus_imService;
    ConversationService _conversationService;
    UserService _userService;
	
    MessageService _messageService;
    ImChatManager _chatManager;
    ImMessageAgent _imMessageAgent;
    ImUser _imUser;
    Handler _imHandler;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread running the
     * constructor, and every listener callback runs on that thread.
     */
    Handler _uiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Overrides dispatchMessage rather than handleMessage; the super call runs any posted
            // Runnable before the switch below.
            super.dispatchMessage(msg);
            switch (msg.what) {
            case ONLINE_CONVERSATION_CHANGE:
                onOnlineConversationChanged();
                break;
            case OUTLINE_CONVERSATION_CHANGE:
                onOutlineConversationChanged();
                break;
            case HANDER_IM_SOCKET_CONNECT:
                // Pulls a fresh conversation list first, then tells the chat manager that the
                // socket is up.
                refreshConversation();
                chatManager().onImConnect();
                break;
            case HANDER_REPOSE_ERROR:
                onConversationLoadfail();
                break;
            case HANDER_REPOSE_MESSAGE:
            	// The bundle comes from onMessagePush and holds a JSON string; setPackage limits
            	// the broadcast to receivers in this app.
            	Bundle bundle=msg.getData();
            	if(bundle!=null){
	                String message = bundle.getString("message");
	                Intent intent = new Intent();
	                intent.setAction("cn.zenrorel.venus.im");
	                intent.setPackage(_context.getPackageName());
	                intent.putExtra("message", message);
	                _context.sendBroadcast(intent);
            	}
                break;
            }
        }
    };

    /**
     * 初始化
     *
     * @param clientSyn
     * @param vs
     */
    ImConversationCenter(Context context, ImClient clientSyn, VenusImService vs, Looper handlerLooper) {
        this._imClient = clientSyn;
        this._Venus_imService = vs;
        this._context = context;
        // _looper has to be set before the next line, because ImChatManager receives it.
        this._looper = handlerLooper;

        this._chatManager = new ImChatManager(this, this._imClient, this._Venus_imService, this._looper);
        this._imMessageAgent = new ImMessageAgent(this);
    }

    /**
     * Wires the defaults in order: conversation proxy and conversation service (both also handed
     * to the agent), message and user services, then _imHandler, then the message proxy. The
     * cached ImUser is copied only when present, so a user already set by register() is not
     * cleared.
     */
    public void init() {
        ConversactionProxy defloat = new INetConversation(new INetConversationParse());
        initConversactionProxy(defloat);

        ConversationService dbConversationService = new IMemoryConversationService(_context);
        initConversationService(dbConversationService);

        MessageService messageService = new IDBMessageService(_context);
        initIMemoryMessageService(messageService);

        UserService userService = new IMemoryUserService(_context);
        initUserService(userService);
        
        initImLooper();

        MessageProxy defMessageProxy = new INetMessage();
        this._imMessageAgent.initMessageProxy(defMessageProxy);
        if (ImCache.getInstance().getImUser() != null) {
            _imUser = ImCache.getInstance().getImUser();
        }
    }

    /**
     * The init* setters return this so they can be chained; calling one after init() replaces the
     * default it installed.
     */
    public ImConversationCenter initConversactionProxy(ConversactionProxy conversactionCall) {
        this._imMessageAgent.initConversactionProxy(conversactionCall);
        return this;
    }

    public ImConversationCenter initConversationService(ConversationService conversationService) {
        this._conversationService = conversationService;
        _imMessageAgent.initConversationService(conversationService);
        return this;
    }

    public ImConversationCenter initUserService(UserService userService) {
        this._userService = userService;
        return this;
    }

    public ImConversationCenter initIMemoryMessageService(MessageService iMemoryMessageService) {
        this._messageService = iMemoryMessageService;
        return this;
    }

    static ImConversationCenter _conversationCenter;

    /**
     * Logs an error when the static field is unset and returns null anyway, so callers must check
     * the result.
     */
    public static ImConversationCenter getInstance() {
        if (_conversationCenter == null) {
            Log.e(Util.IM_TAG, "application not init");
        }
        return _conversationCenter;
    }

    public ImChatManager chatManager() {
        if (this._chatManager == null) {
            throw new RuntimeException("application not init");
        }
        return _chatManager;
    }

    /**
     * The type argument is ignored and duplicates are not filtered; a listener added twice is
     * called twice per event.
     */
    public void registerImMessageLinstener(int type, ImConversationLinstener imMessageLinstener) {
        _imMessageLinsteners.add(imMessageLinstener);
    }

    public ImUser getImUser() {
        return _imUser;
    }

    /**
     *  IM 客户端初始化
     *
     * @param imUser
     * @param userToken
     */
    public void register(ImUser imUser, String userToken) {
        //retain userId && token
        ImCache.getInstance().setUserToken(userToken);
        //拉取token
        this._imUser = imUser;

        // Needs the user token saved just above, because requestToken reads it back from ImCache.
        requestToken();
    }

    public void reset(String imUrl, String httpUrl){
    	ImCache.getInstance().setImUrl(imUrl);
		ImCache.getInstance().setHttpUrl(httpUrl);
    	// Disconnects and then reconnects so the service connects again after the cached URLs
    	// change.
    	this._Venus_imService.disConnect();
    	this._Venus_imService.reConnect();
    }
    
    /**
     * im客户端反初始化
     */
    public void unRegister() {
        //clear token userToken
        ImCache.getInstance().setToken("");
        // With both tokens cleared, requestToken returns early until register() supplies a user
        // token again.
        ImCache.getInstance().setUserToken("");
        this._Venus_imService.disConnect();
    }

    /**
     * Supplied by the constructor; drives _imHandler and is passed to the chat manager.
     */
    Looper _looper;

   

    /**
     * Removes only the first matching entry, so a listener registered twice needs two calls.
     */
    public void unregisterImMessageLinstener(ImConversationLinstener _ImConversationLinstener) {
        _imMessageLinsteners.remove(_ImConversationLinstener);
    }

    public ConversationService getConversationService() {
        return _conversationService;
    }

    

    public MessageService getMessageService() {
        return _messageService;
    }

    public UserService getUserService() {
        return _userService;
    }

    public void setUserService(UserService _userService) {
        this._userService = _userService;
    }

    /**
     * 简单代理
     *
     * @return
     */
    public ImMessageAgent getMessageAgent() {
        return _imMessageAgent;
    }

    /**
     * 请求获取接口
     */
    public void requestToken() {
        String userToken = ImCache.getInstance().getUserToken();

        // Returns early when an access token is already cached or when no user token exists, so
        // repeated calls do nothing until unRegister() clears the token.
        if (!TextUtils.isEmpty(ImCache.getInstance().getToken())) {
            return;
        }
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        // Runs the request on the IO scheduler and casts res.data to TokenResp. Any failure,
        // including a failed cast, is logged and turned into null. The result is delivered on the
        // Android main thread.
        API.Creator.create()
                .getToken()
                .subscribeOn(Schedulers.io())
                .map(res -> (TokenResp) res.data)
                .onErrorReturn(throwable -> {
                    Log.e(Util.IM_TAG, "request token failed", throwable);
                    return null;
                })
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only a non-null response stores the token and forces a reconnect; a failed
                    // request leaves no token, so a later requestToken tries again.
                    if (resp != null) {
                        ImCache.getInstance().setToken(resp.im_access_token);
                        this._Venus_imService.disConnect();
                        this._Venus_imService.reConnect();
                    }
                });
    }

    /**
     * 初始化IMHandler
     */
    public void initImLooper() {
        // Store work runs on the looper passed to the constructor; each case ends by posting to
        // _uiHandler through onConversationChanged or the chat manager.
        _imHandler = new Handler(this._looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case IMHANDLER_RESETALLSENINGMESSAGE: {
                	// The cache reset is tried only when the message service reports no change; a
                	// change from either source notifies the chat manager with null.
                	boolean hasChage = _messageService.resetAllsendingMessage();
                    if(hasChage==false){
                    	hasChage =ImCache.getInstance().resetAllsendingMessage();
                    }
                    if (hasChage){
                        _chatManager.onMessageChange(null);
                    }
                    break;
                }
                case IMHANDLER_MAKEALLREADER: {
                    // Reads the "id" written by Util.putLong, or 0 when the bundle lacks it.
                    long cid = Util.getLong(msg);
                    _conversationService.updateConversationReads(cid);
                    onConversationChanged();
                }
                break;
                case IMHANDLER_UPDATECONVERSATION: {
                    // The list reaches this handler as JSON in the message bundle, so the handler
                    // works on a deserialized copy, not the caller's list; a null result skips the
                    // merge but still notifies listeners.
                    List<ImConversation> conversationList = (List<ImConversation>) Util.getTypeObject(msg, new TypeToken<List<ImConversation>>() {
                    }.getType());
                    if (conversationList != null) {
                        _conversationService.updateConversation(conversationList);
                        for (ImConversation conversation : conversationList) {
                            // Stores each conversation's user in the user service so user details
                            // are available with the conversation.
                            _userService.insert(conversation.getImUser());
                        }
                    }
                    onConversationChanged();
                    break;
                }
                }

            }
        };
    }

    /**
     * 重置发送中消息的状态
     */
    public void resetAllsendingMessage() {
        // Queues the reset only while an access token is cached; _imHandler must already exist
        // from init().
        if (!TextUtils.isEmpty(ImCache.getInstance().getToken())) {
            _imHandler.obtainMessage(IMHANDLER_RESETALLSENINGMESSAGE).sendToTarget();
        }
    }

    /**
     * 读取以后,清除会话未读状态
     *
     * @param cid 会话id
     */
    public void makeAllReader(long cid) {
        // Example: makeAllReader(42) writes id 42 into the bundle; the IM looper then calls
        // updateConversationReads(42) and posts ONLINE_CONVERSATION_CHANGE.
        Message message = _imHandler.obtainMessage(IMHANDLER_MAKEALLREADER);
        Util.putLong(message, cid);
        message.sendToTarget();
    }


    public void updateConversations(List<ImConversation> conversationList) {
        Message message = _imHandler.obtainMessage(IMHANDLER_UPDATECONVERSATION);
        Util.putObject(message, conversationList);
        message.sendToTarget();
    }

    /**
     * 返回缓存在线会话列表
     *
     * @return 缓存在线会话列表
     */
    public List<ImConversation> getOnlineConversation() {
        // Every listener notification and getUnreadCount read the list through this call.
        return _conversationService.queryList(0);
    }

    /**
     * 获取总计未读消息
     *
     * @return 总计未读消息
     */
    public int getUnreadCount() {
        // Sums unread counts over the online list; for example, conversations with 3 and 5 unread
        // give 8, and an empty list gives 0.
        List<ImConversation> conversations = getOnlineConversation();
        int scount = 0;
        for (ImConversation conversation : conversations) {
            scount += conversation.getUnreads();
        }
        return scount;
    }

    /**
     * 所有Imconversation 变化监听,建议在ui端
     */
    public interface ImConversationLinstener {

        /**
         * TYPE_ONLINE and STATUS_LOADING share the value 1 but belong to different arguments.
         */
        public final static int TYPE_ONLINE=1;
        public final static int STATUS_LOADING=1;
        public final static int STATUS_LOADOK=2;

        void loadingChange(int status);

        void onMessageChange(List<ImConversation> conversations);
        
        void loadingFail();
    }

    /**
     * 响应在线会话加载中
     */
    public void onOnlineConversationLoading() {
    	// Gives each listener the cached list before STATUS_LOADING, so the UI can show existing
    	// data while the refresh runs.
    	for (ImConversationLinstener imConversationLinstener : _imMessageLinsteners) {
    		if (imConversationLinstener != null) {
    			imConversationLinstener.onMessageChange(getOnlineConversation());
    			imConversationLinstener.loadingChange(imConversationLinstener.STATUS_LOADING);
    		}
    	}
    }

    /**
     * 所有Imconversation 变化监听,建议在ui端
     */
    public void onOnlineConversationChanged() {
        for (ImConversationLinstener imConversationLinstener : _imMessageLinsteners) {
            if (imConversationLinstener != null) {
                imConversationLinstener.onMessageChange(getOnlineConversation());
                imConversationLinstener.loadingChange(imConversationLinstener.STATUS_LOADOK);
            }
        }
    }

    /**
     * Same body as onOnlineConversationChanged: it also delivers the online list.
     */
    public void onOutlineConversationChanged() {
        for (ImConversationLinstener imConversationLinstener : _imMessageLinsteners) {
            if (imConversationLinstener != null) {
                imConversationLinstener.onMessageChange(getOnlineConversation());
                imConversationLinstener.loadingChange(imConversationLinstener.STATUS_LOADOK);
            }
        }
    }
    /**
     * 会话列表获取失败
     */
    public void onConversationLoadfail() {
        // Delivers the cached list first, then loadingFail.
        for (ImConversationLinstener imConversationLinstener : _imMessageLinsteners) {
            if (imConversationLinstener != null) {
                imConversationLinstener.onMessageChange(getOnlineConversation());
                imConversationLinstener.loadingFail();
            }
        }
    }


    /**
     * 从im拉取近期会话
     */
    public void refreshConversation() {
        _imMessageAgent.refreshConversation();
    }


    /**
     * Im连接成功
     */
    public void onImConnect() {
        // Posting lets callers on any thread trigger the refresh and chatManager().onImConnect()
        // on _uiHandler's thread.
        _uiHandler.obtainMessage(HANDER_IM_SOCKET_CONNECT).sendToTarget();
    }

    /**
     * 数据处理完毕,响应线程发生变化,转回  IM主线程
     */
    public void onConversationChanged() {
        // Called from the IM looper after store changes, to move the listener callbacks back to
        // _uiHandler's thread.
        _uiHandler.obtainMessage(ImConversationCenter.ONLINE_CONVERSATION_CHANGE).sendToTarget();
    }


    /**
     * 拉取失败
     */
    public void onConversationFail(){
        // Listeners get loadingFail first, then the list again with STATUS_LOADOK.
        _uiHandler.obtainMessage(HANDER_REPOSE_ERROR).sendToTarget();
        _uiHandler.obtainMessage(ImConversationCenter.ONLINE_CONVERSATION_CHANGE).sendToTarget();
    }
    
    /**
     * Builds a JSON payload and posts it to _uiHandler, which broadcasts it. When the last message
     * has type 3 or a direction other than 1, the method returns and the obtained Message is never
     * sent. With no last message, the JSON has only id, title and name. A JSONException is printed
     * and the partial JSON is still sent.
     */
    public void onMessagePush(ImConversation conversation) {
        Message msg = _uiHandler.obtainMessage(HANDER_REPOSE_MESSAGE);
        Bundle bundle = new Bundle();
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put("id",conversation.getCid());
            if (conversation.getLastMessage() != null) {
            	if(conversation.getLastMessage().getType() == 3 ||
            		conversation.getLastMessage().getDirection() != 1) {
            		return;
            	}
                jsonObject.put("alert", conversation.getLastMessage().getImUser().getName() + ":" + conversation.getLastMessage().getContent());
                // The link carries the last message's toId as tenantId.
                jsonObject.put("link","venus://entrance/consultation/?tenantId=" + conversation.getLastMessage().getToId()); 
            }
            jsonObject.put("title", "您有一条问诊消息");
            jsonObject.put("name","msg.scrm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("message", jsonObject.toString());
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
