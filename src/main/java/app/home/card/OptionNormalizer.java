/*
 * Converts free-form mood, stress and drink input into fixed English codes. Input that is already
 * a valid code passes unchanged; otherwise it is looked up as a display label. Mood and stress
 * fall back to a default code when nothing matches. Drinks accept a separated list and return a
 * comma-joined string of known codes.
 */
package app.home.card;

import kotlin.collections.SetsKt;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

// ── Option Normalizer ──────────────────────────────────────────────────────

public abstract class OptionNormalizer {
    // Display label -> stored code
    public static final Object moodLabels = MapsKt.mapOf(new kotlin.Pair("\u5e73\u9759", "calm"), new kotlin.Pair("\u4e00\u822c", "neutral"), new kotlin.Pair("\u70e6\u8e81", "irritable"), new kotlin.Pair("\u4f4e\u843d", "low"));
    public static final Object stressLabels = MapsKt.mapOf(new kotlin.Pair("\u65e0", "none"), new kotlin.Pair("\u8f7b", "mild"), new kotlin.Pair("\u4e2d", "moderate"), new kotlin.Pair("\u91cd", "severe"));
    public static final Object drinkLabels = MapsKt.mapOf(new kotlin.Pair("\u6e05\u6de1", "light"), new kotlin.Pair("\u4e00\u822c", "normal"), new kotlin.Pair("\u5496\u5561\u6d53\u8336", "coffee"), new kotlin.Pair("\u8f9b\u8fa3", "spicy"), new kotlin.Pair("\u996e\u9152", "alcohol"));
    /**
     * Code sets let already-normalized values skip the label lookup, so normalizing twice gives
     * the same result.
     */
    public static final Set moodCodes = SetsKt.setOf(new String[]{"calm", "neutral", "irritable", "low"});
    public static final Set stressCodes = SetsKt.setOf(new String[]{"none", "mild", "moderate", "severe"});
    public static final Set drinkCodes = SetsKt.setOf(new String[]{"light", "normal", "coffee", "spicy", "alcohol"});

    // Splits on the supported separators, maps labels to codes, drops unknown entries and duplicates
    public static String normalizeDrinks(String raw) {
        // Blank input, such as "" or only spaces, returns an empty string before any splitting.
        if (StringsKt.isBlank(raw)) {
            return "";
        }
        // Splits on any of the three separator characters, so mixed separators in one string all
        // work.
        Iterable iterable = StringsKt.split(raw, new String[]{"\u3001", ",", "\uff0c"}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str2 : (Iterable<String>) iterable) {
            arrayList.add(StringsKt.trim(str2).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        int i = 0;
        int i1 = 0;
        while (i1 < size) {
            Object item = arrayList.get(i1);
            i1++;
            // Drops pieces that are empty after trimming, such as those from ",," or a trailing
            // separator.
            if (((String) item).length() > 0) {
                arrayList2.add(item);
            }
        }
        // A LinkedHashSet removes repeats while keeping first-seen order.
        AbstractCollection abstractCollection = new LinkedHashSet();
        int size1 = arrayList2.size();
        while (i < size1) {
            Object item = arrayList2.get(i);
            i++;
            String str3 = (String) item;
            // A piece that is neither a code nor a known label maps to null and is skipped; for
            // example " coffee,coffee,tea" gives "coffee".
            if (!drinkCodes.contains(str3)) {
                str3 = (String) ((Map) drinkLabels).get(str3);
            }
            if (str3 != null) {
                abstractCollection.add(str3);
            }
        }
        // Joins with "," and no prefix, suffix or length limit.
        return CollectionsKt.joinToString(abstractCollection, ",", "", "", -1, "...", null);
    }

    public static String normalizeMood(String str) {
        Intrinsics.checkNotNullParameter(str, "raw");
        String string = StringsKt.trim(str).toString();
        if (moodCodes.contains(string)) {
            return string;
        }
        String str2 = (String) ((Map) moodLabels).get(string);
        // Unknown mood input falls back to "calm".
        return str2 == null ? "calm" : str2;
    }

    public static String normalizeStress(String str) {
        Intrinsics.checkNotNullParameter(str, "raw");
        String string = StringsKt.trim(str).toString();
        if (stressCodes.contains(string)) {
            return string;
        }
        String str2 = (String) ((Map) stressLabels).get(string);
        // Unknown stress input falls back to "none".
        return str2 == null ? "none" : str2;
    }
}
