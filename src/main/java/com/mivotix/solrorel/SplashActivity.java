package com.mivotix.solrorel;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Bundle;

import app.ui.SplashContent;

import kotlin.jvm.functions.Function2;

/**
 * PLACEHOLDER (compose branch) until the coordinator's SplashActivity lands; theirs replaces this file.
 * Holds only what SplashContent reads: the status line as Compose state, shown under the splash image.
 */
public class SplashActivity extends ComponentActivity {
    public final MutableState<String> statusText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1403423687, true, new SplashContent(this)));
    }
}
