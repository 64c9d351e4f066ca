/*
 * Gives typed references to the three views of the stim history layout and to its ConstraintLayout
 * root. Instances come from bind, either directly or through inflate. bind looks up layoutEmpty,
 * recyclerRecords and toolbar in that order and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.R;

public final class ActivityStimHistoryBinding {
  /**
   * Set from bind's cast of the view passed in, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * The empty-state layout and the list are held side by side. This class changes neither one's
   * visibility.
   */
  @NonNull
  public final RecyclerView recyclerRecords;

  /**
   * This is the androidx Toolbar, not android.widget.Toolbar. bind casts to this class.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityStimHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerRecords,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recyclerRecords = recyclerRecords;
    this.toolbar = toolbar;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityStimHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked for, happens through
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_stim_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStimHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out early with id still set to that view's id.
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_records;
      RecyclerView recyclerRecords = (RecyclerView) CoroutineUtils.findRequiredView(id, rootView);
      if (recyclerRecords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findRequiredView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStimHistoryBinding((ConstraintLayout) rootView, layoutEmpty,
          recyclerRecords, toolbar);
    }
    // Reached only after a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
