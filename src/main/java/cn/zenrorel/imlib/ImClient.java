/*
 * WebSocket client for the IM channel. When the socket opens, it marks itself connected and sends
 * an auth frame carrying the cached token. Incoming text is handed to HandlerMessage to parse.
 * Close and error clear the connected flag. send routes an ImMessage through HandlerMessage while
 * connected; otherwise it marks the message failed and reports it through the chat manager's
 * handerBackMessage.
 */
package cn.zenrorel.imlib;

import android.util.Log;

import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.chat.HandlerMessage;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class ImClient extends WebSocketClient {

    /**
     * Set by the socket callbacks and read by send, which may run on different threads.
     */
    public volatile boolean _isConnecting = false;
    HandlerMessage _handlerMessage;
    public VenusImService _Venus_imService;
    public ImClient(URI serverUri, Draft draft) {
        super(serverUri, draft);
        _handlerMessage = new HandlerMessage(this);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.v("LC_IM" , "open handshakedata = " );
        _isConnecting = true;
        // The token is read from ImCache each time the socket opens, so a reconnect uses the
        // current token.
        String auth = "{\"body\" : {\"authToken\": \"" + ImCache.getInstance().getToken() + "\"}, \"type\": \"auth\", \"version\":1}" ;
        this.send(auth);
    }

    @Override
    public void onMessage(String message) {
        Log.v("LC_IM" , "recevie message = " + message );
        // Any exception from parsing is caught here, so one bad frame does not reach the socket's
        // callback thread.
        try {
            _handlerMessage.paseMessage(message);
        }catch (Exception e){

        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.v("LC_IM" , "onClose reason = " + reason + " code = " + code + " isremote = " + remote );
        _isConnecting = false;
    }

    @Override
    public void onError(Exception ex) {
        Log.v("LC_IM" , "Exception reason = " + ex.getMessage());
        _isConnecting = false;
    }

    /**
     * Both the not-connected case and a throwing send end with sendStatus -1 and a status event on
     * the UI listeners.
     */
    public void send(ImMessage imMessage) {
        if (_isConnecting) {
            try {
                _handlerMessage.sendMessage(imMessage);
            }catch (Exception e){
                imMessage.sendStatus = -1;
                ImConversationCenter.getInstance().chatManager().handerBackMessage(imMessage);
            }
        } else {
            imMessage.sendStatus = -1;
            ImConversationCenter.getInstance().chatManager().handerBackMessage(imMessage);
        }
    }

    public void ping(){
        // Same frame shape as the auth frame with type ping; it goes through the raw String send,
        // not the ImMessage path.
        String auth = "{\"body\" : {\"authToken\": \"" + ImCache.getInstance().getToken() + "\"}, \"type\": \"ping\", \"version\":1}" ;
        this.send(auth);
    }

}
