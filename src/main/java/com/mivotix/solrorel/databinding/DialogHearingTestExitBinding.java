/*
 * Binds the dialog_hearing_test_exit layout: inflate creates the views and hands the root to bind.
 * bind resolves two buttons and two text views by id and keeps them, with the root, in final
 * fields. An instance is built only when all four are found, so every field is non-null once
 * construction succeeds.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class DialogHearingTestExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogConfirmExit;

  @NonNull
  public final Button btnDialogContinueTest;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind is the only caller, and it passes only views that have already passed their
   * null checks.
   */
  private DialogHearingTestExitBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogConfirmExit, @NonNull Button btnDialogContinueTest,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogConfirmExit = btnDialogConfirmExit;
    this.btnDialogContinueTest = btnDialogContinueTest;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHearingTestExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHearingTestExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hearing_test_exit, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The root, already given the parent's layout
      // params, is then added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHearingTestExitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order. If both buttons are missing, only btn_dialog_confirm_exit is
      // named, because the first null breaks out of the block.
      id = R.id.btn_dialog_confirm_exit;
      Button btnDialogConfirmExit = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogConfirmExit == null) {
        break missingId;
      }

      id = R.id.btn_dialog_continue_test;
      Button btnDialogContinueTest = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogContinueTest == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a root of another class
      // passed to bind throws ClassCastException here.
      return new DialogHearingTestExitBinding((LinearLayout) rootView, btnDialogConfirmExit,
          btnDialogContinueTest, tvDialogMessage, tvDialogTitle);
    }
    // getResourceName gives "package:type/entry". A missing title, for example, produces a message
    // ending in ":id/tv_dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
