/*
 * Binds the item_hearing_test_record layout, a MaterialCardView root holding an ImageButton and
 * five TextViews, to typed final fields. The inflate overloads inflate the layout and pass its
 * root to bind, which can also bind a view inflated elsewhere. bind checks the six ids in
 * declaration order and throws a NullPointerException that names the first one it cannot find.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.mivotix.solrorel.R;

public final class ItemHearingTestRecordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnDeleteRecord;

  @NonNull
  public final TextView tvLeftSummary;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserSubtitle;

  private ItemHearingTestRecordBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnDeleteRecord, @NonNull TextView tvLeftSummary,
      @NonNull TextView tvName, @NonNull TextView tvRightSummary, @NonNull TextView tvTime,
      @NonNull TextView tvUserSubtitle) {
    this.rootView = rootView;
    this.btnDeleteRecord = btnDeleteRecord;
    this.tvLeftSummary = tvLeftSummary;
    this.tvName = tvName;
    this.tvRightSummary = tvRightSummary;
    this.tvTime = tvTime;
    this.tvUserSubtitle = tvUserSubtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHearingTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params of the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHearingTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach is false so that bind always receives
    // the layout's root.
    View root = inflater.inflate(R.layout.item_hearing_test_record, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHearingTestRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed null check jumps past the return to the throw at the end of the method.
    missingId: {
      // id is assigned before every lookup, so after a break it names exactly the missing view;
      // lookups after the first missing one are never made.
      id = R.id.btnDeleteRecord;
      ImageButton btnDeleteRecord = (ImageButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDeleteRecord == null) {
        break missingId;
      }

      id = R.id.tv_LeftSummary;
      TextView tvLeftSummary = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLeftSummary == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_RightSummary;
      TextView tvRightSummary = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvRightSummary == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userSubtitle;
      TextView tvUserSubtitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvUserSubtitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a MaterialCardView.
      return new ItemHearingTestRecordBinding((MaterialCardView) rootView, btnDeleteRecord,
          tvLeftSummary, tvName, tvRightSummary, tvTime, tvUserSubtitle);
    }
    // getResourceName converts the failing id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
