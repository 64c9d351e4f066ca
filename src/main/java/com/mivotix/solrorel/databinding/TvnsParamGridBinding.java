/*
 * Binds a grid of six parameter cells, each of which is a full cell layout with its own children.
 * For each cell id, bind first finds the cell's root view in the grid and then hands it to
 * TvnsParamCellBinding.bind, so one call builds seven bindings. A failure can come from either
 * level: a missing cell id here, or a missing child inside a cell that was found. The six cells
 * are bound in a fixed order and the first failure stops the rest.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

/**
 * Exposes cells as nested bindings, so callers reach a child as, for example,
 * cellAmp.paramCellPlus.
 */
public final class TvnsParamGridBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvnsParamCellBinding cellAmp;

  @NonNull
  public final TvnsParamCellBinding cellClose;

  @NonNull
  public final TvnsParamCellBinding cellFre;

  @NonNull
  public final TvnsParamCellBinding cellOpen;

  @NonNull
  public final TvnsParamCellBinding cellTotal;

  @NonNull
  public final TvnsParamCellBinding cellWidth;

  private TvnsParamGridBinding(@NonNull LinearLayout rootView, @NonNull TvnsParamCellBinding cellAmp,
      @NonNull TvnsParamCellBinding cellClose, @NonNull TvnsParamCellBinding cellFre,
      @NonNull TvnsParamCellBinding cellOpen, @NonNull TvnsParamCellBinding cellTotal,
      @NonNull TvnsParamCellBinding cellWidth) {
    this.rootView = rootView;
    this.cellAmp = cellAmp;
    this.cellClose = cellClose;
    this.cellFre = cellFre;
    this.cellOpen = cellOpen;
    this.cellTotal = cellTotal;
    this.cellWidth = cellWidth;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvnsParamGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvnsParamGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tvns_param_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvnsParamGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_amp;
      // Looked up as a plain View, with no cast, because only the nested bind needs its concrete
      // type.
      View cellAmp = CoroutineUtils.findChildViewById(id, rootView);
      if (cellAmp == null) {
        break missingId;
      }
      // Throws its own NullPointerException for a missing child inside this cell, naming the
      // child's id rather than cell_amp; later cells are then never bound.
      TvnsParamCellBinding binding_cellAmp = TvnsParamCellBinding.bind(cellAmp);

      id = R.id.cell_close;
      View cellClose = CoroutineUtils.findChildViewById(id, rootView);
      if (cellClose == null) {
        break missingId;
      }
      TvnsParamCellBinding binding_cellClose = TvnsParamCellBinding.bind(cellClose);

      id = R.id.cell_fre;
      View cellFre = CoroutineUtils.findChildViewById(id, rootView);
      if (cellFre == null) {
        break missingId;
      }
      TvnsParamCellBinding binding_cellFre = TvnsParamCellBinding.bind(cellFre);

      id = R.id.cell_open;
      View cellOpen = CoroutineUtils.findChildViewById(id, rootView);
      if (cellOpen == null) {
        break missingId;
      }
      TvnsParamCellBinding binding_cellOpen = TvnsParamCellBinding.bind(cellOpen);

      // Same two-step pattern as above: find the cell root by id, then bind its children; only the
      // id differs.
      id = R.id.cell_total;
      View cellTotal = CoroutineUtils.findChildViewById(id, rootView);
      if (cellTotal == null) {
        break missingId;
      }
      TvnsParamCellBinding binding_cellTotal = TvnsParamCellBinding.bind(cellTotal);

      id = R.id.cell_width;
      View cellWidth = CoroutineUtils.findChildViewById(id, rootView);
      if (cellWidth == null) {
        break missingId;
      }
      TvnsParamCellBinding binding_cellWidth = TvnsParamCellBinding.bind(cellWidth);

      // Reached only when all six cells were found and each nested bind returned.
      return new TvnsParamGridBinding((LinearLayout) rootView, binding_cellAmp, binding_cellClose,
          binding_cellFre, binding_cellOpen, binding_cellTotal, binding_cellWidth);
    }
    // Names only ids missing from the grid level; failures inside a cell have already thrown from
    // the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
