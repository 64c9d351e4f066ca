/*
 * Binds the activity_daily_record layout, whose root is a ScrollView, to 31 typed children. These
 * are a save Button, seven CheckBoxes, seven EditTexts, a LinearLayout, an ImageView, eight
 * RadioButtons, two RadioGroups and three TextViews. inflate creates the tree and delegates to
 * bind, which searches for every child in field order and passes them all to the private
 * constructor. If any search fails, the whole bind fails. Fields are final and public, so callers
 * read and write the widgets' state directly; the binding itself keeps no other state.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityDailyRecordBinding implements ViewBinding {
  /**
   * bind casts the passed view to ScrollView only after every child is found, so a wrong root type
   * surfaces as ClassCastException at construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  /**
   * CheckBox state is read with isChecked, inherited from CompoundButton; the binding sets no
   * initial state on any of the seven boxes.
   */
  @NonNull
  public final CheckBox cbDietAlcohol;

  @NonNull
  public final CheckBox cbDietCoffee;

  @NonNull
  public final CheckBox cbDietLight;

  @NonNull
  public final CheckBox cbDietNormal;

  @NonNull
  public final CheckBox cbDietSpicy;

  @NonNull
  public final CheckBox cbDizziness;

  @NonNull
  public final CheckBox cbNoOutdoor;

  /**
   * EditText contents are available only as text through getText; the binding does no parsing, so
   * entries such as etSleepHours or etNightWakes must be converted, and checked for empty input,
   * by callers.
   */
  @NonNull
  public final EditText etExerciseMinutes;

  @NonNull
  public final EditText etExerciseType;

  @NonNull
  public final EditText etNightWakes;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etOutdoorMinutes;

  @NonNull
  public final EditText etSleepHours;

  @NonNull
  public final EditText etSunMinutes;

  /**
   * The binding only holds a reference to this container; any rows placed in it are added and
   * removed by the caller.
   */
  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * The eight RadioButtons are bound one by one in addition to the two RadioGroups below, so a
   * caller can check a specific button directly or ask a group for its selection.
   */
  @NonNull
  public final RadioButton rbMoodCalm;

  @NonNull
  public final RadioButton rbMoodIrritated;

  @NonNull
  public final RadioButton rbMoodLow;

  @NonNull
  public final RadioButton rbMoodNormal;

  @NonNull
  public final RadioButton rbTinnitusMild;

  @NonNull
  public final RadioButton rbTinnitusModerate;

  @NonNull
  public final RadioButton rbTinnitusNone;

  @NonNull
  public final RadioButton rbTinnitusSevere;

  /**
   * RadioGroup.getCheckedRadioButtonId returns -1 when nothing in the group is checked, so callers
   * need a case for no selection.
   */
  @NonNull
  public final RadioGroup rgMood;

  @NonNull
  public final RadioGroup rgTinnitus;

  /**
   * Display-only fields as far as the binding goes; it sets no text on tvBedTime, tvDate or
   * tvWakeTime.
   */
  @NonNull
  public final TextView tvBedTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWakeTime;

  /**
   * Private so instances come only from bind, which has already verified every argument.
   * Parameters follow the alphabetical field order used there, and many share a type, so swapping
   * two CheckBoxes or two EditTexts when editing this list still compiles.
   */
  private ActivityDailyRecordBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull CheckBox cbDietAlcohol, @NonNull CheckBox cbDietCoffee,
      @NonNull CheckBox cbDietLight, @NonNull CheckBox cbDietNormal, @NonNull CheckBox cbDietSpicy,
      @NonNull CheckBox cbDizziness, @NonNull CheckBox cbNoOutdoor,
      @NonNull EditText etExerciseMinutes, @NonNull EditText etExerciseType,
      @NonNull EditText etNightWakes, @NonNull EditText etNote,
      @NonNull EditText etOutdoorMinutes, @NonNull EditText etSleepHours,
      @NonNull EditText etSunMinutes, @NonNull LinearLayout historyContainer,
      @NonNull ImageView ivBack, @NonNull RadioButton rbMoodCalm,
      @NonNull RadioButton rbMoodIrritated, @NonNull RadioButton rbMoodLow,
      @NonNull RadioButton rbMoodNormal, @NonNull RadioButton rbTinnitusMild,
      @NonNull RadioButton rbTinnitusModerate, @NonNull RadioButton rbTinnitusNone,
      @NonNull RadioButton rbTinnitusSevere, @NonNull RadioGroup rgMood,
      @NonNull RadioGroup rgTinnitus, @NonNull TextView tvBedTime, @NonNull TextView tvDate,
      @NonNull TextView tvWakeTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbDietAlcohol = cbDietAlcohol;
    this.cbDietCoffee = cbDietCoffee;
    this.cbDietLight = cbDietLight;
    this.cbDietNormal = cbDietNormal;
    this.cbDietSpicy = cbDietSpicy;
    this.cbDizziness = cbDizziness;
    this.cbNoOutdoor = cbNoOutdoor;
    this.etExerciseMinutes = etExerciseMinutes;
    this.etExerciseType = etExerciseType;
    this.etNightWakes = etNightWakes;
    this.etNote = etNote;
    this.etOutdoorMinutes = etOutdoorMinutes;
    this.etSleepHours = etSleepHours;
    this.etSunMinutes = etSunMinutes;
    this.historyContainer = historyContainer;
    this.ivBack = ivBack;
    this.rbMoodCalm = rbMoodCalm;
    this.rbMoodIrritated = rbMoodIrritated;
    this.rbMoodLow = rbMoodLow;
    this.rbMoodNormal = rbMoodNormal;
    this.rbTinnitusMild = rbTinnitusMild;
    this.rbTinnitusModerate = rbTinnitusModerate;
    this.rbTinnitusNone = rbTinnitusNone;
    this.rbTinnitusSevere = rbTinnitusSevere;
    this.rgMood = rgMood;
    this.rgTinnitus = rgTinnitus;
    this.tvBedTime = tvBedTime;
    this.tvDate = tvDate;
    this.tvWakeTime = tvWakeTime;
  }

  /**
   * Returning ScrollView rather than View lets callers use scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the overload below never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // root returned is the inflated ScrollView itself; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_daily_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyRecordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // With 31 lookups in field order, a layout lacking only etNote passes eleven checks, fails the
    // twelfth with id set to R.id.etNote, builds nothing and never searches the remaining 19
    // views.
    missingId: {
      id = R.id.btnSave;
      // The cast runs before the null test: a null result casts fine, but a view of another class
      // carrying this id throws ClassCastException here instead of producing the missing-id
      // message.
      Button btnSave = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbDietAlcohol;
      CheckBox cbDietAlcohol = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbDietAlcohol == null) {
        break missingId;
      }

      id = R.id.cbDietCoffee;
      CheckBox cbDietCoffee = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbDietCoffee == null) {
        break missingId;
      }

      id = R.id.cbDietLight;
      CheckBox cbDietLight = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbDietLight == null) {
        break missingId;
      }

      id = R.id.cbDietNormal;
      CheckBox cbDietNormal = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbDietNormal == null) {
        break missingId;
      }

      id = R.id.cbDietSpicy;
      CheckBox cbDietSpicy = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbDietSpicy == null) {
        break missingId;
      }

      id = R.id.cbDizziness;
      CheckBox cbDizziness = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbDizziness == null) {
        break missingId;
      }

      id = R.id.cbNoOutdoor;
      CheckBox cbNoOutdoor = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbNoOutdoor == null) {
        break missingId;
      }

      id = R.id.etExerciseMinutes;
      EditText etExerciseMinutes = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etExerciseMinutes == null) {
        break missingId;
      }

      id = R.id.etExerciseType;
      EditText etExerciseType = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etExerciseType == null) {
        break missingId;
      }

      id = R.id.etNightWakes;
      EditText etNightWakes = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etNightWakes == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etOutdoorMinutes;
      EditText etOutdoorMinutes = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etOutdoorMinutes == null) {
        break missingId;
      }

      id = R.id.etSleepHours;
      EditText etSleepHours = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etSleepHours == null) {
        break missingId;
      }

      id = R.id.etSunMinutes;
      EditText etSunMinutes = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etSunMinutes == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      LinearLayout historyContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rbMoodCalm;
      RadioButton rbMoodCalm = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbMoodCalm == null) {
        break missingId;
      }

      id = R.id.rbMoodIrritated;
      RadioButton rbMoodIrritated = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbMoodIrritated == null) {
        break missingId;
      }

      id = R.id.rbMoodLow;
      RadioButton rbMoodLow = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbMoodLow == null) {
        break missingId;
      }

      id = R.id.rbMoodNormal;
      RadioButton rbMoodNormal = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbMoodNormal == null) {
        break missingId;
      }

      id = R.id.rbTinnitusMild;
      RadioButton rbTinnitusMild = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbTinnitusMild == null) {
        break missingId;
      }

      id = R.id.rbTinnitusModerate;
      RadioButton rbTinnitusModerate = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbTinnitusModerate == null) {
        break missingId;
      }

      id = R.id.rbTinnitusNone;
      RadioButton rbTinnitusNone = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbTinnitusNone == null) {
        break missingId;
      }

      id = R.id.rbTinnitusSevere;
      RadioButton rbTinnitusSevere = (RadioButton) CoroutineUtils.findChildViewById(id, rootView);
      if (rbTinnitusSevere == null) {
        break missingId;
      }

      // The groups are looked up after their buttons only because of name order; bind does not
      // check that any button sits inside a group.
      id = R.id.rgMood;
      RadioGroup rgMood = (RadioGroup) CoroutineUtils.findChildViewById(id, rootView);
      if (rgMood == null) {
        break missingId;
      }

      id = R.id.rgTinnitus;
      RadioGroup rgTinnitus = (RadioGroup) CoroutineUtils.findChildViewById(id, rootView);
      if (rgTinnitus == null) {
        break missingId;
      }

      id = R.id.tvBedTime;
      TextView tvBedTime = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvBedTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvWakeTime;
      TextView tvWakeTime = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvWakeTime == null) {
        break missingId;
      }

      // The root cast happens only after all 31 children are found, so a non-ScrollView root fails
      // here with ClassCastException, not with the missing-view message.
      return new ActivityDailyRecordBinding((ScrollView) rootView, btnSave, cbDietAlcohol,
          cbDietCoffee, cbDietLight, cbDietNormal, cbDietSpicy, cbDizziness, cbNoOutdoor,
          etExerciseMinutes, etExerciseType, etNightWakes, etNote, etOutdoorMinutes, etSleepHours,
          etSunMinutes, historyContainer, ivBack, rbMoodCalm, rbMoodIrritated, rbMoodLow,
          rbMoodNormal, rbTinnitusMild, rbTinnitusModerate, rbTinnitusNone, rbTinnitusSevere,
          rgMood, rgTinnitus, tvBedTime, tvDate, tvWakeTime);
    }
    // Reached only through a break, so id is the failed lookup. The message reads, for example,
    // "Missing required view with ID: com.mivotix.solrorel:id/btnSave".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract on bind and on both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
