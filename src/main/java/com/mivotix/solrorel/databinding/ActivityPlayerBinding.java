/*
 * Binds the player screen's layout to typed fields. `inflate` builds the view tree from
 * `activity_player` and passes its root to `bind`. `bind` looks up each child by id, casts it to
 * its expected widget class and hands them all to the private constructor. Twenty-five lookups are
 * required: the first absent one stops binding with a `NullPointerException` that names its id.
 * Six are optional (the three seek bars and their three value labels) and may leave their fields
 * null. All references are final, so after `bind` returns each field keeps pointing at the same
 * view.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.acoustic.SemiCircleProgressView;

/**
 * Instances come only from `bind`, because the constructor is private, and both `inflate`
 * overloads end in `bind`.
 */
public final class ActivityPlayerBinding {
  /**
   * This is the view `bind` received. The `FrameLayout` cast happens only after every required
   * child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout audioSelector;

  @NonNull
  public final LinearLayout btnBg;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final TextView btnElectroStim;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final AppCompatImageButton btnPrev;

  @NonNull
  public final LinearLayout btnToggle;

  @NonNull
  public final LinearLayout completionOverlay;

  @NonNull
  public final AppCompatImageView ivBgIcon;

  @NonNull
  public final AppCompatImageView ivToggleIcon;

  /**
   * Optional: `bind` stores whatever the lookup returned without a check, so this is null when the
   * layout has no `seek_left` view. Test it before use. The same holds for `seekMaster`,
   * `seekRight` and the three value labels.
   */
  @Nullable
  public final SeekBar seekLeft;

  @Nullable
  public final SeekBar seekMaster;

  @Nullable
  public final SeekBar seekRight;

  @NonNull
  public final LinearLayout statusBadge;

  @NonNull
  public final View statusDot;

  @NonNull
  public final LinearLayout timeDisplay;

  @NonNull
  public final SemiCircleProgressView timerProgress;

  @NonNull
  public final FrameLayout toastContainer;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvBgText;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvFadeInHint;

  @Nullable
  public final TextView tvLeftVal;

  @Nullable
  public final TextView tvMasterVal;

  @NonNull
  public final TextView tvMinutes;

  @Nullable
  public final TextView tvRightVal;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeSub;

