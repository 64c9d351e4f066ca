/*
 * Shows the order history screen. onCreate binds the layout, wires the back button and calls
 * loadOrders. loadOrders shows the progress indicator, hides the empty-state text and runs
 * OrderHistoryLoader in the activity's lifecycle scope. Resources resolve through the context
 * returned by AppPrefs.wrapContextWithLocale.
 */
package com.mivotix.solrorel.ui.member;

import app.billing.OrderHistoryLoaderKt;

import app.core.ActivityClickListener;

import app.core2.AppPrefs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mivotix.solrorel.databinding.ActivityOrderHistoryBinding;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 订单记录页。
 */
public final class OrderHistoryActivity extends AppCompatActivity {

    /** Read by the listeners of this screen; it carries no value of its own. */
    public static int defaultCode;

    public ActivityOrderHistoryBinding binding;

    public String orderStatus;
    public String orderId;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(new ActivityClickListener(4, this));
        loadOrders();
    }


    /**
     * Can be called again to reload, since it resets both views before each launch; the coroutine
     * is cancelled if the activity is destroyed.
     */
    public final void loadOrders() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OrderHistoryLoaderKt.OrderHistoryLoader(this, cont));
    }

    /**
     * Shows msg as a short toast, using this activity as the context.
     */
    public final void showToast(String msg) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show(); }
}
