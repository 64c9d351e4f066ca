/*
 * Binds the fragment_hearing_test layout: a LinearLayout root containing two CardViews. bind finds
 * the cards by id and reuses the root itself as the hearingRoot field, so rootView and hearingRoot
 * always hold the same object. Both inflate overloads end in bind, which throws if either card is
 * missing.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class FragmentHearingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardHearingTest;

  @NonNull
  public final CardView cardTestRecords;

  /**
   * Not looked up by id: bind assigns it from the root, so it can never cause the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout hearingRoot;

  /**
   * hearingRoot and rootView receive the same reference from bind, so changes made through one are
   * visible through the other.
   */
  private FragmentHearingTestBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardHearingTest, @NonNull CardView cardTestRecords,
      @NonNull LinearLayout hearingRoot) {
    this.rootView = rootView;
    this.cardHearingTest = cardHearingTest;
    this.cardTestRecords = cardTestRecords;
    this.hearingRoot = hearingRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHearingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHearingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hearing_test, parent, false);
    // Attaching needs a non-null parent; the root joins it after inflation, already carrying its
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHearingTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Only the two cards can trigger the error. They are checked card_hearing_test first, so if
      // both are missing only it is named.
      id = R.id.card_hearing_test;
      CardView cardHearingTest = (CardView) CoroutineUtils.findChildViewById(id, rootView);
      if (cardHearingTest == null) {
        break missingId;
      }

      id = R.id.card_test_records;
      CardView cardTestRecords = (CardView) CoroutineUtils.findChildViewById(id, rootView);
      if (cardTestRecords == null) {
        break missingId;
      }

      // The layout's root view is also the hearing_root view.
      LinearLayout hearingRoot = (LinearLayout) rootView;

      // The root goes in twice, as rootView and as hearingRoot. A non-LinearLayout root has
      // already failed with ClassCastException at the cast above, before any binding is built.
      return new FragmentHearingTestBinding((LinearLayout) rootView, cardHearingTest,
          cardTestRecords, hearingRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
