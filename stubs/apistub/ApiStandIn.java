/*
 * Stand-in for the app's own back end (its hosts are in network/config/ApiConfig and, for the older
 * version, in string resources), which can't be had here: a plain local HTTP server on 127.0.0.1.
 * Each part of the app registers the endpoints it calls in a class of its own under
 * apistub.routes, answered from a small data file of that part (apistub/data/*.json) and from
 * what the requests bring: a login checks the stored account, what is saved is listed back, orders
 * stay unpaid.
 *
 * start() runs it once per process and sets the system property "eduvideo.api" to its base URL;
 * that setting points the app's HTTP clients at it (see the RetrofitUrlManager stand-in). Under the
 * tests each test has an Application of its own; the first start() in a new one puts the data back
 * as the files give it, so each test begins on the same back end.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import apistub.routes.HomeRoutes;
import apistub.routes.LoginRoutes;
import apistub.routes.OldAccountRoutes;
import apistub.routes.OldCommunityRoutes;
import apistub.routes.OldLessonRoutes;
import apistub.routes.OldPayRoutes;
import apistub.routes.OldRoutes;
import apistub.routes.OldServiceRoutes;
import apistub.routes.OldStudyRoutes;
import apistub.routes.StartRoutes;
import apistub.routes.VideoRoutes;
import apistub.routes.WebPayRoutes;

public final class ApiStandIn {
    public static final String SETTING = "eduvideo.api";

    /** A handler answers one endpoint: a Map, List or bean is written as JSON; a Raw as it is. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The endpoints of one part of the app. */
    public interface Routes {
        void register(ApiStandIn api);
    }

    /** A response body written as it is, e.g. a downloaded file or a page. */
    public static final class Raw {
        public final byte[] bytes;
        public final String contentType;
        public final int status;

        public Raw(byte[] bytes, String contentType) {
            this(200, bytes, contentType);
        }

        public Raw(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** Extra response headers, e.g. the Set-Cookie of a login. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        /** The host the app meant to reach (header X-Api-Host), or this server's own. */
        public final String host;
        public final byte[] body;
        private final Map<String, String> params;
        private final Map<String, String> headers;
        /** Files of a multipart body, by part name. */
        public final Map<String, byte[]> files;

        Request(String method, String path, String host, byte[] body, Map<String, String> params,
                Map<String, String> headers, Map<String, byte[]> files) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.body = body;
            this.params = params;
            this.headers = headers;
            this.files = files;
        }

        /** A parameter from the query, a form body, a multipart text part or a JSON body. */
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public Map<String, String> params() {
            return params;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static ApiStandIn running;
    private static Object application;

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();
    private final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();

    private ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        for (Routes part : new Routes[]{new StartRoutes(), new LoginRoutes(), new HomeRoutes(),
                new WebPayRoutes(), new VideoRoutes(), new OldRoutes(), new OldAccountRoutes(),
                new OldLessonRoutes(), new OldPayRoutes(), new OldCommunityRoutes(), new OldStudyRoutes(),
                new OldServiceRoutes()}) {
            part.register(this);
        }
        server.start();
    }

    /** Starts the stand-in once per process and points the app at it. */
    public static synchronized ApiStandIn start() {
        if (running == null) {
            try {
                running = new ApiStandIn();
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in did not start", e);
            }
        }
        Object current = android.app.ActivityThread.currentApplication();
        if (current != application) {
            application = current;
            running.reset();
        }
        System.setProperty(SETTING, running.baseUrl());
        return running;
    }

    /** Puts each part's data back as its file gives it, in place (the parts keep their objects). */
    private void reset() {
        data.forEach((name, kept) -> {
            synchronized (kept) {
                new ArrayList<>(kept.keySet()).forEach(kept::remove);
                read(name).entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
            }
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a handler; method "*" answers every method. */
    public void route(String method, String path, Handler handler) {
        routes.put(method.toUpperCase() + " " + normalise(path), handler);
    }

    /** The handler registered for METHOD path, or null (a part may answer more of a path that another serves). */
    /** Keeps an uploaded file and serves it at path (under this server); returns its address. */
    public String keep(String path, byte[] bytes, String contentType) {
        route("GET", "/" + path, get -> new Raw(bytes, contentType));
        return baseUrl() + path;
    }

    public Handler handler(String method, String path) {
        return routes.get(method.toUpperCase() + " " + normalise(path));
    }

    /** The data of one part, read from apistub/data/NAME and kept (and changed) until a reset. */
    public JsonObject json(String name) {
        return data.computeIfAbsent(name, ApiStandIn::read);
    }

    private static JsonObject read(String name) {
        InputStream in = ApiStandIn.class.getResourceAsStream("/apistub/data/" + name);
        if (in == null) {
            throw new IllegalArgumentException("no data file apistub/data/" + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "METHOD path" of each request served so far, oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public Gson gson() {
        return gson;
    }

    private static String normalise(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = normalise(exchange.getRequestURI().getRawPath());
            calls.add(method + " " + path);
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                handler = routes.get("* " + path);
            }
            if (handler == null) {
                write(exchange, 404, json(Map.of("code", 404, "msg", "no such endpoint: " + path)), "application/json");
                return;
            }
            Object answer = handler.handle(read(exchange, method, path));
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                raw.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
                write(exchange, raw.status, raw.bytes, raw.contentType);
            } else {
                write(exchange, 200, json(answer), "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            write(exchange, 500, json(Map.of("code", 500, "msg", String.valueOf(e))), "application/json");
        } finally {
            exchange.close();
        }
    }

    private byte[] json(Object answer) {
        String text = answer instanceof JsonElement ? answer.toString() : gson.toJson(answer);
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void write(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request read(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = headers.getOrDefault("content-type", "");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, params);
        } else if (type.startsWith("application/json") && text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type, params, files);
        }
        String host = headers.getOrDefault("x-api-host", headers.getOrDefault("host", ""));
        return new Request(method, path, host, body, params, headers, files);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
