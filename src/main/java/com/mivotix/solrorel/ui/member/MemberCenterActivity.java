/*
 * Drives the membership purchase screen from the plans in PlanRepository. onCreate binds the
 * layout, writes the promo line and the plan cards, marks the Alipay option selected, turns the
 * agreement title into a link, fills the membership status chip, and then starts MemberPlanSync in
 * the lifecycle scope. renderPlans rebuilds one card per plan, records each card in planViews by
 * product id, and ends by selecting the default plan. selectPlan stores selectedPlan, toggles the
 * cards and fills the order summary and pay button, while updatePayButton styles the button from
 * the agreement checkbox and that plan's status.
 */
package com.mivotix.solrorel.ui.member;

import app.billing.AgreementTouchListener;
import app.billing.CheckChangeListener;
import app.billing.MemberCenterClickListener;
import app.billing.MemberPlanSyncKt;
import app.billing.Plan;
import app.billing.PlanRepository;

import app.core2.AppPrefs;
import app.core2.LinkSpan;

import app.entertainment.listeners.ClickDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityMemberCenterBinding;
import com.mivotix.solrorel.databinding.ItemMemberPlanBinding;
import com.mivotix.solrorel.utils.TrialManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 会员中心：套餐选择、支付宝支付。
 */
public final class MemberCenterActivity extends AppCompatActivity {

    /** Read by the listeners of this screen; it carries no value of its own. */
    public static int defaultCode;

    /**
     * Assigned in onCreate; every method below reads it, so none of them may run before onCreate.
     */
    public ActivityMemberCenterBinding binding;
    /**
     * Starts as the default plan so that updatePayButton has a plan to read before any card is
     * tapped.
     */
    public Plan selectedPlan = PlanRepository.defaultPlan();

    /**
     * Maps each productId to its card binding in the order of PlanRepository.plans; if two plans
     * share a productId, only the later card's binding is kept.
     */
    public final LinkedHashMap planViews = new LinkedHashMap();

