/*
 * Screen that shows the catalog's zone schemes in a two-column grid under a tinted toolbar.
 * attachBaseContext passes the AppPrefs-wrapped context to the superclass. onCreate then styles
 * the status bar, inflates the view binding and wires the toolbar and recycler. Last, it launches
 * AcousticFlowCollector on this activity, which carries on asynchronously. The binding field is
 * set once in onCreate and read back several times. Each read checks it for null and throws rather
 * than go on without a layout.
 */
package com.mivotix.solrorel.ui.acoustic;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import app.core.MultiTypeRecyclerAdapter;

import app.core2.AppPrefs;

import kotlin.collections.SetsKt;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityAcousticBinding;


import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Set;

import app.audio.ZoneCatalog;

import app.acoustic.player.AcousticFlowCollector;

import app.core.ActivityClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.util.MathUtils;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

public final class AcousticActivity extends AppCompatActivity {

    public static final Set allSchemes = ZoneCatalog.tags;
    public static final Set zoneIds = SetsKt.setOf(new String[]{"zone_shuhuan_huineng", "zone_yiyang_xiangxiang"});
    public ActivityAcousticBinding binding;

    /**
     * Both lists start as the same ZoneCatalog.zones reference. currentSchemes is non-final so it
     * can be reassigned, while defaultSchemes keeps pointing at the catalog list.
     */
    public final List defaultSchemes;
    public List currentSchemes;

    public AcousticActivity() {
        defaultSchemes = ZoneCatalog.schemeItems;
        currentSchemes = defaultSchemes;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNull(context);
        // Only the AppPrefs-wrapped context reaches the superclass; the raw context passed in is
        // never attached itself.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WindowInsetsControllerCompat windowInsetsController;
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_background));
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat windowInsetsHelper = new SoftwareKeyboardControllerCompat(decorView);
        // From API 30 the window's own insets controller is wrapped and the window is stored on
        // the wrapper. Older versions wrap the Window directly. Either way, the same call below
        // then asks for light status bar appearance.
        if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        }
        windowInsetsController.setAppearanceLightStatusBars(true);
        ActivityAcousticBinding inflate = ActivityAcousticBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflate.getRoot());
        ActivityAcousticBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(9, this));
        ActivityAcousticBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = binding2.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        MathUtils.applyToolbarColor(toolbar, Color.parseColor("#1f3a2a"));
        ActivityAcousticBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.recyclerSchemes.setLayoutManager(new GridLayoutManager(this, 2));
        ActivityAcousticBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.recyclerSchemes.setAdapter(new MultiTypeRecyclerAdapter(this, 3));
        // Launched only after binding, toolbar and recycler are all set up, so whatever the
        // collector does later finds them already in place.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AcousticFlowCollector(this).collect(continuation));
    }
}
