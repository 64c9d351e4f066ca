/*
 * Holds the Button and two TextViews of the tvns_dialog_message layout under its LinearLayout
 * root. Callers get an instance from inflate or from bind on an existing view. bind checks
 * dialogBtnPositive, dialogMessage and dialogTitle in that order and throws a NullPointerException
 * naming the first one missing, so returned instances have all three set.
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

import com.mivotix.solrorel.R;

public final class TvnsDialogMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to Button in bind, so the view with this ID must be a Button or a subclass.
   */
  @NonNull
  public final Button dialogBtnPositive;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private TvnsDialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBtnPositive, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnPositive = dialogBtnPositive;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvnsDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvnsDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root even when parent is non-null, which
    // bind requires.
    View root = inflater.inflate(R.layout.tvns_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvnsDialogMessageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so it is the reported ID whenever it is missing, regardless of the other
      // two.
      id = R.id.dialogBtnPositive;
      Button dialogBtnPositive = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (dialogBtnPositive == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // lookups pass.
      return new TvnsDialogMessageBinding((LinearLayout) rootView, dialogBtnPositive, dialogMessage,
          dialogTitle);
    }
    // id holds the ID of the failed lookup, for example R.id.dialogMessage when only the button
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
