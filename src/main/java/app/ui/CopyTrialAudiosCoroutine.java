package app.ui;

import X2.d_2;
import p3.A_2;
import T2.m_2;
import P1.a_2;

import com.mivotix.solrorel.SplashActivity;
import com.mivotix.solrorel.utils.TrialManager;

/**
 * Coroutine body that copies the trial audio files into the cache and yields how many were copied.
 */
public final class CopyTrialAudiosCoroutine extends Z2.j implements f3.e_2 {
    public final SplashActivity activity;

    public CopyTrialAudiosCoroutine(SplashActivity splashActivity, d_2 continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        A_2 coroutineScope = (A_2) obj;
        // Each invocation builds a fresh instance and runs it with the unit value.
        return ((CopyTrialAudiosCoroutine) e((d_2) obj2, coroutineScope)).j(m_2.a);
    }

    @Override
    public final d_2 e(d_2 continuation, Object obj) {
        return new CopyTrialAudiosCoroutine(this.activity, continuation);
    }

    @Override
    public final Object j(Object obj) {
        a_2.m0(obj);
        int copiedCount = TrialManager.INSTANCE.copyTrialAudiosToCache(this.activity);
        // The count is boxed because j must return an Object.
        return new Integer(copiedCount);
    }
}
