/*
 * A coroutine body that looks up one test result by its primary key and hands the DAO's answer
 * back as the coroutine's result. The id is captured as a primitive long, and create copies it
 * into each new instance.
 */
package com.mivotix.solrorel.ui.test.report;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class GetByIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final long id;

    public GetByIdLambda(android.content.Context context, long id, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.context = context;
        this.id = id;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        return ((GetByIdLambda) create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @java.lang.Override()
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        // The scope argument is ignored; only the captured context and id carry over.
        return new GetByIdLambda(context, id, completion);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        ResultKt.throwOnFailure($result);
        // Whatever getById returns, including for an unknown id, is passed through unchanged.
        return TestResultDatabase.Companion.get(context).testResultDao().getById(id);
    }
}
