/*
 * Keeps the signed-in session in one process-wide preferences store: the access token, the refresh
 * token and the user profile as JSON. getPrefs opens the store once and caches it in a static
 * volatile field, and every other method reads through that field. It prefers encrypted
 * preferences and falls back to plain ones. saveSession writes only the values it is given.
 * getAccessToken and isLoggedIn treat a blank token as absent, and clear removes every key.
 */
package app.activation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import org.json.JSONObject;

import app.json.JsonExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AuthStore {
    /**
     * Null until the first getPrefs call. It is static, so it outlives any one context passed in,
     * and later contexts are ignored once it is set.
     */
    public static volatile SharedPreferences prefs;
    public static final AuthStore instance = new AuthStore();

    public final void clear(Context context) {
        this.getPrefs(context).edit().clear().apply();
    }

    public final String getAccessToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String accessToken = this.getPrefs(context).getString("access_token", null);
        // A blank or whitespace-only token becomes null, so a stored "" or "  " counts as logged
        // out in isLoggedIn and in every caller.
        String value = accessToken != null && !StringsKt.isBlank(((CharSequence)accessToken)) ? accessToken : null;
        return value;
    }

    public final AuthUser getUser(Context context) {
        String string = this.getPrefs(context).getString("user_json", null);
        if(string != null) {
            // A stored value that is not valid JSON, or that toAuthUser throws on, yields null
            // instead of an exception.
            try {
                return JsonExtensions.toAuthUser(new JSONObject(string));
            }
            catch(Exception ignored) {
                return null;
            }
        }
        else {
            return null;
        }
    }

    public final boolean isLoggedIn(Context context) {
        return this.getAccessToken(context) != null ? true : false;
    }

    /**
     * Synchronized so that two first calls cannot both build the key and open the file; later
     * calls return the cached store at once. If building the MasterKey or opening the encrypted
     * store throws anything, the same file name is opened as ordinary preferences instead, and
     * that choice stays cached for the life of the process.
     */
    public final synchronized SharedPreferences getPrefs(final Context context) {
        SharedPreferences cached = AuthStore.prefs;
        if(cached != null) {
            return cached;
        }
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences;
        try {
            final MasterKey masterKey = new MasterKey.Builder(applicationContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            Intrinsics.checkNotNullExpressionValue(masterKey, "build(...)");
            preferences = EncryptedSharedPreferences.create(applicationContext, "solrorel_auth", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        }
        catch(Throwable ignored) {
            // Mode 0 is Context.MODE_PRIVATE.
            preferences = applicationContext.getSharedPreferences("solrorel_auth", 0);
        }
        AuthStore.prefs = preferences;
        Intrinsics.checkNotNull(preferences);
        return preferences;
    }

    /**
     * A null argument leaves the matching stored value untouched, so a caller can update the
     * tokens without passing a user. The user is written as a JSON object in which a null
     * nickname, createTime or lastLoginAt becomes an empty string. apply() commits asynchronously
     * and reports no result.
     */
    public final void saveSession(Context context, String accessToken, String refreshToken, AuthUser user) {
        try {
            SharedPreferences.Editor editor = this.getPrefs(context).edit();
            if(accessToken != null) {
                editor.putString("access_token", accessToken);
            }

            if(refreshToken != null) {
                editor.putString("refresh_token", refreshToken);
            }

            if(user != null) {
                JSONObject object = new JSONObject();
                object.put("id", user.id);
                object.put("phone", user.phone);
                String nickname = user.nickname;
                if(nickname == null) {
                    nickname = "";
                }

                object.put("nickname", nickname);
                object.put("status", user.status);
                String createTime = user.createTime;
                if(createTime == null) {
                    createTime = "";
                }

                object.put("create_time", createTime);
                String lastLoginAt = user.lastLoginAt;
                if(lastLoginAt == null) {
                    lastLoginAt = "";
                }

                object.put("last_login_at", lastLoginAt);
                String string = object.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                editor.putString("user_json", string);
            }

            editor.apply();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lets a checked Throwable leave a method that declares none, through an unchecked generic
     * cast. The RuntimeException return type lets callers write "throw rethrow(...)" so the
     * compiler sees that the branch ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
