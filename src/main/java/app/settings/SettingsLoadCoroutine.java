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
 * A two-argument coroutine body taking a scope and a continuation. Each invoke builds a fresh
 * instance, so the activity is the only state carried over.
 */
public final class SettingsLoadCoroutine extends CoroutineBlock implements BinaryFunction {
    public final SettingsActivity activity;

    public SettingsLoadCoroutine(SettingsActivity settingsActivity, TaskContinuation continuation) {
        super(2, continuation);
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsLoadCoroutine) create((TaskContinuation) obj2, (TaskScope) obj)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final TaskContinuation create(TaskContinuation continuation, Object obj) {
        return new SettingsLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the refresh runs.
        ComposeUtils.throwOnFailure(obj);
        return ActivityServices.refresh(this.activity);
    }
}
