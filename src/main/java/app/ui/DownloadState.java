package app.ui;

import com.mivotix.solrorel.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * PLACEHOLDER (compose branch) until the coordinator's start-up coroutine lands; theirs replaces this file.
 * SplashContent needs only this shape: new DownloadState(activity, null) is a suspend lambda
 * (Function2<CoroutineScope, Continuation, Object>) that LaunchedEffect runs.
 */
public final class DownloadState implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public DownloadState(SplashActivity activity, Object continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
