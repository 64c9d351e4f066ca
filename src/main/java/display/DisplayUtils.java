package display;

/** Names the minified code gave to library helpers; each hands on to the library member. */
public final class DisplayUtils {
    private DisplayUtils() {}

    /** androidx.room.util.StringUtil.appendPlaceholders (count first here) */
    public static void appendPlaceholders(int count, StringBuilder builder) { androidx.room.util.StringUtil.appendPlaceholders(builder, count); }
}
