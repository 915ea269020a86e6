/*
 * Stand-in for The Final's web service (a game's server, which is not rebuilt here): a small HTTP
 * server on 127.0.0.1 that answers the app's calls from state kept in memory, seeded from
 * stubs/server/data.json. Users, friends, invitations, games, answers and chats come only from
 * the app's own calls. It also takes the app's crash reports (crashcall.php) and prints them, and
 * serves as the push service: GET /push?token=<device token> takes the pushes queued for a device.
 * Run: java -cp <test class path> standin.StandInServer [port]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    /** One call of the app: the JSON "data" of service.php, or the fields and files of a multipart post. */
    public static class Call {
        public String method;
        public JsonObject data = new JsonObject();
        public Map<String, String> fields = new HashMap<>();
        public Map<String, byte[]> files = new HashMap<>();
        /** The caller, found by the user_id and user_session headers; null where none was sent. */
        public State.User user;

        public String get(String key) {
            if (fields.containsKey(key)) {
                return fields.get(key);
            }
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public interface Method {
        JsonObject call(Call c) throws Exception;
    }

    public final State state;
    /** The crash reports posted to crashcall.php, as their form bodies, decoded. */
    public final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Method> methods = new HashMap<>();
    /** Calls that need no session. */
    private final Set<String> open = new HashSet<>();
    private final HttpServer http;

    public StandInServer(int port, String dataFile) throws IOException {
        state = new State(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Accounts.register(this);
        Games.register(this);
        Friends.register(this);
        Chats.register(this);
        Play.register(this);
        CupPlay.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port, "stubs/server/data.json");
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's Constant.SERVER takes to reach this server. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    void method(String name, boolean needsSession, Method m) {
        methods.put(name, m);
        if (!needsSession) {
            open.add(name);
        }
    }

    static JsonObject reply(String sucess, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("sucess", sucess);
        o.addProperty("msg", msg);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/push")) {
                // the push service: the pushes waiting for the device token given
                String token = URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()).replaceFirst("^token=", ""), "UTF-8");
                send(ex, 200, "application/json", state.takePushes(token).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] img = state.image(path);
                if (img == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", img);
                }
                return;
            }
            if (path.endsWith("/crashcall.php")) {
                String report = URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8");
                crashReports.add(report);
                System.out.println("Crash report: " + report);
                send(ex, 200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call c = new Call();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), c);
                c.method = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).equals("data")) {
                        c.data = JsonParser.parseString(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")).getAsJsonObject();
                    }
                }
                c.method = c.data.has("method") ? c.data.get("method").getAsString() : "";
            }
            c.user = state.bySession(ex.getRequestHeaders().getFirst("user_id"),
                    ex.getRequestHeaders().getFirst("user_session"));
            Method m = methods.get(c.method);
            JsonObject out;
            if (c.user == null && !open.contains(c.method)) {
                out = reply("-1", "Your session has expired. Please log in again.");
            } else if (m == null) {
                out = reply("0", "Unknown method " + c.method);
            } else {
                synchronized (state) {
                    out = m.call(c);
                }
            }
            send(ex, 200, "application/json", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call c) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(headers, "name");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(headers, "filename") != null) {
                c.files.put(name, bytes);
            } else if (name != null) {
                c.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + s.url() + " (set the app's thefinal.server to it)");
    }
}
