package app.test.ui

import android.content.Context
import com.mivotix.solrorel.ui.test.report.TestResultDatabase
import com.mivotix.solrorel.ui.test.report.TestResultEntity
import org.json.JSONObject

/**
 * The test-record store the records list and the dizziness report call: hearing records live in
 * Room's hearing_test_records.db (through the tasks in this package), self-test results in
 * test_results.db. Callers run these off the main thread.
 */
object TestRecordDao {

    /** Stored hearing records, as the records list shows them; a non-null [filter] keeps one name. */
    suspend fun listRecords(context: Context, filter: String?): List<HearingTestRecord> {
        val records = loadRecordsTask(context)
        return if (filter == null) records else records.filter { it.name == filter }
    }

    suspend fun deleteById(context: Context, id: Long) = deleteRecord(context, id)

    /**
     * Saves one self-test result with the test user's profile. The answers go to answersJson with
     * the place the test was taken (latitude, longitude, address) under "location"; the summary goes
     * to resultJson. Returns the new row id.
     */
    fun saveSelf(
        context: Context,
        type: String,
        typeName: String,
        lat: Double?,
        lng: Double?,
        address: String?,
        rawAnswersMap: Map<Any?, Any?>,
        resultSummary: Map<String, String>,
    ): Long {
        val profile = services.ActivityServices.loadProfile(context)
        val answers = JSONObject()
        for ((key, value) in rawAnswersMap) {
            answers.put(key.toString(), JSONObject.wrap(value))
        }
        answers.put(
            "location",
            JSONObject().put("lat", lat ?: JSONObject.NULL).put("lng", lng ?: JSONObject.NULL).put("address", address ?: ""),
        )
        return TestResultDatabase.get(context).testResultDao().insert(
            TestResultEntity(
                testType = type,
                testTypeName = typeName,
                profileName = profile.name,
                profileGender = profile.gender,
                profileAge = profile.age,
                answersJson = answers.toString(),
                resultJson = JSONObject(resultSummary).toString(),
                createdAt = System.currentTimeMillis(),
            ),
        )
    }
}
