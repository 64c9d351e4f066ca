/*
 * Holds direct references to the widgets of the activity_music_interaction layout, whose root is a
 * FrameLayout. The widgets include the project's ElectronicMuyuView, InstrumentPlayView and
 * SceneBackgroundView as well as a Material TabLayout. Both inflate overloads build the tree and
 * hand its root to bind, which looks up twenty-two required child views by ID in a fixed order and
 * passes them, with the root, to the private constructor. The root is exposed a second time as the
 * public root field, taken from rootView itself rather than looked up. A missing view makes bind
 * throw, so a returned instance has no null fields.
 */
package com.mivotix.solrorel.databinding;

import util.CoroutineUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.ElectronicMuyuView;
import com.mivotix.solrorel.ui.entertainment.InstrumentPlayView;
import com.mivotix.solrorel.ui.entertainment.SceneBackgroundView;

/**
 * Created only through bind because the constructor is private; all fields are final and fixed to
 * one view tree.
 */
public final class ActivityMusicInteractionBinding {
  /**
   * Returned by getRoot; refers to the same object as the public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAuto;

  @NonNull
  public final AppCompatButton btnDemo;

  @NonNull
  public final TextView btnMuyuAuto;

  @NonNull
  public final TextView btnMuyuHelp;

  @NonNull
  public final TextView btnMuyuReset;

  @NonNull
  public final TextView btnMuyuRotate;

  @NonNull
  public final TextView btnMuyuWish;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutInstrument;

  @NonNull
  public final LinearLayout layoutMuyu;

  @NonNull
  public final LinearLayout muyuButtonsRow;

  @NonNull
  public final ElectronicMuyuView muyuView;

  @NonNull
  public final InstrumentPlayView playView;

  /**
   * Not looked up by ID: bind fills it from rootView, so this field and getRoot() always give the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SceneBackgroundView sceneBg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekTempo;

  @NonNull
  public final TabLayout tabsScene;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvTempo;

  @NonNull
  public final TextView tvTip;

  /**
   * Only assigns the references; it receives the root view twice, once as the private rootView and
   * once as root.
   */
  private ActivityMusicInteractionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAuto, @NonNull AppCompatButton btnDemo,
      @NonNull TextView btnMuyuAuto, @NonNull TextView btnMuyuHelp, @NonNull TextView btnMuyuReset,
      @NonNull TextView btnMuyuRotate, @NonNull TextView btnMuyuWish,
      @NonNull ConstraintLayout headerArea, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutInstrument, @NonNull LinearLayout layoutMuyu,
      @NonNull LinearLayout muyuButtonsRow, @NonNull ElectronicMuyuView muyuView,
      @NonNull InstrumentPlayView playView, @NonNull FrameLayout root,
      @NonNull SceneBackgroundView sceneBg, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekTempo, @NonNull TabLayout tabsScene, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvSceneName, @NonNull TextView tvTempo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnDemo = btnDemo;
    this.btnMuyuAuto = btnMuyuAuto;
    this.btnMuyuHelp = btnMuyuHelp;
    this.btnMuyuReset = btnMuyuReset;
    this.btnMuyuRotate = btnMuyuRotate;
    this.btnMuyuWish = btnMuyuWish;
    this.headerArea = headerArea;
    this.ivBack = ivBack;
    this.layoutInstrument = layoutInstrument;
    this.layoutMuyu = layoutMuyu;
    this.muyuButtonsRow = muyuButtonsRow;
    this.muyuView = muyuView;
    this.playView = playView;
    this.root = root;
    this.sceneBg = sceneBg;
    this.scrollView = scrollView;
    this.seekTempo = seekTempo;
    this.tabsScene = tabsScene;
    this.titleContainer = titleContainer;
    this.tvSceneName = tvSceneName;
    this.tvTempo = tvTempo;
    this.tvTip = tvTip;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while adding
    // stays under the explicit check below.
    View root = inflater.inflate(R.layout.activity_music_interaction, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the view is
    // attached before bind inspects it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required IDs in a fixed order and reports only the first absent one: with both
   * tv_tempo and tv_tip missing, the message names tv_tempo.
   */
  @NonNull
  public static ActivityMusicInteractionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the failed ID when the block is left.
      id = R.id.btn_auto;
      AppCompatButton btnAuto = (AppCompatButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnAuto == null) {
        break missingId;
      }

      // Unlike the other IDs this one is spelled btnDemo, so the layout entry and R.id.btnDemo
      // must keep that exact spelling.
      id = R.id.btnDemo;
      AppCompatButton btnDemo = (AppCompatButton) CoroutineUtils.findChildViewById(id, rootView);
      if (btnDemo == null) {
        break missingId;
      }

      id = R.id.btn_muyu_auto;
      TextView btnMuyuAuto = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnMuyuAuto == null) {
        break missingId;
      }

