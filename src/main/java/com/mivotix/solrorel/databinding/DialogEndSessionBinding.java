/*
 * Binds the dialog_end_session layout, a LinearLayout root with five TextViews, two of them named
 * as buttons, into one object of non-null fields. inflate builds the layout and passes the root to
 * bind. bind resolves the five ids in a fixed order and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class DialogEndSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may place a Button or any other TextView subclass under this
   * id and the cast in bind still passes.
   */
  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogConfirm;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogRemaining;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private; bind is its only caller and passes each view only after a non-null lookup.
   */
  private DialogEndSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogConfirm,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogRemaining,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogRemaining = tvDialogRemaining;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation; when attachToParent is true it must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static DialogEndSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind casts to LinearLayout;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_end_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btnDialogConfirm and tvDialogTitle are both absent, the block is left at btnDialogConfirm,
   * so the message names that id and not tvDialogTitle.
   */
  @NonNull
  public static DialogEndSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDialogCancel;
      TextView btnDialogCancel = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogConfirm;
      TextView btnDialogConfirm = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogRemaining;
      TextView tvDialogRemaining = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDialogRemaining == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogEndSessionBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogConfirm, tvDialogMessage, tvDialogRemaining, tvDialogTitle);
    }
    // The message carries the resource name, e.g.
    // "com.mivotix.solrorel:id/tvDialogTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
