// Stand-in for the app's back end: a small HTTP server (JDK com.sun.net.httpserver) answering every path that
// HttpApi and the Retrofit services (data.AppService, data.SocketService) use, with {"code":0,"message":..,"data":..}.
// Data lives in memory, seeded from seed.json next to this file; every answer is computed from it.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StandInServer {

    static final Gson G = new Gson();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private long seq = 100000;

    interface Handler {
        JsonObject handle(Req q) throws Refusal;
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stand-in] listening on " + s.getBaseUrl());
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    /** The last SMS code the server sent to this phone (null if none is pending). */
    public static String lastSmsCode(String phone) {
        return SMS.get(phone);
    }

    StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("mivavio.seed.dir", "stubs/standin/server"), "seed.json"));
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = r.read(buf)) > 0; ) {
                text.append(buf, 0, n);
            }
            db = new JsonParser().parse(text.toString().replace("${server}", getBaseUrl())).getAsJsonObject();
        }
        Routes.register(this);
        ChatEndpoints.register(this);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------- HTTP ----------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/files/")) {
                synchronized (this) {
                    body = files.get(path.substring(7));
                }
                if (body == null) {
                    status = 404;
                    body = new byte[0];
                }
                type = "application/octet-stream";
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Handler h = routes.get(name);
                JsonObject answer;
                if (h == null) {
                    status = 404;
                    answer = fail(404, "no such path: " + path);
                } else {
                    synchronized (this) {
                        Req q = new Req(this, ex);
                        try {
                            answer = h.handle(q);
                        } catch (Refusal r) {
                            answer = fail(r.code, r.getMessage());
                        }
                    }
                }
                System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> " + answer.get("code") + " " + answer.get("message"));
                body = (answer.has("raw") ? answer.get("raw").getAsString() : answer.toString()).getBytes(StandardCharsets.UTF_8); // raw: 支付网关的原样应答
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject ok(String message, Object data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", 0);
        a.addProperty("message", message);
        if (data != null) {
            a.add("data", data instanceof JsonElement ? (JsonElement) data : G.toJsonTree(data));
        }
        return a;
    }

    static JsonObject fail(int code, String message) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("message", message);
        return a;
    }

    static void check(boolean condition, String message) throws Refusal {
        if (!condition) {
            throw new Refusal(1, message);
        }
    }

    /** Stores an uploaded file and answers the URL it is served back at. */
    public synchronized String store(String fileName, byte[] content) {
        String key = nextId() + "/" + (fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(key, content);
        return getBaseUrl() + "files/" + key;
    }

    // ---------- data ----------

    String nextId() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (p.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, o -> value != null && value.equals(str(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject insert(String table, JsonObject o) {
        table(table).add(o);
        return o;
    }

    void remove(String table, JsonObject o) {
        table(table).remove(o);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray page(List<JsonObject> list, int offset, int count) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && (count <= 0 || a.size() < count); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    static JsonArray array(List<JsonObject> list) {
        return page(list, 0, 0);
    }

    static void newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "ctime")).reversed());
    }

    static String newSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and consumes the SMS code last sent to the phone. */
    static void useSmsCode(String phone, String code) throws Refusal {
        String sent = phone == null ? null : SMS.get(phone);
        check(sent != null, "请先获取短信验证码");
        check(sent.equals(code), "短信验证码错误");
        SMS.remove(phone);
    }

    /** Area strings are "province,city"; a record with no city is valid everywhere. */
    static boolean inArea(String area, JsonObject o) {
        String city = str(o, "cityName");
        return area == null || area.isEmpty() || city == null || city.isEmpty() || area.contains(city);
    }

    /** Distance in metres between two "a,b" coordinate strings (-1 when either is unknown). */
    static int distance(String geo1, String geo2) {
        try {
            String[] a = geo1.split(","), b = geo2.split(",");
            double la1 = Math.toRadians(Double.parseDouble(a[0].trim())), la2 = Math.toRadians(Double.parseDouble(b[0].trim()));
            double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(b[1].trim()) - Double.parseDouble(a[1].trim()));
            double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
            return (int) (2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------- request ----------

    static final class Req {
        final StandInServer s;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> files = new HashMap<>();

        Req(StandInServer s, HttpExchange ex) {
            this.s = s;
            try {
                form(ex.getRequestURI().getRawQuery());
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                type = type == null ? "" : type;
                if (type.startsWith("multipart/form-data")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                } else if (type.startsWith("application/json")) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (!v.isJsonNull()) {
                            p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } else {
                    form(new String(body, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        private void form(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    p.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                if (fileName != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(s.store(fileName, content));
                } else if (name != null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = i + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        String s(String key) {
            return p.get(key);
        }

        String s(String key, String def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(p.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        JsonObject obj(String key) throws Refusal {
            try {
                return new JsonParser().parse(p.get(key)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refusal(1, "参数 " + key + " 无效");
            }
        }

        JsonArray list(String key) {
            try {
                return new JsonParser().parse(p.get(key)).getAsJsonArray();
            } catch (RuntimeException e) {
                return new JsonArray();
            }
        }

        /** First uploaded file URL under this name, or null. */
        String file(String name) {
            List<String> l = files.get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        /** The logged-in caller, found by the token login handed out. */
        JsonObject me() throws Refusal {
            String uid = s.tokens.get(s("token", ""));
            JsonObject u = uid == null ? null : s.find("users", "id", uid);
            if (u == null) {
                throw new Refusal(-1, "登录已失效，请重新登录");
            }
            return u;
        }

        String myId() throws Refusal {
            return str(me(), "id");
        }
    }
}
