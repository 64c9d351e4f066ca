/*
 * Binds the dialog_update_progress layout: a LinearLayout root with a ProgressBar and a TextView
 * for the update's progress. inflate builds the tree and bind looks up both children by id. bind
 * returns a binding holding them in final fields, or throws naming the first one missing.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class DialogUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressUpdate;

  @NonNull
  public final TextView tvUpdateProgressText;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private DialogUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressUpdate, @NonNull TextView tvUpdateProgressText) {
    this.rootView = rootView;
    this.progressUpdate = progressUpdate;
    this.tvUpdateProgressText = tvUpdateProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call cannot run, so callers that attach
      // must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.progress_update;
      ProgressBar progressUpdate = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressUpdate == null) {
        break missingId;
      }

      // Reached only if progress_update was found. If both are missing, the message names
      // progress_update, not this id.
      id = R.id.tv_update_progress_text;
      TextView tvUpdateProgressText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvUpdateProgressText == null) {
        break missingId;
      }

      return new DialogUpdateProgressBinding((LinearLayout) rootView, progressUpdate,
          tvUpdateProgressText);
    }
    // The id left in id is the one that failed. For example, a missing text view yields "Missing
    // required view with ID: " followed by a name ending in ":id/tv_update_progress_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
