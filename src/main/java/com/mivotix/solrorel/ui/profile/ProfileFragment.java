/*
 * Runs the profile screen: the user's name and masked phone or default texts depending on login
 * state, a status card with membership or trial days, the device ID, and rows that open other
 * screens or start an update check. The view binding exists only between onCreateView and
 * onDestroyView; getBinding asserts it, while applyLoginUi, renderUser and onResume return early
 * without it. onViewCreated draws the first state and attaches listeners, then bindLoginState may
 * start FetchUserCoroutine; onResume redraws and launches LoadStatusCoroutine.
 */
package com.mivotix.solrorel.ui.profile;

import zone.audio.download.FetchUserCoroutine;
import zone.audio.download.LoadStatusCoroutine;
import zone.audio.download.ProfileClickListener;

import app.core2.ServerState;
import app.core2.UpdateChecker;
import app.core2.UpdateHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.FragmentProfileBinding;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.member.OrderHistoryActivity;
import com.mivotix.solrorel.ui.settings.SettingsActivity;
import com.mivotix.solrorel.utils.TrialManager;

import androidx.appcompat.app.AlertDialog;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import android.graphics.RenderEffect;

import app.entertainment.listeners.ClickDispatcher;

import app.activation.ActivationStore;
import app.activation.AuthStore;
import app.activation.AuthUser;

