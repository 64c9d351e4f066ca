/*
 * Maps the item_zone_audio layout, a MaterialCardView root with a FrameLayout and five TextViews,
 * onto public final fields. Instances are made only through bind, reached either directly or
 * through the two inflate overloads. Those overloads inflate the layout against an optional parent
 * and attach it on request. bind resolves flIndexBg first and tvTitle last; the first absent child
 * stops the sequence, and its resource name goes into a NullPointerException.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.mivotix.solrorel.R;

public final class ItemZoneAudioBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The one child that is not a TextView; bind casts it to FrameLayout, so the view with this ID
   * must be that class or a subclass.
   */
  @NonNull
  public final FrameLayout flIndexBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemZoneAudioBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout flIndexBg,
      @NonNull TextView tvDesc, @NonNull TextView tvDuration, @NonNull TextView tvIndex,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flIndexBg = flIndexBg;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, never the parent, because attachToRoot is false; that root is what
    // bind expects.
    View root = inflater.inflate(R.layout.item_zone_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneAudioBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flIndexBg;
      // A missing view yields null and ends the lookups at once, leaving id set to R.id.flIndexBg.
      FrameLayout flIndexBg = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (flIndexBg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children are present at this point; only the root cast to MaterialCardView can
      // still fail.
      return new ItemZoneAudioBinding((MaterialCardView) rootView, flIndexBg, tvDesc, tvDuration,
          tvIndex, tvStatus, tvTitle);
    }
    // Converts the failing ID to its qualified name, for example package:id/tvIndex, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
