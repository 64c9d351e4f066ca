/*
 * Read-only view of a report entry: profile name, creation time as a long, and test type name.
 */
package app.test.ui;

public abstract class ReportItem {
    public abstract String getProfileName();
    public abstract long getCreatedAt();
    public abstract String getTestTypeName();
}
