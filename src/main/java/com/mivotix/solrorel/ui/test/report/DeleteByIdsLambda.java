/*
 * A coroutine body that deletes the stored test results whose ids are in a captured list. invoke
 * asks create for a fresh copy bound to the caller's continuation, then runs invokeSuspend on that
 * copy at once. invokeSuspend gets the process-wide database and calls deleteByIds with the list.
 */
package com.mivotix.solrorel.ui.test.report;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class DeleteByIdsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final List ids;

    public DeleteByIdsLambda(android.content.Context context, java.util.List ids, kotlin.coroutines.Continuation $completion) {
        // Arity 2 matches Function2: a CoroutineScope and a continuation.
        super(2, $completion);
        this.context = context;
        this.ids = ids;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        DeleteByIdsLambda lambda = (DeleteByIdsLambda) create(scope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped and Unit is returned, since the delete yields
        // nothing.
        lambda.invokeSuspend(unit);
        return unit;
    }
    
    @java.lang.Override()
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        return new DeleteByIdsLambda(context, ids, completion);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        // Rethrows if the coroutine was resumed with a failure. The body never suspends, so it
        // runs in a single pass.
        ResultKt.throwOnFailure($result);
        TestResultDatabase.Companion.get(context).testResultDao().deleteByIds(ids);
        return Unit.INSTANCE;
    }
}
