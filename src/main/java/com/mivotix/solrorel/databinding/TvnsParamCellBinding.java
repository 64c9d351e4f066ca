/*
 * Binds one parameter cell: a title, a value editor and minus and plus buttons under a
 * LinearLayout root. It is used alone through inflate, or through bind on a cell already present
 * in a larger tree, which is how the grid binding reuses it. Lookups run in a fixed order and the
 * first missing id ends the bind with an exception.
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
import com.mivotix.tvns.ui.home.ValueEditor;

public final class TvnsParamCellBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button paramCellMinus;

  @NonNull
  public final Button paramCellPlus;

  @NonNull
  public final TextView paramCellTitle;

  /**
   * Typed as the ValueEditor class from another package; if the layout puts a different view class
   * at this id, the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ValueEditor paramCellValue;

  private TvnsParamCellBinding(@NonNull LinearLayout rootView, @NonNull Button paramCellMinus,
      @NonNull Button paramCellPlus, @NonNull TextView paramCellTitle,
      @NonNull ValueEditor paramCellValue) {
    this.rootView = rootView;
    this.paramCellMinus = paramCellMinus;
    this.paramCellPlus = paramCellPlus;
    this.paramCellTitle = paramCellTitle;
    this.paramCellValue = paramCellValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvnsParamCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvnsParamCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tvns_param_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvnsParamCellBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw, with id still holding the failing id.
    missingId: {
      id = R.id.param_cell_minus;
      Button paramCellMinus = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (paramCellMinus == null) {
        break missingId;
      }

      id = R.id.param_cell_plus;
      Button paramCellPlus = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (paramCellPlus == null) {
        break missingId;
      }

      id = R.id.param_cell_title;
      TextView paramCellTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (paramCellTitle == null) {
        break missingId;
      }

      id = R.id.param_cell_value;
      ValueEditor paramCellValue = (ValueEditor) CoroutineUtils.findChildViewById(id, rootView);
      if (paramCellValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a cell root of another type fails this cast.
      return new TvnsParamCellBinding((LinearLayout) rootView, paramCellMinus, paramCellPlus,
          paramCellTitle, paramCellValue);
    }
    // The message names the first missing child, such as one ending in ":id/param_cell_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
