/*
 * Supplies SQL text plus a bindTo step that binds its parameters.
 */
package app.db;

public interface SqlQuery {
    void bindTo(StatementBinder statementBinder);

    String getSql();
}
