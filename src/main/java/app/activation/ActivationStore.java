/*
 * Caches activation expiry data on the device in one preferences store, which getPrefs opens
 * lazily and keeps in a static field so every later caller reuses it. saveActivation and
 * getDaysLeft both go through getPrefs, so no separate setup call is needed before reading or
 * writing.
 */
package app.activation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/** 客户端本地激活数据缓存。 */
public final class ActivationStore {
    /**
     * Shared by all callers; once it is set, the context passed to later getPrefs calls no longer
     * matters.
     */
    public static volatile SharedPreferences prefs;
    public static final ActivationStore instance = new ActivationStore();

  /**
   * Returns the cached store if there is one. Otherwise it opens an encrypted store under an
   * AES-256-GCM master key, and if any Throwable occurs it falls back to plain private preferences
   * of the same name, so callers always get a usable store.
   */
  public final synchronized SharedPreferences getPrefs(Context context) {
        SharedPreferences cached = prefs;

        if (cached != null) {
            return cached;
        }

        Context appContext = context.getApplicationContext();

        SharedPreferences created;
        try {
            MasterKey masterKey = new MasterKey.Builder(appContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            created = EncryptedSharedPreferences.create(
                    appContext,
                    "solrorel_activation",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Throwable e) {
            // 加密存储不可用时退回普通 SharedPreferences
            created = appContext.getSharedPreferences("solrorel_activation", Context.MODE_PRIVATE);
        }

        prefs = created;
        return created;
    }



    /**
     * A null argument leaves the stored value untouched, while saved_at is stamped on every call.
     * apply writes to disk asynchronously, but the in-memory store updates at once.
     */
    public final void saveActivation(Context context, String expireAt, Integer daysLeft) {
        SharedPreferences.Editor editor = getPrefs(context).edit();

        if (expireAt != null) {
            editor.putString("expire_at", expireAt);
        }

        if (daysLeft != null) {
            editor.putInt("days_left", daysLeft);
        }

        editor.putLong("saved_at", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns 0 when days_left has never been saved.
     */
    public final int getDaysLeft(Context context) {
        return getPrefs(context).getInt("days_left", 0);
    }
}
