package com.mivotix.solrorel.ui.test

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.test.ui.RecordQueryCallable
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room's implementation of [HearingTestRecordDao] (what its code generator writes for the DAO; the
 * database's recordDao() makes one). Each call runs its statement on the IO dispatcher and answers
 * through the continuation it is given. Value lists are stored as "10,20,30".
 */
class HearingTestRecordDao_Impl(@JvmField val database: HearingTestRecordDatabase_Impl) : HearingTestRecordDao {

    private val insertAdapter = object : EntityInsertionAdapter<HearingTestRecordEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `hearing_test_records` (`id`,`name`,`timestamp`,`leftValues`,`rightValues`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HearingTestRecordEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindLong(3, entity.timestamp)
            statement.bindString(4, entity.leftValues.joinToString(","))
            statement.bindString(5, entity.rightValues.joinToString(","))
        }
    }

    private val deleteByIdStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM hearing_test_records WHERE id = ?"
    }

    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM hearing_test_records"
    }

    override fun insert(hearingTestRecordEntity: HearingTestRecordEntity, continuation: Continuation<*>): Any? =
        execute(continuation, true) { insertAdapter.insert(hearingTestRecordEntity) }

    override fun insertAll(list: List<HearingTestRecordEntity>, continuation: Continuation<*>): Any? =
        execute(continuation, true) { insertAdapter.insert(list) }

    override fun deleteById(id: Long, continuation: Continuation<*>): Any? =
        execute(continuation, true) { update(deleteByIdStatement) { it.bindLong(1, id) } }

    override fun clearAll(continuation: Continuation<*>): Any? =
        execute(continuation, true) { update(deleteAllStatement) {} }

    override fun getAllRecords(continuation: Continuation<*>): Any? =
        execute(continuation, false) {
            RecordQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM hearing_test_records ORDER BY timestamp DESC", 0), 0).call()
        }

    override fun count(continuation: Continuation<*>): Any? =
        execute(continuation, false) {
            RecordQueryCallable(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM hearing_test_records", 0), 1).call()
        }

    private fun update(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
        val acquired = statement.acquire()
        try {
            bind(acquired)
            acquired.executeUpdateDelete()
        } finally {
            statement.release(acquired)
        }
    }

    /** Runs [body] off the main thread (in a transaction when it writes) and hands its result on. */
    @Suppress("UNCHECKED_CAST")
    private fun <R> execute(continuation: Continuation<*>, inTransaction: Boolean, body: () -> R): Any? {
        val block: suspend () -> R = {
            withContext(Dispatchers.IO) {
                if (inTransaction) database.runInTransaction(Callable { body() }) else body()
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<R>)
    }

    companion object {
        /** The stored form of a value list back into numbers: "10,20,30" gives [10, 20, 30]. */
        @JvmStatic
        fun splitIntegers(text: String?): List<Int> =
            if (text.isNullOrEmpty()) emptyList() else text.split(",").map { it.trim().toInt() }
    }
}
