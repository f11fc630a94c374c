// Stands in for the app's server (the host behind IQdApiServer and QdsApiService): a small HTTP server on
// loopback that answers every endpoint both clients call from its own state, the request and data.json.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    static final Gson GSON = new Gson();
    static JsonObject data;
    static String host;
    private static HttpServer server;
    private static PrintStream log;
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    interface Route {
        Object call(Req r);
    }

    /** An answer other than success: the envelope's status and msg. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final class Part {
        String name, filename;
        byte[] body;
    }

    static final class Req {
        String method, path, session;
        final Map<String, String> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        final List<String> setCookies = new ArrayList<>();

        String get(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The calling device: the QdsApiService clients send uuid; the others only their device fields. */
        String device() {
            return params.containsKey("uuid") ? get("uuid") : get("install_time") + "|" + get("pmodel") + "|" + get("resol");
        }
    }

    private Backend() {
    }

    /** Starts once on 127.0.0.1 and an ephemeral port; points the app's clients at it through spirit.api.host. */
    public static synchronized String start() {
        if (server == null) {
            try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                log = new PrintStream(new FileOutputStream(System.getProperty("java.io.tmpdir") + "/spirit-backend.log", true), true, "UTF-8");
                Routes.register(ROUTES);
                Routes.updateVersion = Integer.getInteger("spirit.update.version", 0);
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", Backend::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
                host = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("spirit.api.host", host);
        return host;
    }

    /** The last code the SMS gateway delivered to this phone, as a person would read it; null if none. */
    public static String lastSmsCode(String phone) {
        synchronized (Routes.class) {
            return Routes.smsLast.get(phone);
        }
    }

    /** The newest version the update check offers; 0 (the default) offers the asking app's own version. */
    public static void setUpdateVersion(int versionCode) {
        synchronized (Routes.class) {
            Routes.updateVersion = versionCode;
        }
    }

    static void log(String line) {
        log.println(line);
    }

    /** Prints like an SMS gateway delivering the message, and keeps it in the log. */
    static void sms(String phone, String code) {
        String line = "[backend] SMS to " + phone + ": " + code;
        System.out.println(line);
        log(line);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (Routes.raw(r, ex)) {
                return;
            }
            Route route = ROUTES.get(r.method + " " + r.path);
            JsonObject out = new JsonObject();
            int status = 0;
            String msg = "success";
            Object result = null;
            if (route == null) {
                status = 404;
                msg = "no such api: " + r.method + " " + r.path;
            } else {
                try {
                    synchronized (Routes.class) {
                        result = route.call(r);
                    }
                } catch (Fail f) {
                    status = f.status;
                    msg = f.getMessage();
                }
            }
            out.addProperty("status", status);
            out.addProperty("msg", msg);
            if (result != null) {
                out.add("data", GSON.toJsonTree(result));
            }
            log(r.method + " " + r.path + " " + r.params + " -> " + status + " " + msg);
            for (String c : r.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error: " + e);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        form(ex.getRequestURI().getRawQuery(), r.params);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(Routes.COOKIE)) {
                    r.session = kv[1];
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (start < 2 || next < 0) {
                return;
            }
            Part part = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (h.toLowerCase().startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(h);
                    part.name = m.find() ? m.group(1) : "";
                    m = FILENAME.matcher(h);
                    part.filename = m.find() ? m.group(1) : null;
                }
            }
            part.body = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (part.filename != null) {
                r.parts.add(part);
            } else {
                r.params.put(part.name, new String(part.body, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
