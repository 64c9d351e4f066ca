// The start command: `mvn -q test -Dtest=StartApp` (see README). Starts the stand-in servers before the app's
// Application is created (so the first start's manifest warm-up against the default audio base reaches them), points
// the settings at them, launches the app's launcher activity under Robolectric and prints what the screen shows and
// what the stand-ins answered before it, then exits.
package standin;

import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static StandInServer server;

    @BeforeClass
    public static void startStandIns() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        server.close();
    }

    @Test
    public void start() throws Exception {
        AppDriver.pointSettingsAt(server);
        AppDriver.grantStartPermissions();
        System.out.println("== launcher: " + AppDriver.launcherActivity().getName());
        int[] told = {0};
        AppDriver.startFromLauncher(1500, shown -> {
            List<String> answered = List.copyOf(server.answered);
            for (String request : answered.subList(told[0], answered.size())) System.out.println("== stand-in answered: " + request);
            told[0] = answered.size();
            List<String> texts = AppDriver.visibleTexts(shown);
            System.out.println("== screen: " + shown.getClass().getName());
            for (String t : texts) System.out.println("   " + t);
        });
    }
}
