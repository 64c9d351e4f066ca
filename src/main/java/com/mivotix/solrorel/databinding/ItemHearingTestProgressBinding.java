/*
 * Binds item_hearing_test_progress, a LinearLayout root holding a ProgressBar and three TextViews,
 * to typed final fields. inflate creates the layout and delegates to bind, and bind may also be
 * called on a view created elsewhere. bind checks the four ids in a fixed order and throws a
 * NullPointerException naming the first absent one, so a binding is never built with a null field.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ItemHearingTestProgressBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressTest;

  @NonNull
  public final TextView tvProgressEarStatus;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressText;

  private ItemHearingTestProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressTest, @NonNull TextView tvProgressEarStatus,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.progressTest = progressTest;
    this.tvProgressEarStatus = tvProgressEarStatus;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHearingTestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the root element are dropped, so callers must add the
    // view to a parent or set params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHearingTestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is this layout's root; attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_hearing_test_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHearingTestProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id changes just before each lookup; if tv_progress_percent were missing, the break would
      // leave id equal to R.id.tv_progress_percent, and that name goes into the exception.
      id = R.id.progress_test;
      ProgressBar progressTest = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressTest == null) {
        break missingId;
      }

      id = R.id.tv_progress_earStatus;
      TextView tvProgressEarStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressEarStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_progressText;
      TextView tvProgressText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressText == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws ClassCastException
      // even after all four lookups succeed.
      return new ItemHearingTestProgressBinding((LinearLayout) rootView, progressTest,
          tvProgressEarStatus, tvProgressPercent, tvProgressText);
    }
    // Reached only after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
