/*
 * Holds typed references to the thirteen named child views of the item_playback_record layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated view straight to bind. bind
 * resolves each child by its R.id and throws a NullPointerException naming the first absent ID.
 * Only when every child is found does it call the private constructor, so every public field of a
 * returned instance is non-null.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class ItemPlaybackRecordBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view that was passed to bind,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout durationChip;

  @NonNull
  public final ImageView ivDurationIcon;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared as a plain View, so bind applies no cast to it and accepts a view of any class
   * carrying this ID.
   */
  @NonNull
  public final View progressFill;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvZoneName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemPlaybackRecordBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout durationChip, @NonNull ImageView ivDurationIcon,
      @NonNull ImageView ivIcon, @NonNull View progressFill, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvCompletion, @NonNull TextView tvDuration, @NonNull TextView tvPause,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvVolume,
      @NonNull TextView tvZoneName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.durationChip = durationChip;
    this.ivDurationIcon = ivDurationIcon;
    this.ivIcon = ivIcon;
    this.progressFill = progressFill;
    this.tvAudioTitle = tvAudioTitle;
    this.tvCompletion = tvCompletion;
    this.tvDuration = tvDuration;
    this.tvPause = tvPause;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvVolume = tvVolume;
    this.tvZoneName = tvZoneName;
  }

  /**
   * For the inflate paths this is the view inflated from item_playback_record, attached to parent
   * only when attachToParent was true.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemPlaybackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
    // parent's type but still return the layout root rather than the parent. That root is what
    // bind needs, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_playback_record, parent, false);
    // When true, parent must be non-null; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackRecordBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block knows which view was absent. A full pass returns from inside the
    // block instead.
    missingId: {
      id = R.id.checkbox;
      // A null result counts as missing and reaches the check below, because casting null is
      // allowed. A non-null view of another type throws ClassCastException here rather than the
      // missing-view error.
      CheckBox checkbox = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.durationChip;
      LinearLayout durationChip = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (durationChip == null) {
        break missingId;
      }

      id = R.id.ivDurationIcon;
      ImageView ivDurationIcon = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivDurationIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressFill;
      View progressFill = CoroutineUtils.findChildViewById(id, rootView);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.tvAudioTitle;
      TextView tvAudioTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvCompletion;
      TextView tvCompletion = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvCompletion == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView tvPause = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvZoneName;
      TextView tvZoneName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvZoneName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type throws ClassCastException even
      // after all children were found.
      return new ItemPlaybackRecordBinding((LinearLayout) rootView, checkbox, durationChip,
          ivDurationIcon, ivIcon, progressFill, tvAudioTitle, tvCompletion, tvDuration, tvPause,
          tvStartTime, tvStatus, tvVolume, tvZoneName);
    }
    // getResourceName gives the qualified form package:type/entry, so the message carries a
    // readable name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for the first gap. For example, if both tvStatus and tvZoneName are absent,
    // tvStatus is checked earlier in the sequence and is the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
