/*
 * Checks the request layer under the login screen, with no activity at all: a PostJsonRequest logs
 * in, its tokens and user go into AuthStore, and AuthUrlRequest then fetches auth/me with them.
 * Each coroutine body is run on the test thread by calling invokeSuspend with Unit.INSTANCE and
 * casting the result to AuthResult. AuthPart's expireAccessTokens sets up the expired-token case,
 * and a replaced refresh token sets up the refused refresh; a last test runs with no server at
 * all.
 */
package com.mivotix.solrorel.login;

import static com.mivotix.solrorel.login.LoginTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.activation.AuthResult;
import app.activation.AuthStore;
import app.activation.AuthUrlRequest;
import app.activation.PostJsonRequest;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AuthPart;
import standin.StandInServer;

/** Every auth request carries the access token; a 401 is mended once by the refresh token. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStores(true);
    }

    /** Logs in as LoginResultCoroutine does: the login answer's tokens and user go to AuthStore. */
    private static AuthResult logIn(String phone, String password) throws Exception {
        // invokeSuspend runs the request body directly instead of through a coroutine scope, so
        // the call blocks until the answer is in.
        AuthResult result = (AuthResult) new PostJsonRequest("auth/login",
                new JSONObject().put("phone", phone).put("password", password), null).invokeSuspend(Unit.INSTANCE);
        // result.message is the assertion text, so a failed login reports the server's reason.
        assertTrue(result.message, result.success);
        // Tokens and user are saved in one call; fetchMe reads this saved session.
        AuthStore.instance.saveSession(app(), result.accessToken, result.refreshToken, result.user);
        return result;
    }

    private static AuthResult fetchMe() {
        return (AuthResult) new AuthUrlRequest("auth/me", null).invokeSuspend(Unit.INSTANCE);
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            AuthPart auth = server.part(AuthPart.class);
            auth.addUser("13500008888", "secret1", "小李");
            AuthResult login = logIn("13500008888", "secret1");
            // A first fetch shows the fresh token works before it is expired.
            assertTrue(fetchMe().success);

            auth.expireAccessTokens();
            AuthResult me = fetchMe();

            assertTrue(me.message, me.success);
            assertEquals("13500008888", me.user.phone);
            String access = AuthStore.instance.getAccessToken(app());
            String refresh = AuthStore.instance.getPrefs(app()).getString("refresh_token", null);
            // The refresh rotates both tokens: a new access token is stored, the old refresh token
            // is no longer valid on the server, and the newly stored one is.
            assertNotEquals(login.accessToken, access);
            assertFalse(auth.refreshTokenValid(login.refreshToken));
            assertTrue(auth.refreshTokenValid(refresh));
            // The user saved at login is kept: the refresh only replaces the tokens.
            assertEquals("小李", AuthStore.instance.getUser(app()).nickname);
        }
    }

    @Test
    public void refusedRefreshEndsTheSession() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            AuthPart auth = server.part(AuthPart.class);
            auth.addUser("13500009999", "secret1", "小周");
            logIn("13500009999", "secret1");
            // The access token has expired and the server no longer knows the refresh token.
            auth.expireAccessTokens();
            // commit writes the preference synchronously, so fetchMe already reads the replaced
            // refresh token.
            AuthStore.instance.getPrefs(app()).edit().putString("refresh_token", "revoked").commit();

            AuthResult me = fetchMe();

            assertFalse(me.success);
            assertEquals("登录已过期", me.message);
            // A refused refresh clears the session, so the access token is gone and isLoggedIn
            // turns false.
            assertNull(AuthStore.instance.getAccessToken(app()));
            assertFalse(AuthStore.instance.isLoggedIn(app()));
        }
    }

    @Test
    public void noServerGivesAFailedResultNotAnException() {
        // No server is started, so the request cannot connect; it returns a failed result with a
        // message, and the stored token survives, unlike after a refused refresh.
        AuthStore.instance.saveSession(app(), "token", "refresh", null);
        AuthResult me = fetchMe();
        assertFalse(me.success);
        assertEquals("网络异常，请稍后重试", me.message);
        assertNotNull(AuthStore.instance.getAccessToken(app()));
    }
}
