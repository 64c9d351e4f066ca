/*
 * Gives typed references to the settings layout's controls and rows, so callers can use them
 * without searching the view tree. Callers get an instance from either inflate overload, which
 * builds the layout, or from bind, which takes a tree that is already built. Both paths end in
 * bind, which looks up thirty view ids in a fixed order and passes the results to the private
 * constructor. Every field is final, so an instance stays tied to the one tree it was bound to.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.mivotix.solrorel.R;

public final class ActivitySettingsBinding {
  /**
   * Set from bind's cast of the view it was given, so binding only succeeds when the layout's top
   * element is a LinearLayout. Any other class throws ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveSettings;

  /**
   * Held as a plain View, so bind stores the lookup result without a cast. This is the only field
   * with no narrower type.
   */
  @NonNull
  public final View dividerDownloadUrl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDurationMinus;

  @NonNull
  public final ImageView ivDurationPlus;

  @NonNull
  public final ImageView ivFontSizeMinus;

  @NonNull
  public final ImageView ivFontSizePlus;

  @NonNull
  public final LinearLayout llAudioPermission;

  @NonNull
  public final LinearLayout llClearDownloads;

  @NonNull
  public final LinearLayout llDownloadUrl;

  @NonNull
  public final LinearLayout llFactoryReset;

  @NonNull
  public final LinearLayout llIcp;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llSystemUpdate;

  /**
   * The four switches are androidx SwitchCompat, not the platform Switch. bind casts to
   * SwitchCompat, so a layout that used another switch class would fail at the cast rather than at
   * the null check.
   */
  @NonNull
  public final SwitchCompat switchDarkMode;

  @NonNull
  public final SwitchCompat switchEyeCare;

  @NonNull
  public final SwitchCompat switchShowElectroStim;

  @NonNull
  public final SwitchCompat switchShowMemberCenter;

  @NonNull
  public final TextView tvAudioPermissionStatus;

  @NonNull
  public final TextView tvBluetoothSettings;

  @NonNull
  public final TextView tvClearDownloadsValue;

  @NonNull
  public final TextView tvDisplaySettings;

  @NonNull
  public final TextView tvDownloadUrlValue;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvFontSizeValue;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSystemUpdateValue;

  @NonNull
  public final TextView tvWifiSettings;

  /**
   * Private, so instances come only from bind. It stores each argument as given, in the same order
   * bind looked them up.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveSettings,
      @NonNull View dividerDownloadUrl, @NonNull ImageView ivBack,
      @NonNull ImageView ivDurationMinus, @NonNull ImageView ivDurationPlus,
      @NonNull ImageView ivFontSizeMinus, @NonNull ImageView ivFontSizePlus,
      @NonNull LinearLayout llAudioPermission, @NonNull LinearLayout llClearDownloads,
      @NonNull LinearLayout llDownloadUrl, @NonNull LinearLayout llFactoryReset,
      @NonNull LinearLayout llIcp, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llSystemUpdate,
      @NonNull SwitchCompat switchDarkMode, @NonNull SwitchCompat switchEyeCare,
      @NonNull SwitchCompat switchShowElectroStim, @NonNull SwitchCompat switchShowMemberCenter,
      @NonNull TextView tvAudioPermissionStatus, @NonNull TextView tvBluetoothSettings,
      @NonNull TextView tvClearDownloadsValue, @NonNull TextView tvDisplaySettings,
      @NonNull TextView tvDownloadUrlValue, @NonNull TextView tvDurationValue,
      @NonNull TextView tvFontSizeValue, @NonNull TextView tvLanguageValue,
      @NonNull TextView tvLogout, @NonNull TextView tvSystemUpdateValue,
      @NonNull TextView tvWifiSettings) {
    this.rootView = rootView;
    this.btnSaveSettings = btnSaveSettings;
    this.dividerDownloadUrl = dividerDownloadUrl;
    this.ivBack = ivBack;
    this.ivDurationMinus = ivDurationMinus;
    this.ivDurationPlus = ivDurationPlus;
    this.ivFontSizeMinus = ivFontSizeMinus;
    this.ivFontSizePlus = ivFontSizePlus;
    this.llAudioPermission = llAudioPermission;
    this.llClearDownloads = llClearDownloads;
    this.llDownloadUrl = llDownloadUrl;
    this.llFactoryReset = llFactoryReset;
    this.llIcp = llIcp;
    this.llLanguage = llLanguage;
    this.llLogout = llLogout;
    this.llSystemUpdate = llSystemUpdate;
    this.switchDarkMode = switchDarkMode;
    this.switchEyeCare = switchEyeCare;
    this.switchShowElectroStim = switchShowElectroStim;
    this.switchShowMemberCenter = switchShowMemberCenter;
    this.tvAudioPermissionStatus = tvAudioPermissionStatus;
    this.tvBluetoothSettings = tvBluetoothSettings;
    this.tvClearDownloadsValue = tvClearDownloadsValue;
    this.tvDisplaySettings = tvDisplaySettings;
    this.tvDownloadUrlValue = tvDownloadUrlValue;
    this.tvDurationValue = tvDurationValue;
    this.tvFontSizeValue = tvFontSizeValue;
    this.tvLanguageValue = tvLanguageValue;
    this.tvLogout = tvLogout;
    this.tvSystemUpdateValue = tvSystemUpdateValue;
    this.tvWifiSettings = tvWifiSettings;
  }

  /**
   * Returns the same object as getRootView, typed only as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no parent-derived layout
   * params and is left for the caller to place.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_settings and binds the result. The parent is given to the inflater only so
   * it can build layout params for the root. Attaching is done here with addView, so the bound
   * root is always the inflated view and never the parent. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view itself and from returning the parent
    // in place of the new root. addView then keeps the layout params set here.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found under rootView. Before each lookup,
   * id is set to that view's id. Any null result breaks out of the labeled block, so when the code
   * after the block runs, id names the first view not found. Views after it are never looked up.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // A full pass always returns from inside this block. Reaching its end therefore means some
    // lookup returned null.
    missingId: {
      // Lookups follow the constructor's parameter order. If several views are missing, the order
      // decides which one the error names.
      id = R.id.btn_save_settings;
      // The cast follows the lookup. A view with this id but an incompatible class throws
      // ClassCastException here, not the missing-view error.
      Button btnSaveSettings = (Button) CoroutineUtils.findRequiredView(id, rootView);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.divider_download_url;
      // No cast is needed, since the divider is kept as a plain View.
      View dividerDownloadUrl = CoroutineUtils.findRequiredView(id, rootView);
      if (dividerDownloadUrl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_duration_minus;
      ImageView ivDurationMinus = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (ivDurationMinus == null) {
        break missingId;
      }

      id = R.id.iv_duration_plus;
      ImageView ivDurationPlus = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (ivDurationPlus == null) {
        break missingId;
      }

      id = R.id.iv_font_size_minus;
      ImageView ivFontSizeMinus = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (ivFontSizeMinus == null) {
        break missingId;
      }

      id = R.id.iv_font_size_plus;
      ImageView ivFontSizePlus = (ImageView) CoroutineUtils.findRequiredView(id, rootView);
      if (ivFontSizePlus == null) {
        break missingId;
      }

      id = R.id.ll_audio_permission;
      LinearLayout llAudioPermission = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llAudioPermission == null) {
        break missingId;
      }

      id = R.id.ll_clear_downloads;
      LinearLayout llClearDownloads = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llClearDownloads == null) {
        break missingId;
      }

      id = R.id.ll_download_url;
      LinearLayout llDownloadUrl = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llDownloadUrl == null) {
        break missingId;
      }

      id = R.id.ll_factory_reset;
      LinearLayout llFactoryReset = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llFactoryReset == null) {
        break missingId;
      }

      id = R.id.ll_icp;
      LinearLayout llIcp = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llIcp == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_system_update;
      LinearLayout llSystemUpdate = (LinearLayout) CoroutineUtils.findRequiredView(id, rootView);
      if (llSystemUpdate == null) {
        break missingId;
      }

      id = R.id.switch_dark_mode;
      // Each switch lookup is cast to SwitchCompat. A platform Switch at this id would not pass
      // the cast.
      SwitchCompat switchDarkMode = (SwitchCompat) CoroutineUtils.findRequiredView(id, rootView);
      if (switchDarkMode == null) {
        break missingId;
      }

      id = R.id.switch_eye_care;
      SwitchCompat switchEyeCare = (SwitchCompat) CoroutineUtils.findRequiredView(id, rootView);
      if (switchEyeCare == null) {
        break missingId;
      }

      id = R.id.switch_show_electro_stim;
      SwitchCompat switchShowElectroStim = (SwitchCompat) CoroutineUtils.findRequiredView(id, rootView);
      if (switchShowElectroStim == null) {
        break missingId;
      }

      id = R.id.switch_show_member_center;
      SwitchCompat switchShowMemberCenter = (SwitchCompat) CoroutineUtils.findRequiredView(id, rootView);
      if (switchShowMemberCenter == null) {
        break missingId;
      }

      id = R.id.tv_audio_permission_status;
      TextView tvAudioPermissionStatus = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvAudioPermissionStatus == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_settings;
      TextView tvBluetoothSettings = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvBluetoothSettings == null) {
        break missingId;
      }

      id = R.id.tv_clear_downloads_value;
      TextView tvClearDownloadsValue = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvClearDownloadsValue == null) {
        break missingId;
      }

      id = R.id.tv_display_settings;
      TextView tvDisplaySettings = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvDisplaySettings == null) {
        break missingId;
      }

      id = R.id.tv_download_url_value;
      TextView tvDownloadUrlValue = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvDownloadUrlValue == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_font_size_value;
      TextView tvFontSizeValue = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvFontSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_language_value;
      TextView tvLanguageValue = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvLanguageValue == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_system_update_value;
      TextView tvSystemUpdateValue = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvSystemUpdateValue == null) {
        break missingId;
      }

      id = R.id.tv_wifi_settings;
      TextView tvWifiSettings = (TextView) CoroutineUtils.findRequiredView(id, rootView);
      if (tvWifiSettings == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The cast of rootView requires the
      // layout's top element to be a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnSaveSettings,
          dividerDownloadUrl, ivBack, ivDurationMinus, ivDurationPlus, ivFontSizeMinus,
          ivFontSizePlus, llAudioPermission, llClearDownloads, llDownloadUrl, llFactoryReset,
          llIcp, llLanguage, llLogout, llSystemUpdate, switchDarkMode, switchEyeCare,
          switchShowElectroStim, switchShowMemberCenter, tvAudioPermissionStatus,
          tvBluetoothSettings, tvClearDownloadsValue, tvDisplaySettings, tvDownloadUrlValue,
          tvDurationValue, tvFontSizeValue, tvLanguageValue, tvLogout, tvSystemUpdateValue,
          tvWifiSettings);
    }
    // Turns the numeric id of the failed lookup into its resource name, in the form
    // package:type/entry. For example, a missing tv_logout gives a name ending in id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no catch. A missing view fails here at bind
    // time; it cannot show up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
