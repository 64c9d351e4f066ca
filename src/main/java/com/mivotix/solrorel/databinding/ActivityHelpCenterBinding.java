/*
 * Gives typed references to the views of the activity_help_center layout, whose root is a
 * ScrollView. The views are four content rows, eight category headers, the search field, the back
 * icon, a grid, a search-result list and a title container. inflate builds the tree and calls
 * bind. bind looks up each view by ID in a fixed order and, if all are found, passes them with the
 * root to the private constructor. The first missing ID ends in a NullPointerException naming it.
 * The scrollView field is the root itself instead of a looked-up child, so rootView and scrollView
 * refer to the same object.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivotix.solrorel.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type, and getRoot returns it with the
   * same type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentRow1;

  @NonNull
  public final LinearLayout contentRow2;

  @NonNull
  public final LinearLayout contentRow3;

  @NonNull
  public final LinearLayout contentRow4;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout headerCat1;

  @NonNull
  public final FrameLayout headerCat2;

  @NonNull
  public final FrameLayout headerCat3;

  @NonNull
  public final FrameLayout headerCat4;

  @NonNull
  public final FrameLayout headerCat5;

  @NonNull
  public final FrameLayout headerCat6;

  @NonNull
  public final FrameLayout headerCat7;

  @NonNull
  public final FrameLayout headerCat8;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llSearchResults;

  /**
   * Same reference as rootView, because bind fills it by casting the root and not by an ID lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  private ActivityHelpCenterBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentRow1,
      @NonNull LinearLayout contentRow2, @NonNull LinearLayout contentRow3,
      @NonNull LinearLayout contentRow4, @NonNull EditText etSearch,
      @NonNull FrameLayout headerCat1, @NonNull FrameLayout headerCat2,
      @NonNull FrameLayout headerCat3, @NonNull FrameLayout headerCat4,
      @NonNull FrameLayout headerCat5, @NonNull FrameLayout headerCat6,
      @NonNull FrameLayout headerCat7, @NonNull FrameLayout headerCat8, @NonNull ImageView ivBack,
      @NonNull LinearLayout llGrid, @NonNull LinearLayout llSearchResults,
      @NonNull ScrollView scrollView, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.contentRow1 = contentRow1;
    this.contentRow2 = contentRow2;
    this.contentRow3 = contentRow3;
    this.contentRow4 = contentRow4;
    this.etSearch = etSearch;
    this.headerCat1 = headerCat1;
    this.headerCat2 = headerCat2;
    this.headerCat3 = headerCat3;
    this.headerCat4 = headerCat4;
    this.headerCat5 = headerCat5;
    this.headerCat6 = headerCat6;
    this.headerCat7 = headerCat7;
    this.headerCat8 = headerCat8;
    this.ivBack = ivBack;
    this.llGrid = llGrid;
    this.llSearchResults = llSearchResults;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, so parent may be null only
    // when attaching is not requested.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is content_row_1 while the field is contentRow1, so a missing-view message
      // shows the underscore form.
      id = R.id.content_row_1;
      LinearLayout contentRow1 = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (contentRow1 == null) {
        break missingId;
      }

      id = R.id.content_row_2;
      LinearLayout contentRow2 = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (contentRow2 == null) {
        break missingId;
      }

      id = R.id.content_row_3;
      LinearLayout contentRow3 = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (contentRow3 == null) {
        break missingId;
      }

      id = R.id.content_row_4;
      LinearLayout contentRow4 = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (contentRow4 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) CoroutineUtils.findChildViewById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      // The eight headers are checked in order from header_cat_1 to header_cat_8, so if several
      // are absent the error names the lowest-numbered one.
      id = R.id.header_cat_1;
      FrameLayout headerCat1 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat1 == null) {
        break missingId;
      }

      id = R.id.header_cat_2;
      FrameLayout headerCat2 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat2 == null) {
        break missingId;
      }

      id = R.id.header_cat_3;
      FrameLayout headerCat3 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat3 == null) {
        break missingId;
      }

      id = R.id.header_cat_4;
      FrameLayout headerCat4 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat4 == null) {
        break missingId;
      }

      id = R.id.header_cat_5;
      FrameLayout headerCat5 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat5 == null) {
        break missingId;
      }

      id = R.id.header_cat_6;
      FrameLayout headerCat6 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat6 == null) {
        break missingId;
      }

      id = R.id.header_cat_7;
      FrameLayout headerCat7 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat7 == null) {
        break missingId;
      }

      id = R.id.header_cat_8;
      FrameLayout headerCat8 = (FrameLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerCat8 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llGrid;
      LinearLayout llGrid = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.llSearchResults;
      LinearLayout llSearchResults = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (llSearchResults == null) {
        break missingId;
      }

      // This step has no lookup and no null check. The root is cast directly, which throws
      // ClassCastException if bind gets a view that is not a ScrollView. The step leaves id
      // unchanged, so a later failure still reports titleContainer.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts give the same
      // ScrollView.
      return new ActivityHelpCenterBinding((ScrollView) rootView, contentRow1, contentRow2,
          contentRow3, contentRow4, etSearch, headerCat1, headerCat2, headerCat3, headerCat4,
          headerCat5, headerCat6, headerCat7, headerCat8, ivBack, llGrid, llSearchResults,
          scrollView, titleContainer);
    }
    // Reached only through a break, with id naming the first missing view. For example, an absent
    // search field gives "com.mivotix.solrorel:id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so every field of a returned binding can be
    // relied on to be non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
