/*
 * Wraps an OkHttp WebSocket to one url as a process-wide instance. connect resets the retry
 * counter and connectInternal opens the socket from an io thread; after that the listener
 * callbacks drive the rest. onOpen notifies the listener and starts a text heartbeat, onMessage
 * forwards each text frame, onClosed stops the heartbeat, and onFailure stops it and goes through
 * retryConnect, which reopens up to 30 times before reporting onDisconnected(false). disconnect
 * closes the socket, clears the listener and the shared instance, and sets the retry counter to
 * its cap so later failures do not reconnect.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class RxWebSocket {


    /**
     * A single listener for state and messages; every call in this class passes false to
     * onDisconnected.
     */
    public interface OnSocketConnectionListener {
        void onConnected();
        void onMessage(String message);
        void onDisconnected(boolean isCry);
    }

    private static final int HEARTBEAT_INTERVAL = 10; // unit: second
    private static final int MAX_RETRY_TIMES = 30;
    /**
     * Set true as soon as the request is built and again in onOpen; cleared on close, on failure
     * and by disconnect.
     */
    boolean isConnected =false;
   private String url;
    private OkHttpClient client;
    private Disposable disposable;
    private WebSocket webSocket;
    private int retryTimes;
   public OnSocketConnectionListener onSocketConnectionListener;
    private static volatile RxWebSocket instance = null;
    private Disposable         heartbeatDisposable;
    private static final int    DEFAULT_HEARTBEAT_INTERVAL = 15;
    /**
     * The period startHeartbeat uses, 15 s unless setHeartbeatInterval changes it before the next
     * open.
     */
    private              int    heartbeatInterval          = DEFAULT_HEARTBEAT_INTERVAL;


    private RxWebSocket(String url) {
        this.url = url;
        // Built once per instance and reused for every reconnect.
        this.client = new OkHttpClient.Builder().
                retryOnConnectionFailure(true).
                build();
    }

    /**
     * url is used only when the instance is created; a later call with a different url returns the
     * existing instance until disconnect clears it.
     */
    public static RxWebSocket getInstance(String url) {
        if (instance == null) {
            synchronized (RxWebSocket.class) {
                if (instance == null) {
                    instance = new RxWebSocket(url);
                }
            }
        }
        return instance;
    }


    public void setOnSocketConnectionListener(OnSocketConnectionListener onSocketConnectionListener) {
        this.onSocketConnectionListener = onSocketConnectionListener;
    }

    public void connect() {
        if (isConnected) {
            Logger.v("Socket is already connected.");
            return;
        }
        retryTimes = 0;
        connectInternal();
    }

    private void connectInternal() {
        // The number of retries left is logged, e.g. 27 after three retries.
        int i = MAX_RETRY_TIMES - retryTimes;
        Logger.v("Connecting to :" + url+"  【剩余重连次数】：" + i);
        disposable=Observable.create((ObservableEmitter<Throwable> emitter) -> {
            Request request = new Request.Builder().url(url).build();
            // Set before the handshake completes, so connect() called in this window returns
            // early.
            isConnected = true;
            Logger.v("Socket connected.");
            JSONObject jsonObject = new JSONObject();
            // newWebSocket returns at once; the handshake runs on OkHttp threads, and the
            // callbacks below arrive there rather than on the main thread.
            webSocket = client.newWebSocket(request, new WebSocketListener() {

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    Logger.v( "scoket-msg：onOpen");
                    isConnected = true;
                    if(onSocketConnectionListener!=null){
                        onSocketConnectionListener.onConnected();
                    }
                    // Each open restarts the heartbeat.
                    startHeartbeat();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    Logger.v( "scoket-msg："  +  text);
                    if(onSocketConnectionListener!=null){
                        onSocketConnectionListener.onMessage(text);
                    }
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    Logger.v( "scoket-msg：onClosed");
                    isConnected = false;
                    stopHeartbeat();
                    if(onSocketConnectionListener!=null){
                        onSocketConnectionListener.onDisconnected(false);
                    }

                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    isConnected = false;
                    stopHeartbeat();
                    // The subscriber's onNext consumer does nothing with this value.
                    emitter.onNext(t);
                    // Each failure uses up one retry; an open does not reset the counter, so
                    // retries add up until connect() is called again.
                    retryConnect();
                }
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                        },
                        throwable -> {
                            if(onSocketConnectionListener!=null){
                                onSocketConnectionListener.onDisconnected(false);
                            }
                        });
    }
    /**
     * At most 30 retries. After that it stops and notifies the listener.
     */
    void retryConnect() {
        isConnected = false;
        if (retryTimes < MAX_RETRY_TIMES) {
            retryTimes++;
            Logger.v("Retry connecting...");
            connectInternal();
        } else {
            Logger.v("Max retry times reached, failed to connect.");
            if (onSocketConnectionListener != null) {
                onSocketConnectionListener.onDisconnected(false);
            }
        }
    }

    public void disconnect() {
        if (webSocket != null) {
            webSocket.close(1000, "Disconnect");
            webSocket = null;
        }
        client = null;
        // The next getInstance() call builds a new instance with a new client.
        instance = null;
        onSocketConnectionListener = null;
        // Setting the counter to the cap means a failure callback still in flight ends in
        // retryConnect's give-up branch, where the listener is already null.
        retryTimes=MAX_RETRY_TIMES;
        isConnected = false;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void sendMessage(String message) {
        // A WebSocket object exists from the first connectInternal until disconnect, including
        // during the handshake and after a failure; send's boolean result is ignored.
        if (webSocket != null) {
            webSocket.send(message);
        } else {
            throw new IllegalStateException("WebSocket not connected");
        }
    }

    public boolean isConnected() {
        return isConnected;
    }



    /**
     * 自定义心跳间隔
     */
    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    /**
     * 开始发送心跳包
     */
    void startHeartbeat() {
        // Stopping first means repeated opens never leave two intervals running.
        stopHeartbeat();
        // The first ping goes out one interval after the open, e.g. 15 s with the default.
        heartbeatDisposable = Observable.interval(heartbeatInterval, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Only checks for a WebSocket object; onClosed and onFailure stop the
                        // pings through stopHeartbeat.
                        if (webSocket != null) {
                            webSocket.send("Heartbeat-Ping");
                            Logger.v("Heartbeat Ping");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.v("Heartbeat error", throwable);
                        // An interval error counts as a failed attempt and uses up a retry.
                        retryConnect();
                    }
                });
    }

    /**
     * 停止发送心跳包
     */
    void stopHeartbeat() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }

}