import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ProfileFragment extends Fragment {
    public static final int $stable = 8;
    /**
     * Null before onCreateView and after onDestroyView.
     */
    public FragmentProfileBinding _binding;

    /**
     * Throws NullPointerException when the binding is absent, so call it only while the view
     * exists.
     */
    private FragmentProfileBinding getBinding() {
        FragmentProfileBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Any Throwable from starting the activity is caught and not rethrown, so a failed start
     * leaves the user on this screen.
     */
    private static final void onViewCreated$lambda$1(ProfileFragment fragment, View view) {
        try {
            fragment.startActivity(new Intent(fragment.requireContext(), SettingsActivity.class));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Has no catch around the start, so a failure here reaches the click handler's caller.
     */
    private static final void onViewCreated$lambda$7(ProfileFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), FeedbackActivity.class));
    }

    /**
     * Logged out resets both texts to resource defaults; logged in renders the stored AuthUser,
     * and when none is stored the texts stay as they were.
     */
    private final void applyLoginUi(boolean loggedIn) {
        FragmentProfileBinding binding = this._binding;
        if (binding == null) {
            return;
        }
        if (!loggedIn) {
            binding.tvAppName.setText(R.string.app_name);
            binding.tvProfileSubtitle.setText(R.string.profile_default_subtitle);
            return;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        AuthUser user = AuthStore.instance.getUser(context);
        if (user != null) {
            renderUser(user);
        }
    }

    /**
     * Keeps the first three characters and everything from index 7, replacing indices 3 to 6 with
     * four asterisks: "13812345678" becomes "138****5678". Shorter strings are returned unchanged,
     * which also keeps substring in range.
     */
    private final String maskPhone(String phone) {
        if (phone.length() < 11) {
            return phone;
        }
        String prefix = phone.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
        String suffix = phone.substring(7);
        Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
        return prefix + "****" + suffix;
    }

    private static final void onViewCreated$lambda$3(ProfileFragment fragment, View view) {
        try {
            fragment.startActivity(new Intent(fragment.requireContext(), OrderHistoryActivity.class));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Does nothing unless attached to an activity. Shows a non-cancelable checking dialog, then
     * launches UpdateChecker with the application context, the activity and that dialog on
     * UpdateHelper.scope rather than on this fragment's lifecycle scope.
     */
    private static final void onViewCreated$lambda$5(ProfileFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            OkHttpClient httpClient = UpdateHelper.httpClient;
            Context applicationContext = activity.getApplicationContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.checking_update));
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            BuildersKt.launch(UpdateHelper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateChecker(null, applicationContext, activity, dialog));
        }
    }

    private static final void renderStatusCard$lambda$10(ProfileFragment fragment, Context context, View view) {
        try {
            fragment.startActivity(new Intent(context, MemberCenterActivity.class));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Chooses one presentation in priority order: trial mode, active membership, stored days_left
     * above zero, content still usable, otherwise unavailable.
     */
    public final void renderStatusCard() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        if (TrialManager.INSTANCE.isTrial()) {
            // This branch returns before the visibility and listener resets below, only hiding the
            // unit and enlarging the number text to 22 sp.
            getBinding().tvRemainingLabel.setText(getString(R.string.profile_trial_status_label));
            getBinding().tvRemainingTimes.setText(TrialManager.INSTANCE.formatTrialDateRange(context));
            getBinding().tvRemainingTimes.setTextSize(22.0f);
            getBinding().tvRemainingUnit.setVisibility(8);
            getBinding().tvUsageStats.setText(getString(R.string.profile_trial_usage_hint));
            return;
        }

        TrialManager trialManager = TrialManager.INSTANCE;
        ServerState serverState = trialManager.readServerState(context);
        boolean active = serverState.active;
        int memberDaysLeft = serverState.memberDaysLeft;
        int trialDaysLeft = serverState.trialDaysLeft;
        ActivationStore store = ActivationStore.instance;

        // Read directly from the activation prefs, with 0 when the key is missing.
        int daysLeft = store.getPrefs(context).getInt("days_left", 0);
        boolean canUseContent = trialManager.canUseContent(context);

        // Needed because this method runs again on every onResume, and an earlier unavailable
        // state hid the numbers and attached an action listener.
        getBinding().tvRemainingTimes.setVisibility(View.VISIBLE);
        getBinding().tvRemainingUnit.setVisibility(View.VISIBLE);
        getBinding().tvRemainingAction.setVisibility(View.GONE);
        getBinding().tvRemainingAction.setOnClickListener(null);

        if (active) {
            getBinding().tvRemainingLabel.setText(getString(R.string.profile_member_status_label));
            getBinding().tvRemainingTimes.setText(String.valueOf(memberDaysLeft));
            getBinding().tvRemainingUnit.setText(getString(R.string.profile_unit_days));
            getBinding().tvUsageStats.setText(getString(R.string.profile_usage_hint));
            return;
        }

        // Reached only when the server state is inactive: active false with days_left 5 shows 5
        // with the remaining-days unit even if canUseContent is true.
        if (daysLeft > 0) {
            getBinding().tvRemainingLabel.setText(getString(R.string.profile_remaining_label));
            getBinding().tvRemainingTimes.setText(String.valueOf(daysLeft));
            getBinding().tvRemainingUnit.setText(getString(R.string.profile_remaining_days_unit));
            getBinding().tvUsageStats.setText(getString(R.string.profile_remaining_hint));
            return;
        }

        if (canUseContent) {
            getBinding().tvRemainingLabel.setText(getString(R.string.profile_trial_days_label));
            getBinding().tvRemainingTimes.setText(String.valueOf(trialDaysLeft));
            getBinding().tvRemainingUnit.setText(getString(R.string.profile_unit_days));
            getBinding().tvUsageStats.setText(getString(R.string.profile_trial_usage_hint));
            return;
        }

        // Fallback hides the numbers and shows the action view, whose listener is a
        // ClickDispatcher built with tag 8, this fragment and the context.
        getBinding().tvRemainingLabel.setText(getString(R.string.profile_unavailable_label));
        getBinding().tvRemainingTimes.setVisibility(View.GONE);
        getBinding().tvRemainingUnit.setVisibility(View.GONE);
        getBinding().tvRemainingAction.setVisibility(View.VISIBLE);
        getBinding().tvRemainingAction.setOnClickListener(new ClickDispatcher(8, this, context));
        getBinding().tvUsageStats.setText(getString(R.string.profile_limit_hint));
    }

    /**
     * A null or blank nickname is replaced by the phone. The subtitle
     * always shows the masked phone.
     */
    public final void renderUser(AuthUser user) {
        // Returns without drawing once the view is destroyed, so calling it after that is
        // harmless.
        FragmentProfileBinding binding = this._binding;
        if (binding == null) {
            return;
        }
        TextView tvAppName = binding.tvAppName;
        String displayName = user.nickname;
        String phone = user.phone;
        if (displayName != null) {
            if (StringsKt.isBlank(displayName)) {
                displayName = null;
            }
            if (displayName == null) {
                displayName = phone;
            }
        } else {
            displayName = phone;
        }
        tvAppName.setText(displayName);
        binding.tvProfileSubtitle.setText(maskPhone(phone));
    }

    /**
     * A user fetch starts only when an access token exists; it runs on the view lifecycle scope,
     * which is cancelled when the view is destroyed.
     */
    private void bindLoginState() {
        if (!isLoggedInState()) {
            applyLoginUi(false);
            return;
        }
        applyLoginUi(true);
        AuthStore authStore = AuthStore.instance;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        if (authStore.getAccessToken(context) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchUserCoroutine(this, null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        this._binding = FragmentProfileBinding.inflate(inflater, container, false);
        NestedScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; later calls rely on the null checks above.
        this._binding = null;
    }

    private static final void onViewCreated$lambda$6(ProfileFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), SchemeDownloadActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run while no view exists, so the redraw is skipped then.
        if (this._binding == null) {
            return;
        }
        applyLoginUi(isLoggedInState());
        renderStatusCard();
        // Uses the fragment's lifecycle scope, not the view's as bindLoginState does.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadStatusCoroutine(this, null));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Every step below shares one catch-all; an exception at any step skips the rest,
        // including the listeners, and is discarded.
        try {
            // RenderEffect exists from API 31, so older devices show the card unblurred; radius is
            // 20 px on both axes, and DECAL leaves pixels outside the bounds transparent instead
            // of repeating edges.
            if (Build.VERSION.SDK_INT >= 31) {
                FrameLayout infoCardBlur = getBinding().infoCardBlur;
                Shader.TileMode mode = Shader.TileMode.DECAL;
                infoCardBlur.setRenderEffect(RenderEffect.createBlurEffect(20.0f, 20.0f, mode));
            }

            // ANDROID_ID can be null. A null or blank value is shown as
            // "Unknown".
            String androidId = Settings.Secure.getString(requireContext().getContentResolver(), "android_id");
            if (androidId == null || StringsKt.isBlank(androidId)) {
                androidId = "Unknown";
            }
            getBinding().tvDeviceId.setText(getString(R.string.label_device_id, androidId));

            renderStatusCard();

            // Each row gets its own ProfileClickListener, told apart only by the tags 0 to 4.
            getBinding().tvSettings.setOnClickListener(new ProfileClickListener(this, 0));
            getBinding().tvOrders.setOnClickListener(new ProfileClickListener(this, 1));
            getBinding().llCheckUpdate.setOnClickListener(new ProfileClickListener(this, 2));
            getBinding().tvDownloadScheme.setOnClickListener(new ProfileClickListener(this, 3));
            getBinding().tvFeedback.setOnClickListener(new ProfileClickListener(this, 4));

            bindLoginState();
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * True when AuthStore reports a login or ActivationStore has more than zero days left, so an
     * activated but unauthenticated device also counts; applyLoginUi then finds no AuthUser and
     * leaves the texts unchanged.
     */
    private boolean isLoggedInState() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        if (AuthStore.instance.isLoggedIn(context)) {
            return true;
        }
        Context context2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
        return ActivationStore.instance.getDaysLeft(context2) > 0;
    }

    /**
     * These public wrappers let code outside this class run the private click handlers with a
     * fragment and the clicked view.
     */
    public static void openSettings(ProfileFragment fragment, View view) {
        onViewCreated$lambda$1(fragment, view);
    }

    public static void openOrderHistory(ProfileFragment fragment, View view) {
        onViewCreated$lambda$3(fragment, view);
    }

    public static void checkUpdate(ProfileFragment fragment, View view) {
        onViewCreated$lambda$5(fragment, view);
    }

    public static void openDownloadScheme(ProfileFragment fragment, View view) {
        onViewCreated$lambda$6(fragment, view);
    }

    public static void openFeedback(ProfileFragment fragment, View view) {
        onViewCreated$lambda$7(fragment, view);
    }

    /**
     * Starts MemberCenterActivity with the given context, catching failures like the other guarded
     * launchers.
     */
    public static void openMemberCenter(ProfileFragment fragment, Context context, View view) {
        renderStatusCard$lambda$10(fragment, context, view);
    }
}
