/*
 * Binds the activity_customer_service layout to typed fields. inflate builds the view tree and
 * hands the root to bind, which looks up six required children by id and passes them to the
 * private constructor. getRoot returns the top LinearLayout. Instances come only from bind, so
 * every field is set once and never changes. A missing child stops binding with a
 * NullPointerException, so no partly filled object is ever returned.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot can return the real root type; bind casts the
   * given view to it, which throws ClassCastException for any other root widget.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMessages;

  @NonNull
  public final LinearLayout llQuick;

  @NonNull
  public final ScrollView scrollChat;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText etInput, @NonNull ImageView ivBack, @NonNull LinearLayout llMessages,
      @NonNull LinearLayout llQuick, @NonNull ScrollView scrollChat) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.llMessages = llMessages;
    this.llQuick = llQuick;
    this.scrollChat = scrollChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // returned root stays the inflated layout itself; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the failed lookup: if btnSend and etInput are found but ivBack is
    // not, id is R.id.ivBack and the last three lookups never run.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llMessages;
      LinearLayout llMessages = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llMessages == null) {
        break missingId;
      }

      id = R.id.llQuick;
      LinearLayout llQuick = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llQuick == null) {
        break missingId;
      }

      id = R.id.scrollChat;
      ScrollView scrollChat = (ScrollView) CoroutineUtils.findChildViewById(id, rootView);
      if (scrollChat == null) {
        break missingId;
      }

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, btnSend, etInput, ivBack,
          llMessages, llQuick, scrollChat);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
