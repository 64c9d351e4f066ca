/*
 * Binds the dialog_edit_duration layout, a LinearLayout root with a single EditText, into an
 * object whose one field is non-null. inflate builds the layout and passes it to bind. bind throws
 * a NullPointerException naming etDurationInput if that view cannot be found.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class DialogEditDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDurationInput;

  private DialogEditDurationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDurationInput) {
    this.rootView = rootView;
    this.etDurationInput = etDurationInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Set attachToParent only together with a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static DialogEditDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the reported id on failure is always R.id.etDurationInput; a rootView
   * that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static DialogEditDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.etDurationInput;
      EditText etDurationInput = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etDurationInput == null) {
        break missingId;
      }

      return new DialogEditDurationBinding((LinearLayout) rootView, etDurationInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
