/*
 * Opens MainActivity, selects the settings item of the bottom navigation and takes the
 * ProfileFragment shown by the NavHostFragment, then checks its binding. With a session saved, the
 * displayed name must come from the server after the access token is refreshed. Signed out, the
 * app name appears. With accounts signed in through BillingTestSupport, the remaining-status card
 * must follow what BillingPart reports.
 */
package com.mivotix.solrorel.login;

import static com.mivotix.solrorel.login.LoginTestSupport.app;
import static com.mivotix.solrorel.login.LoginTestSupport.text;
import static com.mivotix.solrorel.login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.activation.AuthResult;
import app.activation.AuthStore;
import app.activation.PostJsonRequest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivotix.solrorel.billing.BillingTestSupport;
import com.mivotix.solrorel.MainActivity;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.FragmentProfileBinding;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.profile.ProfileFragment;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AuthPart;
import standin.BillingPart;
import standin.StandInServer;

/** The profile tab of Home shows the device, the signed-in user (refreshed from the server) and the status card. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStores(true);
    }

    private static ProfileFragment openProfileTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_settings);
        // The tab change happens through the main looper, so it is idled before the primary
        // navigation fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof ProfileFragment);
        return (ProfileFragment) shown;
    }

    @Test
    public void signedInUserIsShownAndRefreshedFromTheServer() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            AuthPart auth = server.part(AuthPart.class);
            auth.addUser("13812345678", "secret1", "小明");
            // A real login on the test thread gives the tokens that are saved as the session
            // below, as in LogoutTest.
            AuthResult login = (AuthResult) new PostJsonRequest("auth/login",
                    new JSONObject().put("phone", "13812345678").put("password", "secret1"), null).invokeSuspend(Unit.INSTANCE);
            AuthStore.instance.saveSession(app(), login.accessToken, login.refreshToken, login.user);
            // Changed on the server since the login, and the access token has expired meanwhile.
            auth.user("13812345678").nickname = "小明同学";
            auth.expireAccessTokens();

            ProfileFragment profile = openProfileTab();
            FragmentProfileBinding binding = profile._binding;
            assertTrue(text(binding.tvDeviceId).startsWith("设备 ID："));
            // The masked subtitle keeps the first three and last four digits: "13812345678"
            // becomes "138****5678".
            assertEquals("138****5678", text(binding.tvProfileSubtitle));

            waitUntil("user from auth/me", () -> "小明同学".equals(text(binding.tvAppName)));
            assertEquals("小明同学", AuthStore.instance.getUser(app()).nickname);
            // A different access token after the name updates shows the expired token was
            // refreshed before auth/me answered.
            assertNotEquals(login.accessToken, AuthStore.instance.getAccessToken(app()));
        }
    }

    @Test
    public void signedOutDeviceShowsTheAppName() {
        ProfileFragment profile = openProfileTab();
        // With no session, the title falls back to the app_name string and the subtitle to the
        // sign-in prompt.
        assertEquals(app().getString(R.string.app_name), text(profile._binding.tvAppName));
        assertEquals("登录后可同步会员状态", text(profile._binding.tvProfileSubtitle));
    }

    @Test
    public void unpaidAccountCardSaysUnavailableAndLinksToTheMemberCenter() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            BillingTestSupport.signIn(app(), server, "13812340001");
            FragmentProfileBinding binding = openProfileTab()._binding;
            // An account with no paid order gets the unavailable label; the count is hidden and
            // the action link is shown instead.
            waitUntil("status from the pay server", () -> "暂不可用".equals(text(binding.tvRemainingLabel)));
            assertEquals(View.GONE, binding.tvRemainingTimes.getVisibility());
            assertEquals(View.VISIBLE, binding.tvRemainingAction.getVisibility());
            binding.tvRemainingAction.performClick();
            assertEquals(MemberCenterActivity.class.getName(),
                    shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void orderPaidBeforeTheFirstSyncShowsTheMembershipDays() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(app(), server, "13812340002");
            // The monthly order is marked paid on the server before the tab opens, so the first
            // status sync already sees it.
            server.part(BillingPart.class).markPaid(BillingTestSupport.placeOrder(token, "monthly"));
            FragmentProfileBinding binding = openProfileTab()._binding;
            waitUntil("status from the pay server", () -> "会员剩余".equals(text(binding.tvRemainingLabel)));
            // A paid monthly order is expected to show 30 days as the remaining membership.
            assertEquals("30", text(binding.tvRemainingTimes));
            assertEquals("天", text(binding.tvRemainingUnit));
        }
    }
}
