/*
 * Binds the views of R.layout.activity_acoustic. inflate creates the layout and passes its root to
 * bind. bind finds the two required children by id and either returns an instance holding them or
 * throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

/**
 * Holds the LinearLayout root of R.layout.activity_acoustic: the toolbar and the grid of zone
 * schemes.
 */
public final class ActivityAcousticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSchemes;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAcousticBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSchemes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerSchemes = recyclerSchemes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcousticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcousticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root (true would return the parent), so
    // the root is added by hand and is what bind receives.
    View root = inflater.inflate(R.layout.activity_acoustic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcousticBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the missing view for the
    // message after the block.
    missingId: {
      id = R.id.recyclerSchemes;
      RecyclerView recyclerSchemes = CoroutineUtils.findChildViewById(id, rootView);
      if (recyclerSchemes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ActivityAcousticBinding((LinearLayout) rootView, recyclerSchemes, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
