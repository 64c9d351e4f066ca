package com.mivotix.solrorel.billing;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import app.activation.ApiClient;
import app.activation.AuthResult;
import app.activation.AuthStore;
import app.activation.PostJsonRequest;
import com.mivotix.solrorel.utils.TrialManager;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import standin.AuthPart;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** What the billing tests (and the tests that need a member) share: a signed-in session, fresh stores, orders placed at the stand-in. */
public final class BillingTestSupport {
    private BillingTestSupport() {}

    /**
     * Forgets the stores cached by AuthStore and TrialManager in earlier tests, then signs a new user in at the sign-in
     * stand-in as the login screen does (the answer's tokens and user go to AuthStore). Gives the access token.
     */
    public static String signIn(Context context, StandInServer server, String phone) throws Exception {
        resetStores();
        ApiClient.appContext = context;
        server.part(AuthPart.class).addUser(phone, "secret1", "会员");
        AuthResult login = (AuthResult) new PostJsonRequest("auth/login",
                new JSONObject().put("phone", phone).put("password", "secret1"), null).invokeSuspend(Unit.INSTANCE);
        AuthStore.instance.saveSession(context, login.accessToken, login.refreshToken, login.user);
        return login.accessToken;
    }

    /** Places an order for a plan at the billing stand-in with the user's token, as another client of that server would. */
    public static String placeOrder(String token, String productId) throws Exception {
        Request request = new Request.Builder().url("https://api.example/api/pay/orders")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(new JSONObject().put("productId", productId).toString(), MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("orderNo");
        }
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
