/*
 * Binds the fragment_home layout: a LinearLayout root holding a RecyclerView grid, a
 * ConstraintLayout promo banner, a LinearLayout promo content area and two TextViews. inflate
 * produces the tree and bind resolves all five by id in field order. bind throws on the first one
 * absent; otherwise it returns a binding whose fields are all non-null.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final ConstraintLayout promoBanner;

  @NonNull
  public final LinearLayout promoContent;

  @NonNull
  public final TextView promoIcon;

  @NonNull
  public final TextView tvPromoDate;

  /**
   * Called only from bind. The argument order follows the field order, and two TextView parameters
   * sit side by side, so swapping them would compile but bind the wrong views.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gridRecyclerView, @NonNull ConstraintLayout promoBanner,
      @NonNull LinearLayout promoContent, @NonNull TextView promoIcon,
      @NonNull TextView tvPromoDate) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
    this.promoBanner = promoBanner;
    this.promoContent = promoContent;
    this.promoIcon = promoIcon;
    this.tvPromoDate = tvPromoDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true needs a non-null parent; the root is appended to it after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // This id is written in camel case, unlike the other ids here, and must match the layout's
      // id exactly for the lookup to succeed.
      id = R.id.gridRecyclerView;
      RecyclerView gridRecyclerView = (RecyclerView) CoroutineUtils.findChildViewById(id, rootView);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.promo_banner;
      // The cast requires the banner to be a ConstraintLayout or a subclass; another layout class
      // under this id throws ClassCastException.
      ConstraintLayout promoBanner = (ConstraintLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (promoBanner == null) {
        break missingId;
      }

      id = R.id.promo_content;
      LinearLayout promoContent = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (promoContent == null) {
        break missingId;
      }

      id = R.id.promo_icon;
      TextView promoIcon = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (promoIcon == null) {
        break missingId;
      }

      id = R.id.tv_promo_date;
      TextView tvPromoDate = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvPromoDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is then cast to LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, gridRecyclerView, promoBanner,
          promoContent, promoIcon, tvPromoDate);
    }
    // For example, a layout without tv_promo_date passes the first four checks and fails here,
    // naming ":id/tv_promo_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
