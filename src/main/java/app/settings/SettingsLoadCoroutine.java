/*
 * Coroutine body that calls ActivityServices.refresh on the captured activity and returns its
 * result as the coroutine's result. invoke builds a fresh instance through create, bound to the
 * given continuation, and runs invokeSuspend with Unit. invokeSuspend first rethrows a failure
 * result and then completes in one step without suspending.
 */
package app.settings;

import com.mivotix.solrorel.ui.settings.SettingsActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import helpers.ActivityServices;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SettingsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;

    public SettingsLoadCoroutine(SettingsActivity settingsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ActivityServices.refresh(this.activity);
    }
}
