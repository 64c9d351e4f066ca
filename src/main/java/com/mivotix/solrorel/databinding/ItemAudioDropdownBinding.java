/*
 * Binds the item_audio_dropdown layout: a LinearLayout root with an AppCompatImageView and two
 * TextViews. inflate builds the tree, and bind resolves the three views by id in field order. bind
 * keeps them in final fields, or throws naming the first one missing.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ItemAudioDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView. If the view under iv_check is a plain ImageView, the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvItemIndex;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private, reached only from bind with all three views non-null.
   */
  private ItemAudioDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull TextView tvItemIndex,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvItemIndex = tvItemIndex;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets a caller take the root with the parent's
    // layout params and add it later. Passing true instead adds it at once, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_audio_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioDropdownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = (AppCompatImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_index;
      // Checked after iv_check. If both this and tv_item_title are missing, this one is named.
      TextView tvItemIndex = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvItemIndex == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all three children have been found.
      return new ItemAudioDropdownBinding((LinearLayout) rootView, ivCheck, tvItemIndex,
          tvItemTitle);
    }
    // For a missing title the id still holds R.id.tv_item_title, so the message ends in
    // ":id/tv_item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
