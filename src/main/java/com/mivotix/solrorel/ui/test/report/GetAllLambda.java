/*
 * A coroutine body that reads every stored test result through the DAO and returns that list as
 * the coroutine's result. invoke binds a copy to the caller's continuation through create and runs
 * it straight away. Unlike the delete body, it passes back whatever invokeSuspend yields.
 */
package com.mivotix.solrorel.ui.test.report;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class GetAllLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public GetAllLambda(android.content.Context context, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.context = context;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        // Unit is passed as the resume value because nothing has run yet.
        return ((GetAllLambda) create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @java.lang.Override()
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        return new GetAllLambda(context, completion);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        ResultKt.throwOnFailure($result);
        // The database singleton is opened on first use, so this call may be the one that builds
        // it.
        return TestResultDatabase.Companion.get(context).testResultDao().getAll();
    }
}
