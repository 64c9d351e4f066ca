/*
 * Runs the positive-button actions of the settings confirmation dialogs: action 0 logs out, action
 * 1 wipes all app data, and any other value stops an active download before clearing the cache.
 * Each branch works on the activity captured at construction and hands longer work to coroutines
 * or to delayed main-thread tasks.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import com.mivotix.solrorel.ui.settings.SettingsActivity;

import app.activation.ActivationStore;
import app.activation.AuthStore;
import app.core2.AppPrefs;

import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import zone.audio.download.DownloadState;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mivotix.solrorel.R;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsDialogListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                SettingsActivity settingsActivity = this.activity;
                int index = SettingsActivity.defaultIndex;
                AuthStore authStore = AuthStore.instance;
                boolean hasToken = authStore.getAccessToken(settingsActivity) != null;
                // The refresh token is read before anything is cleared, and a blank token is
                // treated as absent.
                String string = authStore.getPrefs(settingsActivity).getString("refresh_token", null);
                if (string == null || StringsKt.isBlank(string)) {
                    string = null;
                }
                // With an access token the auth store is cleared; without one only the activation
                // preferences are erased.
                if (hasToken) {
                    authStore.clear(settingsActivity);
                } else {
                    ActivationStore.instance.getPrefs(settingsActivity).edit().clear().apply();
                }
                Intent intent = new Intent(settingsActivity, LoginActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK, so
                // the login screen starts a fresh task and the old back stack is dropped.
                intent.setFlags(268468224);
                settingsActivity.startActivity(intent);
                settingsActivity.finish();
                if (hasToken && string != null) {
                    // Revocation runs in a new IO scope that is not tied to the activity, so
                    // finishing the activity above does not cancel it. It runs only when both an
                    // access token and a refresh token were present.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RevokeTokenCoroutine(string, null));
                }
                return;
            }
            case 1: {
                SettingsActivity settingsActivity = this.activity;
                int index = SettingsActivity.defaultIndex;
                dialogInterface.dismiss();
                try {
                    // Any failure while clearing is ignored, so the done toast and the delayed
                    // task still run.
                    AppPrefs.clearAllData(settingsActivity);
                } catch (Throwable e) {
                }
                Toast.makeText(settingsActivity, R.string.settings_clear_all_done, 1).show();
                // Runs the task of kind 2 after 3000 ms, while the long toast is still on screen.
                new Handler(Looper.getMainLooper()).postDelayed(new SettingsRunnable(settingsActivity, 2), 3000L);
                return;
            }
            default: {
                SettingsActivity settingsActivity = this.activity;
                int index = SettingsActivity.defaultIndex;
                Lazy downloadTag = SchemeDownloadActivity.lazyCache;
                DownloadState downloadState = SchemeDownloadActivity.currentDownload;
                // An active download's progress and file jobs are cancelled and its flag is reset
                // before the cache is cleared; with no active download this step is skipped.
                if (downloadState != null && downloadState.downloading) {
                    Job progressJob = downloadState.progressJob;
                    if (progressJob != null) {
                        progressJob.cancel(null);
                    }
                    Job fileJob = downloadState.fileJob;
                    if (fileJob != null) {
                        fileJob.cancel(null);
                    }
                    downloadState.downloading = false;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCacheAction(settingsActivity, null));
                return;
            }
        }
    }
}
