/*
 * Runs as a two-argument coroutine body that copies trial audio files into the cache for the given
 * splash activity and yields the int that TrialManager reports, boxed as an Integer. invoke builds
 * a fresh instance bound to the caller's continuation through create and then runs invokeSuspend.
 * invokeSuspend has no suspension point, so it finishes in a single step.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

import com.mivotix.solrorel.SplashActivity;
import com.mivotix.solrorel.utils.TrialManager;

public final class CopyTrialAudiosCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public CopyTrialAudiosCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CopyTrialAudiosCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyTrialAudiosCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any copying starts.
        ResultKt.throwOnFailure(obj);
        int copiedCount = TrialManager.INSTANCE.copyTrialAudiosToCache(this.activity);
        return new Integer(copiedCount);
    }
}
