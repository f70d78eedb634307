/*
 * Keeps a WebSocket chat connection alive from a started Android service that does its work on its
 * own HandlerThread. onCreate starts that thread, builds the ImConversationCenter on its looper,
 * publishes the center through a static field, initialises it and runs the first tick. Each tick
 * calls requestToken and resetAllsendingMessage on the center. It then reconnects when there is no
 * client or the client is not connecting, or pings the live one, and reposts itself ten seconds
 * later. reConnect builds a fresh ImClient only when a token is cached and a network is connected.
 * onDestroy stops the tick loop, quits the thread and closes the client.
 */
package cn.zenrorel.imlib;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;

import org.java_websocket.drafts.Draft_17;

public class VenusImService extends Service {

    // A run or a test points the chat at another server with -Dcosmetology.imUrl=URL.
    public String Url = System.getProperty("cosmetology.imUrl", "ws://203.0.113.10:8080/websocket");
    /**
     * Replaced by each reConnect that gets past its checks; tickClient uses its _isConnecting flag
     * to choose between reconnecting and pinging.
     */
    ImClient _client;
    /**
     * Created in the constructor but started only in onCreate, which must happen before getLooper
     * is used; quit in onDestroy.
     */
    HandlerThread _mThread;
    /**
     * Bound to ImThread's looper, so every tick after the first runs on that thread rather than
     * the main thread.
     */
    Handler _mHandler;
    ImConversationCenter _imConversationCenter;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    public VenusImService() {
        _mThread = new HandlerThread("ImThread");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _mThread.start();
        _mHandler = new Handler(_mThread.getLooper());
        _imConversationCenter = new ImConversationCenter(getApplicationContext(), _client, this, _mThread.getLooper());
        // Published in a static field so code outside the service reaches this same center
        // instance.
        ImConversationCenter._conversationCenter = _imConversationCenter;
        // init runs before the first tick because tickClient calls into the center straight away.
        _imConversationCenter.init();
        // This first tick runs synchronously on the thread that called onCreate; later ticks come
        // from _mHandler.
        tickClient();
    }

    @Override
    public void onDestroy() {
        // Clearing pending callbacks first drops the queued tick, so tickClient does not run again
        // once the service is torn down.
        _mHandler.removeCallbacksAndMessages(null);
        _mThread.quit();
        disConnect();
        super.onDestroy();
    }

    public void disConnect() {
        // _client stays null until reConnect has found both a token and a connected network.
        if (_client != null) {
            _client.close();
        }
    }

    public void reConnect() {
        Log.v("LC_IM", "reConnect  im token = " + ImCache.getInstance().getToken() + "\nurl = " + ImCache.getInstance().getImUrl());
        // Without a token or a network nothing is created and _client keeps its old value; the
        // next tick, ten seconds on, tries again.
        if (!TextUtils.isEmpty(ImCache.getInstance().getToken()) && isNetworkAvailable()) {
            if (!TextUtils.isEmpty(ImCache.getInstance().getImUrl())) {
                // A cached URL overwrites Url and stays in effect for later reconnects, even if
                // the cache is emptied afterwards.
                Url = ImCache.getInstance().getImUrl();
            }
            _client = new ImClient(URI.create(Url), new Draft_17());
            // Back reference so the client can reach this service.
            _client._Venus_imService = this;
            _client.connect();
        }
    }

    public void tickClient() {
        // A failure in the center calls or the connect step is caught and printed, so the
        // reschedule below still happens.
        try {
            _imConversationCenter.requestToken();
            _imConversationCenter.resetAllsendingMessage();
            if (_client != null) {
                // A client that is no longer connecting is replaced with a new one; a connecting
                // one is pinged instead.
                if (!_client._isConnecting) {
                    reConnect();
                } else {
                    _client.ping();
                }
            } else {
                reConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after the try block, so the loop keeps running every ten seconds whatever
        // happened above.
        _mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tickClient();
            }
        }, 10 * 1000);
    }

    /**
     * Returns true as soon as any network the system reports is CONNECTED; false when the manager
     * is missing or its list is null or empty.
     */
    public boolean isNetworkAvailable(){
        boolean ret = false;
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
        } else {
            NetworkInfo[] info=connectivity.getAllNetworkInfo();
            if (info == null || info.length<=0) {

            } else {
                for (int i = 0; i < info.length; i++) {
                    NetworkInfo currentNetworkInfo=info[i];
                    if (currentNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Inspects Wi-Fi and connectivity broadcasts and only logs what it finds; it does not call
     * back into the service.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {

        /**
         * Maps the mobile and Wi-Fi type codes to display labels; any other type gives an empty
         * string.
         */
        private String getConnectionType(int type){
            String connType = "";
            if(type == ConnectivityManager.TYPE_MOBILE){
                connType = "3G网络数据";
            }else if(type == ConnectivityManager.TYPE_WIFI){
                connType = "WIFI网络";
            }
            return connType;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected = false;
            // The three action checks are independent, and an intent carries one action, so at
            // most one of the blocks runs.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // 这个监听wifi的打开与关闭，与wifi的连接无关
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                // wifiState is 0 when the intent has no state extra.
                Log.e("TAG", "wifiState:"+wifiState);
                switch (wifiState) {
                    default:
                        break;
                }
            }
            // 这个监听wifi的连接状态即是否连上了一个有效无线路由
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // The extra is checked for null before it is cast to NetworkInfo.
                if (null != parcelableExtra) {
                    // 获取联网状态的NetworkInfo对象
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    // 获取的State对象则代表着连接成功与否等状态
                    NetworkInfo.State state = networkInfo.getState();
                    // 判断网络是否已经连接
                    if (state == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                    }
                }
            }

            // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //获取联网状态的NetworkInfo对象
                NetworkInfo info = intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // A connectivity intent without network info is ignored.
                if (info != null) {
                    //如果当前的网络连接成功并且网络连接可用
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        }
                    } else {
                        // Reached when the network is not connected or not available; the label is
                        // empty for types other than mobile and Wi-Fi.
                        Log.i("TAG", getConnectionType(info.getType())+"断开");
                    }
                }
            }
        }
    }

}
