/*
 * Binds the tvns_activity_main layout, whose FrameLayout root also serves as fragmentContainer, so
 * both fields hold the same object. No child lookup takes place: bind only checks for null and
 * casts the root.
 */
package com.mivotix.solrorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class TvnsActivityMainBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Identical to the view returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private TvnsActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvnsActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvnsActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout root, which bind casts directly.
    View root = inflater.inflate(R.layout.tvns_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvnsActivityMainBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, because casting null would succeed and produce a
    // binding whose fields are both null; instead the failure carries the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the fragment container.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    // A root that is not a FrameLayout has already thrown ClassCastException at the cast above, so
    // this runs only for a FrameLayout.
    return new TvnsActivityMainBinding((FrameLayout) rootView, fragmentContainer);
  }
}
