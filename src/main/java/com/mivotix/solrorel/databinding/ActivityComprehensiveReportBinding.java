/*
 * Binds R.layout.activity_comprehensive_report. inflate creates the layout and hands its root to
 * bind, which looks up eight required children in a fixed order and stops at the first one that is
 * absent. The resulting instance exposes them as final fields next to the LinearLayout root.
 */
package com.mivotix.solrorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotix.solrorel.R;

/** Binding for R.layout.activity_comprehensive_report (what the view-binding generator writes for it). */
public final class ActivityComprehensiveReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteSelected;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final LinearLayout containerRecords;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBatchActions;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvStats;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityComprehensiveReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteSelected, @NonNull Button btnSelectAll,
      @NonNull LinearLayout containerRecords, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBatchActions, @NonNull TextView tvEmpty,
      @NonNull TextView tvSelectedCount, @NonNull TextView tvStats) {
    this.rootView = rootView;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnSelectAll = btnSelectAll;
    this.containerRecords = containerRecords;
    this.ivBack = ivBack;
    this.llBatchActions = llBatchActions;
    this.tvEmpty = tvEmpty;
    this.tvSelectedCount = tvSelectedCount;
    this.tvStats = tvStats;
  }

  /**
   * Returns the root stored by bind, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComprehensiveReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView below throws.
   */
  @NonNull
  public static ActivityComprehensiveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from it, while the
    // returned view stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_comprehensive_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComprehensiveReportBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every missing view. Each break jumps past the
    // constructor to the exception, with id still set to the view just looked up.
    missingId: {
      id = R.id.btnDeleteSelected;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself, and returns null when nothing matches.
      Button btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.containerRecords;
      LinearLayout containerRecords = ViewBindings.findChildViewById(rootView, id);
      if (containerRecords == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBatchActions;
      LinearLayout llBatchActions = ViewBindings.findChildViewById(rootView, id);
      if (llBatchActions == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvStats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be one.
      return new ActivityComprehensiveReportBinding((LinearLayout) rootView, btnDeleteSelected,
          btnSelectAll, containerRecords, ivBack, llBatchActions, tvEmpty, tvSelectedCount,
          tvStats);
    }
    // getResourceName returns the id's full name in package:id/entry form, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
