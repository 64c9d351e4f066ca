/*
 * Runs ActivityServices.refresh for the captured activity as a coroutine and hands back whatever
 * it returns. Each invoke goes through create to get a new instance tied to the passed
 * continuation, then calls invokeSuspend with Unit. That call rethrows a failure result if
 * present; otherwise it finishes in a single step with no suspension point.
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

public final class SettingsRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;

    public SettingsRefreshCoroutine(SettingsActivity settingsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ActivityServices.refresh(this.activity);
    }
}
