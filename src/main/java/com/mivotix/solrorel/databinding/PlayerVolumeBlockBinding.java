/*
 * Binds the player_volume_block layout, a LinearLayout holding three NonScrollSeekBar views and
 * three TextViews, so callers work with typed fields instead of ID lookups. The seek bars and
 * labels pair by name as left, master and right, but nothing here links them. Both inflate
 * overloads end in bind, which verifies all six children in a fixed order and throws on the first
 * one missing, before any instance is built.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.acoustic.NonScrollSeekBar;

public final class PlayerVolumeBlockBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NonScrollSeekBar, so bind's cast requires the view under R.id.seekLeft to be that
   * class; a view of another class there throws ClassCastException.
   */
  @NonNull
  public final NonScrollSeekBar seekLeft;

  @NonNull
  public final NonScrollSeekBar seekMaster;

  @NonNull
  public final NonScrollSeekBar seekRight;

  @NonNull
  public final TextView tvLeftVal;

  @NonNull
  public final TextView tvMasterVal;

  @NonNull
  public final TextView tvRightVal;

  private PlayerVolumeBlockBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollSeekBar seekLeft, @NonNull NonScrollSeekBar seekMaster,
      @NonNull NonScrollSeekBar seekRight, @NonNull TextView tvLeftVal,
      @NonNull TextView tvMasterVal, @NonNull TextView tvRightVal) {
    this.rootView = rootView;
    this.seekLeft = seekLeft;
    this.seekMaster = seekMaster;
    this.seekRight = seekRight;
    this.tvLeftVal = tvLeftVal;
    this.tvMasterVal = tvMasterVal;
    this.tvRightVal = tvRightVal;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVolumeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVolumeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching, when requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.player_volume_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVolumeBlockBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.seekLeft;
      // The three seek bars are checked before the three labels, so with seekRight and tvLeftVal
      // both missing, the error names seekRight.
      NonScrollSeekBar seekLeft = (NonScrollSeekBar) CoroutineUtils.findChildViewById(id, rootView);
      if (seekLeft == null) {
        break missingId;
      }

      id = R.id.seekMaster;
      NonScrollSeekBar seekMaster =
          (NonScrollSeekBar) CoroutineUtils.findChildViewById(id, rootView);
      if (seekMaster == null) {
        break missingId;
      }

      id = R.id.seekRight;
      NonScrollSeekBar seekRight = (NonScrollSeekBar) CoroutineUtils.findChildViewById(id, rootView);
      if (seekRight == null) {
        break missingId;
      }

      id = R.id.tvLeftVal;
      TextView tvLeftVal = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLeftVal == null) {
        break missingId;
      }

      id = R.id.tvMasterVal;
      TextView tvMasterVal = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMasterVal == null) {
        break missingId;
      }

      id = R.id.tvRightVal;
      TextView tvRightVal = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvRightVal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this point is reached only after every lookup returned
      // non-null.
      return new PlayerVolumeBlockBinding((LinearLayout) rootView, seekLeft, seekMaster, seekRight,
          tvLeftVal, tvMasterVal, tvRightVal);
    }
    // Runs only when a break left the block, with id still pointing at the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