    @Override
    public final void attachBaseContext(Context newBase) {
        // Resources on this screen resolve through the context returned by
        // AppPrefs.wrapContextWithLocale.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new MemberCenterClickListener(this, 0));

        // updatePromo and renderPlans both need binding, so they follow inflate; renderPlans ends
        // in selectPlan, which in turn calls updatePayButton.
        updatePromo();
        renderPlans();
        binding.llAlipayOption.setSelected(true);
        binding.tvAlipayState.setText(getString(R.string.member_payment_selected));

        // 《会员服务协议》可点击，查看内置 HTML（file:///android_asset/legal/member_service_agreement.html）
        String agreementText = getString(R.string.member_agree_agreement);
        SpannableString agSpan = new SpannableString(agreementText);
        int linkColor = ContextCompat.getColor(this, R.color.legal_link);
        String memberLabel = getString(R.string.legal_member_service_agreement);
        // A case-sensitive search for the agreement title inside the sentence; if the title is not
        // found, the text is shown with no link.
        int linkStart = StringsKt.indexOf(agreementText, memberLabel, 0, false);
        if (linkStart >= 0) {
            // The span covers exactly the title: a title found at index 7 with length 8 spans from
            // 7 up to 15, with the end exclusive.
            int linkEnd = linkStart + memberLabel.length();
            agSpan.setSpan(
                    new LinkSpan(this, "file:///android_asset/legal/member_service_agreement.html", R.string.legal_member_service_agreement, linkColor),
                    linkStart, linkEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvMemberAgreement.setText(agSpan);
        // LinkMovementMethod routes taps on the text to its spans, and a highlight colour of 0,
        // which is fully transparent, keeps the tapped range from being tinted.
        binding.tvMemberAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvMemberAgreement.setHighlightColor(0);

        binding.cbMemberAgree.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        // Called here once so the button background matches the checkbox's starting state before
        // any change event arrives.
        updatePayButton();

        binding.tvMemberAgreement.setOnTouchListener(new AgreementTouchListener(this));

        // 会员剩余天数 → 会员中心状态胶囊
        android.content.Context appCtx = getApplicationContext();
        TrialManager tm = TrialManager.INSTANCE;
        // There are three outcomes: active with days left shows the remaining-day count, active
        // with zero or fewer days shows the active text, and inactive shows the free text whatever
        // the day count is.
        boolean active = tm.isServerActive(appCtx);
        int day = tm.getMemberDaysLeft(appCtx);
        binding.tvMemberStatusChip.setText((active && day > 0)
                ? getString(R.string.member_status_remaining_days, day)
                : (active ? getString(R.string.member_status_active) : getString(R.string.member_status_free)));

        binding.btnMemberPay.setOnClickListener(new MemberCenterClickListener(this, 1));

        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> MemberPlanSyncKt.MemberPlanSync(this, cont));
    }

    public final void renderPlans() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The container and the map are cleared first, so calling renderPlans again replaces the
        // cards instead of adding a second set.
        binding.planContainer.removeAllViews();
        planViews.clear();
        for (Plan plan : (List<Plan>) PlanRepository.plans) {
            ItemMemberPlanBinding planBinding = ItemMemberPlanBinding.inflate(inflater, binding.planContainer, false);
            planViews.put(plan.productId, planBinding);

            // 套餐名称：按 nameRes 取当前语言字符串（无则兜底 serverName / productId）
            String nameStr = plan.nameRes != null
                    ? getString(plan.nameRes.intValue())
                    : (StringsKt.isBlank(plan.serverName) ? plan.productId : plan.serverName);
            planBinding.tvPlanName.setText(nameStr);

            // 价格：¥ 符号 + 金额（整元时不带小数）
            planBinding.tvPlanPriceUnit.setText("¥");
            int cents = plan.priceCents;
            String wholePart;
            // Whole-yuan prices show without decimals, so 3000 cents gives 30; any other amount
            // uses formatPrice with its leading ¥ removed, because tvPlanPriceUnit already shows
            // the symbol.
            if (cents % 100 == 0) {
                wholePart = String.valueOf(cents / 100);
            } else {
                wholePart = StringsKt.removePrefix(PlanRepository.formatPrice(cents), "¥");
            }
            planBinding.tvPlanPriceValue.setText(wholePart);

            // 原价
            planBinding.tvPlanOriginal.setText(getString(R.string.member_plan_original_fmt,
                    PlanRepository.formatPrice(plan.originalPriceCents)));

            // 状态文案
            planBinding.tvPlanStatus.setText(getString(plan.statusRes));
            // The status text is set for every plan but is shown only when the status is the
            // available one.
            planBinding.tvPlanStatus.setVisibility(plan.statusRes == R.string.member_plan_status_available
                    ? View.VISIBLE : View.GONE);

            // 角标：原价与现价之差（单位元）
            int savingsInt = plan.originalPriceCents - plan.priceCents;
            // Only the sign of savingsInt matters here; a zero difference leaves the badge text
            // empty, which hides the badge below.
            if (savingsInt < 0) savingsInt = 0;
            String badgeStr;
            if (savingsInt > 0) {
                int arg1 = plan.originalPriceCents - plan.priceCents;
                if (arg1 < 0) arg1 = 0;
                // The difference is clamped again and divided by 100 with integer division, so
                // 1550 cents of savings shows as 15 on the badge.
                arg1 /= 100;
                badgeStr = getString(R.string.member_plan_savings, arg1);
            } else {
                badgeStr = "";
            }
            planBinding.tvPlanBadge.setText(badgeStr);
            planBinding.tvPlanBadge.setVisibility(
                    badgeStr.length() > 0 ? View.VISIBLE : View.GONE);

            // 描述：续费周期 + 月均价（按天数折算月数：≤31 天 1 个月、≤92 天 3 个月、其余 12 个月）
            String durationLabel = plan.periodRes != null ? getString(plan.periodRes.intValue()) : "";
            String descBase = getString(R.string.member_plan_desc_fmt, durationLabel);
            StringBuilder descBuilder = new StringBuilder(descBase);
            // Months are bucketed from the day count, so 30 days gives 1, 90 gives 3 and 365 gives
            // 12; only plans longer than one month get an average-per-month line.
            int computed = plan.durationDays <= 31 ? 1 : (plan.durationDays <= 92 ? 3 : 12);
            if (computed > 1) {
                descBuilder.append("\n");
                // The price is divided by the same month count: 8800 cents over 3 months is about
                // 2933.33, which rounds to 2933 cents.
                double raw = (double) plan.priceCents / (double) (plan.durationDays <= 31 ? 1 : (plan.durationDays <= 92 ? 3 : 12));
                if (Double.isNaN(raw)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // The value is clamped to the int range before rounding, so an out-of-range double
                // cannot overflow the cast.
                int monthlyCents = raw > Integer.MAX_VALUE ? Integer.MAX_VALUE
                        : raw < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(raw);
                Object[] args = new Object[]{(double) monthlyCents / 100.0};
                // The cents are shown in yuan with one decimal, so 2933 gives 29.3; Locale.CHINA
                // fixes the decimal point as '.', which the check below relies on.
                String monthlyOneDp = String.format(Locale.CHINA, "%.1f", Arrays.copyOf(args, 1));
                // A trailing .0 is cut so that round amounts read as whole yuan: 1000 cents gives
                // 10.0 and then 10.
                if (StringsKt.endsWith(monthlyOneDp, ".0", false)) monthlyOneDp = monthlyOneDp.substring(0, monthlyOneDp.length() - 2);
                descBuilder.append(getString(R.string.member_plan_avg_monthly_fmt, monthlyOneDp));
            }
            planBinding.tvPlanDesc.setText(descBuilder.toString());

            // Each card's click handler is built with its own Plan.
            planBinding.getRoot().setOnClickListener(new ClickDispatcher(7, this, plan));

            // 响应式：大屏 ≥480dp 横向等分排列（weight 分配），小屏垂直堆叠（底部 margin 分隔）
            int swdp = getResources().getConfiguration().smallestScreenWidthDp;
            // smallestScreenWidthDp is the smaller screen dimension, so the choice does not flip
            // on rotation. Below 480 the cards stack at full width; otherwise they share the row
            // equally through zero width and weight 1.
            boolean portrait = (swdp < 480);
            // The container orientation is set again on each pass of the loop, always to the same
            // value.
            binding.planContainer.setOrientation(portrait
                    ? android.widget.LinearLayout.VERTICAL
                    : android.widget.LinearLayout.HORIZONTAL);
            android.widget.LinearLayout.LayoutParams lp;
            if (portrait) {
                lp = new android.widget.LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = new android.widget.LinearLayout.LayoutParams(
                        0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            }
            if (portrait) {
                // 8 dp is converted to pixels with the display density, so at density 3.0 it is 24
                // px; it is the gap below each card when stacked, or after it when in a row.
                lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            } else {
                lp.setMarginEnd((int) (8 * getResources().getDisplayMetrics().density));
            }
            planBinding.getRoot().setLayoutParams(
                    lp);

            binding.planContainer.addView(planBinding.getRoot());
        }
        // Every rebuild resets the choice to the default plan, so a selection made before the call
        // is not kept.
        selectPlan(PlanRepository.defaultPlan());
    }

    public final void updatePromo() {
        int savingsCents;
        // Finds the largest clamped saving across all plans; an empty plan list throws
        // NoSuchElementException here, before any text is set.
        Iterator iterator = PlanRepository.plans.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Plan first = (Plan) iterator.next();
        int i = first.originalPriceCents - first.priceCents;
        savingsCents = (i >= 0) ? i : 0;
        while (iterator.hasNext()) {
            Plan p = (Plan) iterator.next();
            int diff = p.originalPriceCents - p.priceCents;
            int computed = (diff >= 0) ? diff : 0;
            savingsCents = (savingsCents >= computed) ? savingsCents : computed;
        }
        // The saving is shown in whole yuan by integer division: the larger of 1000 and 4050 cents
        // is 4050, shown as 40. When no plan saves anything, the default promo text is used
        // instead.
        String promoText = savingsCents > 0
                ? getString(R.string.member_promo_highlight_fmt, savingsCents / 100)
                : getString(R.string.member_promo_default);
        binding.tvMemberPromo.setText(promoText);
    }

    public final void selectPlan(Plan plan) {
        selectedPlan = plan;
        // Marks only the card whose key equals the plan's productId; INVISIBLE rather than GONE
        // keeps the tick's space, so the cards do not shift when the selection moves.
        for (Map.Entry entry : (Set<Map.Entry>) planViews.entrySet()) {
            String id = (String) entry.getKey();
            ItemMemberPlanBinding b = (ItemMemberPlanBinding) entry.getValue();
            boolean selected = Objects.equals(id, plan.productId);
            b.getRoot().setSelected(selected);
            b.tvPlanSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        // 订单摘要：商品、时长、续费规则 + 应付金额
        String summaryProduct;
        if (plan.nameRes != null) {
            summaryProduct = getString(plan.nameRes.intValue());
        } else {
            summaryProduct = StringsKt.isBlank(plan.serverName)
                    ? plan.productId : plan.serverName;
        }
        binding.tvSummaryProduct.setText(summaryProduct);
        int summaryDays = plan.durationDays;
        // The day count is first put into its own string, which is then combined with the plan's
        // status text.
        String summaryMonths = getString(R.string.member_plan_summary_duration, summaryDays);
        int summaryStatus = plan.statusRes;
        String statusText = getString(summaryStatus);
        binding.tvSummaryDuration.setText(getString(R.string.member_plan_summary_duration_fmt, summaryMonths, statusText));
        String renewText = plan.periodRes != null ? getString(plan.periodRes.intValue()) : "";
        binding.tvSummaryRenew.setText(getString(R.string.member_plan_summary_renew_fmt, renewText));
        binding.tvSummaryAmount.setText(PlanRepository.formatPrice(plan.priceCents));
        binding.btnMemberPay.setText(getString(R.string.member_btn_pay_fmt,
                PlanRepository.formatPrice(plan.priceCents)));
        // Whether the button is enabled depends only on the plan's status, while updatePayButton
        // styles its background from both the status and the agreement checkbox.
        binding.btnMemberPay.setEnabled(plan.statusRes == R.string.member_plan_status_available);
        updatePayButton();
    }

    public final void updatePayButton() {
        // The on background needs both conditions. This reads selectedPlan, which is why
        // selectPlan sets that field before calling here.
        boolean canPay = binding.cbMemberAgree.isChecked()
                && selectedPlan.statusRes == R.string.member_plan_status_available;
        binding.btnMemberPay.setBackgroundResource(
                canPay ? R.drawable.bg_primary_button_on : R.drawable.bg_primary_button_off);
    }
}
