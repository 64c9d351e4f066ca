// The start command: `mvn -q test -Dtest=StartApp` (see README). Starts the stand-in servers, points the settings at
// them, launches the app's launcher activity under Robolectric and prints what the screen shows, then exits.
package standin;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            AppDriver.pointSettingsAt(server);
            AppDriver.grantStartPermissions();
            System.out.println("== launcher: " + AppDriver.launcherActivity().getName());
            AppDriver.startFromLauncher(1500, shown -> {
                List<String> texts = AppDriver.visibleTexts(shown);
                System.out.println("== screen: " + shown.getClass().getName());
                for (String t : texts) System.out.println("   " + t);
            });
        }
    }
}
