/*
 * Holds typed references to every child view of the home screen's scroll layout, so callers reach
 * them as fields instead of looking each one up. A caller uses inflate to build the layout from
 * R.layout.tvns_fragment_home, or uses bind on a view tree that already exists. Both paths end in
 * bind, which looks up each required id in a fixed order and stops at the first one it cannot
 * find. Every field is set once in the private constructor and never changes, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

/**
 * Instances come only from bind, so a binding always has every field non-null; a view tree missing
 * any listed id throws instead of returning a partial binding.
 */
public final class TvnsFragmentHomeBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnModeA;

  @NonNull
  public final LinearLayout btnModeB;

  @NonNull
  public final LinearLayout btnModeZ;

  @NonNull
  public final LinearLayout btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnToggleDevices;

  @NonNull
  public final LinearLayout connectedInfoPanel;

  @NonNull
  public final LinearLayout deviceListContainer;

  @NonNull
  public final LinearLayout devicePanelBody;

  @NonNull
  public final ProgressBar progressCountdown;

  @NonNull
  public final Spinner spBaud;

  @NonNull
  public final ScrollView svCommLog;

  @NonNull
  public final TextView tvCommLog;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurrentCmd;

  @NonNull
  public final TextView tvCurrentCmdHex;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvSerialShort;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Private so that bind, which checks every lookup for null first, is the only way to create a
   * binding.
   */
  private TvnsFragmentHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnModeA, @NonNull LinearLayout btnModeB,
      @NonNull LinearLayout btnModeZ, @NonNull LinearLayout btnStart, @NonNull Button btnStop,
      @NonNull Button btnToggleDevices, @NonNull LinearLayout connectedInfoPanel,
      @NonNull LinearLayout deviceListContainer, @NonNull LinearLayout devicePanelBody,
      @NonNull ProgressBar progressCountdown, @NonNull Spinner spBaud,
      @NonNull ScrollView svCommLog, @NonNull TextView tvCommLog,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvCountdown,
      @NonNull TextView tvCurrentCmd, @NonNull TextView tvCurrentCmdHex,
      @NonNull TextView tvFirmware, @NonNull TextView tvSerial, @NonNull TextView tvSerialShort,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnModeA = btnModeA;
    this.btnModeB = btnModeB;
    this.btnModeZ = btnModeZ;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.btnToggleDevices = btnToggleDevices;
    this.connectedInfoPanel = connectedInfoPanel;
    this.deviceListContainer = deviceListContainer;
    this.devicePanelBody = devicePanelBody;
    this.progressCountdown = progressCountdown;
    this.spBaud = spBaud;
    this.svCommLog = svCommLog;
    this.tvCommLog = tvCommLog;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvCountdown = tvCountdown;
    this.tvCurrentCmd = tvCurrentCmd;
    this.tvCurrentCmdHex = tvCurrentCmdHex;
    this.tvFirmware = tvFirmware;
    this.tvSerial = tvSerial;
    this.tvSerialShort = tvSerialShort;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the top-level ScrollView, which a host places on screen; all public fields are
   * descendants looked up beneath it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static TvnsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvnsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater only takes layout params from
    // parent; the add happens explicitly below.
    View root = inflater.inflate(R.layout.tvns_fragment_home, parent, false);
    // With attachToParent true and a null parent this call throws NullPointerException, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ScrollView, or the constructor call below throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static TvnsFragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that came back null,
    // which the error message names.
    int id;
    // Each null result breaks out of this labeled block to the throw below; falling off the end is
    // impossible because the block's last statement returns.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnModeA;
      LinearLayout btnModeA = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnModeA == null) {
        break missingId;
      }

      id = R.id.btnModeB;
      LinearLayout btnModeB = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnModeB == null) {
        break missingId;
      }

      id = R.id.btnModeZ;
      LinearLayout btnModeZ = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnModeZ == null) {
        break missingId;
      }

      id = R.id.btnStart;
      LinearLayout btnStart = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btnToggleDevices;
      Button btnToggleDevices = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnToggleDevices == null) {
        break missingId;
      }

      id = R.id.connectedInfoPanel;
      LinearLayout connectedInfoPanel = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (connectedInfoPanel == null) {
        break missingId;
      }

      id = R.id.deviceListContainer;
      LinearLayout deviceListContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (deviceListContainer == null) {
        break missingId;
      }

      id = R.id.devicePanelBody;
      LinearLayout devicePanelBody = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (devicePanelBody == null) {
        break missingId;
      }

      id = R.id.progressCountdown;
      ProgressBar progressCountdown = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressCountdown == null) {
        break missingId;
      }

      // The id is sp_baud, while the field is spBaud; renaming either side must keep this mapping
      // in step.
      id = R.id.sp_baud;
      Spinner spBaud = (Spinner) CoroutineUtils.findChildViewById(id, rootView);
      if (spBaud == null) {
        break missingId;
      }

      // A scroll container nested inside the root, separate from the root ScrollView returned by
      // getRoot.
      id = R.id.svCommLog;
      ScrollView svCommLog = (ScrollView) CoroutineUtils.findChildViewById(id, rootView);
      if (svCommLog == null) {
        break missingId;
      }

      id = R.id.tvCommLog;
      TextView tvCommLog = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvCommLog == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCurrentCmd;
      TextView tvCurrentCmd = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvCurrentCmd == null) {
        break missingId;
      }

      id = R.id.tvCurrentCmdHex;
      TextView tvCurrentCmdHex = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvCurrentCmdHex == null) {
        break missingId;
      }

      id = R.id.tvFirmware;
      TextView tvFirmware = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tvSerial;
      TextView tvSerial = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tvSerialShort;
      TextView tvSerialShort = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSerialShort == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new TvnsFragmentHomeBinding((ScrollView) rootView, btnBack, btnModeA, btnModeB,
          btnModeZ, btnStart, btnStop, btnToggleDevices, connectedInfoPanel, deviceListContainer,
          devicePanelBody, progressCountdown, spBaud, svCommLog, tvCommLog, tvConnectionStatus,
          tvCountdown, tvCurrentCmd, tvCurrentCmdHex, tvFirmware, tvSerial, tvSerialShort, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" form, for example a message ending in
    // ":id/btnBack" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
