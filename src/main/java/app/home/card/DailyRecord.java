/*
 * Immutable holder for one day's record: the constructor copies each of its fifteen arguments into
 * the matching public final field, and getTinnitus hands back tinnitusLevel unchanged. Times,
 * counts and minutes are kept as text, with no parsing or checking here, so only noOutdoor and
 * dizziness are typed flags.
 */
package app.home.card;

/**
 * One day of the daily health record, as the record screen saves and lists it (stored as JSON in prefs
 * daily_record/records_json). The record screen reads the tinnitus level as tinnitus.
 */
public final class DailyRecord {
    public final String date;
    public final String bedTime;
    public final String wakeTime;
    public final String sleepHours;
    public final String nightWakes;
    public final String mood;
    public final String exerciseType;
    public final String exerciseMinutes;
    public final String diet;
    public final String outdoorMinutes;
    public final String sunMinutes;
    public final boolean noOutdoor;
    public final String tinnitusLevel;
    public final boolean dizziness;
    public final String note;

    /**
     * Arguments are positional and thirteen of them are String, so swapping two, such as
     * outdoorMinutes and sunMinutes, still compiles and silently stores each value in the other's
     * field.
     */
    public DailyRecord(String date, String bedTime, String wakeTime, String sleepHours, String nightWakes, String mood,
                       String exerciseType, String exerciseMinutes, String diet, String outdoorMinutes, String sunMinutes,
                       boolean noOutdoor, String tinnitusLevel, boolean dizziness, String note) {
        this.date = date;
        this.bedTime = bedTime;
        this.wakeTime = wakeTime;
        this.sleepHours = sleepHours;
        this.nightWakes = nightWakes;
        this.mood = mood;
        this.exerciseType = exerciseType;
        this.exerciseMinutes = exerciseMinutes;
        this.diet = diet;
        this.outdoorMinutes = outdoorMinutes;
        this.sunMinutes = sunMinutes;
        this.noOutdoor = noOutdoor;
        this.tinnitusLevel = tinnitusLevel;
        this.dizziness = dizziness;
        this.note = note;
    }

    public String getTinnitus() {
        return tinnitusLevel;
    }
}
