package app.json;

import app.activation.AuthResult;
import app.activation.AuthUser;

import org.json.JSONObject;

/**
 * Reads the auth server's JSON answers. Keys are snake_case, as the refresh answer and the user JSON
 * that AuthStore saves; an absent key gives null.
 */
public final class JsonExtensions {
    private JsonExtensions() {}

    /** An answer that has "success" (ApiClient checks that), with its tokens, user and activation fields. */
    public static AuthResult parseAuthResult(JSONObject json) {
        JSONObject user = json.optJSONObject("user");
        return new AuthResult(
                json.optBoolean("success", false),
                optString(json, "message"),
                optString(json, "access_token"),
                optString(json, "refresh_token"),
                optInt(json, "expires_in"),
                user != null ? toAuthUser(user) : null,
                json.isNull("activated") ? null : Boolean.valueOf(json.optBoolean("activated")),
                optString(json, "expire_at"),
                optInt(json, "days_left"));
    }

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

    /** A number, or a string holding one; anything else gives null. */
    private static Integer optInt(JSONObject json, String key) {
        if (json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
