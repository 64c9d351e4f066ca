/*
 * Binds the activity_fruit_slice layout, whose root is a FrameLayout, to seven typed children,
 * including the project's FruitSliceView. inflate builds the tree and delegates to bind. bind
 * finds every child by id in field order, then hands them to the private constructor, or throws a
 * NullPointerException naming the first missing id. Fields are final and public, and getRoot
 * returns the FrameLayout.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.FruitSliceView;

public final class ActivityFruitSliceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnBgm and btnSfx are ImageViews while btnPause is a TextView, so only the pause control can
   * show text.
   */
  @NonNull
  public final ImageView btnBgm;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final ImageView btnSfx;

  /**
   * bind only casts the found view to FruitSliceView and calls nothing on it; any setup of this
   * view belongs to the caller.
   */
  @NonNull
  public final FruitSliceView fruitSliceView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvModeInfo;

  @NonNull
  public final TextView tvScore;

  private ActivityFruitSliceBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBgm,
      @NonNull TextView btnPause, @NonNull ImageView btnSfx,
      @NonNull FruitSliceView fruitSliceView, @NonNull ImageView ivBack,
      @NonNull TextView tvModeInfo, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.btnBgm = btnBgm;
    this.btnPause = btnPause;
    this.btnSfx = btnSfx;
    this.fruitSliceView = fruitSliceView;
    this.ivBack = ivBack;
    this.tvModeInfo = tvModeInfo;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFruitSliceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFruitSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root the inflated FrameLayout, while a non-null parent
    // still supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fruit_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFruitSliceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If tvModeInfo is missing, five lookups succeed, id ends as R.id.tvModeInfo, and tvScore is
    // never searched.
    missingId: {
      id = R.id.btnBgm;
      ImageView btnBgm = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnBgm == null) {
        break missingId;
      }

      id = R.id.btnPause;
      TextView btnPause = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnSfx;
      ImageView btnSfx = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSfx == null) {
        break missingId;
      }

      id = R.id.fruitSliceView;
      // A view with this id that is not a FruitSliceView throws ClassCastException here instead of
      // yielding the missing-id message.
      FruitSliceView fruitSliceView = (FruitSliceView) CoroutineUtils.findChildViewById(id, rootView);
      if (fruitSliceView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvModeInfo;
      TextView tvModeInfo = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvModeInfo == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvScore == null) {
        break missingId;
      }

      // The root cast comes last; a non-FrameLayout root throws ClassCastException only after all
      // children are found.
      return new ActivityFruitSliceBinding((FrameLayout) rootView, btnBgm, btnPause, btnSfx,
          fruitSliceView, ivBack, tvModeInfo, tvScore);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
