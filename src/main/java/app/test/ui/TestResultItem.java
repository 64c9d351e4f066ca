package app.test.ui;

/**
 * A report entry that carries its own id and title (HearingTest); its type name on the report is
 * that title.
 */
public abstract class TestResultItem extends ReportItem {
    public abstract String getId();

    public abstract String getTitle();

    @Override
    public String getTestTypeName() {
        return getTitle();
    }
}
