/*
 * Holds direct references to the widgets of the activity_member_center layout, whose root is a
 * FrameLayout, so callers reach each view through a final field instead of repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up all twenty-four
 * required child views by ID in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup yields null, bind throws instead of returning a partly filled object,
 * so every field of a returned instance is non-null. Beyond these references an instance keeps no
 * state.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

/**
 * Instances exist only through bind, since the constructor is private; the fields are final, so a
 * binding always points at the one view tree it was built from.
 */
public final class ActivityMemberCenterBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot, which is how callers reach the
   * top of the tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout barPay;

  @NonNull
  public final TextView btnMemberPay;

  @NonNull
  public final LinearLayout cardMemberHero;

  @NonNull
  public final LinearLayout cardMemberPromo;

  @NonNull
  public final LinearLayout cardSummary;

  /**
   * Typed as CheckBox, so the layout entry for cb_member_agree must be a CheckBox or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final CheckBox cbMemberAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipayOption;

  @NonNull
  public final LinearLayout llMemberAgreement;

  @NonNull
  public final LinearLayout planContainer;

  @NonNull
  public final ScrollView scrollMember;

  @NonNull
  public final TextView tvAlipayState;

  @NonNull
  public final TextView tvMemberAgreement;

  @NonNull
  public final TextView tvMemberNotice;

  @NonNull
  public final TextView tvMemberPromo;

  @NonNull
  public final TextView tvMemberServiceTitle;

  @NonNull
  public final TextView tvMemberStatusChip;

  @NonNull
  public final TextView tvMemberSubtitle;

  @NonNull
  public final TextView tvSectionPlans;

  @NonNull
  public final TextView tvSectionSummary;

  @NonNull
  public final TextView tvSummaryAmount;

  @NonNull
  public final TextView tvSummaryDuration;

  @NonNull
  public final TextView tvSummaryProduct;

  @NonNull
  public final TextView tvSummaryRenew;

  /**
   * Only stores the references; all checking happens in bind before this is called, which is why
   * every argument can be marked non-null.
   */
  private ActivityMemberCenterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout barPay,
      @NonNull TextView btnMemberPay, @NonNull LinearLayout cardMemberHero,
      @NonNull LinearLayout cardMemberPromo, @NonNull LinearLayout cardSummary,
      @NonNull CheckBox cbMemberAgree, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAlipayOption, @NonNull LinearLayout llMemberAgreement,
      @NonNull LinearLayout planContainer, @NonNull ScrollView scrollMember,
      @NonNull TextView tvAlipayState, @NonNull TextView tvMemberAgreement,
      @NonNull TextView tvMemberNotice, @NonNull TextView tvMemberPromo,
      @NonNull TextView tvMemberServiceTitle, @NonNull TextView tvMemberStatusChip,
      @NonNull TextView tvMemberSubtitle, @NonNull TextView tvSectionPlans,
      @NonNull TextView tvSectionSummary, @NonNull TextView tvSummaryAmount,
      @NonNull TextView tvSummaryDuration, @NonNull TextView tvSummaryProduct,
      @NonNull TextView tvSummaryRenew) {
    this.rootView = rootView;
    this.barPay = barPay;
    this.btnMemberPay = btnMemberPay;
    this.cardMemberHero = cardMemberHero;
    this.cardMemberPromo = cardMemberPromo;
    this.cardSummary = cardSummary;
    this.cbMemberAgree = cbMemberAgree;
    this.ivBack = ivBack;
    this.llAlipayOption = llAlipayOption;
    this.llMemberAgreement = llMemberAgreement;
    this.planContainer = planContainer;
    this.scrollMember = scrollMember;
    this.tvAlipayState = tvAlipayState;
    this.tvMemberAgreement = tvMemberAgreement;
    this.tvMemberNotice = tvMemberNotice;
    this.tvMemberPromo = tvMemberPromo;
    this.tvMemberServiceTitle = tvMemberServiceTitle;
    this.tvMemberStatusChip = tvMemberStatusChip;
    this.tvMemberSubtitle = tvMemberSubtitle;
    this.tvSectionPlans = tvSectionPlans;
    this.tvSectionSummary = tvSectionSummary;
    this.tvSummaryAmount = tvSummaryAmount;
    this.tvSummaryDuration = tvSummaryDuration;
    this.tvSummaryProduct = tvSummaryProduct;
    this.tvSummaryRenew = tvSummaryRenew;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; adding is handled just below, so bind runs on the same root whether
    // or not it was attached.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; the view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs one by one under rootView; the order matters only on failure, since it
   * decides which missing ID is reported: if card_summary and tv_summary_amount were both absent,
   * the message would name card_summary because it is looked up first.
   */
  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.bar_pay;
      // A null from the lookup counts as missing; a view found under this ID but of another class
      // fails the cast with ClassCastException instead.
      LinearLayout barPay = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (barPay == null) {
        break missingId;
      }

      id = R.id.btn_member_pay;
      TextView btnMemberPay = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnMemberPay == null) {
        break missingId;
      }

      id = R.id.card_member_hero;
      LinearLayout cardMemberHero = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardMemberHero == null) {
        break missingId;
      }

      id = R.id.card_member_promo;
      LinearLayout cardMemberPromo = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardMemberPromo == null) {
        break missingId;
      }

      id = R.id.card_summary;
      LinearLayout cardSummary = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.cb_member_agree;
      CheckBox cbMemberAgree = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbMemberAgree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_alipay_option;
      LinearLayout llAlipayOption = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llAlipayOption == null) {
        break missingId;
      }

      id = R.id.ll_member_agreement;
      LinearLayout llMemberAgreement = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llMemberAgreement == null) {
        break missingId;
      }

      id = R.id.plan_container;
      LinearLayout planContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.scroll_member;
      ScrollView scrollMember = (ScrollView) CoroutineUtils.findChildViewById(id, rootView);
      if (scrollMember == null) {
        break missingId;
      }

      id = R.id.tv_alipay_state;
      TextView tvAlipayState = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvAlipayState == null) {
        break missingId;
      }

      id = R.id.tv_member_agreement;
      TextView tvMemberAgreement = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMemberAgreement == null) {
        break missingId;
      }

      id = R.id.tv_member_notice;
      TextView tvMemberNotice = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMemberNotice == null) {
        break missingId;
      }

      id = R.id.tv_member_promo;
      TextView tvMemberPromo = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMemberPromo == null) {
        break missingId;
      }

      id = R.id.tv_member_service_title;
      TextView tvMemberServiceTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMemberServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_status_chip;
      TextView tvMemberStatusChip = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMemberStatusChip == null) {
        break missingId;
      }

      id = R.id.tv_member_subtitle;
      TextView tvMemberSubtitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_section_plans;
      TextView tvSectionPlans = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSectionPlans == null) {
        break missingId;
      }

      id = R.id.tv_section_summary;
      TextView tvSectionSummary = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSectionSummary == null) {
        break missingId;
      }

      id = R.id.tv_summary_amount;
      TextView tvSummaryAmount = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSummaryAmount == null) {
        break missingId;
      }

      id = R.id.tv_summary_duration;
      TextView tvSummaryDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSummaryDuration == null) {
        break missingId;
      }

      id = R.id.tv_summary_product;
      TextView tvSummaryProduct = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSummaryProduct == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all twenty-four views were found.
      id = R.id.tv_summary_renew;
      TextView tvSummaryRenew = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSummaryRenew == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the layout root to be a
      // FrameLayout, and rootView itself becomes the private root field.
      return new ActivityMemberCenterBinding((FrameLayout) rootView, barPay, btnMemberPay,
          cardMemberHero, cardMemberPromo, cardSummary, cbMemberAgree, ivBack, llAlipayOption,
          llMemberAgreement, planContainer, scrollMember, tvAlipayState, tvMemberAgreement,
          tvMemberNotice, tvMemberPromo, tvMemberServiceTitle, tvMemberStatusChip, tvMemberSubtitle,
          tvSectionPlans, tvSectionSummary, tvSummaryAmount, tvSummaryDuration, tvSummaryProduct,
          tvSummaryRenew);
    }
    // getResourceName turns the numeric ID held in id into its full package:type/entry form, so
    // for a missing cb_member_agree the message ends with id/cb_member_agree rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended; no binding is returned, so callers
    // never see a half-built instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
