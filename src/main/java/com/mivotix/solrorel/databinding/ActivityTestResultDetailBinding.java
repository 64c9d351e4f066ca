/*
 * Binds the test result detail layout, rooted in a LinearLayout, to nine child views: a TextView
 * named as a delete control, four LinearLayout containers, a back ImageView and three TextViews.
 * inflate builds the layout and passes its root to bind. bind alone calls the private constructor,
 * and only after every lookup succeeds. On the first failed lookup, bind throws a
 * NullPointerException carrying that view's resource name.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class ActivityTestResultDetailBinding {
  /**
   * Set from bind's cast, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite the btn prefix. The cast in bind also accepts a Button at this id,
   * because Button extends TextView.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout containerAdvice;

  /**
   * Looked up separately from containerAdvice under its own id. The binding does not check how the
   * two are nested.
   */
  @NonNull
  public final LinearLayout containerAdviceSection;

  @NonNull
  public final LinearLayout containerQuestionnaire;

  @NonNull
  public final LinearLayout containerResult;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only once bind has found all nine views.
   */
  private ActivityTestResultDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull LinearLayout containerAdvice, @NonNull LinearLayout containerAdviceSection,
      @NonNull LinearLayout containerQuestionnaire, @NonNull LinearLayout containerResult,
      @NonNull ImageView ivBack, @NonNull TextView tvDate, @NonNull TextView tvProfile,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.containerAdvice = containerAdvice;
    this.containerAdviceSection = containerAdviceSection;
    this.containerQuestionnaire = containerQuestionnaire;
    this.containerResult = containerResult;
    this.ivBack = ivBack;
    this.tvDate = tvDate;
    this.tvProfile = tvProfile;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root, typed only as View.
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), leaving the new root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself. When attachToParent is true,
    // addView attaches it, and parent must be non-null for that call.
    View root = inflater.inflate(R.layout.activity_test_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.container_advice;
      LinearLayout containerAdvice = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (containerAdvice == null) {
        break missingId;
      }

      id = R.id.container_advice_section;
      LinearLayout containerAdviceSection = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (containerAdviceSection == null) {
        break missingId;
      }

      id = R.id.container_questionnaire;
      LinearLayout containerQuestionnaire = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (containerQuestionnaire == null) {
        break missingId;
      }

      id = R.id.container_result;
      LinearLayout containerResult = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (containerResult == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ActivityTestResultDetailBinding((LinearLayout) rootView, btnDelete,
          containerAdvice, containerAdviceSection, containerQuestionnaire, containerResult, ivBack,
          tvDate, tvProfile, tvTitle);
    }
    // getResourceName gives the form package:type/entry, so a missing tv_title is reported with a
    // name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
