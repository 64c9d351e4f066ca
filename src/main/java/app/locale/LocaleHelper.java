/*
 * Converts a Compose LocaleList into platform java.util.Locale objects by round-tripping each
 * entry's language tag, keeping list order. It then either wraps them in a LocaleSpan or applies
 * them to a TextPaint. Both methods repeat the same conversion and keep no state, so the one
 * shared instance can serve every caller.
 */
package app.locale;

import androidx.compose.ui.text.intl.LocaleList;
import android.text.TextPaint;

import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();

    /**
     * Returns the span typed as Object; each Compose locale becomes
     * Locale.forLanguageTag(toLanguageTag()), so a tag such as en-US maps to the same platform
     * locale.
     */
    public final Object toLocaleSpan(LocaleList bundle) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bundle, 10));
        for (androidx.compose.ui.text.intl.Locale localeItem : bundle.getLocaleList()) {
            arrayList.add(Locale.forLanguageTag(localeItem.toLanguageTag()));
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        android.os.LocaleList localeList = new android.os.LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length));
        LocaleSpan localeSpan = new LocaleSpan(localeList);
        return localeSpan;
    }

    public final void applyTextLocales(TextPaint textLayoutTarget, LocaleList localeList) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        for (androidx.compose.ui.text.intl.Locale localeItem : localeList.getLocaleList()) {
            arrayList.add(Locale.forLanguageTag(localeItem.toLanguageTag()));
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        textLayoutTarget.setTextLocales(new android.os.LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
