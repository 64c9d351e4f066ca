/*
 * Binds the item_game_recommend layout to typed final fields: a LinearLayout root, three
 * TextViews, an ImageView and a FrameLayout. Both inflate overloads end in bind, which also
 * accepts a view inflated elsewhere. bind takes the root itself as recCard, then looks up five
 * child ids in a fixed order. It throws a NullPointerException naming the first id whose lookup
 * returns null.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ItemGameRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; bind does not search for a separate card view.
   */
  @NonNull
  public final LinearLayout recCard;

  @NonNull
  public final TextView recChannel;

  @NonNull
  public final TextView recDesc;

  @NonNull
  public final ImageView recIcon;

  @NonNull
  public final FrameLayout recIconFrame;

  @NonNull
  public final TextView recTitle;

  private ItemGameRecommendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recCard,
      @NonNull TextView recChannel, @NonNull TextView recDesc, @NonNull ImageView recIcon,
      @NonNull FrameLayout recIconFrame, @NonNull TextView recTitle) {
    this.rootView = rootView;
    this.recCard = recCard;
    this.recChannel = recChannel;
    this.recDesc = recDesc;
    this.recIcon = recIcon;
    this.recIconFrame = recIconFrame;
    this.recTitle = recTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root rather than the parent, which bind
    // needs as its search start.
    View root = inflater.inflate(R.layout.item_game_recommend, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor, so a binding with a
    // null field can never be built.
    missingId: {
      LinearLayout recCard = (LinearLayout) rootView;

      // id is updated before every lookup, so the break leaves the failing id in place; with
      // rec_desc and rec_icon both absent, only rec_desc is reported, because the checks stop at
      // the first gap.
      id = R.id.rec_channel;
      TextView recChannel = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (recChannel == null) {
        break missingId;
      }

      id = R.id.rec_desc;
      TextView recDesc = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (recDesc == null) {
        break missingId;
      }

      id = R.id.rec_icon;
      ImageView recIcon = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (recIcon == null) {
        break missingId;
      }

      id = R.id.rec_iconFrame;
      FrameLayout recIconFrame = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (recIconFrame == null) {
        break missingId;
      }

      id = R.id.rec_title;
      TextView recTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (recTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemGameRecommendBinding((LinearLayout) rootView, recCard, recChannel, recDesc,
          recIcon, recIconFrame, recTitle);
    }
    // The name has the form package:id/entry, e.g. com.mivotix.solrorel:id/rec_title
    // when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
