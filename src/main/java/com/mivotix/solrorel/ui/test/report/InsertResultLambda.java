/*
 * A coroutine body that builds a new test result row from captured text fields plus a score and a
 * duration, stores it, and returns the new row id boxed as a Long. Score and duration arrive as
 * arbitrary objects and are turned into strings through DisplayUtils before they are stored. The
 * row is stamped with the wall-clock time at the moment of insertion.
 */
package com.mivotix.solrorel.ui.test.report;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import utils.DisplayUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class InsertResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String title;
    public final String type;
    public final String group;
    public final String label;
    public final String notes;
    /**
     * Score and duration are untyped so callers can pass any value; they are kept only as display
     * text.
     */
    public final Object score;
    public final Object duration;

    public InsertResultLambda(android.content.Context context, java.lang.String title, java.lang.String type, java.lang.String group, java.lang.String label, java.lang.String notes, java.lang.Object score, java.lang.Object duration, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.context = context;
        this.title = title;
        this.type = type;
        this.group = group;
        this.label = label;
        this.notes = notes;
        this.score = score;
        this.duration = duration;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        return ((InsertResultLambda) create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @java.lang.Override()
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        return new InsertResultLambda(context, title, type, group, label, notes, score, duration, completion);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        ResultKt.throwOnFailure($result);
        TestResultDatabase database = TestResultDatabase.Companion.get(context);
        // If toDisplayValue yields null, String.valueOf stores the text "null" rather than a null
        // column.
        String scoreText = String.valueOf(DisplayUtils.toDisplayValue(score));
        String durationText = String.valueOf(DisplayUtils.toDisplayValue(duration));
        // The timestamp is taken when the body runs, not when the lambda was created.
        long currentTimeMillis = System.currentTimeMillis();
        // 掩码 1：id 使用默认值
        TestResultEntity entity = new TestResultEntity(0L, title, type, group, label, notes, scoreText, durationText, currentTimeMillis);
        // insert returns the stored row's id, which becomes the coroutine's result.
        long insertedId = database.testResultDao().insert(entity);
        // Boxed because invokeSuspend must return an Object.
        return new Long(insertedId);
    }
}
