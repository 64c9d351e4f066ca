/*
 * Inflates or wraps the activity_login layout and holds typed references to its input fields, row
 * containers, tab texts, buttons, captcha containers and message texts. Both inflate overloads end
 * in bind, which looks up each required id in alphabetical field order. A null result breaks out
 * with the id just tried and throws a NullPointerException naming that resource. Otherwise every
 * view goes to the private constructor. The root is cast to FrameLayout last, after all lookups,
 * so a root of the wrong type fails only once every id has been found.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivotix.solrorel.R;

public final class ActivityLoginBinding {
  /**
   * Private and reached through getRoot; it is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout agreementRow;

  /**
   * The btn fields mix ImageView and TextView types. bind casts each view to the type declared
   * here, so changing an element's class in the layout also requires changing its field type, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCaptchaClose;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final TextView btnGuest;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnSwitchMode;

  @NonNull
  public final ImageView btnTogglePassword;

  /**
   * Both captcha fields are typed FrameLayout, so the layout must use FrameLayout or a subclass
   * for these ids.
   */
  @NonNull
  public final FrameLayout captchaOverlay;

  @NonNull
  public final FrameLayout captchaWebViewContainer;

  /**
   * Typed CheckBox, so the element for cbAgree must be a CheckBox or subclass for the cast in bind
   * to succeed.
   */
  @NonNull
  public final CheckBox cbAgree;

  /**
   * All five EditText fields are required by bind. A layout variant that omits one of them, say
   * etActivationCode, cannot be bound at all; it does not give a binding with a null field.
   */
  @NonNull
  public final EditText etActivationCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout loginCard;

  /**
   * A ShapeableImageView from the Material components library, cast directly in bind; a plain
   * ImageView under this id would fail that cast.
   */
  @NonNull
  public final ShapeableImageView logoContainer;

  /**
   * The five row fields are LinearLayouts, each bound by its own id lookup like the other views.
   */
  @NonNull
  public final LinearLayout rowActivation;

  @NonNull
  public final LinearLayout rowCode;

  @NonNull
  public final LinearLayout rowNewPassword;

  @NonNull
  public final LinearLayout rowPassword;

  @NonNull
  public final LinearLayout rowPhone;

  /**
   * tabGroup is a LinearLayout while the four tab fields around it are TextViews; bind keeps each
   * cast matched to these declared types.
   */
  @NonNull
  public final TextView tabExperience;

  @NonNull
  public final LinearLayout tabGroup;

  @NonNull
  public final TextView tabPassword;

  @NonNull
  public final TextView tabSms;

  @NonNull
  public final TextView tabTrial;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Like every field, tvError is non-null once bind returns, because any missing view stops bind
   * before the constructor runs.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrialHint;

  /**
   * Takes the FrameLayout root plus the thirty-four looked-up views in the same alphabetical order
   * that bind uses; it is called only from bind.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout agreementRow,
      @NonNull ImageView btnBack, @NonNull ImageView btnCaptchaClose,
      @NonNull TextView btnForgotPassword, @NonNull TextView btnGuest, @NonNull TextView btnSendCode,
      @NonNull TextView btnSubmit, @NonNull TextView btnSwitchMode,
      @NonNull ImageView btnTogglePassword, @NonNull FrameLayout captchaOverlay,
      @NonNull FrameLayout captchaWebViewContainer, @NonNull CheckBox cbAgree,
      @NonNull EditText etActivationCode, @NonNull EditText etCode, @NonNull EditText etNewPassword,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull LinearLayout loginCard,
      @NonNull ShapeableImageView logoContainer, @NonNull LinearLayout rowActivation,
      @NonNull LinearLayout rowCode, @NonNull LinearLayout rowNewPassword,
      @NonNull LinearLayout rowPassword, @NonNull LinearLayout rowPhone,
      @NonNull TextView tabExperience, @NonNull LinearLayout tabGroup,
      @NonNull TextView tabPassword, @NonNull TextView tabSms, @NonNull TextView tabTrial,
      @NonNull TextView tvAgreement, @NonNull TextView tvError, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTrialHint) {
    this.rootView = rootView;
    this.agreementRow = agreementRow;
    this.btnBack = btnBack;
    this.btnCaptchaClose = btnCaptchaClose;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGuest = btnGuest;
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.btnSwitchMode = btnSwitchMode;
    this.btnTogglePassword = btnTogglePassword;
    this.captchaOverlay = captchaOverlay;
    this.captchaWebViewContainer = captchaWebViewContainer;
    this.cbAgree = cbAgree;
    this.etActivationCode = etActivationCode;
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.loginCard = loginCard;
    this.logoContainer = logoContainer;
    this.rowActivation = rowActivation;
    this.rowCode = rowCode;
    this.rowNewPassword = rowNewPassword;
    this.rowPassword = rowPassword;
    this.rowPhone = rowPhone;
    this.tabExperience = tabExperience;
    this.tabGroup = tabGroup;
    this.tabPassword = tabPassword;
    this.tabSms = tabSms;
    this.tabTrial = tabTrial;
    this.tvAgreement = tvAgreement;
    this.tvError = tvError;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTrialHint = tvTrialHint;
  }

  /**
   * Returns the root stored at construction, the same object that was passed to bind.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no container layout
   * parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // still supplies layout parameters and is added to by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several ids are missing, only the first in lookup order is reported; if both etCode and
   * tvTitle are absent, the message names etCode, and tvTitle is never looked up.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed null check breaks out of this labeled block to the error path below, so the
    // constructor call is reached only when all thirty-four lookups succeed.
    missingId: {
      // Writing the id before each lookup keeps the shared local equal to the id that failed when
      // a break happens.
      id = R.id.agreementRow;
      LinearLayout agreementRow = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) CoroutineUtils.requireViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCaptchaClose;
      ImageView btnCaptchaClose = (ImageView) CoroutineUtils.requireViewById(id, rootView);
      if (btnCaptchaClose == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnGuest;
      TextView btnGuest = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSwitchMode;
      TextView btnSwitchMode = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (btnSwitchMode == null) {
        break missingId;
      }

      id = R.id.btnTogglePassword;
      ImageView btnTogglePassword = (ImageView) CoroutineUtils.requireViewById(id, rootView);
      if (btnTogglePassword == null) {
        break missingId;
      }

      id = R.id.captchaOverlay;
      FrameLayout captchaOverlay = (FrameLayout) CoroutineUtils.requireViewById(id, rootView);
      if (captchaOverlay == null) {
        break missingId;
      }

      id = R.id.captchaWebViewContainer;
      FrameLayout captchaWebViewContainer = (FrameLayout) CoroutineUtils.requireViewById(id, rootView);
      if (captchaWebViewContainer == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = (CheckBox) CoroutineUtils.requireViewById(id, rootView);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etActivationCode;
      EditText etActivationCode = (EditText) CoroutineUtils.requireViewById(id, rootView);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = (EditText) CoroutineUtils.requireViewById(id, rootView);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = (EditText) CoroutineUtils.requireViewById(id, rootView);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = (EditText) CoroutineUtils.requireViewById(id, rootView);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) CoroutineUtils.requireViewById(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.loginCard;
      LinearLayout loginCard = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      // The cast runs before the null check, so a view of the wrong class under this id throws
      // ClassCastException rather than reaching the missing-view path.
      ShapeableImageView logoContainer = (ShapeableImageView) CoroutineUtils.requireViewById(id, rootView);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.rowActivation;
      LinearLayout rowActivation = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (rowActivation == null) {
        break missingId;
      }

      id = R.id.rowCode;
      LinearLayout rowCode = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (rowCode == null) {
        break missingId;
      }

      id = R.id.rowNewPassword;
      LinearLayout rowNewPassword = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (rowNewPassword == null) {
        break missingId;
      }

      id = R.id.rowPassword;
      LinearLayout rowPassword = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (rowPassword == null) {
        break missingId;
      }

      id = R.id.rowPhone;
      LinearLayout rowPhone = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (rowPhone == null) {
        break missingId;
      }

      id = R.id.tabExperience;
      TextView tabExperience = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tabExperience == null) {
        break missingId;
      }

      id = R.id.tabGroup;
      LinearLayout tabGroup = (LinearLayout) CoroutineUtils.requireViewById(id, rootView);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tabPassword;
      TextView tabPassword = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tabPassword == null) {
        break missingId;
      }

      id = R.id.tabSms;
      TextView tabSms = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tabSms == null) {
        break missingId;
      }

      id = R.id.tabTrial;
      TextView tabTrial = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tabTrial == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrialHint;
      TextView tvTrialHint = (TextView) CoroutineUtils.requireViewById(id, rootView);
      if (tvTrialHint == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a FrameLayout fails
      // with ClassCastException once all views have been found.
      return new ActivityLoginBinding((FrameLayout) rootView, agreementRow, btnBack, btnCaptchaClose,
          btnForgotPassword, btnGuest, btnSendCode, btnSubmit, btnSwitchMode, btnTogglePassword,
          captchaOverlay, captchaWebViewContainer, cbAgree, etActivationCode, etCode, etNewPassword,
          etPassword, etPhone, loginCard, logoContainer, rowActivation, rowCode, rowNewPassword,
          rowPassword, rowPhone, tabExperience, tabGroup, tabPassword, tabSms, tabTrial,
          tvAgreement, tvError, tvSubtitle, tvTitle, tvTrialHint);
    }
    // getResourceName maps the failed id to its full resource name; the label and this String
    // share a name legally, because Java keeps them apart.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID:
    // com.mivotix.solrorel:id/tvTrialHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
