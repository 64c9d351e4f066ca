/*
 * Binds the item_home_member layout, a LinearLayout root with an ImageView and four TextViews, to
 * typed final fields. Either inflate overload inflates the layout and calls bind, and bind also
 * works on a view inflated elsewhere. bind looks up the five ids in order and throws a
 * NullPointerException naming the first absent one, so every field of a returned binding is
 * non-null.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ItemHomeMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMemberAction;

  @NonNull
  public final ImageView itemMemberIcon;

  @NonNull
  public final TextView itemMemberSub;

  @NonNull
  public final TextView itemMemberTitle;

  @NonNull
  public final TextView itemMemberVip;

  private ItemHomeMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMemberAction, @NonNull ImageView itemMemberIcon,
      @NonNull TextView itemMemberSub, @NonNull TextView itemMemberTitle,
      @NonNull TextView itemMemberVip) {
    this.rootView = rootView;
    this.itemMemberAction = itemMemberAction;
    this.itemMemberIcon = itemMemberIcon;
    this.itemMemberSub = itemMemberSub;
    this.itemMemberTitle = itemMemberTitle;
    this.itemMemberVip = itemMemberVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are dropped until the view is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind always gets the layout's own root; a true attachToParent with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.item_home_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMemberBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here and skips the constructor, leading straight to the throw.
    missingId: {
      // id always holds the id of the latest lookup, so after a break it names the missing view;
      // with item_memberSub and item_memberVip both absent, only item_memberSub is reported.
      id = R.id.item_memberAction;
      TextView itemMemberAction = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (itemMemberAction == null) {
        break missingId;
      }

      id = R.id.item_memberIcon;
      ImageView itemMemberIcon = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (itemMemberIcon == null) {
        break missingId;
      }

      id = R.id.item_memberSub;
      TextView itemMemberSub = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (itemMemberSub == null) {
        break missingId;
      }

      id = R.id.item_memberTitle;
      TextView itemMemberTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (itemMemberTitle == null) {
        break missingId;
      }

      id = R.id.item_memberVip;
      TextView itemMemberVip = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (itemMemberVip == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHomeMemberBinding((LinearLayout) rootView, itemMemberAction, itemMemberIcon,
          itemMemberSub, itemMemberTitle, itemMemberVip);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
