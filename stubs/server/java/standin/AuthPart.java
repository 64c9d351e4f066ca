// Stand-in for the vendor's sign-in server (https://auth.vendor.example/auth/...), a part of StandInServer.
// Not the vendor's code: written from what the app sends and reads. It keeps its users, SMS codes and tokens in
// memory and checks what it is sent. The device activation (auth/device/activate) always refuses.
package standin;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthPart implements StandInServer.Part {
    /** A user as the server keeps it. */
    public static final class User {
        public final long id;
        public final String phone;
        public String nickname;
        public String password;
        public final String createTime;
        public String lastLoginAt = "";

        User(long id, String phone, String nickname, String password, String createTime) {
            this.id = id; this.phone = phone; this.nickname = nickname; this.password = password; this.createTime = createTime;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();          // phone -> last code sent
    private final Map<String, String> accessTokens = new HashMap<>();   // token -> phone
    private final Map<String, String> refreshTokens = new HashMap<>();  // token -> phone
    private long nextId = 1000;
    private String lastSmsPhone;
    private String lastSmsCode;
    private int activationAttempts;

    @Override public void register(StandInServer server) {
        server.route("/auth/sms/send", call -> post(call, this::smsSend));
        server.route("/auth/login", call -> post(call, this::login));
        server.route("/auth/login/sms", call -> post(call, this::smsLogin));
        server.route("/auth/register", call -> post(call, this::registerUser));
        server.route("/auth/password/reset", call -> post(call, this::resetPassword));
        server.route("/auth/trial/login", call -> post(call, this::trialLogin));
        server.route("/auth/token/refresh", call -> post(call, this::refresh));
        server.route("/auth/logout", call -> post(call, this::logout));
        server.route("/auth/device/activate", call -> post(call, this::activate));
        server.route("/auth/me", this::me);
    }

    private interface Handler { StandInServer.Reply handle(JSONObject body); }

    private synchronized StandInServer.Reply post(StandInServer.Call call, Handler handler) {
        if (!"POST".equals(call.method)) return fail(405, "方法不允许");
        JSONObject body;
        try {
            body = new JSONObject(call.body.isEmpty() ? "{}" : call.body);
        } catch (JSONException e) {
            return fail(400, "请求格式错误");
        }
        return handler.handle(body);
    }

    // --- routes ---

    private StandInServer.Reply smsSend(JSONObject body) {
        String phone = body.optString("phone").trim();
        if (!validPhone(phone)) return fail(400, "手机号格式不正确");
        if (body.optString("ticket").isEmpty() || body.optString("rand_str").isEmpty()) return fail(400, "请先完成安全验证");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        lastSmsPhone = phone;
        lastSmsCode = code;
        return ok(obj("message", "验证码已发送"));
    }

    private StandInServer.Reply login(JSONObject body) {
        String phone = body.optString("phone").trim();
        User user = users.get(phone);
        if (user == null || user.password == null || user.password.isEmpty()) return fail(400, "该手机号未注册或未设置密码");
        if (!user.password.equals(body.optString("password"))) return fail(400, "密码错误");
        return session(user);
    }

    private StandInServer.Reply smsLogin(JSONObject body) {
        String phone = body.optString("phone").trim();
        if (!takeCode(phone, body.optString("code"))) return fail(400, "验证码错误或已过期");
        User user = users.get(phone);
        if (user == null) return fail(400, "该手机号未注册，请先注册");
        return session(user);
    }

    private StandInServer.Reply registerUser(JSONObject body) {
        String phone = body.optString("phone").trim();
        String password = body.optString("password");
        if (!validPhone(phone)) return fail(400, "手机号格式不正确");
        if (users.containsKey(phone)) return fail(400, "该手机号已注册，请直接登录");
        if (password.length() < 6) return fail(400, "密码至少 6 位");
        if (!takeCode(phone, body.optString("code"))) return fail(400, "验证码错误或已过期");
        return session(newUser(phone, password));
    }

    private StandInServer.Reply resetPassword(JSONObject body) {
        String phone = body.optString("phone").trim();
        String password = body.optString("new_password");
        User user = users.get(phone);
        if (user == null) return fail(400, "该手机号未注册");
        if (password.length() < 6) return fail(400, "密码至少 6 位");
        if (!takeCode(phone, body.optString("code"))) return fail(400, "验证码错误或已过期");
        user.password = password;
        revokeAll(phone);
        return ok(obj("message", "密码已重置"));
    }

    private StandInServer.Reply trialLogin(JSONObject body) {
        String phone = body.optString("phone").trim();
        if (!validPhone(phone)) return fail(400, "手机号格式不正确");
        if (!takeCode(phone, body.optString("code"))) return fail(400, "验证码错误或已过期");
        User user = users.get(phone);
        return session(user != null ? user : newUser(phone, null));
    }

    private StandInServer.Reply refresh(JSONObject body) {
        String phone = refreshTokens.remove(body.optString("refresh_token"));
        if (phone == null || !users.containsKey(phone)) return fail(401, "登录已失效，请重新登录");
        return ok(tokens(phone));
    }

    private StandInServer.Reply logout(JSONObject body) {
        String phone = refreshTokens.remove(body.optString("refresh_token"));
        if (phone != null) revokeAll(phone);
        return ok(obj("message", "已退出登录"));
    }

    /** The licence side: no device and no activation code is ever accepted here. */
    private StandInServer.Reply activate(JSONObject body) {
        activationAttempts++;
        String message = body.optString("activation_code").isEmpty() ? "本设备未激活，请输入激活码" : "激活码无效或已被使用";
        return StandInServer.Reply.json(403, json(obj("success", false, "activated", false, "message", message)));
    }

    private synchronized StandInServer.Reply me(StandInServer.Call call) {
        String auth = call.header("Authorization");
        String phone = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
        User user = phone == null ? null : users.get(phone);
        if (user == null) return fail(401, "登录已过期");
        return ok(obj("user", userJson(user)));
    }

    // --- helpers ---

    private static boolean validPhone(String phone) { return phone.matches("^1[3-9]\\d{9}$"); }

    private boolean takeCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code.trim())) return false;
        codes.remove(phone);
        return true;
    }

    private User newUser(String phone, String password) {
        User user = new User(nextId++, phone, "用户" + phone.substring(7), password, LocalDateTime.now().format(TIME));
        users.put(phone, user);
        return user;
    }

    private StandInServer.Reply session(User user) {
        user.lastLoginAt = LocalDateTime.now().format(TIME);
        Map<String, Object> reply = tokens(user.phone);
        reply.put("expires_in", 7200);
        reply.put("user", userJson(user));
        return ok(reply);
    }

    private Map<String, Object> tokens(String phone) {
        String access = token();
        String refresh = token();
        accessTokens.put(access, phone);
        refreshTokens.put(refresh, phone);
        return obj("access_token", access, "refresh_token", refresh);
    }

    private void revokeAll(String phone) {
        accessTokens.values().removeIf(phone::equals);
        refreshTokens.values().removeIf(phone::equals);
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static Map<String, Object> userJson(User user) {
        return obj("id", user.id, "phone", user.phone, "nickname", user.nickname, "status", 1,
                "create_time", user.createTime, "last_login_at", user.lastLoginAt);
    }

    private static StandInServer.Reply ok(Map<String, Object> reply) {
        Map<String, Object> all = obj("success", true);
        all.putAll(reply);
        return StandInServer.Reply.json(json(all));
    }

    private static StandInServer.Reply fail(int status, String message) {
        return StandInServer.Reply.json(status, json(obj("success", false, "message", message)));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Writes strings, numbers, booleans, null and nested maps as JSON. */
    @SuppressWarnings("unchecked")
    private static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** The phone of the user whose access token this is, or null when the token is not live; the billing part asks. */
    public synchronized String phoneOf(String accessToken) { return accessTokens.get(accessToken); }

    // --- for tests ---

    /** The last SMS code sent, as a phone would receive it. */
    public synchronized String lastSmsCode() { return lastSmsCode; }

    public synchronized String lastSmsPhone() { return lastSmsPhone; }

    /** Adds a user with a password, as an earlier registration would have. */
    public synchronized User addUser(String phone, String password, String nickname) {
        User user = newUser(phone, password);
        user.nickname = nickname;
        return user;
    }

    public synchronized User user(String phone) { return users.get(phone); }

    /** Drops every access token (as if they had expired); refresh tokens stay valid. */
    public synchronized void expireAccessTokens() { accessTokens.clear(); }

    public synchronized boolean refreshTokenValid(String token) { return refreshTokens.containsKey(token); }

    public synchronized int activationAttempts() { return activationAttempts; }
}
