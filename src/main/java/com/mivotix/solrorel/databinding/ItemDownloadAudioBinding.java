/*
 * Binds the item_download_audio layout to typed final fields, with a MaterialCardView as root and
 * nine child views below it. Both inflate overloads inflate the layout and hand its root to bind,
 * and bind can also take a view that was inflated elsewhere. bind looks up the nine ids in a fixed
 * order and builds the binding only when every one is found. On the first lookup that returns
 * null, it turns that id into its resource name and throws a NullPointerException, so no binding
 * ever holds a null view.
 */
package com.mivotix.solrorel.databinding;

import R1.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.mivotix.solrorel.R;

public final class ItemDownloadAudioBinding implements ViewBinding {
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flIndexBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView so callers get the card without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  private ItemDownloadAudioBinding(@NonNull MaterialCardView rootView, @NonNull TextView btnDownload,
      @NonNull CheckBox cbSelect, @NonNull FrameLayout flIndexBg, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDesc, @NonNull TextView tvDuration, @NonNull TextView tvIndex,
      @NonNull TextView tvProgressText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.cbSelect = cbSelect;
    this.flIndexBg = flIndexBg;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout params
    // declared on the layout's root element are dropped until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attach is false so that inflate
    // returns the layout's own root rather than the parent, and bind can search from it.
    View root = inflater.inflate(R.layout.item_download_audio, parent, false);
    // If attachToParent is true, parent must be non-null, because a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below; only a run in which every view is found reaches the return.
    missingId: {
      // id is set before each lookup and is not changed on failure, so after a break it holds
      // exactly the missing id; if both cbSelect and tv_title were absent, only cbSelect would be
      // reported.
      id = R.id.btnDownload;
      TextView btnDownload = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = (CheckBox) CoroutineUtils.findChildViewById(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fl_indexBg;
      FrameLayout flIndexBg = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (flIndexBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) CoroutineUtils.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_progressText;
      TextView tvProgressText = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a MaterialCardView throws
      // ClassCastException here even when all nine children were found.
      return new ItemDownloadAudioBinding((MaterialCardView) rootView, btnDownload, cbSelect,
          flIndexBg, progressBar, tvDesc, tvDuration, tvIndex, tvProgressText, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id back into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
