// Drives the app under Robolectric as a user starts it: the launcher activity from the manifest, with the settings
// that hold a server address pointed at the stand-in. Used by the start command (StartApp) and by the tests.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public final class AppDriver {
    private AppDriver() {}

    /** Points every setting that holds a server address at the stand-in's plain HTTP base. */
    public static void pointSettingsAt(StandInServer server) {
        Context app = RuntimeEnvironment.getApplication();
        String base = server.httpBase();
        app.getSharedPreferences("solrorel_prefs", Context.MODE_PRIVATE).edit()
                .putString("audio_api_base_url", base)
                .putString("download_base_url", base + "/solrorel_audio")
                .commit();
        app.getSharedPreferences("app_update_state", Context.MODE_PRIVATE).edit()
                .putString("update_download_url", base + "/api/get_download_link").commit();
        app.getSharedPreferences("stim_upload", Context.MODE_PRIVATE).edit()
                .putString("server_host", base).commit();
    }

    /** Grants what the user grants at the first start (reading audio for the import). */
    public static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The launcher activity the manifest names. */
    public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    /**
     * Starts the launcher activity and follows the activities it starts, as the system would, until one stays
     * on screen for the given time. Returns the activity on screen.
     */
    public static Activity startFromLauncher(long settleMillis) throws Exception {
        return startFromLauncher(settleMillis, a -> { });
    }

    /** As above, telling each activity that comes on screen, once it has drawn its first content. */
    public static Activity startFromLauncher(long settleMillis, java.util.function.Consumer<Activity> onScreen) throws Exception {
        forgetEarlierUiWork();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherActivity()).setup();
        Activity current = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        onScreen.accept(current);
        long deadline = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, next).setup();
                current = controller.get();
                shadowOf(Looper.getMainLooper()).idle();
                onScreen.accept(current);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince > settleMillis) break;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /**
     * Compose's main-thread dispatcher is process-wide: when an earlier test ended with a dispatch posted, the
     * looper reset dropped the post but the dispatcher still counts it as scheduled and never posts again, so no
     * effect (such as the splash's start-up) would run. Its queue and flags are set as a fresh process has them.
     */
    private static void forgetEarlierUiWork() throws Exception {
        Object dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                .get(kotlinx.coroutines.CoroutineDispatcher.Key);
        Class<?> type = dispatcher.getClass();
        java.lang.reflect.Field lock = type.getDeclaredField("lock");
        lock.setAccessible(true);
        synchronized (lock.get(dispatcher)) {
            for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                java.lang.reflect.Field f = type.getDeclaredField(flag);
                f.setAccessible(true);
                f.setBoolean(dispatcher, false);
            }
            for (String queue : new String[] {"toRunTrampolined", "toRunOnFrame"}) {
                java.lang.reflect.Field f = type.getDeclaredField(queue);
                f.setAccessible(true);
                ((java.util.Collection<?>) f.get(dispatcher)).clear();
            }
        }
    }

    /** The texts a user sees on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Compose content: the text and content description of each semantics node. */
    private static void collect(androidx.compose.ui.semantics.SemanticsNode node, List<String> out) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        for (androidx.compose.ui.semantics.SemanticsPropertyKey<? extends List<?>> key : List.of(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription(),
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            List<?> values = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(config, key);
            if (values != null) for (Object v : values) if (v.toString().trim().length() > 0) out.add(v.toString().trim());
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) collect(child, out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            collect(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