      id = R.id.btn_muyu_help;
      TextView btnMuyuHelp = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnMuyuHelp == null) {
        break missingId;
      }

      id = R.id.btn_muyu_reset;
      TextView btnMuyuReset = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnMuyuReset == null) {
        break missingId;
      }

      id = R.id.btn_muyu_rotate;
      TextView btnMuyuRotate = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnMuyuRotate == null) {
        break missingId;
      }

      id = R.id.btn_muyu_wish;
      TextView btnMuyuWish = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (btnMuyuWish == null) {
        break missingId;
      }

      id = R.id.header_area;
      ConstraintLayout headerArea = (ConstraintLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_instrument;
      LinearLayout layoutInstrument = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutInstrument == null) {
        break missingId;
      }

      id = R.id.layout_muyu;
      LinearLayout layoutMuyu = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (layoutMuyu == null) {
        break missingId;
      }

      id = R.id.muyu_buttons_row;
      LinearLayout muyuButtonsRow = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (muyuButtonsRow == null) {
        break missingId;
      }

      id = R.id.muyu_view;
      // The cast needs the muyu_view entry in the layout to be an ElectronicMuyuView or a
      // subclass; another class throws ClassCastException rather than being treated as missing.
      ElectronicMuyuView muyuView = (ElectronicMuyuView) CoroutineUtils.findChildViewById(id, rootView);
      if (muyuView == null) {
        break missingId;
      }

      id = R.id.play_view;
      InstrumentPlayView playView = (InstrumentPlayView) CoroutineUtils.findChildViewById(id, rootView);
      if (playView == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is rootView itself; this cast runs
      // before the scene_bg lookup, so a non-FrameLayout root fails here with ClassCastException
      // even if later views are missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scene_bg;
      SceneBackgroundView sceneBg = (SceneBackgroundView) CoroutineUtils.findChildViewById(id, rootView);
      if (sceneBg == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) CoroutineUtils.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_tempo;
      // Typed as the platform SeekBar, so the seek_tempo entry must be a SeekBar or a subclass.
      SeekBar seekTempo = (SeekBar) CoroutineUtils.findChildViewById(id, rootView);
      if (seekTempo == null) {
        break missingId;
      }

      id = R.id.tabs_scene;
      // TabLayout comes from the Material components library, so both the layout entry and this
      // cast depend on that library being present.
      TabLayout tabsScene = (TabLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (tabsScene == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = (LinearLayout) CoroutineUtils.findChildViewById(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_tempo;
      TextView tvTempo = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTempo == null) {
        break missingId;
      }

      // Last of the twenty-two lookups; getting past it means every required child was found.
      id = R.id.tv_tip;
      TextView tvTip = (TextView) CoroutineUtils.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // Casts rootView again for the private root, the same object already cast into root.
      return new ActivityMusicInteractionBinding((FrameLayout) rootView, btnAuto, btnDemo,
          btnMuyuAuto, btnMuyuHelp, btnMuyuReset, btnMuyuRotate, btnMuyuWish, headerArea, ivBack,
          layoutInstrument, layoutMuyu, muyuButtonsRow, muyuView, playView, root, sceneBg,
          scrollView, seekTempo, tabsScene, titleContainer, tvSceneName, tvTempo, tvTip);
    }
    // Converts the failed numeric ID into its package:type/entry resource name, so a missing
    // tv_scene_name shows up as a name ending in id/tv_scene_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException carrying that name; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
