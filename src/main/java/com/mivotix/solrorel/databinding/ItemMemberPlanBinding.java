/*
 * Binds the item_member_plan layout, a LinearLayout root holding eight TextViews, to typed final
 * fields. The inflate overloads inflate the layout and hand its root to bind, which may also be
 * given a view inflated elsewhere. bind looks up the eight ids in a fixed order and throws a
 * NullPointerException naming the first one not found. A binding is built only when all eight are
 * present.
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

public final class ItemMemberPlanBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlanBadge;

  @NonNull
  public final TextView tvPlanDesc;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanOriginal;

  @NonNull
  public final TextView tvPlanPriceUnit;

  @NonNull
  public final TextView tvPlanPriceValue;

  @NonNull
  public final TextView tvPlanSelected;

  @NonNull
  public final TextView tvPlanStatus;

  private ItemMemberPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlanBadge,
      @NonNull TextView tvPlanDesc, @NonNull TextView tvPlanName, @NonNull TextView tvPlanOriginal,
      @NonNull TextView tvPlanPriceUnit, @NonNull TextView tvPlanPriceValue,
      @NonNull TextView tvPlanSelected, @NonNull TextView tvPlanStatus) {
    this.rootView = rootView;
    this.tvPlanBadge = tvPlanBadge;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPlanName = tvPlanName;
    this.tvPlanOriginal = tvPlanOriginal;
    this.tvPlanPriceUnit = tvPlanPriceUnit;
    this.tvPlanPriceValue = tvPlanPriceValue;
    this.tvPlanSelected = tvPlanSelected;
    this.tvPlanStatus = tvPlanStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is this layout's root, which bind searches from.
    View root = inflater.inflate(R.layout.item_member_plan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, past the return, to the throw.
    missingId: {
      // id is set before each lookup and left as it is on a break, so the exception names the
      // first missing view in this order.
      id = R.id.tvPlanBadge;
      TextView tvPlanBadge = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanBadge == null) {
        break missingId;
      }

      id = R.id.tvPlanDesc;
      TextView tvPlanDesc = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanDesc == null) {
        break missingId;
      }

      // Unlike its neighbours, this field is looked up by the snake-case id tv_plan_name, so the
      // layout must keep that exact id for bind to succeed.
      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPlanOriginal;
      TextView tvPlanOriginal = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanOriginal == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceUnit;
      TextView tvPlanPriceUnit = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceValue;
      TextView tvPlanPriceValue = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPlanSelected;
      TextView tvPlanSelected = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanSelected == null) {
        break missingId;
      }

      id = R.id.tvPlanStatus;
      TextView tvPlanStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanStatus == null) {
        break missingId;
      }

      // The root is cast unchecked; a non-LinearLayout root throws ClassCastException here.
      return new ItemMemberPlanBinding((LinearLayout) rootView, tvPlanBadge, tvPlanDesc, tvPlanName,
          tvPlanOriginal, tvPlanPriceUnit, tvPlanPriceValue, tvPlanSelected, tvPlanStatus);
    }
    // getResourceName turns the failing id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
