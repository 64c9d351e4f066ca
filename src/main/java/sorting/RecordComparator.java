package sorting;

import app.home.card.DailyRecord;

import java.util.Comparator;

/**
 * Orders daily records by their ISO date: kind 1 newest first (the order the record screen stores and lists),
 * any other kind oldest first. Written from its caller, DailyRecordClickListener.
 */
public final class RecordComparator implements Comparator<Object> {
    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int byDate = ((DailyRecord) first).date.compareTo(((DailyRecord) second).date);
        return kind == 1 ? -byDate : byDate;
    }
}
