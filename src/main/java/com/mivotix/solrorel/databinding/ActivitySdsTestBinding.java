/*
 * Binds the `sds_test` screen's layout to typed fields. `inflate` builds the tree from
 * `activity_sds_test` and gives its root to `bind`. `bind` finds each of the eleven children by
 * id, casts it to its field's class and hands all of them to the private constructor. All lookups
 * are required, so either every field is non-null or binding ends with a `NullPointerException`
 * naming the first absent id. The root must be a `ScrollView`.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.mivotix.solrorel.R;

public final class ActivitySdsTestBinding {
  /**
   * The root given to `bind`, cast to `ScrollView` after every child lookup has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flProgressTrack;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as a plain `View`, so any widget class with this id is accepted without a cast.
   */
  @NonNull
  public final View vProgressFill;

  /**
   * Only assigns fields; every presence check happens earlier in `bind`.
   */
  private ActivitySdsTestBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull Button btnNext, @NonNull Button btnPrev,
      @NonNull LinearLayout container, @NonNull FrameLayout flProgressTrack,
      @NonNull LinearLayout footer, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvPrivacy, @NonNull TextView tvProgress,
      @NonNull View vProgressFill) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.container = container;
    this.flProgressTrack = flProgressTrack;
    this.footer = footer;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvProgress = tvProgress;
    this.vProgressFill = vProgressFill;
  }

  /**
   * Returns the root `bind` received, under which every field was found.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdsTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so the result is the layout root itself. When `attachToParent` is
    // true, `parent` must be non-null, because `addView` is then called on it.
    View root = inflater.inflate(R.layout.activity_sds_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdsTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Control leaves this block only through a `break`, since it ends in `return`; the lines after
    // it therefore run only for a missing view.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = (AppCompatImageButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      // `R.id.btn_next` is also looked up by the player binding, where it is cast to
      // `AppCompatImageButton`. Lookups are limited to `rootView`'s tree, so each layout's own
      // view is found and here it must be a `Button`.
      id = R.id.btn_next;
      Button btnNext = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      Button btnPrev = (Button) CoroutineUtils.findChildViewById(id, rootView);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_progress_track;
      FrameLayout flProgressTrack = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (flProgressTrack == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tv_header_subtitle;
      TextView tvHeaderSubtitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      // The last required lookup: if it returns null, `id` is left as `R.id.v_progress_fill` and
      // the message names it.
      id = R.id.v_progress_fill;
      View vProgressFill = CoroutineUtils.findChildViewById(id, rootView);
      if (vProgressFill == null) {
        break missingId;
      }

      // A root other than a `ScrollView` throws `ClassCastException` here, after all eleven
      // children were found.
      return new ActivitySdsTestBinding((ScrollView) rootView, btnBack, btnNext, btnPrev, container,
          flProgressTrack, footer, tvHeaderSubtitle, tvHeaderTitle, tvPrivacy, tvProgress,
          vProgressFill);
    }
    // Turns the failing int id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
