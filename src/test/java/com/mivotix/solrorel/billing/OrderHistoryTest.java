/*
 * Runs OrderHistoryActivity against a StandInServer whose orders are changed between steps with
 * markPaid, expire and expireAccessTokens. Each test signs in, places one order through
 * BillingTestSupport, sets that order's state, then opens the screen with open(). It then checks
 * the one row, or clicks a row button and waits for the toast that reports the result. Finally it
 * checks the order's status as the server holds it. Two tests change state after the list has
 * loaded, by clearing the session or marking the order paid, so only the button's own request sees
 * the change.
 */
package com.mivotix.solrorel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.activation.AuthStore;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.member.OrderHistoryActivity;
import com.mivotix.solrorel.utils.TrialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AuthPart;
import standin.BillingPart;
import standin.StandInServer;

/** The order history lists the account's orders (after a token refresh too); an unpaid one is paid through Alipay or re-checked, a paid one refunded. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    /**
     * Builds the order history screen and waits until its progress bar is gone, which happens
     * whether loading succeeded or failed. Fails after 10 s.
     */
    private static OrderHistoryActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class,
                new Intent(app, OrderHistoryActivity.class)).setup().get();
        BillingTestSupport.idleUntil(() -> activity.binding.progress.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Every test makes exactly one order, so a second row would mean a duplicate, and the count
     * check catches it.
     */
    private static View row(OrderHistoryActivity activity) {
        assertEquals(1, activity.binding.orderContainer.getChildCount());
        return activity.binding.orderContainer.getChildAt(0);
    }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void listsAnUnpaidOrderThatCanStillBePaid() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600002001");
            String orderNo = BillingTestSupport.placeOrder(token, "monthly");
            View row = row(open());
            assertEquals("月度会员", text(row, R.id.tvPlanName));
            // A monthly order is shown as 16.00 with two decimals.
            assertEquals("金额：¥16.00", text(row, R.id.tvAmount));
            assertEquals(orderNo, text(row, R.id.tvOrderNo));
            // Only the prefix is checked, because the text in the parentheses is not fixed.
            assertTrue(text(row, R.id.tvStatus).startsWith("待支付（"));
            assertEquals(View.VISIBLE, row.findViewById(R.id.btnRepay).getVisibility());
            // An unpaid order offers pay-again but not refund.
            assertEquals(View.GONE, row.findViewById(R.id.btnRefund).getVisibility());
        }
    }

    @Test
    public void ordersOutliveATokenRefresh() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600002007");
            String orderNo = BillingTestSupport.placeOrder(token, "monthly");
            // The token signIn returned is no longer valid, so the first list request must refresh
            // it before any order can be shown.
            server.part(AuthPart.class).expireAccessTokens();
            View row = row(open());
            assertEquals(orderNo, text(row, R.id.tvOrderNo));
            // the list was asked for again with the token the refresh gave
            assertNotEquals(token, AuthStore.instance.getAccessToken(RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void payingAgainFromTheListStaysUnpaid() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600002002");
            String orderNo = BillingTestSupport.placeOrder(token, "yearly");
            OrderHistoryActivity activity = open();
            row(activity).findViewById(R.id.btnRepay).performClick();
            // The payment attempt fails in this environment, and the failure is reported by toast.
            BillingTestSupport.idleUntil(() -> "支付失败，订单未付款".equals(ShadowToast.getTextOfLatestToast()));
            // the same order was paid for again, no new one was made
            assertEquals(1, server.part(BillingPart.class).orderNos().size());
            // The failed payment leaves the order pending on the server.
            assertEquals("pending", server.part(BillingPart.class).statusOf(orderNo));
        }
    }

    @Test
    public void failedLoadShowsTheEmptyStateAndSaysSo() throws Exception {
        // no server: the list cannot load
        BillingTestSupport.resetStores();
        AuthStore.instance.saveSession(RuntimeEnvironment.getApplication(), "token-offline", "refresh-offline", null);
        OrderHistoryActivity activity = open();
        assertEquals("订单加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.binding.tvEmpty.getVisibility());
        // A failed load leaves no rows and shows the empty-state text.
        assertEquals(0, activity.binding.orderContainer.getChildCount());
    }

    @Test
    public void refundOfAPaidOrderIsSentAndItsAnswerShown() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600002003");
            String orderNo = BillingTestSupport.placeOrder(token, "monthly");
            BillingPart billing = server.part(BillingPart.class);
            billing.markPaid(orderNo);
            OrderHistoryActivity activity = open();
            View row = row(activity);
            assertEquals("已支付", text(row, R.id.tvStatus));
            row.findViewById(R.id.btnRefund).performClick();
            // Runs the main looper so the confirmation dialog exists before it is looked up.
            shadowOf(getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            BillingTestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("退款申请已提交"));
            // The confirmed refund reaches the server with the reason the screen sends.
            assertEquals("refunding", billing.statusOf(orderNo));
            assertEquals("用户申请退款", billing.refundReasonOf(orderNo));
            // the list is loaded again and shows the refund under way
            BillingTestSupport.idleUntil(() -> "退款中".equals(text(row(activity), R.id.tvStatus)));
        }
    }

    @Test
    public void refundAfterTheSessionEndedSaysToSignInAgain() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600002004");
            String orderNo = BillingTestSupport.placeOrder(token, "monthly");
            server.part(BillingPart.class).markPaid(orderNo);
            OrderHistoryActivity activity = open();
            // The session is cleared after the list has loaded. The row and its refund button are
            // still shown, but the refund request has no session.
            AuthStore.instance.clear(RuntimeEnvironment.getApplication());
            row(activity).findViewById(R.id.btnRefund).performClick();
            shadowOf(getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            BillingTestSupport.idleUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            // The refund never reached the server, so the order is still paid.
            assertEquals("paid", server.part(BillingPart.class).statusOf(orderNo));
        }
    }

    @Test
    public void recheckOfAnExpiredUnpaidOrderKeepsItUnpaid() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            String token = BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600002005");
            String orderNo = BillingTestSupport.placeOrder(token, "monthly");
            server.part(BillingPart.class).expire(orderNo);
            OrderHistoryActivity activity = open();
            View row = row(activity);
            // An expired unpaid order is shown with a processing label, not the pending one.
            assertEquals("处理中", text(row, R.id.tvStatus));
            row.findViewById(R.id.btnRefreshStatus).performClick();
            BillingTestSupport.idleUntil(() -> "订单尚未支付，请完成支付后再试".equals(ShadowToast.getTextOfLatestToast()));
            // Re-checking the order with the server leaves it pending.
            assertEquals("pending", server.part(BillingPart.class).statusOf(orderNo));
        }
    }

    @Test
    public void recheckThatFindsTheOrderPaidRefreshesTheMembership() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            String token = BillingTestSupport.signIn(context, server, "13600002006");
            String orderNo = BillingTestSupport.placeOrder(token, "monthly");
            server.part(BillingPart.class).expire(orderNo);
            OrderHistoryActivity activity = open();
            // Marked paid only after the list has loaded, so the row still shows the old state.
            // Only the re-check can see the payment.
            server.part(BillingPart.class).markPaid(orderNo);
            row(activity).findViewById(R.id.btnRefreshStatus).performClick();
            BillingTestSupport.idleUntil(() -> "订单已支付，会员状态正在更新".equals(ShadowToast.getTextOfLatestToast()));
            // A paid monthly order gives 30 days. The wait covers the membership refresh that runs
            // after the success toast.
            BillingTestSupport.idleUntil(() -> TrialManager.INSTANCE.getMemberDaysLeft(context) == 30);
            assertTrue(TrialManager.INSTANCE.isServerActive(context));
        }
    }
}
