/*
 * Stores test results in the test_results table and reads them back through a RoomDatabase. Each
 * write (insert, deleteByIds, deleteByType) runs its statement inside a transaction that commits
 * only if the statement completes. Each read binds a RoomSQLiteQuery and passes it to readAll,
 * which maps every cursor row through toEntity and then releases the cursor and the query. Every
 * method first calls assertNotSuspendingTransaction, so callers block on the database off the main
 * thread.
 */
package com.mivotix.solrorel.ui.test.report

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's implementation of [TestResultDao] (what its code generator writes for the DAO; the
 * database's testResultDao() makes one). Blocking calls: Room refuses them on the main thread.
 */
class TestResultDao_Impl(private val database: RoomDatabase) : TestResultDao {

    private val insertAdapter = object : EntityInsertionAdapter<TestResultEntity>(database) {
        // nullif(?, 0) binds NULL in place of an id of 0, and any nonzero id is written as given;
        // OR ABORT makes a constraint conflict throw instead of replacing the row.
        override fun createQuery() =
            "INSERT OR ABORT INTO `test_results` (`id`,`testType`,`testTypeName`,`profileName`,`profileGender`,`profileAge`,`answersJson`,`resultJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        // Parameter indexes start at 1 and follow the column order of createQuery, so reordering
        // one without the other writes values into the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: TestResultEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.testType)
            statement.bindString(3, entity.testTypeName)
            statement.bindString(4, entity.profileName)
            statement.bindString(5, entity.profileGender)
            statement.bindString(6, entity.profileAge)
            statement.bindString(7, entity.answersJson)
            statement.bindString(8, entity.resultJson)
            statement.bindLong(9, entity.createdAt)
        }
    }

    /**
     * deleteByType reuses this one compiled statement on every call through acquire and release.
     */
    private val deleteByTypeStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM test_results WHERE testType = ?"
    }

    override fun insert(result: TestResultEntity): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = insertAdapter.insertAndReturnId(result)
            // An exception from the insert skips this call, so endTransaction rolls the row back
            // and the exception reaches the caller.
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteByIds(ids: List<Long>) {
        // An empty list would build "IN ()", which SQLite rejects, so the method returns without
        // touching the database.
        if (ids.isEmpty()) return
        database.assertNotSuspendingTransaction()
        // It makes one placeholder per id, so three ids give "?,?,?", bound in list order from
        // index 1; the count varies, so the statement is compiled on each call.
        val placeholders = ids.joinToString(",") { "?" }
        val statement = database.compileStatement("DELETE FROM test_results WHERE id IN ($placeholders)")
        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteByType(type: String) {
        database.assertNotSuspendingTransaction()
        // The statement is released in the outer finally, so it returns for reuse even when the
        // delete throws.
        val statement = deleteByTypeStatement.acquire()
        statement.bindString(1, type)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByTypeStatement.release(statement)
        }
    }

    /**
     * Rows come newest first by createdAt.
     */
    override fun getAll(): List<TestResultEntity> =
        readAll(RoomSQLiteQuery.acquire("SELECT * FROM test_results ORDER BY createdAt DESC", 0))

    override fun getById(id: Long): TestResultEntity? {
        // If no row has this id, readAll returns an empty list and firstOrNull gives null.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM test_results WHERE id = ? LIMIT 1", 1)
        statement.bindLong(1, id)
        return readAll(statement).firstOrNull()
    }

    override fun getByType(type: String): List<TestResultEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM test_results WHERE testType = ? ORDER BY createdAt DESC", 1)
        statement.bindString(1, type)
        return readAll(statement)
    }

    private fun readAll(statement: RoomSQLiteQuery): List<TestResultEntity> {
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val rows = ArrayList<TestResultEntity>(cursor.count)
            while (cursor.moveToNext()) rows.add(cursor.toEntity())
            return rows
        } finally {
            // These run even if mapping a row throws; after release, the RoomSQLiteQuery goes back
            // to Room and must not be used again.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Columns are found by name, so their order in SELECT * does not matter; a missing column
     * throws IllegalArgumentException.
     */
    private fun Cursor.toEntity() = TestResultEntity(
        id = getLong(getColumnIndexOrThrow(this, "id")),
        testType = getString(getColumnIndexOrThrow(this, "testType")),
        testTypeName = getString(getColumnIndexOrThrow(this, "testTypeName")),
        profileName = getString(getColumnIndexOrThrow(this, "profileName")),
        profileGender = getString(getColumnIndexOrThrow(this, "profileGender")),
        profileAge = getString(getColumnIndexOrThrow(this, "profileAge")),
        answersJson = getString(getColumnIndexOrThrow(this, "answersJson")),
        resultJson = getString(getColumnIndexOrThrow(this, "resultJson")),
        createdAt = getLong(getColumnIndexOrThrow(this, "createdAt")),
    )
}
