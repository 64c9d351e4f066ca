/*
 * Shows saved hearing test records in a list and lets the user open or delete each one. onCreate
 * inflates the binding, wires the toolbar's back action, menu and icon tint, attaches
 * recordsAdapter to the RecyclerView, and then calls loadRecords. loadRecords launches
 * HearingRecordsUpdater on the lifecycle scope to fill the adapter. The adapter calls back into
 * the activity through two HearingRecordAction objects, so the open and delete flows start from
 * list item events.
 */
package com.mivotix.solrorel.ui.test;

import app.test.ui.HearingRecordsUpdater;
import app.test.ui.HearingRecordAction;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityHearingTestRecordsBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.core.ActivityClickListener;
import app.core.NavigationItemHandler;
import app.core2.AppPrefs;
import app.home.card.HomeCardAdapter;

import utils.MathUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class HearingTestRecordsActivity extends AppCompatActivity {
    public static final int $stable = 0;
    public ActivityHearingTestRecordsBinding binding;
    /**
     * The adapter receives two actions. The first carries the name and signature of
     * openRecordReport with a final argument of 0, and the second those of confirmDeleteRecord
     * with 1; both methods take a HearingTestRecord.
     */
    public final HomeCardAdapter recordsAdapter = new HomeCardAdapter(
            new HearingRecordAction(1, this, HearingTestRecordsActivity.class, "openRecordReport",
                    "openRecordReport(Lcom/mivotix/solrorel/ui/test/HearingTestRecord;)V", 0, 0, 0),
            new HearingRecordAction(1, this, HearingTestRecordsActivity.class, "confirmDeleteRecord",
                    "confirmDeleteRecord(Lcom/mivotix/solrorel/ui/test/HearingTestRecord;)V", 0, 0, 1));

    /**
     * Wraps the incoming context with the saved locale before the base class stores it, so every
     * resource lookup in this activity uses the chosen language.
     */
    @Override
    public final void attachBaseContext(Context context) {
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(context);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(context));
    }

    public final void loadRecords() {
        // The load runs on the lifecycle scope, so it is cancelled if the activity is destroyed
        // first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HearingRecordsUpdater(this, null));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBindingInflate = ActivityHearingTestRecordsBinding.inflate(getLayoutInflater());
        this.binding = activityHearingTestRecordsBindingInflate;
        // Each read of binding is checked and throws UninitializedPropertyAccessException if it is
        // null; right after inflate it is not null.
        if (activityHearingTestRecordsBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(activityHearingTestRecordsBindingInflate.getRoot());
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBinding = this.binding;
        if (activityHearingTestRecordsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityHearingTestRecordsBinding.toolbar.setNavigationOnClickListener(new ActivityClickListener(5, this));
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBinding2 = this.binding;
        if (activityHearingTestRecordsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The menu is inflated before the item listener is set, so that listener covers the items
        // from navigation_menu.
        activityHearingTestRecordsBinding2.toolbar.inflateMenu(R.menu.navigation_menu);
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBinding3 = this.binding;
        if (activityHearingTestRecordsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = activityHearingTestRecordsBinding3.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // Tints the navigation icon with color_text_secondary, resolved for the current theme.
        MathUtils.setNavigationIconTint(toolbar, ContextCompat.getColor(this, R.color.color_text_secondary));
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBinding4 = this.binding;
        if (activityHearingTestRecordsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityHearingTestRecordsBinding4.toolbar.setOnMenuItemClickListener(new NavigationItemHandler(1, this));
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBinding5 = this.binding;
        if (activityHearingTestRecordsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityHearingTestRecordsBinding5.recyclerRecords.setLayoutManager(new LinearLayoutManager(this));
        ActivityHearingTestRecordsBinding activityHearingTestRecordsBinding6 = this.binding;
        if (activityHearingTestRecordsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter is attached before loadRecords, so the records it receives are shown as soon
        // as they arrive.
        activityHearingTestRecordsBinding6.recyclerRecords.setAdapter(this.recordsAdapter);
        loadRecords();
    }
}
