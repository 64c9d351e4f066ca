/*
 * Collects the eighteen child views of the activity_zone_audio_download layout, under a
 * ConstraintLayout root, into one object of non-null final fields. inflate builds the layout and
 * passes its root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * each id in a fixed order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not resolve, so a caller never receives a
 * partly filled instance.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityZoneAudioDownloadBinding implements ViewBinding {
  /**
   * Private root; its declared type matches the cast applied to the layout root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView rather than Button, so bind's cast succeeds for any TextView subclass,
   * Button included, placed under this id.
   */
  @NonNull
  public final TextView btnDeleteSelected;

  @NonNull
  public final TextView btnDownloadSelected;

  @NonNull
  public final TextView btnGoMember;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView btnWifiSettings;

  /**
   * The three LinearLayout fields are plain references; nothing in this class shows, hides or
   * otherwise changes them.
   */
  @NonNull
  public final LinearLayout layoutBatchBar;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutLocked;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerAudios;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is the AppCompat Toolbar from androidx.appcompat.widget, not android.widget.Toolbar; a
   * framework Toolbar under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLoadingStatus;

  @NonNull
  public final TextView tvLoadingSub;

  @NonNull
  public final TextView tvLockedSub;

  @NonNull
  public final TextView tvLockedTitle;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Private, so the only way to obtain an instance is bind, which calls this only after all
   * eighteen views are found.
   */
  private ActivityZoneAudioDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDeleteSelected, @NonNull TextView btnDownloadSelected,
      @NonNull TextView btnGoMember, @NonNull TextView btnSelectAll,
      @NonNull TextView btnWifiSettings, @NonNull LinearLayout layoutBatchBar,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutLocked,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerAudios,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmpty, @NonNull TextView tvLoadingStatus, @NonNull TextView tvLoadingSub,
      @NonNull TextView tvLockedSub, @NonNull TextView tvLockedTitle,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnDownloadSelected = btnDownloadSelected;
    this.btnGoMember = btnGoMember;
    this.btnSelectAll = btnSelectAll;
    this.btnWifiSettings = btnWifiSettings;
    this.layoutBatchBar = layoutBatchBar;
    this.layoutLoading = layoutLoading;
    this.layoutLocked = layoutLocked;
    this.progressBar = progressBar;
    this.recyclerAudios = recyclerAudios;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvLoadingStatus = tvLoadingStatus;
    this.tvLoadingSub = tvLoadingSub;
    this.tvLockedSub = tvLockedSub;
    this.tvLockedTitle = tvLockedTitle;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityZoneAudioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, provides layout parameters; a true attachToParent with a null parent fails
   * at parent.addView.
   */
  @NonNull
  public static ActivityZoneAudioDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root; with true, LayoutInflater
    // would return parent, which bind would then fail to cast.
    View root = inflater.inflate(R.layout.activity_zone_audio_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides what is reported: with both progressBar and tvEmpty absent, the
   * break at progressBar leaves id set to R.id.progressBar, and only that name appears in the
   * exception.
   */
  @NonNull
  public static ActivityZoneAudioDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDeleteSelected;
      TextView btnDeleteSelected = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnDownloadSelected;
      TextView btnDownloadSelected = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDownloadSelected == null) {
        break missingId;
      }

      id = R.id.btnGoMember;
      TextView btnGoMember = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnGoMember == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnWifiSettings;
      TextView btnWifiSettings = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnWifiSettings == null) {
        break missingId;
      }

      id = R.id.layoutBatchBar;
      LinearLayout layoutBatchBar = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutBatchBar == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutLocked;
      LinearLayout layoutLocked = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutLocked == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerAudios;
      // Only a RecyclerView or a subclass passes this cast; a view of another type under
      // recyclerAudios throws ClassCastException before the null check runs.
      RecyclerView recyclerAudios = (RecyclerView) CoroutineUtils.findChildViewById(id, rootView);
      if (recyclerAudios == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvLoadingStatus;
      TextView tvLoadingStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLoadingStatus == null) {
        break missingId;
      }

      id = R.id.tvLoadingSub;
      TextView tvLoadingSub = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLoadingSub == null) {
        break missingId;
      }

      id = R.id.tvLockedSub;
      TextView tvLockedSub = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLockedSub == null) {
        break missingId;
      }

      id = R.id.tvLockedTitle;
      TextView tvLockedTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLockedTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Reached only after eighteen non-null lookups; casting rootView to ConstraintLayout here is
      // the last point where bind can throw ClassCastException.
      return new ActivityZoneAudioDownloadBinding((ConstraintLayout) rootView, btnDeleteSelected,
          btnDownloadSelected, btnGoMember, btnSelectAll, btnWifiSettings, layoutBatchBar,
          layoutLoading, layoutLocked, progressBar, recyclerAudios, swipeRefresh, toolbar, tvEmpty,
          tvLoadingStatus, tvLoadingSub, tvLockedSub, tvLockedTitle, tvSelectedCount);
    }
    // Turns the numeric id into a readable name such as
    // "com.mivotix.solrorel:id/tvEmpty" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message is the fixed prefix followed by the
    // resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
