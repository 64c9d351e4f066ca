package util;

import java.util.Locale;

/** Device helpers for the login screen. */
public final class DisplayUtils {
    private DisplayUtils() {}

    /**
     * A serial is usable when it is present and says something: not blank, not a placeholder such as
     * "unknown" or "null", and not only zeros.
     */
    public static boolean isValidSerial(String serial) {
        if (serial == null) {
            return false;
        }
        String value = serial.trim();
        if (value.isEmpty()) {
            return false;
        }
        String lower = value.toLowerCase(Locale.ROOT);
        if (lower.equals("unknown") || lower.equals("null")) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '0') {
                return true;
            }
        }
        return false;
    }
}
