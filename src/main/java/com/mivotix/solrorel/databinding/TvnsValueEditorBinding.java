/*
 * Binds the value editor layout: a title, an editable text field and three more views used as
 * image and minus and plus controls. inflate builds R.layout.tvns_value_editor and passes it to
 * bind, and bind can also wrap a tree that already exists. bind checks five ids in a fixed order
 * and throws on the first one it cannot find.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class TvnsValueEditorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editorTitleTv;

  /**
   * Typed as plain View, so any view class at this id is accepted and bind does no cast for it.
   */
  @NonNull
  public final View valueEditorImage;

  @NonNull
  public final EditText valueEditorTv;

  /**
   * Also plain View, like valuePlusIv; callers needing a specific type must cast it themselves.
   */
  @NonNull
  public final View valueMinusIv;

  @NonNull
  public final View valuePlusIv;

  private TvnsValueEditorBinding(@NonNull LinearLayout rootView, @NonNull TextView editorTitleTv,
      @NonNull View valueEditorImage, @NonNull EditText valueEditorTv,
      @NonNull View valueMinusIv, @NonNull View valuePlusIv) {
    this.rootView = rootView;
    this.editorTitleTv = editorTitleTv;
    this.valueEditorImage = valueEditorImage;
    this.valueEditorTv = valueEditorTv;
    this.valueMinusIv = valueMinusIv;
    this.valuePlusIv = valuePlusIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvnsValueEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvnsValueEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.tvns_value_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvnsValueEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id set to the view that was not found.
    missingId: {
      id = R.id.editor_title_tv;
      TextView editorTitleTv = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (editorTitleTv == null) {
        break missingId;
      }

      id = R.id.value_editor_image;
      View valueEditorImage = CoroutineUtils.findChildViewById(id, rootView);
      if (valueEditorImage == null) {
        break missingId;
      }

      id = R.id.value_editor_tv;
      // Cast to EditText; a different widget at this id throws ClassCastException instead of
      // breaking.
      EditText valueEditorTv = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (valueEditorTv == null) {
        break missingId;
      }

      id = R.id.value_minus_iv;
      View valueMinusIv = CoroutineUtils.findChildViewById(id, rootView);
      if (valueMinusIv == null) {
        break missingId;
      }

      id = R.id.value_plus_iv;
      View valuePlusIv = CoroutineUtils.findChildViewById(id, rootView);
      if (valuePlusIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked by this cast only after all five lookups succeed.
      return new TvnsValueEditorBinding((LinearLayout) rootView, editorTitleTv, valueEditorImage,
          valueEditorTv, valueMinusIv, valuePlusIv);
    }
    // The exception names the missing view, for example a message ending in ":id/value_minus_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
