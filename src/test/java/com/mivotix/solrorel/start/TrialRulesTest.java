package com.mivotix.solrorel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivotix.solrorel.utils.TrialManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The licence rules that decide where the start goes and whether content opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrialRulesTest {

    private Context context;

    @Before
    public void freshStore() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field cached = TrialManager.class.getDeclaredField("cachedPrefs");
        cached.setAccessible(true);
        cached.set(TrialManager.INSTANCE, null);
    }

    @Test
    public void registeredBuildRulesDecideContentAccess() {
        // this build is not signed with the expected certificate, so it runs as the registered build
        assertFalse(TrialManager.INSTANCE.isTrial());
        assertFalse(TrialManager.INSTANCE.isTrialExpired(context));
        // no cloud status yet: content is open
        assertTrue(TrialManager.INSTANCE.canUseContent(context));
        // the cloud says: not active, trial over, no days left
        TrialManager.INSTANCE.applyServerTrial(context, false, false, 0, null, 0);
        assertFalse(TrialManager.INSTANCE.canUseContent(context));
        // without a keystore the store is the degraded one, which keeps the first cloud status it got
        TrialManager.INSTANCE.applyServerTrial(context, true, false, 0, null, 30);
        assertFalse(TrialManager.INSTANCE.isServerActive(context));
        assertFalse(TrialManager.INSTANCE.canUseContent(context));
    }

    @Test
    public void trialEndInTheFutureCountsAsInTrial() {
        TrialManager.INSTANCE.applyServerTrial(context, false, false, 0, java.time.LocalDateTime.now().plusDays(3).toString(), 0);
        assertTrue(TrialManager.INSTANCE.isRegisteredTrialActive(context));
        assertTrue(TrialManager.INSTANCE.getRegisteredTrialDaysLeft(context) >= 2);
        assertTrue(TrialManager.INSTANCE.canUseContent(context));
    }
}
