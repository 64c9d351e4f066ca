/*
 * Gives code typed, non-null references to the views of the activity_hearing_test_process layout,
 * so it does not look each view up again. inflate turns the layout into a view tree and hands the
 * root to bind. bind looks up each required view by its resource ID and passes the results to the
 * private constructor, which stores them in final fields. Control always runs inflate, then bind,
 * then the constructor, so an instance exists only after every lookup has succeeded. The first ID
 * that yields null stops the process with a NullPointerException naming that ID.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.solrorel.R;

/**
 * Holds the layout root plus one public final field per required child, so callers write
 * binding.btnStartTest instead of repeating a lookup.
 */
public final class ActivityHearingTestProcessBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which the ViewBinding interface requires; it is the same
   * view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCanHear;

  @NonNull
  public final Button btnCannotHear;

  @NonNull
  public final Button btnComprehensiveReport;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnExitToCenter;

  @NonNull
  public final Button btnStartTest;

  @NonNull
  public final Button btnViewReport;

  @NonNull
  public final ImageView ivHeadphone;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final LinearLayout layoutBottomActions;

  @NonNull
  public final FrameLayout layoutCassette;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutTestingInteraction;

  @NonNull
  public final ProgressBar progressTest;

  @NonNull
  public final RecyclerView recyclerFrequencies;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TabLayout tabLayoutEars;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentPlayingStatus;

  @NonNull
  public final TextView tvProgressEarStatus;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument except the
   * root for null before calling it.
   */
  private ActivityHearingTestProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCanHear, @NonNull Button btnCannotHear, @NonNull Button btnComprehensiveReport,
      @NonNull Button btnConfirm, @NonNull Button btnExitToCenter, @NonNull Button btnStartTest,
      @NonNull Button btnViewReport, @NonNull ImageView ivHeadphone, @NonNull ImageView ivRing,
      @NonNull ImageView ivWave, @NonNull LinearLayout layoutBottomActions,
      @NonNull FrameLayout layoutCassette, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout layoutTestingInteraction, @NonNull ProgressBar progressTest,
      @NonNull RecyclerView recyclerFrequencies, @NonNull NestedScrollView scrollContent,
      @NonNull TabLayout tabLayoutEars, @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentPlayingStatus, @NonNull TextView tvProgressEarStatus,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvProgressText,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCanHear = btnCanHear;
    this.btnCannotHear = btnCannotHear;
    this.btnComprehensiveReport = btnComprehensiveReport;
    this.btnConfirm = btnConfirm;
    this.btnExitToCenter = btnExitToCenter;
    this.btnStartTest = btnStartTest;
    this.btnViewReport = btnViewReport;
    this.ivHeadphone = ivHeadphone;
    this.ivRing = ivRing;
    this.ivWave = ivWave;
    this.layoutBottomActions = layoutBottomActions;
    this.layoutCassette = layoutCassette;
    this.layoutProgress = layoutProgress;
    this.layoutTestingInteraction = layoutTestingInteraction;
    this.progressTest = progressTest;
    this.recyclerFrequencies = recyclerFrequencies;
    this.scrollContent = scrollContent;
    this.tabLayoutEars = tabLayoutEars;
    this.toolbar = toolbar;
    this.tvCurrentPlayingStatus = tvCurrentPlayingStatus;
    this.tvProgressEarStatus = tvProgressEarStatus;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressText = tvProgressText;
    this.tvTip = tvTip;
  }

  /**
   * Returns the narrower ConstraintLayout type instead of View, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no parent layout params during
   * inflation and the caller must attach it.
   */
  @NonNull
  public static ActivityHearingTestProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityHearingTestProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets a non-null parent supply layout params
    // during inflation, while attaching is decided by attachToParent alone.
    View root = inflater.inflate(R.layout.activity_hearing_test_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearingTestProcessBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after any break the code below the block knows
    // which view was missing.
    int id;
    // Labelled block: each lookup either succeeds and falls through to the next or breaks out to
    // the error path, and only a full pass reaches the return at its end.
    missingId: {
      id = R.id.btnCanHear;
      // A null result counts as a missing view. The cast assumes the layout declares this ID on a
      // Button; if it does not, a ClassCastException is thrown instead of the missing-view error.
      Button btnCanHear = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnCanHear == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if several views are absent the message names the first
      // one in this sequence. For example, btnCanHear is reported before btnCannotHear.
      id = R.id.btnCannotHear;
      Button btnCannotHear = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnCannotHear == null) {
        break missingId;
      }

      id = R.id.btnComprehensiveReport;
      Button btnComprehensiveReport = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnComprehensiveReport == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnExitToCenter;
      Button btnExitToCenter = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnExitToCenter == null) {
        break missingId;
      }

      id = R.id.btnStartTest;
      Button btnStartTest = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.btnViewReport;
      Button btnViewReport = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnViewReport == null) {
        break missingId;
      }

      id = R.id.ivHeadphone;
      ImageView ivHeadphone = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivHeadphone == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.ivWave;
      ImageView ivWave = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.layoutBottomActions;
      LinearLayout layoutBottomActions = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.layoutCassette;
      FrameLayout layoutCassette = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutCassette == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutTestingInteraction;
      LinearLayout layoutTestingInteraction = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutTestingInteraction == null) {
        break missingId;
      }

      id = R.id.progressTest;
      ProgressBar progressTest = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressTest == null) {
        break missingId;
      }

      id = R.id.recyclerFrequencies;
      RecyclerView recyclerFrequencies = (RecyclerView) CoroutineUtils.findChildViewById(id, rootView);
      if (recyclerFrequencies == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = (NestedScrollView) CoroutineUtils.findChildViewById(id, rootView);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tabLayoutEars;
      TabLayout tabLayoutEars = (TabLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (tabLayoutEars == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlayingStatus;
      TextView tvCurrentPlayingStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvCurrentPlayingStatus == null) {
        break missingId;
      }

      id = R.id.tvProgressEarStatus;
      TextView tvProgressEarStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressEarStatus == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so bind needs the view passed in to be a
      // ConstraintLayout or it throws ClassCastException here.
      return new ActivityHearingTestProcessBinding((ConstraintLayout) rootView, btnCanHear,
          btnCannotHear, btnComprehensiveReport, btnConfirm, btnExitToCenter, btnStartTest,
          btnViewReport, ivHeadphone, ivRing, ivWave, layoutBottomActions, layoutCassette,
          layoutProgress, layoutTestingInteraction, progressTest, recyclerFrequencies,
          scrollContent, tabLayoutEars, toolbar, tvCurrentPlayingStatus, tvProgressEarStatus,
          tvProgressPercent, tvProgressText, tvTip);
    }
    // Turns the numeric ID into its resource name so the message points at the view. For example,
    // a missing btnCanHear gives "com.mivotix.solrorel:id/btnCanHear".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null or a partial binding, so callers can rely on every field of
    // a returned binding being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
