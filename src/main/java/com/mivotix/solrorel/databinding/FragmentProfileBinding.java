/*
 * Binds the fragment_profile layout, whose root is a NestedScrollView. bind resolves fifteen views
 * by id, checked in alphabetical field order. The fifteen are six FrameLayouts, one LinearLayout
 * and eight TextViews. Both inflate overloads end in bind, which either returns a binding with
 * every field set or throws naming the first id it could not find. Callers reach the scroll
 * container through getRoot and each child through its final public field.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, unlike the other bindings here, so getRoot returns that type
   * and callers can use its scroll methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout infoCardBlur;

  @NonNull
  public final LinearLayout infoCardContent;

  @NonNull
  public final FrameLayout llCheckUpdate;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDeviceId;

  /**
   * Despite the tv prefix, tvDownloadScheme, tvFeedback, tvOrders and tvSettings are FrameLayouts.
   * TextView methods such as setText are therefore not available on these fields.
   */
  @NonNull
  public final FrameLayout tvDownloadScheme;

  @NonNull
  public final FrameLayout tvFeedback;

  @NonNull
  public final FrameLayout tvOrders;

  @NonNull
  public final TextView tvProfileSubtitle;

  @NonNull
  public final TextView tvRemainingAction;

  @NonNull
  public final TextView tvRemainingLabel;

  @NonNull
  public final TextView tvRemainingTimes;

  @NonNull
  public final TextView tvRemainingUnit;

  @NonNull
  public final FrameLayout tvSettings;

  @NonNull
  public final TextView tvUsageStats;

  /**
   * Sixteen positional parameters, several sharing a type. The call in bind must list them in
   * exactly this order, since swapping two TextViews or two FrameLayouts would compile and bind
   * the wrong views.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout infoCardBlur, @NonNull LinearLayout infoCardContent,
      @NonNull FrameLayout llCheckUpdate, @NonNull TextView tvAppName,
      @NonNull TextView tvDeviceId, @NonNull FrameLayout tvDownloadScheme,
      @NonNull FrameLayout tvFeedback, @NonNull FrameLayout tvOrders,
      @NonNull TextView tvProfileSubtitle, @NonNull TextView tvRemainingAction,
      @NonNull TextView tvRemainingLabel, @NonNull TextView tvRemainingTimes,
      @NonNull TextView tvRemainingUnit, @NonNull FrameLayout tvSettings,
      @NonNull TextView tvUsageStats) {
    this.rootView = rootView;
    this.infoCardBlur = infoCardBlur;
    this.infoCardContent = infoCardContent;
    this.llCheckUpdate = llCheckUpdate;
    this.tvAppName = tvAppName;
    this.tvDeviceId = tvDeviceId;
    this.tvDownloadScheme = tvDownloadScheme;
    this.tvFeedback = tvFeedback;
    this.tvOrders = tvOrders;
    this.tvProfileSubtitle = tvProfileSubtitle;
    this.tvRemainingAction = tvRemainingAction;
    this.tvRemainingLabel = tvRemainingLabel;
    this.tvRemainingTimes = tvRemainingTimes;
    this.tvRemainingUnit = tvRemainingUnit;
    this.tvSettings = tvSettings;
    this.tvUsageStats = tvUsageStats;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the scroll root here. Attaching happens
    // afterwards, and only when a non-null parent is given with attachToParent true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // The first null lookup aborts the rest. For example, if both tv_orders and tv_settings are
      // absent, tv_orders comes earlier in the sequence, so only it is named.
      id = R.id.info_card_blur;
      FrameLayout infoCardBlur = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (infoCardBlur == null) {
        break missingId;
      }

      id = R.id.info_card_content;
      LinearLayout infoCardContent = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (infoCardContent == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      FrameLayout llCheckUpdate = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_download_scheme;
      // Cast to FrameLayout, so a TextView placed under this id in the layout would throw
      // ClassCastException rather than trigger the missing-view error.
      FrameLayout tvDownloadScheme = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (tvDownloadScheme == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      FrameLayout tvFeedback = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      FrameLayout tvOrders = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tv_profile_subtitle;
      TextView tvProfileSubtitle = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_action;
      TextView tvRemainingAction = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvRemainingAction == null) {
        break missingId;
      }

      id = R.id.tv_remaining_label;
      TextView tvRemainingLabel = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvRemainingLabel == null) {
        break missingId;
      }

      // Of the four tv_remaining_ views, this one is checked third, after action and label and
      // before unit.
      id = R.id.tv_remaining_times;
      TextView tvRemainingTimes = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvRemainingTimes == null) {
        break missingId;
      }

      id = R.id.tv_remaining_unit;
      TextView tvRemainingUnit = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvRemainingUnit == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      FrameLayout tvSettings = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_usage_stats;
      TextView tvUsageStats = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvUsageStats == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all fifteen lookups succeed; any other
      // root class fails here.
      return new FragmentProfileBinding((NestedScrollView) rootView, infoCardBlur, infoCardContent,
          llCheckUpdate, tvAppName, tvDeviceId, tvDownloadScheme, tvFeedback, tvOrders,
          tvProfileSubtitle, tvRemainingAction, tvRemainingLabel, tvRemainingTimes, tvRemainingUnit,
          tvSettings, tvUsageStats);
    }
    // The failing id's resource name is appended. A missing usage stats view gives a message
    // ending in ":id/tv_usage_stats".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
