/*
 * Wraps the popup_audio_dropdown layout, a LinearLayout holding a single ListView, as a typed
 * object. inflate builds the hierarchy and hands it to bind. bind returns an instance only if
 * lvAudios is found and otherwise throws a NullPointerException naming that ID.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class PopupAudioDropdownBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null in a built instance, since bind refuses to construct one without it.
   */
  @NonNull
  public final ListView lvAudios;

  private PopupAudioDropdownBinding(@NonNull LinearLayout rootView, @NonNull ListView lvAudios) {
    this.rootView = rootView;
    this.lvAudios = lvAudios;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAudioDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAudioDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; the root stays detached unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popup_audio_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAudioDropdownBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lvAudios;
      ListView lvAudios = (ListView) CoroutineUtils.findChildViewById(id, rootView);
      if (lvAudios == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new PopupAudioDropdownBinding((LinearLayout) rootView, lvAudios);
    }
    // With a single lookup, id can only be R.id.lvAudios at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
