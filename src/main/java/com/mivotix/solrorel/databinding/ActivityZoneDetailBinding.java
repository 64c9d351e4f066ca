/*
 * Binds the activity_zone_detail layout, with a ConstraintLayout root, to an object whose thirteen
 * non-null fields point at its header card, list, toolbar and text views. inflate builds the view
 * tree and hands its root to bind. bind resolves each id in turn and returns a binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityZoneDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardZoneHeader;

  /**
   * Has the same class as the root but is a separate child found by its own id; bind does not
   * treat it as the root.
   */
  @NonNull
  public final ConstraintLayout cardZoneHeaderContent;

  /**
   * Typed as FrameLayout, so the view under flEmojiBg must be a FrameLayout or a subclass for
   * bind's cast to pass.
   */
  @NonNull
  public final FrameLayout flEmojiBg;

  @NonNull
  public final RecyclerView recyclerAudios;

  /**
   * This is the androidx.appcompat Toolbar, so the layout must use that class or a subclass under
   * this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvImportBanner;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvTherapyDuration;

  @NonNull
  public final TextView tvZoneDesc;

  @NonNull
  public final TextView tvZoneEmoji;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneSubtitle;

  /**
   * Private; bind is the only caller and passes the root cast to ConstraintLayout plus the
   * thirteen looked-up views.
   */
  private ActivityZoneDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardZoneHeader, @NonNull ConstraintLayout cardZoneHeaderContent,
      @NonNull FrameLayout flEmojiBg, @NonNull RecyclerView recyclerAudios,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmpty, @NonNull TextView tvImportBanner,
      @NonNull TextView tvListTitle, @NonNull TextView tvTherapyDuration,
      @NonNull TextView tvZoneDesc, @NonNull TextView tvZoneEmoji, @NonNull TextView tvZoneName,
      @NonNull TextView tvZoneSubtitle) {
    this.rootView = rootView;
    this.cardZoneHeader = cardZoneHeader;
    this.cardZoneHeaderContent = cardZoneHeaderContent;
    this.flEmojiBg = flEmojiBg;
    this.recyclerAudios = recyclerAudios;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvImportBanner = tvImportBanner;
    this.tvListTitle = tvListTitle;
    this.tvTherapyDuration = tvTherapyDuration;
    this.tvZoneDesc = tvZoneDesc;
    this.tvZoneEmoji = tvZoneEmoji;
    this.tvZoneName = tvZoneName;
    this.tvZoneSubtitle = tvZoneSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true needs a non-null parent, because the addView call below uses
   * it without a check.
   */
  @NonNull
  public static ActivityZoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, which bind casts; parent
    // only contributes layout parameters here.
    View root = inflater.inflate(R.layout.activity_zone_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run top to bottom, so a layout missing cardZoneHeader fails on the first lookup
   * whatever else is absent. Wrong view classes raise ClassCastException instead of the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityZoneDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardZoneHeader;
      CardView cardZoneHeader = (CardView) CoroutineUtils.findChildViewById(id, rootView);
      if (cardZoneHeader == null) {
        break missingId;
      }

      id = R.id.cardZoneHeaderContent;
      // cardZoneHeaderContent is a ConstraintLayout like the root, but this cast applies only to
      // whatever view carries this id.
      ConstraintLayout cardZoneHeaderContent =
          (ConstraintLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardZoneHeaderContent == null) {
        break missingId;
      }

      id = R.id.flEmojiBg;
      FrameLayout flEmojiBg = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (flEmojiBg == null) {
        break missingId;
      }

      id = R.id.recyclerAudios;
      RecyclerView recyclerAudios = (RecyclerView) CoroutineUtils.findChildViewById(id, rootView);
      if (recyclerAudios == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvImportBanner;
      TextView tvImportBanner = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvImportBanner == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvTherapyDuration;
      TextView tvTherapyDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTherapyDuration == null) {
        break missingId;
      }

      id = R.id.tvZoneDesc;
      TextView tvZoneDesc = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvZoneDesc == null) {
        break missingId;
      }

      id = R.id.tvZoneEmoji;
      TextView tvZoneEmoji = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvZoneEmoji == null) {
        break missingId;
      }

      id = R.id.tvZoneName;
      TextView tvZoneName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvZoneName == null) {
        break missingId;
      }

      id = R.id.tvZoneSubtitle;
      TextView tvZoneSubtitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvZoneSubtitle == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; this cast runs only after all thirteen
      // children were found.
      return new ActivityZoneDetailBinding((ConstraintLayout) rootView, cardZoneHeader,
          cardZoneHeaderContent, flEmojiBg, recyclerAudios, toolbar, tvEmpty, tvImportBanner,
          tvListTitle, tvTherapyDuration, tvZoneDesc, tvZoneEmoji, tvZoneName, tvZoneSubtitle);
    }
    // The name reported is that of the first id in lookup order whose view is absent, e.g.
    // "com.mivotix.solrorel:id/flEmojiBg" when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view, and no partly built binding leaves the
    // method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
