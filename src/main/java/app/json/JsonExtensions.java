package app.json;

import app.activation.AuthUser;

import org.json.JSONObject;

/**
 * Reads the auth server's JSON answers. Keys are snake_case, as the refresh answer and the user JSON
 * that AuthStore saves; an absent key gives null.
 */
public final class JsonExtensions {
    private JsonExtensions() {}

    /** The user as the server sends it and as AuthStore saves it (id, phone, nickname, status, create_time, last_login_at). */
    public static AuthUser toAuthUser(JSONObject json) {
        return new AuthUser(
                json.optLong("id", 0L),
                json.optString("phone", ""),
                optString(json, "nickname"),
                json.optInt("status", 0),
                optString(json, "create_time"),
                optString(json, "last_login_at"));
    }

    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
