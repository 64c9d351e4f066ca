/*
 * Inflates or wraps the activity_klotski_game layout and holds typed references to its buttons,
 * tray rows, text views and the app's KlotskiBoardView. Both inflate overloads end in bind, which
 * looks up the required ids in alphabetical field order and stops at the first null result,
 * throwing with that id's resource name. The root must be a ScrollView, and the root also serves
 * as the rootScroll field, so no id lookup is made for it.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;

public final class ActivityKlotskiGameBinding {
  /**
   * Private and reached through getRoot; it is the very object also stored in rootScroll.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnRestart;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUndo;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's own KlotskiBoardView, so the layout must declare that class, or a subclass,
   * for this id, or the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final KlotskiBoardView klotskiBoard;

  @NonNull
  public final LinearLayout layoutEditButtons;

  @NonNull
  public final LinearLayout layoutPlayButtons;

  @NonNull
  public final LinearLayout pieceTray;

  @NonNull
  public final LinearLayout pieceTrayRow;

  /**
   * bind fills both this field and rootView from the one cast of the passed root, so getRoot() and
   * rootScroll always return the same ScrollView.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvMoves;

  /**
   * Only bind calls this, after each looked-up view has passed its null check.
   */
  private ActivityKlotskiGameBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnEdit,
      @NonNull AppCompatButton btnRestart, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUndo, @NonNull ImageView ivBack,
      @NonNull KlotskiBoardView klotskiBoard, @NonNull LinearLayout layoutEditButtons,
      @NonNull LinearLayout layoutPlayButtons, @NonNull LinearLayout pieceTray,
      @NonNull LinearLayout pieceTrayRow, @NonNull ScrollView rootScroll,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvEditHint,
      @NonNull TextView tvMoves) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnRestart = btnRestart;
    this.btnSave = btnSave;
    this.btnUndo = btnUndo;
    this.ivBack = ivBack;
    this.klotskiBoard = klotskiBoard;
    this.layoutEditButtons = layoutEditButtons;
    this.layoutPlayButtons = layoutPlayButtons;
    this.pieceTray = pieceTray;
    this.pieceTrayRow = pieceTrayRow;
    this.rootScroll = rootScroll;
    this.titleContainer = titleContainer;
    this.tvEditHint = tvEditHint;
    this.tvMoves = tvMoves;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlotskiGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlotskiGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; when attachToParent is
    // true, the parent is added to by hand below and must not be null.
    View root = inflater.inflate(R.layout.activity_klotski_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several ids are missing, only the first in lookup order is reported; with btnSave and
   * tvMoves both absent, the message names btnSave.
   */
  @NonNull
  public static ActivityKlotskiGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block to the error path, where id still holds
    // the id that was just tried.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) CoroutineUtils.requireViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatButton btnEdit = (AppCompatButton) CoroutineUtils.requireViewById(id, rootView);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      AppCompatButton btnRestart = (AppCompatButton) CoroutineUtils.requireViewById(id, rootView);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = (AppCompatButton) CoroutineUtils.requireViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      AppCompatButton btnUndo = (AppCompatButton) CoroutineUtils.requireViewById(id, rootView);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.requireViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.klotskiBoard;
      KlotskiBoardView klotskiBoard = (KlotskiBoardView) CoroutineUtils.requireViewById(id, rootView);
      if (klotskiBoard == null) {
        break missingId;
      }

      id = R.id.layoutEditButtons;
      LinearLayout layoutEditButtons = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (layoutEditButtons == null) {
        break missingId;
      }

      id = R.id.layoutPlayButtons;
      LinearLayout layoutPlayButtons = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (layoutPlayButtons == null) {
        break missingId;
      }

      id = R.id.pieceTray;
      LinearLayout pieceTray = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (pieceTray == null) {
        break missingId;
      }

      id = R.id.pieceTrayRow;
      LinearLayout pieceTrayRow = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (pieceTrayRow == null) {
        break missingId;
      }

      // There is no null check here because the root itself is used; a root that is not a
      // ScrollView throws ClassCastException at this point, before titleContainer, tvEditHint and
      // tvMoves are looked up.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvEditHint;
      TextView tvEditHint = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvEditHint == null) {
        break missingId;
      }

      id = R.id.tvMoves;
      TextView tvMoves = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvMoves == null) {
        break missingId;
      }

      // Reached only after all fourteen id lookups and the root cast have succeeded; rootView and
      // rootScroll are passed as the same object.
      return new ActivityKlotskiGameBinding((ScrollView) rootView, btnCancel, btnEdit, btnRestart,
          btnSave, btnUndo, ivBack, klotskiBoard, layoutEditButtons, layoutPlayButtons, pieceTray,
          pieceTrayRow, rootScroll, titleContainer, tvEditHint, tvMoves);
    }
    // getResourceName maps the id held in the local back to its full resource name for the
    // message; the label and this String share a name legally.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID: com.mivotix.solrorel:id/tvMoves".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
