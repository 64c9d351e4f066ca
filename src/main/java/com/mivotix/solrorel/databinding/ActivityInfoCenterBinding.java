/*
 * Inflates or wraps the activity_info_center layout and holds typed references to its views. Both
 * inflate overloads end in bind, which looks up each required id under the root and builds the
 * binding only when every lookup gives a non-null view. On the first null result, bind throws with
 * that id's resource name. The root must be a ScrollView, because bind casts it to one.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotix.solrorel.R;

public final class ActivityInfoCenterBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same view that was passed
   * to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Like every view field here, the ten LinearLayout fields are final and set once by the
   * constructor, so a binding keeps pointing at the same views after bind returns.
   */
  @NonNull
  public final LinearLayout llBrainCare;

  @NonNull
  public final LinearLayout llCompanyProfile;

  @NonNull
  public final LinearLayout llEmotionPsych;

  @NonNull
  public final LinearLayout llHealthMgmt;

  @NonNull
  public final LinearLayout llHealthWellness;

  @NonNull
  public final LinearLayout llProductIntroduction;

  @NonNull
  public final LinearLayout llProductManual;

  @NonNull
  public final LinearLayout llProductVideo;

  @NonNull
  public final LinearLayout llSeniorSafety;

  @NonNull
  public final LinearLayout llSoundTherapy;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvSub1;

  /**
   * Only bind calls this, and it does so only after checking each looked-up view for null.
   */
  private ActivityInfoCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBrainCare, @NonNull LinearLayout llCompanyProfile,
      @NonNull LinearLayout llEmotionPsych, @NonNull LinearLayout llHealthMgmt,
      @NonNull LinearLayout llHealthWellness, @NonNull LinearLayout llProductIntroduction,
      @NonNull LinearLayout llProductManual, @NonNull LinearLayout llProductVideo,
      @NonNull LinearLayout llSeniorSafety, @NonNull LinearLayout llSoundTherapy,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvSub1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBrainCare = llBrainCare;
    this.llCompanyProfile = llCompanyProfile;
    this.llEmotionPsych = llEmotionPsych;
    this.llHealthMgmt = llHealthMgmt;
    this.llHealthWellness = llHealthWellness;
    this.llProductIntroduction = llProductIntroduction;
    this.llProductManual = llProductManual;
    this.llProductVideo = llProductVideo;
    this.llSeniorSafety = llSeniorSafety;
    this.llSoundTherapy = llSoundTherapy;
    this.titleContainer = titleContainer;
    this.tvSub1 = tvSub1;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from any container.
   */
  @NonNull
  public static ActivityInfoCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than the parent; the parent still supplies layout parameters, and the view is added
    // by hand below.
    View root = inflater.inflate(R.layout.activity_info_center, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, so when several ids are missing the exception
   * names the first one; with both llHealthMgmt and tvSub1 absent, it stops at llHealthMgmt.
   */
  @NonNull
  public static ActivityInfoCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block: any failed lookup breaks out to the error path below, and the return is
    // reached only when all thirteen lookups succeed.
    missingId: {
      // The id is stored before each lookup so that, after a break, the shared local still holds
      // the id that failed.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.requireViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBrainCare;
      LinearLayout llBrainCare = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llBrainCare == null) {
        break missingId;
      }

      id = R.id.llCompanyProfile;
      LinearLayout llCompanyProfile = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llCompanyProfile == null) {
        break missingId;
      }

      id = R.id.llEmotionPsych;
      LinearLayout llEmotionPsych = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llEmotionPsych == null) {
        break missingId;
      }

      id = R.id.llHealthMgmt;
      LinearLayout llHealthMgmt = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llHealthMgmt == null) {
        break missingId;
      }

      id = R.id.llHealthWellness;
      LinearLayout llHealthWellness = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llHealthWellness == null) {
        break missingId;
      }

      id = R.id.llProductIntroduction;
      LinearLayout llProductIntroduction = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llProductIntroduction == null) {
        break missingId;
      }

      id = R.id.llProductManual;
      LinearLayout llProductManual = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llProductManual == null) {
        break missingId;
      }

      id = R.id.llProductVideo;
      LinearLayout llProductVideo = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llProductVideo == null) {
        break missingId;
      }

      id = R.id.llSeniorSafety;
      LinearLayout llSeniorSafety = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llSeniorSafety == null) {
        break missingId;
      }

      id = R.id.llSoundTherapy;
      LinearLayout llSoundTherapy = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (llSoundTherapy == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvSub1;
      TextView tvSub1 = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvSub1 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another type passes all null
      // checks and then fails with ClassCastException.
      return new ActivityInfoCenterBinding((ScrollView) rootView, ivBack, llBrainCare,
          llCompanyProfile, llEmotionPsych, llHealthMgmt, llHealthWellness, llProductIntroduction,
          llProductManual, llProductVideo, llSeniorSafety, llSoundTherapy, titleContainer, tvSub1);
    }
    // The label missingId and this String share a name legally, because Java keeps labels and
    // variables apart; getResourceName turns the failed id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID: com.mivotix.solrorel:id/tvSub1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
