/*
 * Checks that refreshing plans replaces the shared PlanRepository.plans list with the server's
 * plans when the server answers, and leaves it untouched when nothing answers. Both tests go
 * through refresh, which calls the suspending refreshPlans from plain Java and returns its Boolean
 * result. The second test reads the current list without resetting it, so it holds whatever
 * earlier code left there; it only requires that list to be non-empty and unchanged.
 */
package com.mivotix.solrorel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import app.billing.Plan;
import app.billing.PlanRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The plan list the member center shows: the pay server's list when it answers, the built-in one when not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlanRepositoryTest {

    private static boolean refresh(Context context) throws InterruptedException {
        // runBlocking with an empty context runs the coroutine on the calling thread, and the
        // lambda hands its continuation to refreshPlans, which is how a suspend function is called
        // from Java; the Boolean result is unboxed on return.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PlanRepository.INSTANCE.refreshPlans(context, cont));
    }

    @Test
    public void serverPlansReplaceTheBuiltInOnesAndKeepTheirLabels() throws Exception {
        // Try-with-resources closes the server when the test ends, so later tests that expect no
        // answer do not reach it.
        try (StandInServer server = StandInServer.start()) {
            Context context = RuntimeEnvironment.getApplication();
            assertTrue(refresh(context));
            List<Plan> plans = PlanRepository.plans;
            assertEquals(3, plans.size());
            Plan monthly = plans.get(0);
            assertEquals("monthly", monthly.productId);
            assertEquals("月度会员", monthly.serverName);
            assertEquals(1600, monthly.priceCents);
            assertEquals(2000, monthly.originalPriceCents);
            // a known product id keeps the app's own name and period labels
            assertEquals(context.getString(monthly.nameRes), "月度会员");
            assertEquals("yearly", PlanRepository.defaultPlan().productId);
        }
    }

    @Test
    public void unreachableServerKeepsTheCurrentList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Plan> before = PlanRepository.plans;
        assertFalse(refresh(context));
        // assertSame rather than assertEquals: a failed refresh must keep the very same list
        // object, not even swap in an equal copy.
        assertSame(before, PlanRepository.plans);
        assertFalse(PlanRepository.plans.isEmpty());
    }
}