  @NonNull
  public final TextView tvToggleText;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout audioSelector, @NonNull LinearLayout btnBg,
      @NonNull AppCompatImageButton btnClose, @NonNull LinearLayout btnDone,
      @NonNull TextView btnElectroStim, @NonNull AppCompatImageButton btnNext,
      @NonNull AppCompatImageButton btnPrev, @NonNull LinearLayout btnToggle,
      @NonNull LinearLayout completionOverlay, @NonNull AppCompatImageView ivBgIcon,
      @NonNull AppCompatImageView ivToggleIcon, @Nullable SeekBar seekLeft,
      @Nullable SeekBar seekMaster, @Nullable SeekBar seekRight, @NonNull LinearLayout statusBadge,
      @NonNull View statusDot, @NonNull LinearLayout timeDisplay,
      @NonNull SemiCircleProgressView timerProgress, @NonNull FrameLayout toastContainer,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvBgText, @NonNull TextView tvBrand,
      @NonNull TextView tvFadeInHint, @Nullable TextView tvLeftVal, @Nullable TextView tvMasterVal,
      @NonNull TextView tvMinutes, @Nullable TextView tvRightVal, @NonNull TextView tvSeconds,
      @NonNull TextView tvStatus, @NonNull TextView tvTimeSub, @NonNull TextView tvToggleText) {
    this.rootView = rootView;
    this.audioSelector = audioSelector;
    this.btnBg = btnBg;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnElectroStim = btnElectroStim;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnToggle = btnToggle;
    this.completionOverlay = completionOverlay;
    this.ivBgIcon = ivBgIcon;
    this.ivToggleIcon = ivToggleIcon;
    this.seekLeft = seekLeft;
    this.seekMaster = seekMaster;
    this.seekRight = seekRight;
    this.statusBadge = statusBadge;
    this.statusDot = statusDot;
    this.timeDisplay = timeDisplay;
    this.timerProgress = timerProgress;
    this.toastContainer = toastContainer;
    this.tvAudioTitle = tvAudioTitle;
    this.tvBgText = tvBgText;
    this.tvBrand = tvBrand;
    this.tvFadeInHint = tvFadeInHint;
    this.tvLeftVal = tvLeftVal;
    this.tvMasterVal = tvMasterVal;
    this.tvMinutes = tvMinutes;
    this.tvRightVal = tvRightVal;
    this.tvSeconds = tvSeconds;
    this.tvStatus = tvStatus;
    this.tvTimeSub = tvTimeSub;
    this.tvToggleText = tvToggleText;
  }

  /**
   * Returns the same root view `bind` received, which is the node all fields were looked up under.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null `parent` lets `LayoutInflater` build layout params for the root. When
   * `attachToParent` is true, `parent` must be non-null, because `addView` is called on it.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so `inflate` returns the layout's own root rather than the parent.
    // Attaching is done by hand below so that `bind` always gets the layout root.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after the optional `addView`, so if a required view is missing, the exception is
    // thrown with the root already attached to `parent`.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a `FrameLayout` that contains
   * every required id.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block ends in a `return`, so control reaches the code after it only through a `break`,
    // that is, only when a required view is missing.
    missingId: {
      // `id` is set before each required lookup so that a `break` leaves it naming the failed
      // view. Example: if `audio_selector` and `btn_bg` are found but the `btn_close` lookup
      // returns null, `id` equals `R.id.btn_close` and the message names `btn_close`.
      id = R.id.audio_selector;
      LinearLayout audioSelector = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (audioSelector == null) {
        break missingId;
      }

      id = R.id.btn_bg;
      LinearLayout btnBg = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      LinearLayout btnDone = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_electro_stim;
      TextView btnElectroStim = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnElectroStim == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatImageButton btnNext = (AppCompatImageButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      AppCompatImageButton btnPrev = (AppCompatImageButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      LinearLayout btnToggle = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.completionOverlay;
      LinearLayout completionOverlay = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (completionOverlay == null) {
        break missingId;
      }

      id = R.id.iv_bg_icon;
      AppCompatImageView ivBgIcon = (AppCompatImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_toggle_icon;
      AppCompatImageView ivToggleIcon = (AppCompatImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivToggleIcon == null) {
        break missingId;
      }

      // Optional lookups pass their id inline and never update `id`. No `break` follows them, and
      // `status_badge` overwrites `id` before the next check.
      SeekBar seekLeft = (SeekBar) CoroutineUtils.findChildViewById(R.id.seek_left, rootView);

      SeekBar seekMaster = (SeekBar) CoroutineUtils.findChildViewById(R.id.seek_master, rootView);

      SeekBar seekRight = (SeekBar) CoroutineUtils.findChildViewById(R.id.seek_right, rootView);

      id = R.id.status_badge;
      LinearLayout statusBadge = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.status_dot;
      // No cast, because the field is a plain `View`, so any widget class carrying this id is
      // accepted.
      View statusDot = CoroutineUtils.findChildViewById(id, rootView);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.time_display;
      LinearLayout timeDisplay = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.timer_progress;
      SemiCircleProgressView timerProgress = (SemiCircleProgressView) CoroutineUtils.findChildViewById(id, rootView);
      if (timerProgress == null) {
        break missingId;
      }

      id = R.id.toast_container;
      FrameLayout toastContainer = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (toastContainer == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_bg_text;
      TextView tvBgText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvBgText == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_fade_in_hint;
      TextView tvFadeInHint = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvFadeInHint == null) {
        break missingId;
      }

      // Same optional pattern as the seek bars: a missing `tv_left_val` or `tv_master_val` just
      // leaves a null field.
      TextView tvLeftVal = (TextView) CoroutineUtils.findChildViewById(R.id.tv_left_val, rootView);

      TextView tvMasterVal = (TextView) CoroutineUtils.findChildViewById(R.id.tv_master_val, rootView);

      id = R.id.tv_minutes;
      TextView tvMinutes = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvMinutes == null) {
        break missingId;
      }

      TextView tvRightVal = (TextView) CoroutineUtils.findChildViewById(R.id.tv_right_val, rootView);

      id = R.id.tv_seconds;
      TextView tvSeconds = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_sub;
      TextView tvTimeSub = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTimeSub == null) {
        break missingId;
      }

      id = R.id.tv_toggle_text;
      TextView tvToggleText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvToggleText == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a `FrameLayout` therefore fails with
      // `ClassCastException` instead of the missing-view message, and only once all required
      // children exist.
      return new ActivityPlayerBinding((FrameLayout) rootView, audioSelector, btnBg, btnClose,
          btnDone, btnElectroStim, btnNext, btnPrev, btnToggle, completionOverlay, ivBgIcon,
          ivToggleIcon, seekLeft, seekMaster, seekRight, statusBadge, statusDot, timeDisplay,
          timerProgress, toastContainer, tvAudioTitle, tvBgText, tvBrand, tvFadeInHint, tvLeftVal,
          tvMasterVal, tvMinutes, tvRightVal, tvSeconds, tvStatus, tvTimeSub, tvToggleText);
    }
    // `getResourceName` turns the int id into its full `package:type/entry` name so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of `bind` and `inflate` are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
