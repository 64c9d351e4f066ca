/*
 * Binds the item_scheme layout, a CardView root holding an ImageButton, a SeekBar and two
 * TextViews, to public fields. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks the four children up in a fixed order and throws on the first one not found, so a
 * returned instance never carries a null field.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.mivotix.solrorel.R;

public final class ItemSchemeBinding {
  /**
   * Same object as the view passed to bind, narrowed to CardView and reachable only via getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSchemeName;

  private ItemSchemeBinding(@NonNull CardView rootView, @NonNull ImageButton btnPlayPause,
      @NonNull SeekBar seekBar, @NonNull TextView tvDuration, @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvSchemeName = tvSchemeName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params because attachToRoot is false, so attachToParent
    // alone decides whether addView runs.
    View root = inflater.inflate(R.layout.item_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnPlayPause;
      // Lookup order is btnPlayPause, seekBar, tvDuration, tvSchemeName; reordering these steps
      // changes which ID is named when several are missing.
      ImageButton btnPlayPause = (ImageButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) CoroutineUtils.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSchemeName;
      TextView tvSchemeName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSchemeName == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after all four lookups
      // succeeded.
      return new ItemSchemeBinding((CardView) rootView, btnPlayPause, seekBar, tvDuration,
          tvSchemeName);
    }
    // id still holds the value set just before the failed lookup, so the reported name matches
    // that view, for example package:id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
