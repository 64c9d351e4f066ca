/*
 * Binds the item_order layout, a LinearLayout root with eight TextViews, to typed final fields.
 * Three of these fields have btn names but are still typed and cast as TextView. Both inflate
 * overloads end in bind, which looks up the eight ids in order and throws a NullPointerException
 * naming the first missing one. A returned binding therefore never holds a null view.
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

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view behind btnRefreshStatus must be a TextView or a subclass of it,
   * such as Button, or the cast in bind fails.
   */
  @NonNull
  public final TextView btnRefreshStatus;

  @NonNull
  public final TextView btnRefund;

  @NonNull
  public final TextView btnRepay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefreshStatus,
      @NonNull TextView btnRefund, @NonNull TextView btnRepay, @NonNull TextView tvAmount,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPlanName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnRefreshStatus = btnRefreshStatus;
    this.btnRefund = btnRefund;
    this.btnRepay = btnRepay;
    this.tvAmount = tvAmount;
    this.tvOrderNo = tvOrderNo;
    this.tvPlanName = tvPlanName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false so that bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here, skipping the constructor.
    missingId: {
      // id is updated before each lookup, so a break leaves the missing id in place; with
      // btnRefund and tvTime both absent, only btnRefund is reported.
      id = R.id.btnRefreshStatus;
      TextView btnRefreshStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnRefreshStatus == null) {
        break missingId;
      }

      id = R.id.btnRefund;
      TextView btnRefund = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btnRepay;
      TextView btnRepay = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnRepay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemOrderBinding((LinearLayout) rootView, btnRefreshStatus, btnRefund, btnRepay,
          tvAmount, tvOrderNo, tvPlanName, tvStatus, tvTime);
    }
    // The reported name looks like com.mivotix.solrorel:id/tvAmount when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of both inflate overloads without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
