package com.mivotix.solrorel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.activation.ActivationStore;
import app.activation.AuthStore;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivotix.solrorel.MainActivity;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.home.HomeFragment;
import com.mivotix.solrorel.ui.profile.ProfileFragment;
import com.mivotix.solrorel.ui.test.HearingTestFragment;
import com.mivotix.solrorel.utils.TrialManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppDriver;

/** The app's start (J01) and its main screen (J02), from the launcher as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Context context;

    @Before
    public void freshStores() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the stores cache their preferences in statics, which outlive one test's application
        AuthStore.prefs = null;
        ActivationStore.prefs = null;
        Field cached = TrialManager.class.getDeclaredField("cachedPrefs");
        cached.setAccessible(true);
        cached.set(TrialManager.INSTANCE, null);
        AppDriver.grantStartPermissions();
    }

    @Test
    public void freshInstallGoesFromSplashToLogin() throws Exception {
        Activity shown = AppDriver.startFromLauncher(500);
        assertEquals(LoginActivity.class, shown.getClass());
        assertTrue("the start records the first launch", TrialManager.INSTANCE.getFirstLaunchTime(context) > 0);
    }

    @Test
    public void storedLoginReachesHomeAndEveryTabOpens() throws Exception {
        AuthStore.instance.saveSession(context, "token-1", "refresh-1", null);
        Activity shown = AppDriver.startFromLauncher(500);
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(AppDriver.visibleTexts(shown).contains(context.getString(R.string.home_card_acoustic)));
        assertEquals(HomeFragment.class, currentTab(shown).getClass());

        BottomNavigationView nav = shown.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_favorites);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HearingTestFragment.class, currentTab(shown).getClass());
        nav.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileFragment.class, currentTab(shown).getClass());
    }

    private static Fragment currentTab(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
