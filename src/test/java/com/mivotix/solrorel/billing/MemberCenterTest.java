/*
 * Checks the member center's plan list and pay button against StandInServer after a real sign-in.
 * open() builds MemberCenterActivity and drives the main looper until PlanRepository.plans is
 * replaced, so every assertion reads rows built from the server's plans. The first test taps a
 * plan and follows the selection into the summary and the pay button text. The second test checks
 * that the pay button is blocked until the agreement box is ticked, and then only opens a notice
 * dialog without creating any order.
 */
package com.mivotix.solrorel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import app.billing.Plan;
import app.billing.PlanRepository;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityMemberCenterBinding;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BillingPart;
import standin.StandInServer;

/** The member center lists the pay server's plans; its pay button only shows a notice (paying is the order list's). */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    private static MemberCenterActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Keeps a reference to the old list so the wait below can notice when it is replaced. The
        // check uses reference identity, so a new list with the same contents still ends the wait.
        List<Plan> before = PlanRepository.plans;
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class,
                new Intent(app, MemberCenterActivity.class)).setup().get();
        // the list is drawn again from the server's plans once MemberPlanSync is back (it may be back already)
        BillingTestSupport.idleUntil(() -> PlanRepository.plans != before);
        return activity;
    }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void listsTheServerPlansAndSelectsTheOneTapped() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600001001");
            MemberCenterActivity activity = open();
            ActivityMemberCenterBinding b = activity.binding;
            // One row per server plan, in server order. The monthly plan is row 0.
            assertEquals(3, b.planContainer.getChildCount());
            View monthly = b.planContainer.getChildAt(0);
            assertEquals("月度会员", text(monthly, R.id.tv_plan_name));
            assertEquals("16", text(monthly, R.id.tvPlanPriceValue));
            assertEquals("原价 ¥20", text(monthly, R.id.tvPlanOriginal));
            // The saving is the original price minus the sale price: 20 − 16 = 4.
            assertEquals("立省 4 元", text(monthly, R.id.tvPlanBadge));
            // the recommended yearly plan is chosen first
            assertEquals("年度会员", b.tvSummaryProduct.getText().toString());
            assertEquals("未开通会员", b.tvMemberStatusChip.getText().toString());

            // The click alone must move the selection, the selected mark, the summary and the pay
            // amount, all checked below.
            monthly.performClick();
            assertTrue(monthly.isSelected());
            assertEquals(View.VISIBLE, monthly.findViewById(R.id.tvPlanSelected).getVisibility());
            assertEquals("月度会员", b.tvSummaryProduct.getText().toString());
            assertEquals("立即支付 ¥16", b.btnMemberPay.getText().toString());
        }
    }

    @Test
    public void payButtonNeedsTheAgreementAndOnlyShowsANotice() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13600001002");
            MemberCenterActivity activity = open();
            ActivityMemberCenterBinding b = activity.binding;
            // Checked while the agreement box is still unticked, so the only result is the toast.
            b.btnMemberPay.performClick();
            assertEquals("请先阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());

            b.cbMemberAgree.setChecked(true);
            b.btnMemberPay.performClick();
            // The dialog is shown by a message posted to the main looper, so the looper must run
            // before ShadowDialog can return it.
            shadowOf(getMainLooper()).idle();
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertEquals("支付说明", ((TextView) notice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // The positive button only closes the notice. The order count asserted after it shows
            // that nothing was sent.
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(notice.isShowing());
            // the pay button places no order
            assertTrue(server.part(BillingPart.class).orderNos().isEmpty());
        }
    }
}
