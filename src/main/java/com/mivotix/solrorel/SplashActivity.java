/*
 * Launch screen gate. onCreate checks the audio-read permission and either continues at once or
 * asks through the launcher registered as a field, whose callback receives the answer.
 * continueStartup shows SplashContent at most once per instance. route() later picks the next
 * screen from the stored login, activation and trial state, then finishes this one.
 */
package com.mivotix.solrorel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.content.ContextCompat;

import app.activation.ActivationStore;
import app.activation.AuthStore;
import app.core.NavigationItemHandler;
import app.ui.SplashContent;

import com.mivotix.solrorel.ui.auth.LoginActivity;
import com.mivotix.solrorel.utils.TrialManager;

import kotlin.jvm.functions.Function2;

/**
 * 启动页：申请读取音频的权限，之后显示 SplashContent；其启动协程（app.ui.DownloadState）完成初始化后调用 route()。
 */
public final class SplashActivity extends AppCompatActivity {

    /** 启动页底部的状态文字，导入进度等写入此处 */
    public final MutableState<String> statusText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    private boolean started;

    /**
     * Registered in a field initializer, because result launchers must be registered before the
     * activity is started.
     */
    @SuppressWarnings("unchecked")
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), (ActivityResultCallback<Boolean>) (ActivityResultCallback<?>) new NavigationItemHandler(2, this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 33 storage access is split by media type and audio needs READ_MEDIA_AUDIO;
        // older versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            proceed();
        } else {
            permissionLauncher.launch(permission);
        }
    }

    /** 权限已授予 */
    public void proceed() {
        continueStartup();
    }

    /** 显示启动内容，其启动协程随之运行；只执行一次 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void continueStartup() {
        // The flag lives only in this instance, so a recreated activity sets its content again.
        if (started) {
            return;
        }
        started = true;
        ComponentActivityKt.setContent(this, null, (Function2) new SplashContent(this));
    }

    /** 已登录、激活剩余天数 > 0 或试用版进入主界面，否则进入登录页 */
    public void route() {
        // Tested in order with short-circuit: a stored access token, then remaining activation
        // days, then the trial flag. For example, no token, 0 days and no trial opens
        // LoginActivity.
        boolean toMain = AuthStore.instance.getAccessToken(this) != null
                || ActivationStore.instance.getDaysLeft(this) > 0
                || TrialManager.INSTANCE.isTrial();
        startActivity(new Intent(this, toMain ? MainActivity.class : LoginActivity.class));
        // Finishing drops the splash from the back stack.
        finish();
    }
}
