/*
 * Contract for a closeable database connection: transaction control, raw SQL execution, compiled
 * statements and Cursor queries, where queryWithSignal adds a CancellationSignal to a
 * SqlQuery-based query.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
    void beginTransaction();

    void beginTransactionReadOnly();

    Statement compileStatement(String str);

    void endTransaction();

    void execSql(String str);

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    Cursor query(SqlQuery sqlQuery);

    Cursor queryWithSignal(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    Cursor rawQuery(String str);

    void setTransactionSuccessful();
}
