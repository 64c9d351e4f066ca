/*
 * Checks that OrderPager.fetchStatus writes the account's membership into TrialManager, and how
 * the content check reads that result. Each test signs in, or deliberately does not, against a
 * fresh StandInServer. It then runs the suspend call to completion and reads days left and content
 * access from TrialManager. The tests run on a plain android.app.Application instead of the app's
 * own.
 */
package com.mivotix.solrorel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.activation.MembershipStatus;
import app.activation.OrderPager;
import com.mivotix.solrorel.utils.TrialManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BillingPart;
import standin.StandInServer;

/** The membership status from the pay server lands in TrialManager's cache, which the content checks read. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class MembershipStatusSyncTest {

    private static MembershipStatus fetch(Context context) throws InterruptedException {
        // runBlocking waits on the calling thread for the suspend call to finish, so
        // TrialManager's cache is already written when this method returns.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> OrderPager.INSTANCE.fetchStatus(context, cont));
    }

    @Test
    public void unpaidAccountIsCachedAsNoMembershipAndLocksContent() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Context context = RuntimeEnvironment.getApplication();
            BillingTestSupport.signIn(context, server, "13600003001");
            MembershipStatus status = fetch(context);
            assertNotNull(status);
            assertFalse(status.active);
            assertTrue(TrialManager.INSTANCE.hasServerStatus(context));
            assertFalse(TrialManager.INSTANCE.isServerActive(context));
            // An account with no paid order has zero days left, not a negative number.
            assertEquals(0, TrialManager.INSTANCE.getMemberDaysLeft(context));
            // With a server status and no membership, a registered build has no content
            assertFalse(TrialManager.INSTANCE.canUseRegisteredContent(context));
        }
    }

    @Test
    public void paidOrderGivesMembershipDays() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Context context = RuntimeEnvironment.getApplication();
            String token = BillingTestSupport.signIn(context, server, "13600003002");
            // The order is placed and marked paid before the fetch, so the server reports a
            // quarterly membership worth 90 days.
            server.part(BillingPart.class).markPaid(BillingTestSupport.placeOrder(token, "quarterly"));
            MembershipStatus status = fetch(context);
            assertTrue(status.active);
            assertEquals(90, TrialManager.INSTANCE.getMemberDaysLeft(context));
            assertTrue(TrialManager.INSTANCE.canUseRegisteredContent(context));
        }
    }

    @Test
    public void signedOutFetchesNothingAndKeepsTheCache() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Context context = RuntimeEnvironment.getApplication();
            // Clears the stores without signing in, so no session exists. The fetch then returns
            // null and writes no server status.
            BillingTestSupport.resetStores();
            assertNull(fetch(context));
            assertFalse(TrialManager.INSTANCE.hasServerStatus(context));
            // no server status yet: the registered build is not locked out
            assertTrue(TrialManager.INSTANCE.canUseRegisteredContent(context));
        }
    }
}
