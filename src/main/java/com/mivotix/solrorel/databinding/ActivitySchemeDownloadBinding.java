/*
 * Binds the scheme download screen's layout to typed fields. `inflate` builds the tree from
 * `activity_scheme_download` and passes its root to `bind`, which finds each of the twelve
 * children by id, casts it and hands all of them to the private constructor. Every lookup is
 * required, so a successful `bind` leaves no field null. Otherwise the first absent id, in
 * `bind`'s order, ends binding with a `NullPointerException` naming that id. The root must be a
 * `ConstraintLayout`.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.R;

public final class ActivitySchemeDownloadBinding {
  /**
   * The root passed to `bind`, cast to `ConstraintLayout` only after all twelve children were
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDownloadAll;

  @NonNull
  public final TextView btnGoMember;

  @NonNull
  public final LinearLayout layoutDownloadAll;

  @NonNull
  public final LinearLayout layoutLocked;

  @NonNull
  public final ProgressBar progressDownloadAll;

  @NonNull
  public final RecyclerView recyclerSchemes;

  @NonNull
  public final SwitchCompat switchWifiOnly;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDownloadAllStatus;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLockedSub;

  @NonNull
  public final TextView tvLockedTitle;

  /**
   * Stores references only; `bind` does all the checking before calling it.
   */
  private ActivitySchemeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDownloadAll, @NonNull TextView btnGoMember,
      @NonNull LinearLayout layoutDownloadAll, @NonNull LinearLayout layoutLocked,
      @NonNull ProgressBar progressDownloadAll, @NonNull RecyclerView recyclerSchemes,
      @NonNull SwitchCompat switchWifiOnly, @NonNull Toolbar toolbar,
      @NonNull TextView tvDownloadAllStatus, @NonNull TextView tvHint,
      @NonNull TextView tvLockedSub, @NonNull TextView tvLockedTitle) {
    this.rootView = rootView;
    this.btnDownloadAll = btnDownloadAll;
    this.btnGoMember = btnGoMember;
    this.layoutDownloadAll = layoutDownloadAll;
    this.layoutLocked = layoutLocked;
    this.progressDownloadAll = progressDownloadAll;
    this.recyclerSchemes = recyclerSchemes;
    this.switchWifiOnly = switchWifiOnly;
    this.toolbar = toolbar;
    this.tvDownloadAllStatus = tvDownloadAllStatus;
    this.tvHint = tvHint;
    this.tvLockedSub = tvLockedSub;
    this.tvLockedTitle = tvLockedTitle;
  }

  /**
   * Returns the root `bind` was given, the node all lookups ran under.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivitySchemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `attachToParent` true needs a non-null `parent`, since `addView` is called on it directly.
   */
  @NonNull
  public static ActivitySchemeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so `bind` receives it even when
    // attaching.
    View root = inflater.inflate(R.layout.activity_scheme_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a `ConstraintLayout` holding all the required ids.
   */
  @NonNull
  public static ActivitySchemeDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only a `break` reaches the code after this block, because the block itself ends in `return`.
    missingId: {
      // Example: if every lookup before `switch_wifi_only` succeeds and that one returns null,
      // `id` still holds `R.id.switch_wifi_only` after the `break`, and the message names it.
      id = R.id.btn_download_all;
      TextView btnDownloadAll = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.btn_go_member;
      TextView btnGoMember = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnGoMember == null) {
        break missingId;
      }

      id = R.id.layout_download_all;
      LinearLayout layoutDownloadAll = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutDownloadAll == null) {
        break missingId;
      }

      id = R.id.layout_locked;
      LinearLayout layoutLocked = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutLocked == null) {
        break missingId;
      }

      id = R.id.progress_download_all;
      ProgressBar progressDownloadAll = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressDownloadAll == null) {
        break missingId;
      }

      id = R.id.recycler_schemes;
      RecyclerView recyclerSchemes = (RecyclerView) CoroutineUtils.findChildViewById(id, rootView);
      if (recyclerSchemes == null) {
        break missingId;
      }

      id = R.id.switch_wifi_only;
      SwitchCompat switchWifiOnly = (SwitchCompat) CoroutineUtils.findChildViewById(id, rootView);
      if (switchWifiOnly == null) {
        break missingId;
      }

      // The cast is to the androidx `Toolbar`, so a view with this id of another `Toolbar` class
      // would throw `ClassCastException` rather than the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CoroutineUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_download_all_status;
      TextView tvDownloadAllStatus = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDownloadAllStatus == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_locked_sub;
      TextView tvLockedSub = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLockedSub == null) {
        break missingId;
      }

      id = R.id.tv_locked_title;
      TextView tvLockedTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvLockedTitle == null) {
        break missingId;
      }

      // At this point all twelve children are non-null. The root cast fails with
      // `ClassCastException` if it is not a `ConstraintLayout`.
      return new ActivitySchemeDownloadBinding((ConstraintLayout) rootView, btnDownloadAll,
          btnGoMember, layoutDownloadAll, layoutLocked, progressDownloadAll, recyclerSchemes,
          switchWifiOnly, toolbar, tvDownloadAllStatus, tvHint, tvLockedSub, tvLockedTitle);
    }
    // Converts the last assigned id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
