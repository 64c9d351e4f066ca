/*
 * Shows the history screen for stim records. It sets up a toolbar with a navigation click handler,
 * a tinted navigation icon and a menu, plus a vertical RecyclerView backed by the adapter field.
 * Records are loaded by launching LoadHistoryTask with this activity in the lifecycle scope, once
 * from onCreate and again on every onResume. The list is therefore refreshed whenever the screen
 * returns to the foreground, and on first start both calls run.
 */
package com.mivotix.solrorel.ui.electro;

import app.core.ActivityClickListener;
import app.core.LoadHistoryTask;
import app.core.MultiTypeRecyclerAdapter;
import app.core.NavigationItemHandler;

import app.core2.AppPrefs;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivotix.solrorel.databinding.ActivityStimHistoryBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import tint.MathUtils;
import com.mivotix.solrorel.R;


public final class StimHistoryActivity extends AppCompatActivity {
    public final MultiTypeRecyclerAdapter adapter = new MultiTypeRecyclerAdapter();
    public ActivityStimHistoryBinding binding;
    /**
     * The pattern and locale are both fixed, so the formatted text does not vary with the device
     * locale. The format is static and shared by every instance.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    public final void attachBaseContext(Context newBase) {
        Objects.requireNonNull(newBase);
        // Wrapping the base context before calling super makes the activity's resources resolve
        // with the locale that AppPrefs supplies.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityStimHistoryBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(0, this));
        this.binding.toolbar.inflateMenu(R.menu.stim_history_menu);
        Toolbar toolbar = this.binding.toolbar;
        MathUtils.setNavigationIconColor(toolbar, ContextCompat.getColor(this, R.color.toolbar_icon_tint));
        this.binding.toolbar.setOnMenuItemClickListener(new NavigationItemHandler(0, this));
        this.binding.recyclerRecords.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerRecords.setAdapter(this.adapter);
        this.loadRecords();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.loadRecords();
    }

    public final void loadRecords() {
        // lifecycleScope cancels the coroutine when the activity is destroyed. Each call launches
        // a separate task, and the empty context adds nothing to the scope's own context.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHistoryTask(this, null));
    }
}
