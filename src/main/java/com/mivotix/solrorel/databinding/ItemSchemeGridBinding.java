/*
 * Wraps the item_scheme_grid layout, rooted at a MaterialCardView, so callers reach its three
 * TextViews and one plain View through fields instead of repeated lookups. inflate creates the
 * hierarchy, optionally attaches it, and passes it to bind; bind can also be called directly on an
 * existing view of this layout. Construction succeeds only when all four IDs resolve; otherwise a
 * NullPointerException names the first missing one.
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

public final class ItemSchemeGridBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvSchemeName;

  /**
   * Typed as View, so bind casts nothing for it and accepts any view class carrying this ID.
   */
  @NonNull
  public final View viewLeftBorder;

  private ItemSchemeGridBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvEmoji, @NonNull TextView tvSchemeName, @NonNull View viewLeftBorder) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvEmoji = tvEmoji;
    this.tvSchemeName = tvSchemeName;
    this.viewLeftBorder = viewLeftBorder;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return the parent
    // instead of the layout root, and bind must receive the root.
    View root = inflater.inflate(R.layout.item_scheme_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeGridBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvSchemeName;
      TextView tvSchemeName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.viewLeftBorder;
      View viewLeftBorder = CoroutineUtils.findChildViewById(id, rootView);
      if (viewLeftBorder == null) {
        break missingId;
      }

      // Requires the root to be a MaterialCardView; otherwise the cast throws ClassCastException.
      return new ItemSchemeGridBinding((MaterialCardView) rootView, tvDesc, tvEmoji, tvSchemeName,
          viewLeftBorder);
    }
    // Reached only via break, with id naming the first of tvDesc, tvEmoji, tvSchemeName and
    // viewLeftBorder, in that order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
