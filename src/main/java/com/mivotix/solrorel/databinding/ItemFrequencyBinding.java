/*
 * Binds the item_frequency layout, a LinearLayout root with two TextViews, to typed final fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up both text
 * views and throws a NullPointerException that names the first missing id.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ItemFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child, so both references act on one view.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvResultDb;

  private ItemFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvFrequency,
      @NonNull TextView tvResultDb) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.tvFrequency = tvFrequency;
    this.tvResultDb = tvResultDb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives this layout's root; attaching is done by addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrequencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup or null check is needed for the root, but the cast throws ClassCastException
      // before any child is searched if the root is not a LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.tvFrequency;
      TextView tvFrequency = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvResultDb;
      TextView tvResultDb = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvResultDb == null) {
        break missingId;
      }

      return new ItemFrequencyBinding((LinearLayout) rootView, layoutContainer, tvFrequency,
          tvResultDb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
