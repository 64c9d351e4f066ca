/*
 * A bindable statement executed as an insert (long result) or update/delete (int result).
 */
package app.db;

public interface Statement extends StatementBinder {
    long executeInsert();

    int executeUpdateDelete();
}
