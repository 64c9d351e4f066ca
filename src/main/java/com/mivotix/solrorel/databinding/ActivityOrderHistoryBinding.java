/*
 * Holds direct references to the four required widgets of the activity_order_history layout, whose
 * root is a LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up btn_back, order_container, progress and tv_empty in that order and throws at the first
 * missing one, so a returned instance has no null fields.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class ActivityOrderHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEmpty;

  private ActivityOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout orderContainer, @NonNull ProgressBar progress,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.orderContainer = orderContainer;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done explicitly below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is set ahead of each lookup so the failing ID survives the break; with both progress
      // and tv_empty absent, progress is the one reported.
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayout orderContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; this line is reached only after
      // all four lookups succeed.
      return new ActivityOrderHistoryBinding((LinearLayout) rootView, btnBack, orderContainer,
          progress, tvEmpty);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
