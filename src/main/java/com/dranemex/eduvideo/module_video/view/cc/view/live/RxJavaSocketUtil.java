/*
 * Keeps one process-wide TCP connection to a host and port. connect stores the target and resets
 * the retry counter, then connectInternal opens the socket on an io thread; on success the main
 * thread notifies the connection listener and starts the heartbeat and the line reader. The
 * socket, reader, writer, isConnected and retryTimes are shared by the connect, heartbeat, send
 * and read pipelines, and a failed send or a heartbeat tick while disconnected re-enters
 * connectInternal with the counter raised. sendMessage throws until a connection is flagged, and
 * disconnect stops the pipelines and closes the socket and streams.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public class RxJavaSocketUtil {

    /**
     * onDisconnected receives false when connecting gives up after the retry limit, and true when
     * the read loop ends.
     */
    public interface OnSocketConnectionListener {
        void onConnected();
        void onDisconnected(boolean isCry);
    }

    /**
     * Receives each line read from the socket, posted to the main thread through handler.
     */
    public interface OnSocketMessageListener {
        void onMessage(String message);
    }

    private static final int HEARTBEAT_INTERVAL = 10; // unit: second
    /**
     * Counting the first try, a failing target gets 31 attempts: retryTimes goes from 0 to 30, and
     * the attempt made at 30 reports the error.
     */
    private static final int MAX_RETRY_TIMES = 30;

    private String host;
    private int port;
    private Socket socket;
    private BufferedReader reader;
    private BufferedWriter writer;
    /**
     * Bound to the main looper, so message callbacks run on the UI thread although reading happens
     * on an io thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private OnSocketMessageListener onSocketMessageListener;
    private Disposable disposable,disposable2;
    private Disposable heartbeatDisposable;
    /**
     * volatile because it is written on io threads and read on the main thread and the heartbeat
     * thread.
     */
    private volatile boolean isConnected;
    /**
     * Failed attempts since the last successful open or the last connect() call; both reset it to
     * 0.
     */
    private int retryTimes;
    private OnSocketConnectionListener onSocketConnectionListener;

    private RxJavaSocketUtil() {}

    /**
     * The JVM initializes this holder once, on the first getInstance() call, so concurrent callers
     * all get the same instance.
     */
    private static class SingletonHolder {
        private static final RxJavaSocketUtil INSTANCE = new RxJavaSocketUtil();
    }

    public static RxJavaSocketUtil getInstance() {
        return RxJavaSocketUtil.SingletonHolder.INSTANCE;
    }

    /**
     * Runs before each new socket is made and after a failed connect, so the previous socket's
     * descriptor is released.
     */
    private void closeSocketQuietly() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setOnSocketConnectionListener(OnSocketConnectionListener onSocketConnectionListener) {
        this.onSocketConnectionListener = onSocketConnectionListener;
    }

    public void setOnSocketMessageListener(OnSocketMessageListener onSocketMessageListener) {
        this.onSocketMessageListener = onSocketMessageListener;
    }

    /**
     * Ignored while flagged connected; otherwise the target is replaced and the retry count starts
     * again from 0.
     */
    public void connect(String host, int port) {
        if (isConnected) {
            Logger.v("Socket is already connected.");
            return;
        }

        this.host = host;
        this.port = port;
        retryTimes = 0;
        connectInternal();
    }

    private void connectInternal() {
        Logger.v("Connecting to " + host + ":" + port+"  【剩余重连次数】：" + retryTimes);
        // A retry subscribes a fresh pipeline and stores it in disposable, so the listener hears
        // from whichever attempt finally succeeds or exhausts the count.
        disposable=Observable.create((ObservableEmitter<Boolean> emitter) -> {
                 try {
                     closeSocketQuietly();
                     socket = new Socket();
                     // Waits at most 5000 ms; a timeout throws an IOException subclass and takes
                     // the retry branch below.
                     socket.connect(new InetSocketAddress(host, port), 5000);
                     // Disables Nagle's algorithm so short writes such as the heartbeat are sent
                     // at once.
                     socket.setTcpNoDelay(true);
                     socket.setKeepAlive(true);

                     reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                     writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));

                     // Set before onNext, so the heartbeat and sendMessage already see the
                     // connection as up when the listener runs.
                     isConnected = true;
                     retryTimes = 0;
                     Logger.v("Socket connected.");
                     emitter.onNext(true);
                 } catch (IOException e) {
                     Logger.v("Socket connection error: " + e.getMessage());
                     closeSocketQuietly();
                     isConnected = false;
                     // Example: an attempt failing at retryTimes 29 raises it to 30 and retries;
                     // if that attempt fails too, onError is emitted.
                     if (retryTimes < MAX_RETRY_TIMES) {
                         retryTimes++;
                         Logger.v("Retry connecting...");
                         connectInternal();
                     } else {
                         Logger.v("Max retry times reached, failed to connect.");
                         emitter.onError(e);
                     }
                 }
             }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (onSocketConnectionListener != null) {
                                onSocketConnectionListener.onConnected();
                            }
                            // The heartbeat and the reader start only after onConnected has run on
                            // the main thread.
                            startHeartbeat();
                            startReading();
                        },
                        throwable -> {
                            if (onSocketConnectionListener != null) {
                                onSocketConnectionListener.onDisconnected(false);
                            }
                        });
    }

    /**
     * The first tick fires 10 s after connecting, then every 10 s. A previous heartbeat is
     * disposed before a new one starts, and disconnect() disposes it.
     */
    private void startHeartbeat() {
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        heartbeatDisposable = Observable.interval(HEARTBEAT_INTERVAL, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        tick -> {
                            // A failed write goes to the error consumer below, which ends this
                            // interval and starts a reconnect.
                            if (isConnected) {
                                Logger.v("Socket Sending heartbeat...");
                                writer.write("heartbeat");
                                writer.flush();
                            }else {
                                // While disconnected, every tick (every 10 s) starts another
                                // connect attempt, until a successful connect replaces this
                                // interval through startHeartbeat.
                                retryTimes++;
                                connectInternal();
                            }
                        },
                        throwable -> {
                            retryTimes++;
                            connectInternal();
                            Logger.v("Socket Heartbeat error: " + throwable.getMessage());
                        });
    }

    /**
     * Throws at once when the flag is false; otherwise the write runs on an io thread, and a write
     * failure raises retryTimes and reconnects.
     */
    public void sendMessage(String message) {
        if(!isConnected){
            throw new RuntimeException("Socket is not connected.");
        }
        disposable = disposable2= Observable.create(new ObservableOnSubscribe<Boolean>(){
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Checked again because the flag can change before the io thread runs this.
                if(isConnected) {
                    writer.write(message);
                    writer.flush();
                }
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Logs true after each attempt, including one whose recheck skipped
                            // the write.
                            Logger.v("发送消息状态："+result);
                        },
                        throwable -> {
                            retryTimes++;
                            connectInternal();
                        });
    }

    /**
     * Reads newline-terminated messages until the stream ends or fails. readLine() returns null
     * when the peer closes, which clears the flag and reports onDisconnected(true).
     */
    private void startReading() {
        disposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
                     try {
                         // Replaces the reader made in connectInternal with a new one over the
                         // same input stream.
                         reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                         while (true) {
                             String message = reader.readLine();
                             if (message == null) {
                                 isConnected = false;
                                 if (onSocketConnectionListener != null) {
                                     // Runs on the io thread, not the main thread, because
                                     // observeOn only moves emissions and this observable emits
                                     // nothing.
                                     onSocketConnectionListener.onDisconnected(true);
                                 }
                                 return;
                             }
                             Logger.v("Received message: " + message);
                             if (onSocketMessageListener != null) {
                                 // The message is captured for each loop pass, and the handler
                                 // runs posts in order, so the listener sees lines in arrival
                                 // order.
                                 handler.post(() -> {
                                     onSocketMessageListener.onMessage(message);
                                 });
                             }
                         }
                     } catch (IOException e) {
                         Logger.v("Socket read error: " + e.getMessage());
                         isConnected = false;
                         if (onSocketConnectionListener != null) {
                             onSocketConnectionListener.onDisconnected(true);
                         }
                     }
                 }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Does nothing when the flag is already false, for example after the read loop has ended.
     */
    public void disconnect() {
        if (!isConnected) {
            Logger.v("Socket is not connected.");
            return;
        }
        // Cleared first, so a send that is already queued skips its write.
        isConnected = false;
        // disposable holds the most recently assigned pipeline, the reader or a later send.
        disposable.dispose();
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        try {
            // Closing the socket makes a readLine blocked in startReading throw, and the read loop
            // then reports onDisconnected(true).
            socket.close();
            if (writer != null) {
                writer.close();
            }
            if (reader != null) {
                reader.close();
            }
            Logger.v("Socket disconnected.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
