/*
 * Part of the API stand-in (apistub.ApiStandIn), for the video part: the live class's danmaku
 * socket server, which the app's CCLiveView reaches at ws://ws.edu.example:7272 and the older
 * version's LiveVideoController at ws://ws.edu.edu-app.example:7272. It runs on 127.0.0.1 at the
 * app's port 7272 (Java-WebSocket): the older client comes there through the "eduvideo.api" setting
 * (HttpUrlUtil.adapt), and a proxy selector sends CCLiveView's connections to its host here, so no
 * run reaches the hosts the app names; every other address is left to the previous selector.
 *
 * Viewers join a room by its live_id with a "login" message and leave it with "logout"; both are
 * told to the whole room with the number of viewers now in it and their faces (live_uidimage; no
 * frame carries a picture, so each is the viewer's uid with no image). A "say" message (a chat line,
 * likes or a gift) goes to everyone in the sender's room, the sender included, the way the app
 * reads it back. Heartbeats are dropped.
 */
package apistub.routes;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class VideoDanmakuServer extends WebSocketServer {
    /** The danmaku host the app names. */
    public static final String APP_HOST = "ws.edu.example";

    /** The danmaku port the app names. */
    public static final int APP_PORT = 7272;

    private static VideoDanmakuServer running;

    /** The room (live_id) of each connection that has logged in. */
    private final Map<WebSocket, String> rooms = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private VideoDanmakuServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), APP_PORT));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the server once per process and points the app's danmaku host at it. */
    static synchronized void startOnce() {
        if (running != null) {
            return;
        }
        VideoDanmakuServer server = new VideoDanmakuServer();
        server.start();
        try {
            server.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = server;
        ProxySelector.setDefault(new DanmakuRoute(ProxySelector.getDefault(), server.getPort()));
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String room = rooms.remove(conn);
        if (room != null) {
            JsonObject left = new JsonObject();
            left.addProperty("type", "logout");
            left.addProperty("errNo", 0);
            left.addProperty("studentnum", viewers(room));
            left.add("live_uidimage", faces(room));
            sendToRoom(room, left);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject in;
        try {
            in = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            // Heartbeats ("Heartbeat-Ping") and anything else that is not a JSON object.
            return;
        }
        String room = str(in, "live_id");
        JsonObject out = new JsonObject();
        out.addProperty("errNo", 0);
        out.addProperty("uid", str(in, "uid"));
        out.addProperty("username", str(in, "username"));
        out.addProperty("avatar", "");
        out.addProperty("time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        switch (str(in, "type")) {
            case "login":
                rooms.put(conn, room);
                conn.setAttachment(str(in, "uid"));
                out.addProperty("type", "login");
                out.addProperty("content_type", str(in, "from_type"));
                out.addProperty("studentnum", viewers(room));
                out.add("live_uidimage", faces(room));
                sendToRoom(room, out);
                break;
            case "logout":
                rooms.remove(conn);
                out.addProperty("type", "logout");
                out.addProperty("studentnum", viewers(room));
                out.add("live_uidimage", faces(room));
                sendToRoom(room, out);
                break;
            case "say":
                if (!room.equals(rooms.get(conn))) {
                    return;
                }
                out.addProperty("type", "say");
                out.addProperty("content", str(in, "content"));
                out.addProperty("content_type", str(in, "content_type"));
                out.addProperty("gift_type", str(in, "gift_type"));
                out.addProperty("gift_count", in.has("gift_count") ? in.get("gift_count").getAsInt() : 0);
                out.addProperty("zan_count", in.has("zan_count") ? in.get("zan_count").getAsString() : "0");
                sendToRoom(room, out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        started.countDown();
    }

    private int viewers(String room) {
        return faces(room).size();
    }

    private JsonArray faces(String room) {
        JsonArray faces = new JsonArray();
        for (Map.Entry<WebSocket, String> e : rooms.entrySet()) {
            if (e.getValue().equals(room)) {
                JsonObject face = new JsonObject();
                face.addProperty("uid", e.getKey().<String>getAttachment());
                face.addProperty("image", "");
                faces.add(face);
            }
        }
        return faces;
    }

    private void sendToRoom(String room, JsonObject message) {
        String text = message.toString();
        for (Map.Entry<WebSocket, String> e : rooms.entrySet()) {
            if (e.getValue().equals(room) && e.getKey().isOpen()) {
                e.getKey().send(text);
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Sends connections to the app's danmaku host to this server; the rest as before. */
    private static final class DanmakuRoute extends ProxySelector {
        private final ProxySelector previous;
        private final Proxy toServer;

        DanmakuRoute(ProxySelector previous, int port) {
            this.previous = previous;
            this.toServer = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (APP_HOST.equalsIgnoreCase(uri.getHost())) {
                return Collections.singletonList(toServer);
            }
            return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            if (previous != null && !APP_HOST.equalsIgnoreCase(uri.getHost())) {
                previous.connectFailed(uri, sa, ioe);
            }
        }
    }
}
