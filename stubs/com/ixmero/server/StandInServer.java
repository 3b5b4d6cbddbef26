// Stand-in for the app's backend server (the study planner's REST API that IxmeroApi / APIManager and
// APIBuilder call): a small in-memory HTTP server on a free loopback port. It keeps what the app
// sends (accounts, devices, sync records, groups, posts, comments, likes, notices, daily statuses,
// reports, counselings) and answers from that, in the JSON shapes of the app's server.json and
// server.ctrls classes. start() sets the "endpoint.url" system property that EndPoint reads.
package com.ixmero.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    public static final String ENDPOINT_PROPERTY = "endpoint.url";

    private static HttpServer server;
    private static String url;
    private static State state = new State();

    /** Starts the server on a free loopback port (once) and points the endpoint setting at it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(ENDPOINT_PROPERTY, url);
        return url;
    }

    /** Stops the server and forgets everything it stored. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            url = null;
            System.clearProperty(ENDPOINT_PROPERTY);
        }
        state = new State();
    }

    public static synchronized String getUrl() {
        return url;
    }

    /**
     * Adds one item (JSON text) to a list the server serves as content: "goals", "study_levels",
     * "study_steps", "faqs", "premium_banners", "in_app_panel_images", "trial_intro_image_filenames",
     * "advertisements", "counseling_package_holders", "purchase_dialogs", "pro_coupons". These lists start empty, but
     * for the goals and study steps the server holds before any user comes (held_content.json beside this class).
     */
    public static synchronized void addContent(String list, String json) {
        state.content(list).add(JsonParser.parseString(json));
    }

    /** How many times the app reported an ad campaign's "click" or "expose" (POST /ad_campaigns/{id}/click or /expose). */
    public static synchronized int adEvents(String event, long campaignId) {
        return state.adEvents.getOrDefault(event + ":" + campaignId, 0);
    }

    // ------------------------------------------------------------------ plumbing

    static final Gson GSON = new Gson();

    static class Req {
        String method, path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;
        HttpExchange exchange;

        String q(String name) {
            return query.get(name);
        }

        long p(String name) {
            return Long.parseLong(params.get(name));
        }
    }

    static class Res {
        final int status;
        final JsonElement body;

        Res(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    static class HttpError extends RuntimeException {
        final Res res;

        HttpError(int status, JsonElement body) {
            super(String.valueOf(body));
            res = new Res(status, body);
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    static final List<Route> ROUTES = new ArrayList<>();

    /** Route that needs the signed-in user (X-User-Email / X-User-Token headers). */
    static void on(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, true, h));
    }

    /** Route open to anyone. */
    static void open(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, false, h));
    }

    private static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (HttpError e) {
            res = e.res;
        } catch (RuntimeException e) {
            res = new Res(500, error(500, String.valueOf(e)));
        }
        byte[] out = res.body == null ? new byte[0] : GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Res dispatch(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.exchange = ex;
        req.method = ex.getRequestMethod();
        // Retrofit 1 may join an endpoint ending in "/" and a path starting with "/".
        req.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                req.query.put(k, v);
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) req.body = e.getAsJsonObject();
            }
        }
        boolean pathFound = false;
        for (Route r : ROUTES) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!r.method.equals(req.method)) continue;
            for (int i = 0; i < r.names.size(); i++) {
                req.params.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            synchronized (StandInServer.class) {
                State s = state;
                req.user = s.userByHeaders(ex.getRequestHeaders().getFirst("X-User-Email"),
                        ex.getRequestHeaders().getFirst("X-User-Token"));
                if (r.auth && req.user == null) {
                    JsonObject body = error(401, "You need to sign in or sign up before continuing.");
                    body.addProperty("message", "You need to sign in or sign up before continuing.");
                    return new Res(401, body);
                }
                Object out = r.handler.handle(req);
                if (out instanceof Res) return (Res) out;
                return new Res(200, out == null ? new JsonObject() : (JsonElement) out);
            }
        }
        return new Res(pathFound ? 405 : 404, error(404, "No route for " + req.method + " " + req.path));
    }

    static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("code", code);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    /** Error in the {"error": {"message", "code"}} shape (ErrorJson) with the given HTTP status. */
    static HttpError fail(int status, int code, String message) {
        return new HttpError(status, error(code, message));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsLong();
        } catch (RuntimeException ignored) {
            return (long) e.getAsDouble();
        }
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Copies every non-null field of from into to. */
    static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) to.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    static double now() {
        return System.currentTimeMillis() / 1000.0;
    }

    static String isoNow() {
        return java.time.OffsetDateTime.now().toString();
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    // ------------------------------------------------------------------ stored state

    static class State {
        long nextId = 1;
        final List<JsonObject> users = new ArrayList<>();
        final Map<Long, String> passwords = new HashMap<>();
        final Map<String, Long> socialAccounts = new HashMap<>();         // provider:token -> user id
        final Map<Long, Map<String, Map<Long, JsonObject>>> records = new HashMap<>(); // user -> kind -> id -> record
        final Map<Long, Double> recordTimes = new HashMap<>();            // record id -> changed at
        final Map<Long, String> syncDevices = new HashMap<>();            // user -> last syncing device
        final Map<Long, JsonObject> groups = new LinkedHashMap<>();
        final List<JsonObject> memberships = new ArrayList<>();
        final Set<String> leftMembers = new HashSet<>(), expelledMembers = new HashSet<>();
        final Map<Long, JsonObject> dailyStatuses = new LinkedHashMap<>();
        final Map<Long, JsonObject> posts = new LinkedHashMap<>();
        final Map<Long, JsonObject> feeds = new LinkedHashMap<>();
        final Map<Long, Long> feedGroups = new HashMap<>();               // feed id -> group id
        final Map<Long, JsonObject> notices = new LinkedHashMap<>();
        final Map<Long, Set<Long>> votes = new HashMap<>();               // feed or notice id -> user ids
        final Map<Long, List<JsonObject>> comments = new HashMap<>();     // feed, notice or counseling id -> comments
        final Map<Long, Set<Long>> noticeReads = new HashMap<>();
        final Map<Long, JsonObject> reports = new LinkedHashMap<>();
        final Map<Long, JsonObject> counselings = new LinkedHashMap<>();
        final Map<Long, List<JsonObject>> alarms = new HashMap<>();
        final Map<Long, JsonObject> goalships = new LinkedHashMap<>();
        final Map<Long, String> authCodes = new HashMap<>();
        final Map<Long, JsonObject> userStatuses = new HashMap<>();
        final Map<Long, List<Long>> trackedPurchases = new HashMap<>();
        final Map<String, Integer> adEvents = new HashMap<>();
        final Map<String, JsonArray> content = new HashMap<>();

        long id() {
            return nextId++;
        }

        /** A content list; "goals" and "study_steps" start with what the server holds (held_content.json beside this class). */
        JsonArray content(String name) {
            return content.computeIfAbsent(name, k -> HELD_CONTENT.has(k) ? HELD_CONTENT.getAsJsonArray(k).deepCopy() : new JsonArray());
        }

        JsonObject userByHeaders(String email, String token) {
            if (email == null || token == null) return null;
            for (JsonObject u : users) {
                if (email.equalsIgnoreCase(str(u, "email")) && token.equals(str(u, "authentication_token"))) return u;
            }
            return null;
        }

        JsonObject userByEmail(String email) {
            for (JsonObject u : users) if (email != null && email.equalsIgnoreCase(str(u, "email"))) return u;
            return null;
        }

        JsonObject userById(Long id) {
            for (JsonObject u : users) if (id != null && id.equals(num(u, "id"))) return u;
            return null;
        }

        /** The user as other users see it: no token, devices or data lists. */
        JsonObject publicUser(JsonObject u) {
            return obj("id", num(u, "id"), "name", str(u, "name"), "email", str(u, "email"),
                    "profile_image", u.get("profile_image") == null ? JsonNull.INSTANCE : u.get("profile_image"),
                    "is_manager", u.get("is_manager") == null ? new JsonPrimitive(false) : u.get("is_manager"),
                    "my_message", u.get("my_message") == null ? JsonNull.INSTANCE : u.get("my_message"));
        }

        JsonObject membership(Long userId) {
            for (JsonObject m : memberships) if (userId.equals(num(m, "user_id"))) return m;
            return null;
        }

        Long groupOf(JsonObject user) {
            JsonObject m = membership(num(user, "id"));
            return m == null ? null : num(m, "group_id");
        }

        List<JsonObject> members(Long groupId) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : memberships) if (groupId.equals(num(m, "group_id"))) list.add(m);
            return list;
        }
    }

    // ------------------------------------------------------------------ accounts

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static JsonObject newUser(State s, JsonObject in, String provider) {
        JsonObject u = new JsonObject();
        long id = s.id();
        u.addProperty("id", id);
        u.addProperty("email", str(in, "email"));
        u.addProperty("name", str(in, "name"));
        u.addProperty("username", str(in, "username") != null ? str(in, "username") : str(in, "name"));
        u.addProperty("provider", provider);
        u.addProperty("authentication_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("invitation_code", 100000 + id);
        if (str(in, "friend_invitation_code") != null) u.addProperty("friend_invitation_code", str(in, "friend_invitation_code"));
        u.addProperty("point", 0);
        if (in.has("profile_image")) u.add("profile_image", in.get("profile_image"));
        u.addProperty("is_manager", false);
        u.addProperty("created_at", isoNow());
        JsonObject pref = child(in, "preference_attributes").deepCopy();
        pref.addProperty("id", s.id());
        pref.addProperty("user_id", id);
        u.add("preference", pref);
        // The app takes the preference by sync, as one of the user's records.
        s.records.computeIfAbsent(id, k -> new LinkedHashMap<>()).computeIfAbsent("preferences", k -> new LinkedHashMap<>()).put(num(pref, "id"), pref);
        s.recordTimes.put(num(pref, "id"), now());
        u.add("devices", new JsonArray());
        s.users.add(u);
        addDevice(u, in);
        return u;
    }

    static void addDevice(JsonObject u, JsonObject in) {
        String uuid = str(in, "uuid");
        if (uuid == null) return;
        JsonArray devices = u.getAsJsonArray("devices");
        JsonObject device = null;
        for (JsonElement d : devices) if (uuid.equals(str(d.getAsJsonObject(), "uuid"))) device = d.getAsJsonObject();
        if (device == null) {
            device = obj("id", String.valueOf(state.id()), "uuid", uuid, "created_at", isoNow());
            devices.add(device);
        }
        device.addProperty("platform", str(in, "platform") != null ? str(in, "platform") : "android");
        if (str(in, "one_signal_player_id") != null) device.addProperty("one_signal_player_id", str(in, "one_signal_player_id"));
        if (str(in, "device_name") != null) device.addProperty("device_name", str(in, "device_name"));
        device.addProperty("signed_in", true);
        device.addProperty("updated_at", isoNow());
    }

    /** The signed-in user's own view: everything but the devices' sign-in flags. */
    static JsonObject me(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("devices");
        return o;
    }

    static JsonObject registrationErrors(State s, JsonObject in, boolean checkName) {
        JsonObject info = new JsonObject();
        String email = str(in, "email"), password = str(in, "password");
        if (blank(email)) info.add("email", array1("can't be blank"));
        else if (!EMAIL.matcher(email).matches()) info.add("email", array1("is invalid"));
        else if (s.userByEmail(email) != null) info.add("email", array1("has already been taken"));
        if (blank(password)) info.add("password", array1("can't be blank"));
        else if (password.length() < 6) info.add("password", array1("is too short (minimum is 6 characters)"));
        if (in.has("password_confirmation") && password != null && !password.equals(str(in, "password_confirmation"))) {
            info.add("password_confirmation", array1("doesn't match Password"));
        }
        if (checkName && blank(str(in, "name"))) info.add("name", array1("can't be blank"));
        String code = str(in, "friend_invitation_code");
        if (checkName && !blank(code) && invitee(s, code) == null) {
            info.add("friend_invitation_code_exists", array1("friend_invitation_code is invalid"));
        }
        return info;
    }

    static JsonObject invitee(State s, String code) {
        for (JsonObject u : s.users) if (code.trim().equals(str(u, "invitation_code"))) return u;
        return null;
    }

    static JsonArray array1(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    /**
     * The sign-in service stand-ins hand out "local-<provider>-access-token" (facebook, kakao, naver);
     * that is the only token this server takes for a provider, and it maps to one local account.
     */
    static String socialKey(JsonObject in) {
        String provider = str(in, "provider"), token = str(in, "access_token");
        if (blank(provider) || !("local-" + provider + "-access-token").equals(token)) {
            throw socialError(422313, "invalid " + provider + " access token", null);
        }
        return provider + ":" + token;
    }

    static HttpError socialError(int code, String message, String provider) {
        JsonObject e = obj("message", message, "code", code);
        if (provider != null) e.addProperty("exist_provider", provider);
        return new HttpError(422, obj("error", e));
    }

    static void checkSocialRegister(State s, JsonObject in) {
        Long id = s.socialAccounts.get(socialKey(in));
        if (id != null) throw socialError(422402, "already registered", str(s.userById(id), "provider"));
        JsonObject byEmail = s.userByEmail(str(in, "email"));
        if (byEmail != null) throw socialError(422401, "email has already been taken", str(byEmail, "provider"));
    }

    static {
        open("POST", "/registrations", r -> {
            JsonObject in = child(r.body, "user");
            JsonObject info = registrationErrors(state, in, true);
            if (info.size() > 0) {
                throw new HttpError(422, obj("success", false, "state", "error", "error", "registration failed", "info", info));
            }
            JsonObject u = newUser(state, in, str(in, "provider") != null ? str(in, "provider") : "email");
            state.passwords.put(num(u, "id"), str(in, "password"));
            return obj("success", true, "info", "Registered", "data", obj("user", me(u)));
        });
        open("POST", "/validations", r -> {
            JsonObject info = registrationErrors(state, child(r.body, "user"), false);
            if (info.size() > 0) throw new HttpError(422, obj("message", info));
            return obj("message", "validation success");
        });
        open("POST", "/sessions", r -> {
            JsonObject in = child(r.body, "user");
            JsonObject u = state.userByEmail(str(in, "email"));
            if (u == null || str(in, "password") == null || !str(in, "password").equals(state.passwords.get(num(u, "id")))) {
                throw new HttpError(401, obj("error", "Invalid email or password."));
            }
            addDevice(u, in);
            return obj("success", true, "info", "Logged in", "data",
                    obj("name", str(u, "name"), "authentication_token", str(u, "authentication_token"), "devices", u.get("devices")));
        });
        on("POST", "/register_device", r -> {
            JsonObject in = child(r.body, "user");
            if (str(in, "uuid") == null) throw new HttpError(422, obj("message", "device uuid is missing"));
            addDevice(r.user, in);
            return obj("message", "device registered");
        });
        on("POST", "/signed_in_to_false", r -> {
            String uuid = str(child(r.body, "device"), "uuid");
            for (JsonElement d : r.user.getAsJsonArray("devices")) {
                if (uuid != null && uuid.equals(str(d.getAsJsonObject(), "uuid"))) d.getAsJsonObject().addProperty("signed_in", false);
            }
            return obj("success", "true", "info", "signed out");
        });
        on("GET", "/get_user", r -> obj("user", me(r.user)));
        on("PATCH", "/update_user", r -> {
            JsonObject in = child(r.body, "user").deepCopy();
            JsonObject pref = in.has("preference_attributes") ? child(in, "preference_attributes") : null;
            for (String k : new String[]{"id", "email", "authentication_token", "password", "password_confirmation",
                    "preference_attributes", "devices", "invitation_code"}) in.remove(k);
            in.entrySet().removeIf(e -> e.getKey().endsWith("_attributes"));
            merge(r.user, in);
            if (pref != null) merge(r.user.getAsJsonObject("preference"), pref);
            return obj("user", me(r.user));
        });
        on("POST", "/users/change_my_profile", r -> {
            JsonObject in = child(r.body, "user");
            if (str(in, "name") != null) r.user.addProperty("name", str(in, "name"));
            if (in.has("profile_image")) r.user.add("profile_image", in.get("profile_image"));
            return null;
        });
        open("GET", "/invitation_code_check", r -> {
            String code = r.q("invitation_code");
            if (blank(code) || invitee(state, code) == null) throw new HttpError(422, obj("message", "validation fail"));
            return obj("message", "validation success");
        });
        open("POST", "/social_login", r -> {
            JsonObject in = child(r.body, "user");
            Long id = state.socialAccounts.get(socialKey(in));
            if (id == null) throw socialError(422311, "no account for this " + str(in, "provider") + " login", null);
            JsonObject u = state.userById(id);
            addDevice(u, in);
            return obj("user", me(u));
        });
        open("POST", "/can_try_social_register", r -> {
            JsonObject in = child(r.body, "user");
            checkSocialRegister(state, in);
            return obj("user", in);
        });
        open("POST", "/social_register", r -> {
            JsonObject in = child(r.body, "user").deepCopy();
            checkSocialRegister(state, in);
            if (blank(str(in, "email"))) in.addProperty("email", str(in, "provider") + "-" + state.nextId + "@social.local");
            if (blank(str(in, "name"))) in.addProperty("name", str(in, "provider") + " user");
            JsonObject u = newUser(state, in, str(in, "provider"));
            state.socialAccounts.put(socialKey(in), num(u, "id"));
            return obj("user", me(u));
        });
        on("POST", "/user_status", r -> {
            JsonObject st = child(r.body, "user_status").deepCopy();
            JsonObject old = state.userStatuses.get(num(r.user, "id"));
            if (old != null) {
                merge(old, st);
                st = old;
            }
            state.userStatuses.put(num(r.user, "id"), st);
            return obj("user_status", st);
        });
        on("POST", "/data_reset", r -> {
            state.records.remove(num(r.user, "id"));
            state.dailyStatuses.values().removeIf(d -> num(r.user, "id").equals(num(d, "user_id")));
            return null;
        });
        // Phone number check: the code sent is kept per user; it is what get_previous_auth_code returns.
        on("GET", "/get_auth_code", r -> {
            if (blank(r.q("phone_num"))) throw fail(422, 422, "phone number is missing");
            // No message goes to the phone here. The six-digit code comes from the hash of the
            // number and the next id, and only get_previous_auth_code reveals it.
            state.authCodes.put(num(r.user, "id"), String.format("%06d", Math.abs((r.q("phone_num") + state.nextId).hashCode()) % 1000000));
            r.user.addProperty("phone_number", r.q("phone_num"));
            return null;
        });
        on("GET", "/get_previous_auth_code", r -> {
            String code = state.authCodes.get(num(r.user, "id"));
            if (code == null) throw fail(404, 404, "no auth code was sent");
            return obj("auth_code", code, "phone_num", str(r.user, "phone_number"));
        });
        on("POST", "/check_auth_code", r -> {
            String sent = state.authCodes.get(num(r.user, "id"));
            String code = str(r.body, "auth_code") != null ? str(r.body, "auth_code") : str(r.body, "code");
            if (sent == null || !sent.equals(code)) throw fail(422, 422, "auth code does not match");
            r.user.addProperty("phone_auth_completed", true);
            return null;
        });
    }

    // ------------------------------------------------------------------ sync

    static final String[] SYNC_KINDS = {"categories", "d_days", "daily_total_results", "preferences", "tasks", "task_dates",
            "weeks", "days", "custom_days", "diaries", "time_histories", "time_logs", "amount_logs", "check_logs",
            "stopwatch_logs", "wake_up_stamps", "plan_finish_stamps", "plan_start_stamps", "goal_caches",
            "goal_detail_caches", "second_goal_detail_caches", "third_goal_detail_caches", "detailed_category_caches",
            "goalships", "wake_up_calls", "studymate_promises", "study_step_relationships"};

    /** Keys PostSyncResponse reads for these kinds (the caches are camel case there). */
    static String postResponseKey(String kind) {
        switch (kind) {
            case "goal_caches": return "goalCaches";
            case "goal_detail_caches": return "goalDetailCaches";
            case "second_goal_detail_caches": return "secondGoalDetailCaches";
            case "third_goal_detail_caches": return "thirdGoalDetailCaches";
            case "detailed_category_caches": return "detailedCategoryCaches";
            default: return kind;
        }
    }

    /** Keys GetSyncResponse reads for these kinds. */
    static String getResponseKey(String kind) {
        switch (kind) {
            case "studymate_promises": return "studymate_promise";
            case "study_step_relationships": return "study_step_relationship";
            default: return kind;
        }
    }

    static Map<String, Map<Long, JsonObject>> records(JsonObject user) {
        return state.records.computeIfAbsent(num(user, "id"), k -> new LinkedHashMap<>());
    }

    /** Fills x_id from x_sync_uuid where the referenced record is stored. */
    static void resolveReferences(JsonObject user, JsonObject record) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(record.entrySet())) {
            String key = e.getKey();
            if (!key.endsWith("_sync_uuid") || e.getValue().isJsonNull()) continue;
            String idKey = key.substring(0, key.length() - "_sync_uuid".length()) + "_id";
            if (num(record, idKey) != null) continue;
            String uuid = e.getValue().getAsString();
            for (Map<Long, JsonObject> kind : records(user).values()) {
                for (JsonObject other : kind.values()) {
                    if (uuid.equals(str(other, "sync_uuid"))) record.addProperty(idKey, num(other, "id"));
                }
            }
        }
    }

    /** The tasks with a day on the date, each with task_dates: [the task date holding it, with days: [that day]]. */
    static JsonArray dayPlan(JsonObject user, Long date) {
        Map<String, Map<Long, JsonObject>> mine = records(user);
        JsonArray tasks = new JsonArray();
        for (JsonObject day : mine.getOrDefault("days", new LinkedHashMap<>()).values()) {
            JsonObject taskDate = mine.getOrDefault("task_dates", new LinkedHashMap<>()).get(num(day, "task_date_id"));
            JsonObject task = taskDate == null ? null : mine.getOrDefault("tasks", new LinkedHashMap<>()).get(num(taskDate, "task_id"));
            if (task == null || date == null || !date.equals(num(day, "date"))) continue;
            JsonObject held = taskDate.deepCopy(), planned = task.deepCopy();
            held.add("days", array(List.of(day)));
            planned.add("task_dates", array(List.of(held)));
            tasks.add(planned);
        }
        return tasks;
    }

    static void afterStored(JsonObject user, String kind, JsonObject record) {
        String feedType = kind.equals("plan_start_stamps") ? "PlanStartStamp" : kind.equals("plan_finish_stamps") ? "PlanFinishStamp"
                : kind.equals("wake_up_stamps") ? "WakeUpStamp" : null;
        if (feedType == null) return;
        String dataKey = kind.substring(0, kind.length() - 1);
        JsonObject data = obj(dataKey, record);
        // A plan stamp's feed shows the day's plan with it: each task with a day on the stamp's date, under its task date.
        if (!feedType.equals("WakeUpStamp")) data.add("tasks", dayPlan(user, num(record, "date")));
        JsonObject feed = findFeed(feedType, num(record, "id"));
        if (feed == null) {
            addFeed(user, feedType, num(record, "id"), data);
        } else {
            feed.add("data", data);
        }
    }

    static {
        on("POST", "/sync", r -> {
            double at = now();
            JsonObject out = new JsonObject();
            Map<String, Map<Long, JsonObject>> mine = records(r.user);
            for (String kind : SYNC_KINDS) {
                JsonElement list = r.body.get(kind);
                if (list == null || !list.isJsonArray()) continue;
                JsonObject ids = new JsonObject();
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject().deepCopy();
                    String uuid = str(rec, "sync_uuid");
                    Long id = null;
                    Map<Long, JsonObject> stored = mine.computeIfAbsent(kind, k -> new LinkedHashMap<>());
                    for (JsonObject old : stored.values()) if (uuid != null && uuid.equals(str(old, "sync_uuid"))) id = num(old, "id");
                    if (id == null) id = state.id();
                    rec.addProperty("id", id);
                    rec.addProperty("user_id", num(r.user, "id"));
                    resolveReferences(r.user, rec);
                    stored.put(id, rec);
                    state.recordTimes.put(id, at);
                    afterStored(r.user, kind, rec);
                    if (uuid != null) ids.addProperty(uuid, id);
                }
                out.add(postResponseKey(kind), ids);
            }
            state.syncDevices.put(num(r.user, "id"), str(r.body, "device_uuid"));
            out.addProperty("sync_at", at);
            return out;
        });
        on("PATCH", "/sync", r -> {
            double at = now();
            JsonObject out = new JsonObject();
            Map<String, Map<Long, JsonObject>> mine = records(r.user);
            for (String kind : SYNC_KINDS) {
                JsonElement list = r.body.get(kind);
                if (list == null || !list.isJsonArray()) continue;
                JsonArray ids = new JsonArray();
                Map<Long, JsonObject> stored = mine.computeIfAbsent(kind, k -> new LinkedHashMap<>());
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    Long id = num(rec, "id");
                    JsonObject old = id == null ? null : stored.get(id);
                    if (old == null) continue;
                    merge(old, rec);
                    resolveReferences(r.user, old);
                    state.recordTimes.put(id, at);
                    afterStored(r.user, kind, old);
                    ids.add(id);
                }
                out.add(kind, ids);
            }
            state.syncDevices.put(num(r.user, "id"), str(r.body, "device_uuid"));
            out.addProperty("sync_at", at);
            return out;
        });
        on("GET", "/sync", r -> {
            double since = r.q("sync_at") == null || r.q("sync_at").isEmpty() ? -1 : Double.parseDouble(r.q("sync_at"));
            JsonObject out = new JsonObject();
            for (Map.Entry<String, Map<Long, JsonObject>> kind : records(r.user).entrySet()) {
                List<JsonObject> changed = new ArrayList<>();
                for (JsonObject rec : kind.getValue().values()) {
                    if (state.recordTimes.getOrDefault(num(rec, "id"), 0.0) > since) changed.add(rec);
                }
                out.add(getResponseKey(kind.getKey()), array(changed));
            }
            String device = state.syncDevices.get(num(r.user, "id"));
            // The device that synced last, by the name it registered with.
            for (JsonElement d : r.user.getAsJsonArray("devices")) {
                if (device != null && device.equals(str(d.getAsJsonObject(), "uuid"))) {
                    out.add("last_sync_device", obj("name", str(d.getAsJsonObject(), "device_name")));
                }
            }
            // No purchase is ever made here, so none is left untracked.
            out.add("not_tracked_imp_purchase_ids", new JsonArray());
            out.addProperty("sync_at", now());
            return out;
        });
        open("GET", "/lazy", r -> {
            try {
                Thread.sleep(1000L * Math.min(10, Integer.parseInt(r.q("sleep_sec") == null ? "0" : r.q("sleep_sec"))));
            } catch (InterruptedException ignored) {
            }
            return obj("slept", r.q("sleep_sec"));
        });
        on("PATCH", "/imp_purchases/tracked", r -> {
            List<Long> tracked = state.trackedPurchases.computeIfAbsent(num(r.user, "id"), k -> new ArrayList<>());
            JsonElement ids = r.body.get("tracked_imp_purchase_ids");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) tracked.add(e.getAsLong());
            return obj("tracked_imp_purchase_ids", GSON.toJsonTree(tracked));
        });
    }

    // ------------------------------------------------------------------ groups

    static JsonObject group(Long id) {
        JsonObject g = id == null ? null : state.groups.get(id);
        if (g == null) {
            JsonObject body = error(422404, "group not found");
            body.addProperty("message", "group not found");
            throw new HttpError(404, body);
        }
        return g;
    }

    /** The group as the given user sees it on the given date (yyyyMMdd), with members and statuses. */
    static JsonObject groupView(JsonObject g, JsonObject viewer, String date) {
        JsonObject o = g.deepCopy();
        Long gid = num(g, "id");
        List<JsonObject> members = state.members(gid);
        o.add("memberships", array(members));
        o.addProperty("members_count", members.size());
        Long target = num(g, "target_members_count");
        o.addProperty("is_full", target != null && members.size() >= target);
        o.addProperty("is_almost_full", target != null && members.size() >= target - 1);
        // The group's info is complete once the create screen's fields are all stored.
        o.addProperty("is_info_completed", !blank(str(g, "name")) && !blank(str(g, "description")) && target != null
                && num(g, "target_study_hour") != null && !blank(str(g, "target_study_day_type")));
        long notices = state.notices.values().stream().filter(n -> gid.equals(num(n, "group_id"))).count();
        o.addProperty("group_notices_count", notices);
        boolean leader = viewer != null && num(viewer, "id").equals(num(g, "study_leader_user_id"));
        o.addProperty("is_study_leader", leader);
        o.addProperty("is_user_managable", leader);
        o.add("master_user", state.publicUser(state.userById(num(g, "study_leader_user_id"))));
        List<JsonObject> statuses = new ArrayList<>();
        double rates = 0, seconds = 0;
        for (JsonObject m : members) {
            for (JsonObject d : state.dailyStatuses.values()) {
                if (num(m, "user_id").equals(num(d, "user_id")) && (date == null || date.replace("-", "").equals(str(d, "date")))) {
                    statuses.add(d);
                    rates += num(d, "achievement_rate") == null ? 0 : num(d, "achievement_rate");
                    seconds += num(d, "done_second") == null ? 0 : num(d, "done_second");
                }
            }
        }
        o.add("daily_statuses", array(statuses));
        o.addProperty("avg_achievement_rate", statuses.isEmpty() ? 0 : rates / statuses.size());
        o.addProperty("avg_done_second", statuses.isEmpty() ? 0 : seconds / statuses.size());
        return o;
    }

    static JsonObject newMembership(JsonObject user, Long groupId, String role) {
        JsonObject m = obj("id", state.id(), "user_id", num(user, "id"), "group_id", groupId, "name", str(user, "name"),
                "role", role, "score", 0.0, "is_enabled", true, "created_timestamp", System.currentTimeMillis() / 1000);
        if (user.has("profile_image")) m.add("profile_image", user.get("profile_image"));
        state.memberships.add(m);
        return m;
    }

    static String joinCode(long id) {
        return String.format("%06d", (id * 7919 + 104729) % 1000000);
    }

    static Long myGroup(Req r) {
        Long gid = state.groupOf(r.user);
        if (gid == null) throw fail(422, 422404, "you are not in a group");
        return gid;
    }

    static void requireLeader(Req r, JsonObject g) {
        if (!num(r.user, "id").equals(num(g, "study_leader_user_id"))) throw fail(403, 403001, "only the study leader can do this");
    }

    static {
        on("POST", "/groups", r -> {
            if (state.groupOf(r.user) != null) throw fail(422, 422301, "you are already in a group");
            JsonObject in = child(r.body, "group").deepCopy();
            if (blank(str(in, "name"))) throw fail(422, 422001, "name can't be blank");
            long id = state.id();
            in.addProperty("id", id);
            in.addProperty("join_code", joinCode(id));
            in.addProperty("study_leader_user_id", num(r.user, "id"));
            in.addProperty("created_at", isoNow());
            in.addProperty("created_timestamp", System.currentTimeMillis() / 1000);
            if (!in.has("is_list_visible")) in.addProperty("is_list_visible", true);
            in.remove("memberships");
            in.remove("daily_statuses");
            state.groups.put(id, in);
            newMembership(r.user, id, "master");
            return obj("group", groupView(in, r.user, null));
        });
        on("GET", "/groups", r -> {
            int count = r.q("count") == null ? 20 : Integer.parseInt(r.q("count"));
            long after = blank(r.q("next_token")) ? 0 : Long.parseLong(r.q("next_token"));
            List<JsonObject> page = new ArrayList<>();
            Long last = null;
            boolean more = false;
            for (JsonObject g : state.groups.values()) {
                if (num(g, "id") <= after || g.has("is_list_visible") && !g.get("is_list_visible").getAsBoolean()) continue;
                if (page.size() == count) {
                    more = true;
                    break;
                }
                page.add(groupView(g, r.user, null));
                last = num(g, "id");
            }
            return obj("groups", array(page), "next_token", more ? String.valueOf(last) : null);
        });
        on("GET", "/groups/by", r -> {
            String code = r.q("join_code");
            if (blank(code)) throw fail(400, 400001, "join code is needed");
            for (JsonObject g : state.groups.values()) {
                if (code.trim().equalsIgnoreCase(str(g, "join_code"))) return obj("group", groupView(g, r.user, null));
            }
            throw fail(404, 422404, "no group has this join code");
        });
        // GET /groups/{id} serves both getGroups(id) and getGroupInfo(group_id, date).
        on("GET", "/groups/{id}", r -> obj("group", groupView(group(r.p("id")), r.user, r.q("date"))));
        on("PATCH", "/groups/{id}", r -> {
            JsonObject g = group(r.p("id"));
            requireLeader(r, g);
            JsonObject in = child(r.body, "group").deepCopy();
            for (String k : new String[]{"id", "join_code", "study_leader_user_id", "memberships", "daily_statuses"}) in.remove(k);
            merge(g, in);
            return obj("group", groupView(g, r.user, null));
        });
        on("DELETE", "/groups/{id}", r -> {
            JsonObject g = group(r.p("id"));
            requireLeader(r, g);
            JsonObject view = groupView(g, r.user, null);
            state.groups.remove(r.p("id"));
            state.memberships.removeIf(m -> r.p("id") == num(m, "group_id"));
            return obj("group", view);
        });
        on("POST", "/groups/{id}/join", r -> {
            JsonObject g = group(r.p("id"));
            Long gid = num(g, "id"), uid = num(r.user, "id");
            Long current = state.groupOf(r.user);
            if (gid.equals(current)) return null;
            if (current != null) throw fail(422, 422301, "you are already in another group");
            if (state.expelledMembers.contains(gid + ":" + uid)) throw fail(422, 422402, "expelled from this group");
            if (state.leftMembers.contains(gid + ":" + uid)) throw fail(422, 422403, "left this group");
            Long target = num(g, "target_members_count");
            if (target != null && state.members(gid).size() >= target) throw fail(422, 422408, "the group is full");
            newMembership(r.user, gid, "member");
            return null;
        });
        on("POST", "/leave_from_group", r -> {
            Long gid = myGroup(r);
            state.memberships.remove(state.membership(num(r.user, "id")));
            state.leftMembers.add(gid + ":" + num(r.user, "id"));
            return null;
        });
        on("POST", "/expel_from_group", r -> {
            JsonObject g = group(myGroup(r));
            requireLeader(r, g);
            Long target = num(r.body, "user_id");
            JsonObject m = target == null ? null : state.membership(target);
            if (m == null || !num(g, "id").equals(num(m, "group_id"))) throw fail(404, 422404, "no such member");
            state.memberships.remove(m);
            state.expelledMembers.add(num(g, "id") + ":" + target);
            return null;
        });
        on("GET", "/user_group_ids", r -> {
            JsonArray ids = new JsonArray();
            Long gid = state.groupOf(r.user);
            if (gid != null) ids.add(gid);
            return obj("group_ids", ids, "user", me(r.user));
        });
        on("GET", "/should_appear/group_list", r -> obj("should_appear", state.groupOf(r.user) == null && !state.groups.isEmpty()));
        on("GET", "/free_join_policy", r -> obj("should_description_show", state.groupOf(r.user) == null,
                "description", state.groups.size() + " groups are open to join"));
        on("GET", "/ixmero_policies/free_join", r -> obj("ixmero_policy", obj("can_free_join", state.groupOf(r.user) == null)));
        on("GET", "/manager_profile", r -> {
            JsonObject u = r.q("user_id") == null ? r.user : state.userById(Long.parseLong(r.q("user_id")));
            if (u == null) throw fail(404, 404, "no such user");
            return obj("manager_profile", state.publicUser(u));
        });
        on("POST", "/daily_statuses", r -> {
            JsonObject in = child(r.body, "daily_status").deepCopy();
            if (num(in, "date") == null) throw new HttpError(422, obj("message", "date can't be blank"));
            JsonObject old = null;
            for (JsonObject d : state.dailyStatuses.values()) {
                if (num(r.user, "id").equals(num(d, "user_id")) && num(in, "date").equals(num(d, "date"))) old = d;
            }
            if (old == null) {
                old = obj("id", state.id(), "user_id", num(r.user, "id"), "created_at", isoNow());
                state.dailyStatuses.put(num(old, "id"), old);
            }
            in.remove("id");
            in.remove("user_id");
            merge(old, in);
            old.addProperty("updated_at", isoNow());
            return obj("daily_status", old, "notification_sending", r.body.get("notification_sending"));
        });
    }

    // ------------------------------------------------------------------ feeds, posts, comments, likes

    static JsonObject findFeed(String type, Long feedableId) {
        for (JsonObject f : state.feeds.values()) {
            if (type.equals(str(f, "feedable_type")) && feedableId.equals(num(f, "feedable_id"))) return f;
        }
        return null;
    }

    static JsonObject addFeed(JsonObject user, String type, Long feedableId, JsonObject data) {
        JsonObject f = obj("id", state.id(), "feedable_id", feedableId, "feedable_type", type, "logged_at", now(),
                "data", data, "user", state.publicUser(user));
        state.feeds.put(num(f, "id"), f);
        Long gid = state.groupOf(user);
        if (gid != null) state.feedGroups.put(num(f, "id"), gid);
        return f;
    }

    static JsonObject feed(Long id) {
        JsonObject f = state.feeds.get(id);
        if (f == null) throw fail(404, 422404, "feed not found");
        return f;
    }

    static JsonObject feedView(JsonObject f, JsonObject viewer) {
        JsonObject o = f.deepCopy();
        Long id = num(f, "id");
        Set<Long> voters = state.votes.getOrDefault(id, new HashSet<>());
        List<JsonObject> voted = new ArrayList<>();
        for (Long v : voters) voted.add(state.publicUser(state.userById(v)));
        o.add("voted_users", array(voted));
        o.addProperty("voted", voters.contains(num(viewer, "id")));
        o.addProperty("votes_count", voters.size());
        o.addProperty("cashed_votes_up", voters.size());
        List<JsonObject> cs = state.comments.getOrDefault(id, new ArrayList<>());
        o.addProperty("comments_count", cs.size());
        o.add("comments", array(cs));
        return o;
    }

    static Res feedPage(Req r, List<JsonObject> all) {
        all.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
        long before = blank(r.q("next_with")) ? Long.MAX_VALUE : Long.parseLong(r.q("next_with"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject f : all) {
            if (num(f, "id") >= before) continue;
            if (page.size() == 20) break;
            page.add(feedView(f, r.user));
        }
        boolean more = !page.isEmpty() && num(all.get(all.size() - 1), "id") < num(page.get(page.size() - 1), "id");
        // A member's wall (user_id given) describes that member.
        JsonObject u = blank(r.q("user_id")) || state.userById(Long.valueOf(r.q("user_id"))) == null ? r.user : state.userById(Long.valueOf(r.q("user_id")));
        return new Res(200, obj("feeds", array(page), "next_with", more ? String.valueOf(num(page.get(page.size() - 1), "id")) : null,
                "user", obj("name", str(u, "name"), "email", str(u, "email"), "profile_image", u.get("profile_image") == null ? JsonNull.INSTANCE : u.get("profile_image"))));
    }

    static JsonObject addComment(Req r, Long ownerId, String type, JsonObject in) {
        String body = str(in, "body");
        if (blank(body) || body.length() > 1000) throw fail(422, 111, "comment must be 1 to 1000 characters");
        List<JsonObject> list = state.comments.computeIfAbsent(ownerId, k -> new ArrayList<>());
        if (!list.isEmpty()) {
            JsonObject last = list.get(list.size() - 1);
            if (body.equals(str(last, "body")) && num(r.user, "id").equals(num(child(last, "user"), "id"))) {
                throw fail(422, 112, "the same comment was just posted");
            }
        }
        double t = now();
        JsonObject c = obj("id", state.id(), "body", body, "commentable_id", ownerId, "commentable_type", type,
                "user", state.publicUser(r.user), "created_timestamp", t, "updated_timestamp", t);
        list.add(c);
        return c;
    }

    static JsonArray commentsAfter(Long ownerId, String afterId) {
        long after = blank(afterId) ? 0 : Long.parseLong(afterId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.comments.getOrDefault(ownerId, new ArrayList<>())) if (num(c, "id") > after) out.add(c);
        return array(out);
    }

    static JsonObject ownComment(Req r, Long ownerId, long commentId) {
        for (JsonObject c : state.comments.getOrDefault(ownerId, new ArrayList<>())) {
            if (num(c, "id") == commentId) {
                if (!num(r.user, "id").equals(num(child(c, "user"), "id"))) throw fail(403, 403, "not your comment");
                return c;
            }
        }
        throw fail(404, 404, "comment not found");
    }

    static void alarm(JsonObject to, JsonObject sender, String action, String subjectType, Long subjectId, String text) {
        if (to == null || num(to, "id").equals(num(sender, "id"))) return;
        state.alarms.computeIfAbsent(num(to, "id"), k -> new ArrayList<>()).add(obj("id", state.id(), "display_text", text,
                "destination_type", subjectType, "destination_id", subjectId, "sender_type", "User", "subject_type", subjectType,
                "subject_id", subjectId, "sender", state.publicUser(sender), "is_read", false,
                "notificated_at", System.currentTimeMillis() / 1000, "action", action));
    }

    static JsonObject post(long id) {
        JsonObject p = state.posts.get(id);
        if (p == null) throw fail(404, 422404, "post not found");
        return p;
    }

    static {
        on("GET", "/feeds", r -> {
            Long gid = state.groupOf(r.user);
            if (gid == null) throw fail(422, 422404, "you are not in a group");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : state.feeds.values()) if (gid.equals(state.feedGroups.get(num(f, "id")))) all.add(f);
            return feedPage(r, all);
        });
        on("GET", "/user_feeds", r -> {
            Long uid = blank(r.q("user_id")) ? num(r.user, "id") : Long.valueOf(r.q("user_id"));
            List<JsonObject> all = new ArrayList<>();
            // A user's wall holds the user's study records; group posts belong to the group's feed only.
            for (JsonObject f : state.feeds.values()) {
                if (uid.equals(num(child(f, "user"), "id")) && !"GroupPost".equals(str(f, "feedable_type"))) all.add(f);
            }
            return feedPage(r, all);
        });
        on("GET", "/feeds/find", r -> {
            JsonObject f = findFeed(r.q("feedable_type"), Long.valueOf(r.q("feedable_id")));
            if (f == null) throw fail(404, 422404, "feed not found");
            return obj("feed", feedView(f, r.user));
        });
        on("GET", "/feeds/{feedId}", r -> obj("feed", feedView(feed(r.p("feedId")), r.user)));
        on("POST", "/feeds/{feedId}/votes", r -> {
            JsonObject f = feed(r.p("feedId"));
            if (state.votes.computeIfAbsent(r.p("feedId"), k -> new HashSet<>()).add(num(r.user, "id"))) {
                alarm(state.userById(num(child(f, "user"), "id")), r.user, "CREATE.FEED_VOTEUP", "Feed", r.p("feedId"), str(r.user, "name") + " liked your post");
            }
            return null;
        });
        on("DELETE", "/feeds/{feedId}/votes", r -> {
            feed(r.p("feedId"));
            state.votes.getOrDefault(r.p("feedId"), new HashSet<>()).remove(num(r.user, "id"));
            return null;
        });
        on("POST", "/feeds/{feedId}/comments", r -> {
            JsonObject f = feed(r.p("feedId"));
            addComment(r, r.p("feedId"), "Feed", child(r.body, "comment"));
            alarm(state.userById(num(child(f, "user"), "id")), r.user, "CREATE.FEED_COMMENT", "Feed", r.p("feedId"), str(r.user, "name") + " commented on your post");
            return obj("comments", commentsAfter(r.p("feedId"), r.q("last_id")));
        });
        on("GET", "/feeds/{feedId}/comments", r -> {
            feed(r.p("feedId"));
            return obj("comments", commentsAfter(r.p("feedId"), r.q("after_id")));
        });
        on("PATCH", "/feeds/{feedId}/comments/{commentId}", r -> {
            JsonObject c = ownComment(r, r.p("feedId"), r.p("commentId"));
            String body = str(child(r.body, "comment"), "body");
            if (blank(body) || body.length() > 1000) throw fail(422, 111, "comment must be 1 to 1000 characters");
            c.addProperty("body", body);
            c.addProperty("updated_timestamp", now());
            return obj("comment", c);
        });
        on("DELETE", "/feeds/{feedId}/comments/{commentId}", r -> {
            state.comments.get(r.p("feedId")).remove(ownComment(r, r.p("feedId"), r.p("commentId")));
            return null;
        });
        on("POST", "/group_posts", r -> {
            myGroup(r);
            if (blank(str(r.body, "body")) && blank(str(r.body, "images"))) throw fail(422, 422001, "body can't be blank");
            long id = state.id();
            JsonObject p = obj("id", id, "user", state.publicUser(r.user), "images", str(r.body, "images"),
                    "body", str(r.body, "body"), "is_edited", false);
            state.posts.put(id, p);
            addFeed(r.user, "GroupPost", id, obj("group_post", p));
            return obj("group_post", p);
        });
        on("GET", "/group_posts/{id}", r -> obj("group_post", post(r.p("id"))));
        on("PATCH", "/group_posts/{id}", r -> {
            JsonObject p = post(r.p("id"));
            if (!num(r.user, "id").equals(num(child(p, "user"), "id"))) throw fail(403, 403, "not your post");
            if (r.body.has("body")) p.add("body", r.body.get("body"));
            if (r.body.has("images")) p.add("images", r.body.get("images"));
            p.addProperty("is_edited", true);
            findFeed("GroupPost", r.p("id")).add("data", obj("group_post", p));
            return obj("group_post", p);
        });
        on("DELETE", "/group_posts/{id}", r -> {
            JsonObject p = post(r.p("id"));
            if (!num(r.user, "id").equals(num(child(p, "user"), "id"))) throw fail(403, 403, "not your post");
            state.posts.remove(r.p("id"));
            JsonObject f = findFeed("GroupPost", r.p("id"));
            if (f != null) state.feeds.remove(num(f, "id"));
            return obj("group_post", p);
        });
    }

    // ------------------------------------------------------------------ notices

    static JsonObject notice(Req r, long id) {
        JsonObject n = state.notices.get(id);
        if (n == null || !num(n, "group_id").equals(myGroup(r))) throw fail(404, 422404, "notice not found");
        return n;
    }

    static JsonObject noticeView(JsonObject n, JsonObject viewer) {
        JsonObject o = n.deepCopy();
        Long id = num(n, "id");
        Set<Long> voters = state.votes.getOrDefault(id, new HashSet<>());
        List<JsonObject> voted = new ArrayList<>();
        for (Long v : voters) voted.add(state.publicUser(state.userById(v)));
        o.add("voted_users", array(voted));
        o.addProperty("voted", voters.contains(num(viewer, "id")));
        o.addProperty("votes_count", voters.size());
        List<JsonObject> cs = state.comments.getOrDefault(id, new ArrayList<>());
        o.add("comments", array(cs));
        o.addProperty("comments_count", cs.size());
        o.addProperty("is_read", state.noticeReads.getOrDefault(id, new HashSet<>()).contains(num(viewer, "id")));
        return o;
    }

    static JsonObject editableNotice(Req r, long id) {
        JsonObject n = notice(r, id);
        JsonObject g = group(num(n, "group_id"));
        if (!num(r.user, "id").equals(num(child(n, "user"), "id")) && !num(r.user, "id").equals(num(g, "study_leader_user_id"))) {
            throw fail(403, 403, "not your notice");
        }
        return n;
    }

    static {
        on("GET", "/group_notices", r -> {
            Long gid = myGroup(r);
            int count = blank(r.q("count")) ? 20 : Integer.parseInt(r.q("count"));
            long before = blank(r.q("next_with")) ? Long.MAX_VALUE : Long.parseLong(r.q("next_with"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : state.notices.values()) if (gid.equals(num(n, "group_id")) && num(n, "id") < before) all.add(n);
            all.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject n : all) if (page.size() < count) page.add(noticeView(n, r.user));
            String next = all.size() > page.size() ? String.valueOf(num(page.get(page.size() - 1), "id")) : null;
            return obj("group_notices", array(page), "next_with", next);
        });
        on("GET", "/group_notices/pinned", r -> {
            Long gid = myGroup(r);
            for (JsonObject n : state.notices.values()) {
                if (gid.equals(num(n, "group_id")) && n.get("is_pinned").getAsBoolean()) return obj("group_notice", noticeView(n, r.user));
            }
            // No pinned notice: a notice without an id, which the app reads as none.
            return obj("group_notice", new JsonObject());
        });
        on("GET", "/group_notices/{id}", r -> {
            JsonObject n = notice(r, r.p("id"));
            state.noticeReads.computeIfAbsent(r.p("id"), k -> new HashSet<>()).add(num(r.user, "id"));
            return obj("group_notice", noticeView(n, r.user));
        });
        on("POST", "/group_notices", r -> {
            Long gid = myGroup(r);
            if (blank(str(r.body, "body"))) throw fail(422, 422001, "body can't be blank");
            // "manager_created" marks a notice by the app's own managers, not by the group's leader.
            boolean manager = r.user.has("is_manager") && r.user.get("is_manager").getAsBoolean();
            long id = state.id();
            String body = str(r.body, "body");
            JsonObject n = obj("id", id, "group_id", gid, "user", state.publicUser(r.user), "title", body.split("\n", 2)[0],
                    "body", body, "images", str(r.body, "images") == null ? "[]" : str(r.body, "images"),
                    "published_at", System.currentTimeMillis() / 1000, "data_type", manager ? "manager_created" : "user_created",
                    "is_pinned", false);
            state.notices.put(id, n);
            for (JsonObject m : state.members(gid)) {
                alarm(state.userById(num(m, "user_id")), r.user, "CREATE.GROUP_NOTICE", "GroupNotice", id, str(r.user, "name") + " posted a notice");
            }
            return obj("group_notice", noticeView(n, r.user));
        });
        on("PATCH", "/group_notices/{id}", r -> {
            JsonObject n = editableNotice(r, r.p("id"));
            if (str(r.body, "body") != null) {
                n.addProperty("body", str(r.body, "body"));
                n.addProperty("title", str(r.body, "body").split("\n", 2)[0]);
            }
            if (str(r.body, "images") != null) n.addProperty("images", str(r.body, "images"));
            return obj("group_notice", noticeView(n, r.user));
        });
        on("DELETE", "/group_notices/{id}", r -> {
            JsonObject n = editableNotice(r, r.p("id"));
            state.notices.remove(r.p("id"));
            return obj("group_notice", noticeView(n, r.user));
        });
        on("POST", "/group_notices/{id}/pin", r -> {
            JsonObject n = editableNotice(r, r.p("id"));
            for (JsonObject other : state.notices.values()) {
                if (num(n, "group_id").equals(num(other, "group_id"))) other.addProperty("is_pinned", false);
            }
            n.addProperty("is_pinned", true);
            return obj("group_notice", noticeView(n, r.user));
        });
        on("POST", "/group_notices/{id}/unpin", r -> {
            JsonObject n = editableNotice(r, r.p("id"));
            n.addProperty("is_pinned", false);
            return obj("group_notice", noticeView(n, r.user));
        });
        on("POST", "/group_notices/{group_notice_id}/votes", r -> {
            notice(r, r.p("group_notice_id"));
            state.votes.computeIfAbsent(r.p("group_notice_id"), k -> new HashSet<>()).add(num(r.user, "id"));
            return null;
        });
        on("DELETE", "/group_notices/{group_notice_id}/votes", r -> {
            notice(r, r.p("group_notice_id"));
            state.votes.getOrDefault(r.p("group_notice_id"), new HashSet<>()).remove(num(r.user, "id"));
            return null;
        });
        on("POST", "/group_notices/{group_notice_id}/comments", r -> {
            JsonObject n = notice(r, r.p("group_notice_id"));
            addComment(r, r.p("group_notice_id"), "GroupNotice", child(r.body, "comment"));
            alarm(state.userById(num(child(n, "user"), "id")), r.user, "CREATE.GROUP_NOTICE_COMMENT", "GroupNotice",
                    r.p("group_notice_id"), str(r.user, "name") + " commented on your notice");
            return obj("comments", commentsAfter(r.p("group_notice_id"), r.q("last_id")));
        });
        on("PATCH", "/group_notices/{group_notice_id}/comments/{id}", r -> {
            notice(r, r.p("group_notice_id"));
            JsonObject c = ownComment(r, r.p("group_notice_id"), r.p("id"));
            String body = str(child(r.body, "comment"), "body");
            if (blank(body) || body.length() > 1000) throw fail(422, 111, "comment must be 1 to 1000 characters");
            c.addProperty("body", body);
            c.addProperty("updated_timestamp", now());
            return obj("comment", c);
        });
        on("DELETE", "/group_notices/{group_notice_id}/comments/{id}", r -> {
            notice(r, r.p("group_notice_id"));
            state.comments.get(r.p("group_notice_id")).remove(ownComment(r, r.p("group_notice_id"), r.p("id")));
            return null;
        });
    }

    // ------------------------------------------------------------------ notification inbox

    static List<JsonObject> alarms(JsonObject user) {
        return state.alarms.computeIfAbsent(num(user, "id"), k -> new ArrayList<>());
    }

    static {
        on("GET", "/notification_windows", r -> {
            int count = blank(r.q("count")) ? 20 : Integer.parseInt(r.q("count"));
            long before = blank(r.q("before_id")) ? Long.MAX_VALUE : Long.parseLong(r.q("before_id"));
            long after = blank(r.q("after_id")) ? 0 : Long.parseLong(r.q("after_id"));
            List<JsonObject> all = new ArrayList<>(alarms(r.user));
            all.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject a : all) if (num(a, "id") < before && num(a, "id") > after && page.size() < count) page.add(a);
            return obj("notification_windows", array(page));
        });
        on("GET", "/notification_windows/unchecked_count", r ->
                obj("unchecked_count", alarms(r.user).stream().filter(a -> !a.get("is_read").getAsBoolean()).count()));
        on("PATCH", "/notification_windows/read_all", r -> {
            for (JsonObject a : alarms(r.user)) a.addProperty("is_read", true);
            return null;
        });
        on("PATCH", "/notification_windows/{id}/read", r -> {
            for (JsonObject a : alarms(r.user)) if (num(a, "id") == r.p("id")) a.addProperty("is_read", true);
            return null;
        });
    }

    // ------------------------------------------------------------------ daily reports

    /**
     * Builds the report published on a date (yyyyMMdd): it tells of the day before, from the user's daily status of that
     * day and the week before it, and from the plan finish the user wrote that day.
     */
    static JsonObject buildReport(JsonObject user, String date) {
        JsonObject status = null;
        List<JsonObject> week = new ArrayList<>();
        int d = Integer.parseInt(date.replace("-", ""));
        java.time.LocalDate day = java.time.LocalDate.of(d / 10000, d / 100 % 100, d % 100);
        int studied = Integer.parseInt(day.minusDays(1).toString().replace("-", ""));
        int weekStart = Integer.parseInt(day.minusDays(8).toString().replace("-", ""));
        for (JsonObject s : state.dailyStatuses.values()) {
            if (!num(user, "id").equals(num(s, "user_id"))) continue;
            long sd = num(s, "date");
            if (sd == studied) status = s;
            if (sd >= weekStart && sd < studied) week.add(s);
        }
        int rate = status == null || num(status, "achievement_rate") == null ? 0 : num(status, "achievement_rate").intValue();
        int seconds = status == null || num(status, "done_second") == null ? 0 : num(status, "done_second").intValue();
        int rateMean = (int) week.stream().mapToLong(s -> num(s, "achievement_rate") == null ? 0 : num(s, "achievement_rate")).average().orElse(0);
        int secMean = (int) week.stream().mapToLong(s -> num(s, "done_second") == null ? 0 : num(s, "done_second")).average().orElse(0);
        Long gid = state.groupOf(user);
        String goal = gid == null ? null : str(state.groups.get(gid), "goal_title");
        // The day's plan finish (synced by the app) is told back in the result page's feedback.
        JsonObject finish = null;
        for (JsonObject f : records(user).getOrDefault("plan_finish_stamps", new LinkedHashMap<>()).values()) {
            if (num(f, "date") != null && num(f, "date") == studied) finish = f;
        }
        List<String> told = new ArrayList<>();
        if (finish != null) {
            if (finish.has("concentration_rate") && !finish.get("concentration_rate").isJsonNull() && finish.get("concentration_rate").getAsFloat() > 0)
                told.add("Concentration: " + finish.get("concentration_rate").getAsInt() + " of 5");
            if (!blank(str(finish, "health_state"))) told.add("Health: " + str(finish, "health_state"));
            if (!blank(str(finish, "emotion_state"))) told.add("Mood: " + str(finish, "emotion_state"));
            for (String[] k : new String[][]{{"body", ""}, {"good_thing_text", "Went well: "}, {"bad_thing_text", "Went badly: "},
                    {"improvement_thing_text", "To improve: "}}) {
                if (!blank(str(finish, k[0]))) told.add(k[1] + str(finish, k[0]));
            }
        }
        String compared = rate >= rateMean ? "Better than your last week" : "Below your last week";
        return obj("id", state.id(), "version", 2, "title", "Daily report " + day, "is_read", false, "date", d,
                "opening_ment", "Your day on " + day.minusDays(1),
                "yesterday_achievement_rate", rate, "yesterday_done_second", seconds,
                "last_week_achievement_rate_mean", rateMean, "last_week_done_second_mean", secMean,
                "result_feedback", compared, "static_feedback_text", compared,
                "dynamic_feedback_text", String.join("\n", told),
                "goal_title", goal, "report_type", "DailyReport", "user_id", num(user, "id"));
    }

    static {
        on("POST", "/daily_reports/publish_by", r -> {
            String date = str(r.body, "date");
            if (blank(date)) throw fail(422, 422001, "date can't be blank");
            JsonObject report = buildReport(r.user, date);
            state.reports.values().removeIf(x -> num(r.user, "id").equals(num(x, "user_id")) && num(report, "date").equals(num(x, "date")));
            state.reports.put(num(report, "id"), report);
            return obj("daily_report", report);
        });
        on("GET", "/daily_reports", r -> {
            JsonObject found = null;
            for (JsonObject x : state.reports.values()) {
                if (!num(r.user, "id").equals(num(x, "user_id"))) continue;
                if (r.q("date") == null || r.q("date").replace("-", "").equals(str(x, "date"))) found = x;
            }
            if (found == null) throw fail(404, 422404, "no daily report");
            found.addProperty("is_read", true);
            return obj("daily_report", found);
        });
        on("GET", "/report_list", r -> {
            int count = blank(r.q("count")) ? 20 : Integer.parseInt(r.q("count"));
            long before = blank(r.q("next_with")) ? Long.MAX_VALUE : Long.parseLong(r.q("next_with"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : state.reports.values()) if (num(r.user, "id").equals(num(x, "user_id")) && num(x, "id") < before) all.add(x);
            all.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
            List<JsonObject> page = all.subList(0, Math.min(count, all.size()));
            String next = all.size() > page.size() ? String.valueOf(num(page.get(page.size() - 1), "id")) : null;
            return obj("report_list", array(page), "next_with", next);
        });
    }

    // ------------------------------------------------------------------ counseling

    static JsonObject counseling(Req r, Long id) {
        JsonObject c = id == null ? null : state.counselings.get(id);
        if (c == null || !num(r.user, "id").equals(num(child(c, "user"), "id"))) throw fail(404, 422404, "counseling not found");
        return c;
    }

    static JsonObject counselingView(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("replies", array(state.comments.getOrDefault(num(c, "id"), new ArrayList<>())));
        return o;
    }

    static JsonObject findReply(Req r, long replyId) {
        for (JsonObject c : state.counselings.values()) {
            for (JsonObject reply : state.comments.getOrDefault(num(c, "id"), new ArrayList<>())) {
                if (num(reply, "id") == replyId) return ownComment(r, num(c, "id"), replyId);
            }
        }
        throw fail(404, 404, "reply not found");
    }

    static {
        on("POST", "/counselings", r -> {
            JsonObject pkg = child(r.body, "counseling_package_result");
            long id = state.id();
            JsonObject c = obj("id", id, "user", state.publicUser(r.user), "category_name", str(pkg, "category_name"),
                    "created_timestamp", now(), "message", str(pkg, "message"), "body", str(pkg, "body"),
                    "is_waiting", true, "has_new", false, "counseling_state", "new_counseling", "is_completed", false,
                    "counseling_package_result", pkg, "counseling_package_holder_id", num(r.body, "counseling_package_holder_id"),
                    "counseling_branch_tag_name", str(pkg, "counseling_branch_tag_name"));
            state.counselings.put(id, c);
            return obj("counseling", counselingView(c));
        });
        on("GET", "/counselings", r -> {
            int count = blank(r.q("count")) ? 20 : Integer.parseInt(r.q("count"));
            long before = blank(r.q("before_id")) ? Long.MAX_VALUE : Long.parseLong(r.q("before_id"));
            String tag = r.q("counseling_branch_tag_name");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(state.counselings.values());
            all.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
            for (JsonObject c : all) {
                if (!num(r.user, "id").equals(num(child(c, "user"), "id")) || num(c, "id") >= before) continue;
                if (!blank(tag) && str(c, "counseling_branch_tag_name") != null && !tag.equals(str(c, "counseling_branch_tag_name"))) continue;
                if (out.size() < count) out.add(counselingView(c));
            }
            return obj("counselings", array(out));
        });
        on("GET", "/counselings/{id}", r -> {
            JsonObject c = counseling(r, r.p("id"));
            c.addProperty("has_new", false);
            return obj("counseling", counselingView(c));
        });
        on("PATCH", "/counselings/{id}", r -> {
            JsonObject c = counseling(r, r.p("id"));
            if (r.body.has("counseling_package_result")) c.add("counseling_package_result", child(r.body, "counseling_package_result"));
            return obj("counseling", counselingView(c));
        });
        on("DELETE", "/counselings/{id}", r -> {
            counseling(r, r.p("id"));
            state.counselings.remove(r.p("id"));
            return null;
        });
        on("POST", "/counselings/{id}/replies", r -> {
            JsonObject c = counseling(r, r.p("id"));
            addComment(r, r.p("id"), "Counseling", child(r.body, "reply"));
            c.addProperty("counseling_state", "in_progress");
            return obj("replies", array(state.comments.get(r.p("id"))));
        });
        on("PATCH", "/replies/{reply_id}", r -> {
            JsonObject reply = findReply(r, r.p("reply_id"));
            String body = str(child(r.body, "reply"), "body");
            if (blank(body)) throw fail(422, 111, "reply can't be blank");
            reply.addProperty("body", body);
            reply.addProperty("updated_timestamp", now());
            return obj("reply", reply);
        });
        on("DELETE", "/replies/{reply_id}", r -> {
            JsonObject reply = findReply(r, r.p("reply_id"));
            state.comments.get(num(reply, "commentable_id")).remove(reply);
            return null;
        });
        on("GET", "/counseling_package_holder", r -> {
            String tag = r.q("counseling_branch_tag_name");
            for (JsonElement h : state.content("counseling_package_holders")) {
                if (blank(tag) || tag.equals(str(h.getAsJsonObject(), "counseling_branch_tag_name"))) return obj("counseling_package_holder", h);
            }
            return obj("counseling_package_holder", JsonNull.INSTANCE);
        });
        on("GET", "/faqs", r -> obj("faqs", state.content("faqs")));
    }

    // ------------------------------------------------------------------ goals, onboarding, study-mate, content

    static {
        on("GET", "/goals", r -> obj("goals", state.content("goals")));
        on("GET", "/study_levels", r -> obj("study_levels", state.content("study_levels")));
        on("GET", "/study_steps", r -> obj("study_steps", state.content("study_steps")));
        on("GET", "/trial_intro_image_filenames", r -> obj("in_app_demo_intro_image_filenames", state.content("trial_intro_image_filenames")));
        on("GET", "/in_app_panel_images", r -> obj("in_app_panel_images", state.content("in_app_panel_images")));
        // The app draws the first banner it gets, so a server without banners answers none.
        on("GET", "/premium_banners", r -> {
            if (state.content("premium_banners").size() == 0) throw new HttpError(404, obj("code", 404, "message", "no premium_banner"));
            return obj("version", 1, "data", obj("items", state.content("premium_banners")));
        });
        on("GET", "/goalships", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject g : state.goalships.values()) if (num(r.user, "id").equals(num(g, "user_id"))) mine.add(g);
            return obj("goalships", array(mine));
        });
        on("POST", "/goalships", r -> {
            JsonObject g = child(r.body, "goalship").deepCopy();
            long id = state.id();
            g.addProperty("id", id);
            g.addProperty("user_id", num(r.user, "id"));
            state.goalships.put(id, g);
            return obj("goalship", g);
        });
        on("PATCH", "/goalships/update_user_goalship", r -> {
            JsonObject in = child(r.body, "goalship");
            for (JsonObject g : state.goalships.values()) {
                if (num(r.user, "id").equals(num(g, "user_id"))) {
                    in.remove("id");
                    merge(g, in);
                    return obj("goalship", g);
                }
            }
            throw new HttpError(422, obj("message", "goalship is nil", "error_code", 422));
        });
        on("POST", "/apply_studymate_demo", r -> {
            if (blank(r.q("phone_num"))) throw fail(422, 422, "phone number is missing");
            r.user.add("studymate_demo_approval", obj("phone_num", r.q("phone_num"), "applied_at", now()));
            return null;
        });
        on("POST", "/studymate_approvals/finish_welcome_step2", r -> {
            r.user.addProperty("finished_welcome_step2", true);
            return null;
        });
        on("POST", "/studymate_approvals/finish_welcome_step3", r -> {
            r.user.addProperty("finished_welcome_step3", true);
            return null;
        });
        on("POST", "/studymate_approvals/finish_welcome", r -> {
            r.user.addProperty("finished_welcome", true);
            return null;
        });
        on("GET", "/welcome_notification_push", r -> {
            alarm(r.user, obj("id", 0L, "name", "Study planner"), "SHOW.TARGET_VIEW", "Welcome", num(r.user, "id"), "Welcome, " + str(r.user, "name"));
            return null;
        });
        on("GET", "/now_studymate_pausings", r -> obj("studymate_pausings", r.user.has("studymate_pausings") ? r.user.get("studymate_pausings") : new JsonArray()));
        on("POST", "/users/visit_event", r -> null);
    }

    // ------------------------------------------------------------------ purchases, ads, other hosts

    static final JsonObject HELD_CONTENT = held("held_content.json").getAsJsonObject();

    static JsonElement heldDialog() {
        return held("purchase_dialog.json");
    }

    static JsonElement held(String file) {
        try (InputStream in = StandInServer.class.getResourceAsStream(file)) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static {
        // No purchase is ever valid here: billing checks answer "not paid".
        on("GET", "/in_app_purchases/validate_pro", r -> obj("success", false, "expired", true, "expiry_at", System.currentTimeMillis() / 1000,
                "timestamp", System.currentTimeMillis() / 1000));
        on("POST", "/verify_receipt", r -> {
            throw new HttpError(422, obj("success", false, "status", "invalid", "message", "receipt could not be verified",
                    "error", obj("message", "receipt could not be verified", "code", 422)));
        });
        on("POST", "/premium_migration", r -> {
            r.user.add("premium_migration", r.body);
            return null;
        });
        // The dialog the server describes for every context: the first "purchase_dialogs" content item, else the one
        // the server holds (purchase_dialog.json beside this class).
        on("GET", "/purchase_dialog", r -> obj("version", 1, "data", state.content("purchase_dialogs").size() == 0 ? heldDialog()
                : state.content("purchase_dialogs").get(0), "is_premium", false));
        // Coupons are "pro_coupons" content items ({"code": ..., "in_app_product": {...}}); any other number is no coupon.
        on("GET", "/pro_coupons/verify", r -> {
            for (JsonElement c : state.content("pro_coupons")) {
                if (c.getAsJsonObject().get("code").getAsString().equals(r.q("coupon_number"))) return obj("message", "success validate", "pro_coupon", c);
            }
            throw new HttpError(404, obj("message", "no pro_coupon"));
        });
        on("POST", "/ad_campaigns/{id}/click", r -> {
            state.adEvents.merge("click:" + r.p("id"), 1, Integer::sum);
            return null;
        });
        on("POST", "/ad_campaigns/{id}/expose", r -> {
            state.adEvents.merge("expose:" + r.p("id"), 1, Integer::sum);
            return null;
        });
        on("GET", "/advertisements/{uuid}", r -> {
            for (JsonElement a : state.content("advertisements")) {
                if (r.params.get("uuid").equals(str(a.getAsJsonObject(), "uuid"))) return a;
            }
            // A placement with no advertisement stored runs no campaign.
            return obj("uuid", r.params.get("uuid"), "ad_campaigns", new JsonArray());
        });
        // Storage keys: the storage stand-in keeps objects in local files and checks no key, so a fresh pair serves.
        open("GET", "/s3_access_keys", r -> obj("access_key", "local-" + UUID.randomUUID(), "secret_key",
                UUID.randomUUID().toString()));
        // IP_API host: country of this machine's default locale.
        open("GET", "/json", r -> {
            // A public IP lookup service locates the caller by address and also gives region, city
            // and coordinates. This stub reports the country of the default locale and leaves the
            // place fields empty.
            Locale l = Locale.getDefault();
            return obj("status", "success", "country", l.getDisplayCountry(Locale.ENGLISH), "countryCode", l.getCountry(),
                    "region", "", "regionName", "", "city", "");
        });
    }
}
