/*
 * Binds the dialog_feedback_success layout to a typed object: inflate builds the view tree and
 * passes its root to bind. bind finds the single required button and stores it, together with the
 * root, in final fields. Callers reach the whole tree through getRoot and the button through
 * btnDialogOk.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class DialogFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogOk;

  private DialogFeedbackSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogOk) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout's own root rather than the
    // parent. The parent, if given, only supplies layout params. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_dialog_ok;
      Button btnDialogOk = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDialogOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other class fails here with
      // ClassCastException.
      return new DialogFeedbackSuccessBinding((LinearLayout) rootView, btnDialogOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
