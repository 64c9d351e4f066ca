/*
 * Binds the dialog_network_prompt layout: a LinearLayout root with cancel and settings buttons
 * plus title and message text views. Both inflate overloads build the tree and delegate to bind.
 * bind resolves the four views by id and either returns a fully populated binding or throws naming
 * the first one it could not find.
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

public final class DialogNetworkPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogSettings;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private constructor, called only by bind with views already null-checked. Two arguments share
   * the Button type and two share TextView, so their order must match the field order or the views
   * are bound swapped.
   */
  private DialogNetworkPromptBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogSettings,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogSettings = btnDialogSettings;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still sizes the root by the parent's layout params. The manual
    // addView then attaches it when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_network_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Checked in order cancel, settings, message, title. With both the message and the title
      // missing, the error names tv_dialog_message.
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_settings;
      Button btnDialogSettings = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogSettings == null) {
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

      return new DialogNetworkPromptBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogSettings, tvDialogMessage, tvDialogTitle);
    }
    // The resource name includes package and type, so a missing settings button gives a message
    // ending in ":id/btn_dialog_settings".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
