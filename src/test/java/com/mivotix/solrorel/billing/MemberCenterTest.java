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

import androidx.appcompat.app.AlertDialog;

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

/** J10 and J11: the member center lists the pay server's plans, and paying for one goes through Alipay, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    private static MemberCenterActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class,
                new Intent(app, MemberCenterActivity.class)).setup().get();
        // the list is drawn again from the server's plans once MemberPlanSync is back
        View first = activity.binding.planContainer.getChildAt(0);
        BillingTestSupport.idleUntil(() -> activity.binding.planContainer.getChildAt(0) != first);
        return activity;
    }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void listsTheServerPlansAndSelectsTheOneTapped() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), "token-member-center");
            MemberCenterActivity activity = open();
            ActivityMemberCenterBinding b = activity.binding;
            assertEquals(3, b.planContainer.getChildCount());
            View monthly = b.planContainer.getChildAt(0);
            assertEquals("月度会员", text(monthly, R.id.tv_plan_name));
            assertEquals("16", text(monthly, R.id.tvPlanPriceValue));
            assertEquals("原价 ¥20", text(monthly, R.id.tvPlanOriginal));
            assertEquals("立省 4 元", text(monthly, R.id.tvPlanBadge));
            // the recommended yearly plan is chosen first
            assertEquals("年度会员", b.tvSummaryProduct.getText().toString());
            assertEquals("未开通会员", b.tvMemberStatusChip.getText().toString());

            monthly.performClick();
            assertTrue(monthly.isSelected());
            assertEquals(View.VISIBLE, monthly.findViewById(R.id.tvPlanSelected).getVisibility());
            assertEquals("月度会员", b.tvSummaryProduct.getText().toString());
            assertEquals("立即支付 ¥16", b.btnMemberPay.getText().toString());
        }
    }

    @Test
    public void payingCreatesAnOrderThatAlipayLeavesUnpaid() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            BillingTestSupport.signIn(RuntimeEnvironment.getApplication(), "token-pay");
            MemberCenterActivity activity = open();
            ActivityMemberCenterBinding b = activity.binding;
            b.planContainer.getChildAt(1).performClick();
            b.cbMemberAgree.setChecked(true);
            b.btnMemberPay.performClick();
            shadowOf(getMainLooper()).idle();

            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            BillingTestSupport.idleUntil(() -> "支付失败，订单未付款".equals(ShadowToast.getTextOfLatestToast()));

            BillingPart billing = server.part(BillingPart.class);
            assertEquals(1, billing.orderNos().size());
            assertEquals("pending", billing.statusOf(billing.orderNos().get(0)));
        }
    }

    @Test
    public void payNeedsTheAgreementAndASignedInUser() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            BillingTestSupport.resetStores();
            MemberCenterActivity activity = open();
            ActivityMemberCenterBinding b = activity.binding;
            b.btnMemberPay.performClick();
            assertEquals("请先阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());

            b.cbMemberAgree.setChecked(true);
            b.btnMemberPay.performClick();
            shadowOf(getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("请先登录后再支付", ShadowToast.getTextOfLatestToast());
            assertTrue(server.part(BillingPart.class).orderNos().isEmpty());
        }
    }
}
