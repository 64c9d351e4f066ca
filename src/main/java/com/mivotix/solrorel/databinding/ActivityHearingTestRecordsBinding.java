/*
 * Binds the activity_hearing_test_records layout in three steps. inflate builds the tree, bind
 * looks up the empty-state layout, the records list and the toolbar by ID, and the private
 * constructor stores them only after all three are found. The first missing view ends in a
 * NullPointerException naming its ID.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityHearingTestRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerRecords;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHearingTestRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerRecords,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recyclerRecords = recyclerRecords;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearingTestRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearingTestRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hearing_test_records, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearingTestRecordsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being tried. If layoutEmpty is found but recyclerRecords is not,
    // id is R.id.recyclerRecords at the break, so the message names that view.
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutEmpty == null) {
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

      // Needs rootView to be a ConstraintLayout; any other root type fails with ClassCastException
      // even when all three children are present.
      return new ActivityHearingTestRecordsBinding((ConstraintLayout) rootView, layoutEmpty,
          recyclerRecords, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
