/*
 * Gives typed references to the views of the activity_history_center layout. These are the
 * multi-select buttons, the header and content containers, the empty-state and multi-action
 * layouts, the records list, the toolbar, and text views for the subtitle, the selected count and
 * three statistics. inflate creates the tree and calls bind, which checks each view by resource ID
 * in a fixed order. bind builds the binding through the private constructor only when every view
 * is present. A missing view ends in a NullPointerException whose message carries the first absent
 * ID.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

/**
 * One public final field per required child of the layout, set once by the constructor and never
 * reassigned.
 */
public final class ActivityHistoryCenterBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelMulti;

  @NonNull
  public final Button btnDeleteSelected;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutMultiAction;

  @NonNull
  public final RecyclerView recyclerRecords;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvStatDurationValue;

  @NonNull
  public final TextView tvStatTodayValue;

  @NonNull
  public final TextView tvStatTotalValue;

  /**
   * Private, so the only way to get an instance is through bind, after every child lookup has
   * returned a non-null view.
   */
  private ActivityHistoryCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelMulti, @NonNull Button btnDeleteSelected,
      @NonNull Button btnSelectAll, @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout headerContainer, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutMultiAction, @NonNull RecyclerView recyclerRecords,
      @NonNull Toolbar toolbar, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvSelectedCount, @NonNull TextView tvStatDurationValue,
      @NonNull TextView tvStatTodayValue, @NonNull TextView tvStatTotalValue) {
    this.rootView = rootView;
    this.btnCancelMulti = btnCancelMulti;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnSelectAll = btnSelectAll;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
    this.layoutEmpty = layoutEmpty;
    this.layoutMultiAction = layoutMultiAction;
    this.recyclerRecords = recyclerRecords;
    this.toolbar = toolbar;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvSelectedCount = tvSelectedCount;
    this.tvStatDurationValue = tvStatDurationValue;
    this.tvStatTodayValue = tvStatTodayValue;
    this.tvStatTotalValue = tvStatTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no parent layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_center, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryCenterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnCancelMulti;
      Button btnCancelMulti = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnCancelMulti == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      Button btnDeleteSelected = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      Button btnSelectAll = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerContainer == null) {
        break missingId;
      }

      // The layoutEmpty and recyclerRecords IDs have the same names as in
      // ActivityHearingTestRecordsBinding, but every lookup here is made against this binding's
      // own rootView.
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutMultiAction;
      LinearLayout layoutMultiAction = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutMultiAction == null) {
        break missingId;
      }

      id = R.id.recyclerRecords;
      RecyclerView recyclerRecords = (RecyclerView) CoroutineUtils.findChildViewById(id, rootView);
      if (recyclerRecords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvStatDurationValue;
      TextView tvStatDurationValue = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatDurationValue == null) {
        break missingId;
      }

      id = R.id.tvStatTodayValue;
      TextView tvStatTodayValue = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatTodayValue == null) {
        break missingId;
      }

      id = R.id.tvStatTotalValue;
      TextView tvStatTotalValue = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatTotalValue == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind fails with ClassCastException if given any
      // other root type, even when every child is present.
      return new ActivityHistoryCenterBinding((ConstraintLayout) rootView, btnCancelMulti,
          btnDeleteSelected, btnSelectAll, contentContainer, headerContainer, layoutEmpty,
          layoutMultiAction, recyclerRecords, toolbar, tvHeaderSubtitle, tvSelectedCount,
          tvStatDurationValue, tvStatTodayValue, tvStatTotalValue);
    }
    // Turns id back into its resource name. For example, a missing tvStatTotalValue gives a
    // message ending in "id/tvStatTotalValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
