/*
 * Gives typed access to the two TextViews of the item_sds_test_option layout under its
 * LinearLayout root. Inflation paths funnel into bind, which checks tvOptionLabel and then
 * tvOptionText. It throws a NullPointerException naming whichever is absent first, so a built
 * instance holds both.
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

public final class ItemSdsTestOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionLabel;

  @NonNull
  public final TextView tvOptionText;

  private ItemSdsTestOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOptionLabel, @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.tvOptionLabel = tvOptionLabel;
    this.tvOptionText = tvOptionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdsTestOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdsTestOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the addView below is the single place the root can be
    // attached.
    View root = inflater.inflate(R.layout.item_sds_test_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdsTestOptionBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if both IDs are missing the error names tvOptionLabel.
      id = R.id.tvOptionLabel;
      TextView tvOptionLabel = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvOptionLabel == null) {
        break missingId;
      }

      id = R.id.tvOptionText;
      TextView tvOptionText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvOptionText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new ItemSdsTestOptionBinding((LinearLayout) rootView, tvOptionLabel, tvOptionText);
    }
    // Resolves the failing int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
