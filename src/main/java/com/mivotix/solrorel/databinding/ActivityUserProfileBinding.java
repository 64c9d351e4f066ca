/*
 * Wraps the views of the activity_user_profile layout in one object, with a typed, non-null field
 * for each of sixteen child views plus the ScrollView root. Callers either use inflate, which
 * builds the layout and hands its root to bind, or call bind directly on a view inflated
 * elsewhere. bind looks up each id in a fixed order. It either constructs the binding with every
 * view found or throws a NullPointerException naming the first id it could not resolve, so no
 * partly filled instance is ever returned.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ScrollView because bind casts the layout
   * root to that class before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etEthnicity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOccupation;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvLabelAge;

  @NonNull
  public final TextView tvLabelEthnicity;

  @NonNull
  public final TextView tvLabelGender;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelOccupation;

  @NonNull
  public final TextView tvLabelPhone;

  /**
   * Private, so instances come only from bind after every view has been found non-null; all fields
   * are final and never reassigned.
   */
  private ActivityUserProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull EditText etAge, @NonNull EditText etEthnicity, @NonNull EditText etName,
      @NonNull EditText etOccupation, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender,
      @NonNull TextView tvLabelAge, @NonNull TextView tvLabelEthnicity,
      @NonNull TextView tvLabelGender, @NonNull TextView tvLabelName,
      @NonNull TextView tvLabelOccupation, @NonNull TextView tvLabelPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAge = etAge;
    this.etEthnicity = etEthnicity;
    this.etName = etName;
    this.etOccupation = etOccupation;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.tvLabelAge = tvLabelAge;
    this.tvLabelEthnicity = tvLabelEthnicity;
    this.tvLabelGender = tvLabelGender;
    this.tvLabelName = tvLabelName;
    this.tvLabelOccupation = tvLabelOccupation;
    this.tvLabelPhone = tvLabelPhone;
  }

  /**
   * Returns the root with its concrete ScrollView type, which narrows the View return type
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters and is attached
   * nowhere; the caller places getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; a true attachToParent needs a
   * non-null parent, since parent.addView is called on it without a check.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater would
    // return parent instead of the inflated root, and bind needs the layout's own root; a non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // addView(View) appends the root as the last child of parent, and binding happens only after
      // that.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids. Besides the NullPointerException for a
   * missing id, a view found with an unexpected class, or a root that is not a ScrollView, raises
   * ClassCastException from the casts below.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order: if etAge and etPhone are both absent, the break at etAge
      // leaves id equal to R.id.etAge, so only etAge is reported.
      id = R.id.btnSave;
      // A null result from the lookup helper counts as absent; the cast comes before the null
      // check, which is harmless because casting null succeeds in Java.
      Button btnSave = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAge;
      EditText etAge = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etEthnicity;
      EditText etEthnicity = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etEthnicity == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etOccupation;
      EditText etOccupation = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etOccupation == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = (RadioGroup) CoroutineUtils.findChildViewById(id, rootView);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tvLabelAge;
      TextView tvLabelAge = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLabelAge == null) {
        break missingId;
      }

      id = R.id.tvLabelEthnicity;
      TextView tvLabelEthnicity = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLabelEthnicity == null) {
        break missingId;
      }

      id = R.id.tvLabelGender;
      TextView tvLabelGender = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLabelGender == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelOccupation;
      TextView tvLabelOccupation = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLabelOccupation == null) {
        break missingId;
      }

      id = R.id.tvLabelPhone;
      TextView tvLabelPhone = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLabelPhone == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the cast of the root to
      // ScrollView happens here, after the children are found.
      return new ActivityUserProfileBinding((ScrollView) rootView, btnSave, etAge, etEthnicity,
          etName, etOccupation, etPhone, ivBack, rbFemale, rbMale, rgGender, tvLabelAge,
          tvLabelEthnicity, tvLabelGender, tvLabelName, tvLabelOccupation, tvLabelPhone);
    }
    // getResourceName gives the full form, for example
    // "com.mivotix.solrorel:id/etPhone" when etPhone was the first one absent. It
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resolved name to the fixed prefix; on this path the method never
    // returns normally.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
