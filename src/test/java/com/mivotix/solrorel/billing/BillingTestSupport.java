package com.mivotix.solrorel.billing;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import app.activation.AuthStore;
import com.mivotix.solrorel.utils.TrialManager;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** What the billing tests share: a signed-in session and fresh stores (their holders keep statics across tests). */
final class BillingTestSupport {
    private BillingTestSupport() {}

    /** Forgets the stores cached by AuthStore and TrialManager in earlier tests, then signs in with a token. */
    static void signIn(Context context, String token) throws Exception {
        resetStores();
        AuthStore.instance.saveSession(context, token, "refresh-" + token, null);
    }

    static void resetStores() throws Exception {
        AuthStore.prefs = null;
        Field trial = TrialManager.class.getDeclaredField("cachedPrefs");
        trial.setAccessible(true);
        trial.set(null, null);
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it), or fails after 10 s. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
