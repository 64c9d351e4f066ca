/*
 * Collects the six TextViews of the item_stim_record layout, rooted at a MaterialCardView, into
 * final public fields set once by a private constructor. Callers obtain an instance from inflate,
 * which builds and optionally attaches the hierarchy, or from bind on a view they already have.
 * bind checks tvDevice, tvDuration, tvMode, tvParams, tvStatus and tvTime in that order and stops
 * at the first one missing. As a result, either all fields are set or no instance exists.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.mivotix.solrorel.R;

public final class ItemStimRecordBinding {
  /**
   * The bound view itself, narrowed to MaterialCardView and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvParams;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemStimRecordBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvDevice,
      @NonNull TextView tvDuration, @NonNull TextView tvMode, @NonNull TextView tvParams,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
    this.tvDuration = tvDuration;
    this.tvMode = tvMode;
    this.tvParams = tvParams;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStimRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStimRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stim_record, parent, false);
    // Only this branch attaches the root; the one-argument overload passes false, so its null
    // parent is never used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStimRecordBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvDevice;
      // Casting a null result is allowed, so a missing view reaches the null check below; a
      // wrong-typed view throws ClassCastException instead.
      TextView tvDevice = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvParams;
      TextView tvParams = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvParams == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root must still be a MaterialCardView or
      // the cast fails.
      return new ItemStimRecordBinding((MaterialCardView) rootView, tvDevice, tvDuration, tvMode,
          tvParams, tvStatus, tvTime);
    }
    // id is the last value assigned before the break. For example, it is R.id.tvMode if tvDevice
    // and tvDuration were found but tvMode was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
