package app.locale;

import intl.LocaleBundle;
import intl.LocaleItem;
import platform.TextLayoutTarget;
import collections.CollectionUtils2;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();

    /**
     * Builds a LocaleSpan with locales in the order of bundle.localeItems. An empty bundle gives
     * an empty LocaleList. The LocaleList constructor throws on null or duplicate locales.
     */
    public final Object toLocaleSpan(LocaleBundle bundle) {
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(bundle));
        for (LocaleItem localeItem : (List<LocaleItem>) bundle.localeItems) {
            arrayList.add(localeItem.locale);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        LocaleList localeList = new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length));
        LocaleSpan localeSpan = new LocaleSpan(localeList);
        return localeSpan;
    }

    /**
     * Builds the list the same way as toLocaleSpan, but passes the LocaleList straight to the
     * target instead of wrapping it in a span.
     */
    public final void applyTextLocales(TextLayoutTarget textLayoutTarget, LocaleBundle localeList) {
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(localeList));
        for (LocaleItem localeItem : (List<LocaleItem>) localeList.localeItems) {
            arrayList.add(localeItem.locale);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        textLayoutTarget.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
