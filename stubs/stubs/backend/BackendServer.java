/*
 * STAND-IN: a small working replacement of the app's own REST backend (the host the app calls
 * "https://api.workplace.example/api/", and the activation host "https://api-office.example/api/").
 * The real server is not part of this project. This one is written from the app's callers (its Retrofit
 * interfaces, repositories and models) and keeps all state in memory. It serves on 127.0.0.1 only.
 *
 * Start by hand:   java -cp <test classes + libraries> stubs.backend.BackendServer [port]   (port 8089 if none given)
 * In tests:        BackendServer s = new BackendServer(0).start(); s.url() -> "http://127.0.0.1:<port>/api/"; s.stop();
 *
 * Demo data seeded at start (built in code, see BackendData.seed):
 *   office centre 1 "Marina One" (code MO1), floors, units, two tenants, facilities with time slots,
 *   hot-desk zones and desks, events (a town hall with four guests, a daily meeting begun two days ago, yesterday's briefing),
 *   notifications, smart-locker requests.
 *   office centre 2 "Harbour Front" (code HF1), where the demo user also has an account (users/tenant-list: one per office centre)
 *   demo user     demo@example.com / Demo@1234   (userId 1, office centre 1)
 *   second user   secure@example.com / Secure@1234 (trusted-device check: the first login from an unknown
 *                 installationId answers HTTP 452 and "sends" a code; POST mobile/auth/validate-code takes it)
 *   Globex Corporation (e-mail domain globex.example) with an office in each centre, and its user
 *                 gina@globex.example / Globex@1234 in no office centre yet (users/tenant-list: the offices open to her)
 * Codes that a real server would e-mail or text (sign-up OTPs, trusted-device codes, temporary passwords
 * after forgot-password) go to outbox() and are printed on stdout.
 *
 * expireAccessTokens() lets the issued access tokens lapse, so a test can drive the app's 401 -> refresh path.
 * A login with "Auth-Provider: MICROSOFT" is taken for a registered e-mail or username when a thirdPartyAccessToken
 * is present: Microsoft's sign-in service is a plain stand-in elsewhere and its token is not checked here.
 * The usage stream ("https://stream.example/api/v1/events") is served as /api/v1/events on the same port.
 *
 * Every body is the app's envelope {"success","data","message"}; lists are {"totalPage","total","items"}
 * paged by page (from 1) and limit, sorted by sortProperties/sortDirection. Protected paths need
 * "Authorization: Bearer <access token>" issued here (401 when missing, unknown or expired); open are the app's
 * own no-auth list, the sign-up steps, the activation, the usage stream and the public event page. Failed login
 * attempts are not counted here: the lockout is the app's own rule.
 *
 * Paths (relative to /api/; {oc} = officeCentreId, {uid} = userId):
 *  auth:     POST mobile/auth/login | POST mobile/auth/refresh-token | DELETE mobile/auth/logout
 *            POST|PUT mobile/auth/forgot-password | PUT office-centres/{oc}/users/{uid}/change-password
 *            DELETE mobile/auth/request-deletion | PUT mobile/auth/cancel-deletion | PUT mobile/auth/switch-account
 *            POST mobile/auth/registration-token-update | POST mobile/auth/validate-code | GET mobile/auth/info/{ts}
 *            GET mobile/auth/initialize?officeCentreId=
 *  sign-up:  POST mobile/resident-otps/request-otp | PUT mobile/resident-otps/validate-otp | POST mobile/users/create-user
 *            PUT users/registration/{trigger-otp,validate-otp,sign-up,tenant-verification,tenant-id-verification}
 *            GET users/registration/sign-up-tenant-list | GET users/tenant-list
 *  profile:  GET|PUT mobile/office-centres/{oc}/users/{uid}
 *            GET mobile/office-centres/{oc}/users/{uid}/office-floors/drop-down | PUT .../office-floors
 *  data:     GET [public/]system-data/get-list-by-category-code/{code}
 *  QR:       GET office-centres/{oc}/qr-passes/qr-code/users/{uid} | PUT office-centres/{oc}/qr-passes/qr-codes/users/{uid}
 *  access:   GET office-centres/{oc}/hid-passes/invitation-code/users/{uid} | POST office-centres/{oc}/hid-passes/activation
 *            POST v1/events (usage stream)
 *  notices:  GET [office-centres/{oc}/]users/{uid}/push-notifications | GET .../push-notifications/{id}
 *            PUT .../push-notifications/{id}/ack | PUT .../push-notifications/ack-all
 *  feedback: POST office-centres/{oc}/feedback/feedback-email (multipart)
 *  lockers:  GET office-centres/{oc}/users/{uid}/smart-locker-requests | .../smart-locker-request-feedbacks
 *  bookings, hot desks, events, files (GET system-files/{id}/download): see BookingRoutes.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** Paths that take no bearer token, as the app's own no-auth list has them, plus the sign-up steps. */
    private static final List<String> OPEN = List.of(
            "POST mobile/auth/login", "POST mobile/auth/validate-code", "POST mobile/auth/refresh-token",
            "DELETE mobile/auth/logout", "PUT mobile/auth/forgot-password", "POST mobile/auth/forgot-password",
            "POST mobile/users/create-user", "POST mobile/resident-otps/request-otp",
            "PUT mobile/resident-otps/validate-otp", "GET public/system-data/get-list-by-category-code/{code}",
            "PUT users/registration/trigger-otp", "PUT users/registration/validate-otp",
            "PUT users/registration/sign-up", "GET users/registration/sign-up-tenant-list",
            "POST office-centres/{oc}/hid-passes/activation", "POST v1/events", "GET public/events/{token}");

    private final int requestedPort;
    private HttpServer http;
    private ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final BackendData data = new BackendData();
    private final List<String> outbox = new CopyOnWriteArrayList<>();

    public BackendServer() { this(0); }

    public BackendServer(int port) {
        this.requestedPort = port;
        data.seed();
        new AccountRoutes(this).register();
        new BookingRoutes(this).register();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("Backend stand-in serving " + server.url());
        System.out.println("Demo user: demo@example.com / Demo@1234");
    }

    public synchronized BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
    }

    /** The base URL the app's Retrofit clients take, ending in "/api/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Messages a real server would have e-mailed or texted (codes, temporary passwords), oldest first. */
    public List<String> outbox() { return Collections.unmodifiableList(outbox); }

    /** The push registration tokens the app registered for a user (e-mail or username). */
    public List<String> deviceTokens(String login) {
        synchronized (data) { return new ArrayList<>(data.userByLogin(login).deviceTokens.values()); }
    }

    /** Lets every access token issued so far expire now (refresh tokens stay valid), as time would. */
    public void expireAccessTokens() {
        synchronized (data) { data.byAccess.values().forEach(s -> s.accessExp = 0); }
    }

    void send(String to, String text) {
        outbox.add(to + ": " + text);
        System.out.println("[backend-stub outbox] " + to + ": " + text);
    }

    // ---------------------------------------------------------------- routing

    interface Handler { Object handle(Call call); }

    private record Route(String method, String template, Pattern pattern, List<String> names, Handler handler, boolean open) {}

    void route(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        boolean open = OPEN.contains(method + " " + template);
        routes.add(new Route(method, template, Pattern.compile(regex.toString()), names, handler, open));
        // A literal segment wins over a placeholder: "facility-bookings/get-credits" before "facility-bookings/{bookingId}".
        routes.sort(Comparator.comparingInt(r -> r.names().size()));
    }

    /** A failed call: the HTTP status and the envelope's message. */
    static class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static ApiError bad(String message) { return new ApiError(400, message); }
    static ApiError notFound(String what) { return new ApiError(404, what + " not found"); }

    /** One request as the handlers see it. */
    static class Call {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] raw = new byte[0];
        String contentType = "";
        BackendData.Session session;
        String message;

        Call(String method) { this.method = method; }

        String p(String name) { return path.get(name); }

        long pLong(String name) {
            try { return Long.parseLong(path.get(name)); } catch (NumberFormatException e) { throw bad("Invalid " + name); }
        }

        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }

        List<String> qAll(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        long qLong(String name, long fallback) {
            String v = q(name);
            try { return v == null ? fallback : Long.parseLong(v); } catch (NumberFormatException e) { throw bad("Invalid " + name); }
        }

        JsonObject body() {
            if (raw.length == 0) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) { throw bad("Malformed JSON body"); }
        }

        BackendData.User user() { return session.user; }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String full = ex.getRequestURI().getRawPath();
            if (!full.startsWith("/api/")) throw notFound("Path " + full);
            String rel = full.substring("/api/".length());
            while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
            Call call = new Call(ex.getRequestMethod().toUpperCase(Locale.ROOT));
            parseQuery(ex.getRequestURI().getRawQuery(), call.query);
            ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            call.contentType = call.headers.getOrDefault("content-type", "");
            call.raw = readAll(ex.getRequestBody());
            Object result = dispatch(rel, call);
            envelope.addProperty("success", true);
            envelope.add("data", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
            if (call.message != null) envelope.addProperty("message", call.message);
        } catch (ApiError e) {
            status = e.status;
            envelope.addProperty("success", false);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("success", false);
            envelope.addProperty("message", "Server error: " + e);
            e.printStackTrace();
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object dispatch(String rel, Call call) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(rel);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(call.method)) continue;
            for (int i = 0; i < r.names.size(); i++) {
                call.path.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (data) {
                if (!r.open) authenticate(call);
                return r.handler.handle(call);
            }
        }
        throw pathKnown ? new ApiError(405, "Method not allowed") : notFound("Path " + rel);
    }

    private void authenticate(Call call) {
        String auth = call.headers.get("authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) throw new ApiError(401, "Missing access token");
        BackendData.Session s = data.sessionByAccess(auth.substring(7).trim());
        if (s == null) throw new ApiError(401, "Invalid or expired access token");
        call.session = s;
        String oc = call.path.get("officeCentreId");
        if (oc != null && !oc.equals(String.valueOf(s.user.officeCentreId)) && !s.user.officeCentreIds(data).contains(Long.valueOf(oc))) {
            throw new ApiError(403, "No access to office centre " + oc);
        }
        String uid = call.path.get("userId");
        if (uid != null && !uid.equals(String.valueOf(s.user.userId))) throw new ApiError(403, "Not your account");
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- JSON and list helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isBlank()) throw bad(key + " is required");
        return v.trim();
    }

    static Long lng(JsonObject o, String key) {
        String v = str(o, key);
        try { return v == null || v.isBlank() ? null : Long.valueOf(v); } catch (NumberFormatException e) { throw bad("Invalid " + key); }
    }

    static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** Builds a JsonObject from key/value pairs; values go through Gson. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement je ? je : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Items as JSON, sorted by the call's sortProperties (comma-separated, dotted paths into the JSON) and sortDirection. */
    static <T> List<JsonObject> sorted(Call call, List<T> items, String defaultSort, String defaultDir) {
        List<JsonObject> rows = new ArrayList<>();
        for (T t : items) rows.add(t instanceof JsonObject jo ? jo : GSON.toJsonTree(t).getAsJsonObject());
        List<String> props = call.qAll("sortProperties");
        if (props.isEmpty() && defaultSort != null) props = List.of(defaultSort.split(","));
        String dir = call.q("sortDirection") != null ? call.q("sortDirection") : defaultDir;
        if (!props.isEmpty()) {
            Comparator<JsonObject> cmp = null;
            for (String p : props) {
                Comparator<JsonObject> c = Comparator.comparing((JsonObject r) -> sortKey(r, p.trim()), BackendServer::compareKeys);
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            if ("DESC".equalsIgnoreCase(dir)) cmp = cmp.reversed();
            rows.sort(cmp);
        }
        return rows;
    }

    /** The sorted items cut to the page given by page (from 1) and limit: the app's PagedData. */
    static <T> JsonObject paged(Call call, List<T> items, String defaultSort, String defaultDir) {
        List<JsonObject> rows = sorted(call, items, defaultSort, defaultDir);
        long limit = Math.max(1, call.qLong("limit", 10));
        long page = Math.max(1, call.qLong("page", 1));
        int from = (int) Math.min(rows.size(), (page - 1) * limit);
        int to = (int) Math.min(rows.size(), from + limit);
        JsonArray arr = new JsonArray();
        rows.subList(from, to).forEach(arr::add);
        return json("totalPage", (rows.size() + limit - 1) / limit, "total", rows.size(), "items", arr);
    }

    private static Object sortKey(JsonObject row, String path) {
        JsonElement e = row;
        for (String part : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(part);
        }
        if (e == null || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsDouble();
        if (p.isBoolean()) return p.getAsBoolean() ? 1.0 : 0.0;
        String s = p.getAsString();
        Long t = BackendData.sortableDate(s);
        return t != null ? (Object) t.doubleValue() : s.toLowerCase(Locale.ROOT);
    }

    private static int compareKeys(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        if (a instanceof Double da && b instanceof Double db) return Double.compare(da, db);
        return a.toString().compareTo(b.toString());
    }

    static <T> List<JsonObject> map(List<T> items, Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T t : items) out.add(f.apply(t));
        return out;
    }

    /** Fields of a multipart/form-data body; a file part is kept as "<name>.filename" and "<name>.bytes" (ISO-8859-1 text). */
    static Map<String, String> multipart(Call call) {
        Map<String, String> out = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(call.contentType);
        if (!bm.find()) throw bad("Expected multipart/form-data");
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) continue;
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fm.find()) {
                out.put(nm.group(1) + ".filename", fm.group(1));
                out.put(nm.group(1) + ".bytes", value);
            } else {
                out.put(nm.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
