/*
 * Binds the activity_feedback layout, whose root is a ConstraintLayout, to five typed children: a
 * Button, an EditText, a LinearLayout, a RatingBar and an androidx Toolbar. inflate creates the
 * tree and passes it to bind. bind finds the children in field order and either builds the
 * immutable binding or throws a NullPointerException naming the first absent id.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * getRating returns a float, which can be fractional depending on the bar's step size.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * This is the appcompat Toolbar, so a view with this id of any other Toolbar class fails the
   * cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmitFeedback, @NonNull EditText etFeedbackContent,
      @NonNull LinearLayout llHistory, @NonNull RatingBar ratingBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.etFeedbackContent = etFeedbackContent;
    this.llHistory = llHistory;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the ConstraintLayout itself; a non-null
    // parent only lends layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup runs once, in field order; with ratingBar missing, id becomes R.id.ratingBar and
    // the toolbar is never searched.
    missingId: {
      id = R.id.btnSubmitFeedback;
      Button btnSubmitFeedback = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.etFeedbackContent;
      EditText etFeedbackContent = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) CoroutineUtils.findChildViewById(id, rootView);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmitFeedback,
          etFeedbackContent, llHistory, ratingBar, toolbar);
    }
    // Reached only through a break, so id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
