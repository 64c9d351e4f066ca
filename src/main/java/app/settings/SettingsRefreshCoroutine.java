package app.settings;

import base.KotlinUnit;

import com.mivotix.solrorel.ui.settings.SettingsActivity;

import coroutines.TaskScope;

import functions.BinaryFunction;

import tasks.CoroutineBlock;

import continuations.TaskContinuation;

import runtime.ComposeUtils;

import helpers.ActivityServices;

/**
 * Same shape as SettingsLoadCoroutine. A new instance per invoke carries only the activity, and
 * the result is whatever refresh returns.
 */
public final class SettingsRefreshCoroutine extends CoroutineBlock implements BinaryFunction {
    public final SettingsActivity activity;

    public SettingsRefreshCoroutine(SettingsActivity settingsActivity, TaskContinuation continuation) {
        super(2, continuation);
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsRefreshCoroutine) create((TaskContinuation) obj2, (TaskScope) obj)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final TaskContinuation create(TaskContinuation continuation, Object obj) {
        return new SettingsRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the activity's services are
        // refreshed.
        ComposeUtils.throwOnFailure(obj);
        return ActivityServices.refresh(this.activity);
    }
}
