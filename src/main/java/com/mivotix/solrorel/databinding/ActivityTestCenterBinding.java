/*
 * Binds the test center layout, rooted in a ScrollView, to one ImageView and eight LinearLayout
 * cards held in final fields. Both inflate overloads build the layout and hand its root to bind.
 * bind looks up the nine ids in a fixed order and returns a binding when all are found. Otherwise
 * it throws, naming the first missing id.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class ActivityTestCenterBinding {
  /**
   * bind casts the view it receives to ScrollView, which throws ClassCastException for any other
   * root class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as ImageView despite its btn prefix. bind casts the btn_back view to ImageView, so the
   * layout must place an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * All eight cards share one type. bind casts each to LinearLayout, so changing a card's element
   * class in the layout means changing its field and its cast together.
   */
  @NonNull
  public final LinearLayout cardDizzinessSelf;

  @NonNull
  public final LinearLayout cardEmotion;

  @NonNull
  public final LinearLayout cardHearing;

  @NonNull
  public final LinearLayout cardHearingSelf;

  @NonNull
  public final LinearLayout cardHeart;

  @NonNull
  public final LinearLayout cardProfile;

  @NonNull
  public final LinearLayout cardReport;

  @NonNull
  public final LinearLayout cardSleep;

  /**
   * Private, so only bind creates instances, after all nine lookups succeed.
   */
  private ActivityTestCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout cardDizzinessSelf, @NonNull LinearLayout cardEmotion,
      @NonNull LinearLayout cardHearing, @NonNull LinearLayout cardHearingSelf,
      @NonNull LinearLayout cardHeart, @NonNull LinearLayout cardProfile,
      @NonNull LinearLayout cardReport, @NonNull LinearLayout cardSleep) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardDizzinessSelf = cardDizzinessSelf;
    this.cardEmotion = cardEmotion;
    this.cardHearing = cardHearing;
    this.cardHearingSelf = cardHearingSelf;
    this.cardHeart = cardHeart;
    this.cardProfile = cardProfile;
    this.cardReport = cardReport;
    this.cardSleep = cardSleep;
  }

  @NonNull
  public View getRoot() {
    // Returns the ScrollView root, typed only as View.
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root gets no parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and from returning the parent in
    // place of the root. addView below does the attaching instead, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matches the constructor's parameters. It only matters when several views are
      // missing, because then it decides which id is reported.
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_dizziness_self;
      LinearLayout cardDizzinessSelf = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardDizzinessSelf == null) {
        break missingId;
      }

      id = R.id.card_emotion;
      LinearLayout cardEmotion = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardEmotion == null) {
        break missingId;
      }

      id = R.id.card_hearing;
      LinearLayout cardHearing = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardHearing == null) {
        break missingId;
      }

      id = R.id.card_hearing_self;
      LinearLayout cardHearingSelf = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardHearingSelf == null) {
        break missingId;
      }

      id = R.id.card_heart;
      LinearLayout cardHeart = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardHeart == null) {
        break missingId;
      }

      id = R.id.card_profile;
      LinearLayout cardProfile = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.card_report;
      LinearLayout cardReport = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardReport == null) {
        break missingId;
      }

      id = R.id.card_sleep;
      LinearLayout cardSleep = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (cardSleep == null) {
        break missingId;
      }

      // The cast of rootView requires the layout's top element to be a ScrollView.
      return new ActivityTestCenterBinding((ScrollView) rootView, btnBack, cardDizzinessSelf,
          cardEmotion, cardHearing, cardHearingSelf, cardHeart, cardProfile, cardReport, cardSleep);
    }
    // Builds the message from the resource name of the first id whose lookup failed, such as a
    // name ending in id/card_sleep when only that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
