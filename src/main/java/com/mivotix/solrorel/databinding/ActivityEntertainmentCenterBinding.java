/*
 * Binds the activity_entertainment_center layout, whose root is a ScrollView, to six typed
 * children: three LinearLayout cards, an ImageView and two more LinearLayouts. inflate builds the
 * tree and delegates to bind, which must find each child or throw. bind then fills the final
 * fields through the private constructor, and getRoot hands back the ScrollView.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityEntertainmentCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The cards are LinearLayouts, not buttons; any click handling on them must be attached by the
   * caller.
   */
  @NonNull
  public final LinearLayout cardFruit;

  @NonNull
  public final LinearLayout cardKlotski;

  @NonNull
  public final LinearLayout cardMusic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout recGamesContainer;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private so the only way to get an instance is through bind, after all six lookups have
   * succeeded.
   */
  private ActivityEntertainmentCenterBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cardFruit, @NonNull LinearLayout cardKlotski,
      @NonNull LinearLayout cardMusic, @NonNull ImageView ivBack,
      @NonNull LinearLayout recGamesContainer, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.cardFruit = cardFruit;
    this.cardKlotski = cardKlotski;
    this.cardMusic = cardMusic;
    this.ivBack = ivBack;
    this.recGamesContainer = recGamesContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntertainmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntertainmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot false keeps the returned root
    // the inflated ScrollView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_entertainment_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntertainmentCenterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If cardMusic is absent, the first two lookups succeed, id is left at R.id.cardMusic, and the
    // exception message ends with com.mivotix.solrorel:id/cardMusic.
    missingId: {
      id = R.id.cardFruit;
      LinearLayout cardFruit = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardFruit == null) {
        break missingId;
      }

      id = R.id.cardKlotski;
      LinearLayout cardKlotski = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardKlotski == null) {
        break missingId;
      }

      id = R.id.cardMusic;
      LinearLayout cardMusic = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (cardMusic == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recGamesContainer;
      LinearLayout recGamesContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (recGamesContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ScrollView throws ClassCastException only
      // after every child has been found.
      return new ActivityEntertainmentCenterBinding((ScrollView) rootView, cardFruit, cardKlotski,
          cardMusic, ivBack, recGamesContainer, titleContainer);
    }
    // Reached only through a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
