package com.mivotix.solrorel.ui.test.report

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves one finished quiz (heart or emotion) as a test result: [uid] is the test type, [name] its
 * display name, [group]/[testRound]/[source] the profile's name, gender and age, [answers] and
 * [properties] go to answersJson and resultJson. Runs [InsertResultLambda] on the IO dispatcher and
 * returns the new row id.
 */
@Suppress("UNCHECKED_CAST")
suspend fun insertReport(
    context: Context,
    uid: String,
    name: String,
    group: String,
    testRound: String,
    source: String,
    answers: Any,
    properties: Any,
): Long = withContext(
    Dispatchers.IO,
    InsertResultLambda(context, uid, name, group, testRound, source, answers, properties, null) as suspend CoroutineScope.() -> Long,
)
