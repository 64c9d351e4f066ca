/*
 * Starts the app through AppDriver as a launcher tap would, and checks where it lands and what
 * each main-screen entry opens. One StandInServer serves the whole class: it is started in
 * @BeforeClass, before the Application is created, and closed in @AfterClass. Before every test
 * freshStores drops preference caches held in statics, which would otherwise outlive the previous
 * test's application. The tests cover a fresh install reaching LoginActivity, a stored login
 * reaching MainActivity with tabs switching, and every card and entry tapped in turn, with
 * openNext launching and tearing down each screen started.
 */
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
import com.mivotix.solrorel.acoustic.AcousticTestSupport;
import com.mivotix.solrorel.billing.BillingTestSupport;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.home.HomeFragment;
import com.mivotix.solrorel.ui.profile.ProfileFragment;
import com.mivotix.solrorel.ui.test.HearingTestFragment;
import com.mivotix.solrorel.utils.TrialManager;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppDriver;
import standin.StandInServer;

/** The app's start and its main screen, from the launcher as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Up before the Application is created, as the start command has it, so the start's manifest warm-up reaches it. */
    private static StandInServer server;

    /**
     * Set before each test to the Robolectric Application, since each test gets a new one.
     */
    private Context context;

    @BeforeClass
    public static void startStandIns() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        server.close();
    }

    @Before
    public void freshStores() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the stores cache their preferences in statics, which outlive one test's application
        AuthStore.prefs = null;
        ActivationStore.prefs = null;
        // TrialManager's cache field is private, so it is cleared by reflection on its INSTANCE.
        Field cached = TrialManager.class.getDeclaredField("cachedPrefs");
        cached.setAccessible(true);
        cached.set(TrialManager.INSTANCE, null);
        AppDriver.grantStartPermissions();
        // a manifest refresh that an earlier test class left hanging would hold the start's warm-up back
        AcousticTestSupport.freshProcess();
    }

    @Test
    public void freshInstallGoesFromSplashToLogin() throws Exception {
        // The server's answered log is copied at the moment LoginActivity is shown, so the
        // assertion sees only requests answered before login.
        java.util.List<String> answeredBeforeLogin = new java.util.ArrayList<>();
        Activity shown = AppDriver.startFromLauncher(3000, screen -> {
            if (screen instanceof LoginActivity) answeredBeforeLogin.addAll(server.answered);
        });
        assertEquals(LoginActivity.class, shown.getClass());
        // the warm-up goes to the default audio base, https://audio.service.example
        assertTrue(answeredBeforeLogin.toString(), answeredBeforeLogin.contains("GET /api/audio/manifest 200"));
        // The start must have stored a first-launch time greater than zero.
        assertTrue("the start records the first launch", TrialManager.INSTANCE.getFirstLaunchTime(context) > 0);
    }

    @Test
    public void storedLoginReachesHomeAndEveryTabOpens() throws Exception {
        // A login is stored for this phone against the shared server, so the start goes straight
        // to MainActivity.
        BillingTestSupport.signIn(context, server, "13800007777");
        Activity shown = AppDriver.startFromLauncher(3000);
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(AppDriver.visibleTexts(shown).contains(context.getString(R.string.home_card_acoustic)));
        assertEquals(HomeFragment.class, currentTab(shown).getClass());

        BottomNavigationView nav = shown.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_favorites);
        // Tab switches complete on the main looper, which is idled before the current fragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HearingTestFragment.class, currentTab(shown).getClass());
        nav.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileFragment.class, currentTab(shown).getClass());
    }

    /** Every screen a job starts from: each Home card, the favorites tab's two cards, the profile tab's entries. */
    @Test
    public void everyEntryOfTheTabsOpensItsScreen() throws Exception {
        BillingTestSupport.signIn(context, server, "13800007777");
        // The flags are written before the app starts, so the Home grid is built with them.
        context.getSharedPreferences("solrorel_prefs", 0).edit()
                .putBoolean("electro_stim_visible_v2", true).putString("member_center_visible_v2", "1").commit();
        Activity main = AppDriver.startFromLauncher(3000);
        androidx.recyclerview.widget.RecyclerView grid = main.findViewById(R.id.gridRecyclerView);
        // The RecyclerView gets a fixed 1080 by 8000 layout so every item is bound; an item
        // outside the laid-out area would have no view holder to click.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 8000);
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Each tap is followed by openNext, which consumes that tap's intent, so names are
        // recorded in adapter order.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            opened.add(openNext(main));
        }
        // Eleven entries in order; one card starts MainActivity itself.
        assertEquals(java.util.List.of("MemberCenterActivity", "AcousticActivity", "EntertainmentCenterActivity",
                "HistoryCenterActivity", "HelpCenterActivity", "BioHealthCenterActivity", "TestCenterActivity",
                "InfoCenterActivity", "AfterSalesServiceActivity", "MainActivity", "StimHistoryActivity"), opened);

        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_favorites);
        shadowOf(Looper.getMainLooper()).idle();
        opened.clear();
        // the hearing test binds its tone service, which the system would create
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(context, com.mivotix.solrorel.ui.test.HearingTestPlaybackService.class),
                org.robolectric.Robolectric.buildService(com.mivotix.solrorel.ui.test.HearingTestPlaybackService.class).create().get().onBind(null));
        // The two cards of the favorites tab, tapped in this order.
        for (int id : new int[] {R.id.card_hearing_test, R.id.card_test_records}) {
            main.findViewById(id).performClick();
            opened.add(openNext(main));
        }
        assertEquals(java.util.List.of("HearingTestProcessActivity", "HearingTestRecordsActivity"), opened);

        nav.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        opened.clear();
        for (int id : new int[] {R.id.tv_settings, R.id.tv_orders, R.id.tv_download_scheme, R.id.tv_feedback}) {
            main.findViewById(id).performClick();
            opened.add(openNext(main));
        }
        assertEquals(java.util.List.of("SettingsActivity", "OrderHistoryActivity", "SchemeDownloadActivity", "FeedbackActivity"), opened);
    }

    /** Opens the screen the last tap started, as the system would, and gives its simple name. */
    private static String openNext(Activity from) throws Exception {
        // Idles first so the click has started its activity, then builds that class with the same
        // intent and runs it up to resumed with setup.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Each screen is torn down before the next tap, and only its simple name is returned.
        c.pause().stop().destroy();
        return type.getSimpleName();
    }

    private static Fragment currentTab(Activity activity) {
        // The visible tab is the primary navigation fragment of the NavHostFragment's child
        // manager, not a fragment of the activity's own manager.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
