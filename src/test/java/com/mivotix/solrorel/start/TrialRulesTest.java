package com.mivotix.solrorel.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.activation.OrderPager;
import com.mivotix.solrorel.billing.BillingTestSupport;
import com.mivotix.solrorel.utils.TrialManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BillingPart;
import standin.StandInServer;

/** The licence rules that decide where the start goes and whether content opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrialRulesTest {

    /** The app's own status sync, which brings the pay server's answer into TrialManager. */
    private static void sync(Context context) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> OrderPager.INSTANCE.fetchStatus(context, cont));
    }

    @Test
    public void registeredBuildRulesDecideContentAccess() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Context context = RuntimeEnvironment.getApplication();
            String token = BillingTestSupport.signIn(context, server, "13900001111");
            // this build is not signed with the expected certificate, so it runs as the registered build
            assertFalse(TrialManager.INSTANCE.isTrial());
            assertFalse(TrialManager.INSTANCE.isTrialExpired(context));
            // no cloud status yet: content is open
            assertTrue(TrialManager.INSTANCE.canUseContent(context));
            // the cloud says: not active, no trial, no days left
            sync(context);
            assertFalse(TrialManager.INSTANCE.canUseContent(context));
            // without a keystore the store is the degraded one, which keeps the first cloud status it got
            server.part(BillingPart.class).markPaid(BillingTestSupport.placeOrder(token, "monthly"));
            sync(context);
            assertFalse(TrialManager.INSTANCE.isServerActive(context));
            assertFalse(TrialManager.INSTANCE.canUseContent(context));
        }
    }
}
