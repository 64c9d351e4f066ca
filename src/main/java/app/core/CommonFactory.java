/*
 * Gathers unrelated helpers in one class that also acts as a callback for profile installation
 * results, menus, SQLite open helpers, ViewModel creation and coroutine context keys. The
 * ViewModel create overloads all funnel into a reflective no-argument constructor call, and the
 * SQLite factory builds a framework open helper from the configuration it receives.
 * getStimDatabase lazily builds one Room database and keeps it in StimRecordDatabase.instance. The
 * static methods stand alone: a byte-level binary search over a newline-delimited table, a
 * piecewise-linear lookup, typeface builders, ByteString builders and a comma-separated integer
 * parser.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.compose.ui.text.font.AndroidFontUtils_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.profileinstaller.ProfileInstaller;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.mivotix.solrorel.ui.electro.StimRecordDatabase;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import okhttp3.internal.Util;
import okio.ByteString;

public class CommonFactory implements ProfileInstaller.DiagnosticsCallback, MenuPresenter.Callback,
        SupportSQLiteOpenHelper.Factory, ViewModelProvider.Factory, CoroutineContext.Key {
    public static CommonFactory instance;
    /**
     * Read only by onResultReceived; the no-argument constructor sets it to 6.
     */
    public final int kind;

    @Override
    public void onResultReceived(int i, Object obj) {
        switch (this.kind) {
            case 1:
                break;
            default: {
                // For any kind other than 1, results 6, 7 and 8 have obj cast to Throwable, which
                // throws ClassCastException if obj is another non-null type.
                if (i != 6 && i != 7 && i != 8) {
                    break;
                }
                Throwable error = (Throwable) obj;
                break;
            }
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    @Override
    public ViewModel create(Class cls) {
        try {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            try {
                // Needs a no-argument constructor; a private one raises IllegalAccessException,
                // and a throwing constructor surfaces as InvocationTargetException, which the
                // outer catch rethrows unchanged.
                Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                Intrinsics.checkNotNullExpressionValue(newInstance, "{\n            modelClass\u2026).newInstance()\n        }");
                return (ViewModel) newInstance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public StimRecordDatabase getStimDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StimRecordDatabase existing = StimRecordDatabase.instance;
        // Double-checked locking: the unlocked read keeps the common case lock-free, and the
        // second read inside synchronized stops two threads that both saw null from building two
        // databases.
        if (existing == null) {
            StimRecordDatabase created;
            synchronized (CommonFactory.class) {
                created = StimRecordDatabase.instance;
                if (created == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext,
                            StimRecordDatabase.class, "stim_records.db");
                    // When a schema change has no migration path, Room drops and recreates the
                    // tables, so stored records are lost instead of the open failing.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase database = builder.build();
                    StimRecordDatabase.instance = (StimRecordDatabase) database;
                    created = (StimRecordDatabase) database;
                }
            }
            return created;
        }
        return existing;
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        return create(cls);
    }

    @Override
    public ViewModel create(KClass type, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(type), extras);
    }

    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        // The callback is cast to RoomOpenHelper, so a configuration built with another callback
        // type fails with ClassCastException.
        return new FrameworkSQLiteOpenHelper((Context) config.context, (String) config.name,
                (RoomOpenHelper) config.callback);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    public CommonFactory(int i) {
        this.kind = i;
    }

    public CommonFactory() {
        this.kind = 6;
    }

    /**
     * Binary search over newline-separated entries in {@code labels} for the entry matching
     * the dot-joined labels in {@code domainLabels}, starting at {@code labelIndex}.
     */
    public static final String binarySearch(byte[] labels, byte[][] domainLabels, int labelIndex) {
        byte[] wildcard = {(byte) '*'};
        int high = labels.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the byte after the previous newline (10), or to
            // index 0 when mid reaches -1, so start is the first byte of a whole entry.
            for (mid = (low + high) / 2; mid > -1 && labels[mid] != 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            // Scans to the entry's terminating newline; every entry, the last included, must end
            // with one or the scan runs past the array.
            while (true) {
                end = start + offset;
                if (labels[end] == 10) {
                    break;
                }
                offset++;
            }
            int length = end - start;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int byteIndex = 0;
            int matched = 0;
            int compare;
            while (true) {
                int value;
                // Between labels the domain side yields a dot (46) instead of a label byte.
                if (expectDot != 0) {
                    value = 46;
                    expectDot = 0;
                } else {
                    byte labelByte = domainLabels[currentLabel][byteIndex];
                    byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                    value = labelByte & 0xff;
                }
                byte tableByte = labels[start + matched];
                byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                // Bytes are compared as unsigned values, so the table must be sorted in unsigned
                // byte order.
                compare = value - (tableByte & 0xff);
                if (compare != 0) {
                    break;
                }
                matched++;
                byteIndex++;
                if (matched == length) {
                    break;
                }
                if (domainLabels[currentLabel].length != byteIndex) {
                    continue;
                }
                if (currentLabel == domainLabels.length - 1) {
                    break;
                }
                currentLabel++;
                // Set to -1 because the byteIndex++ after the dot round brings it back to 0 for
                // the next label's first byte.
                byteIndex = -1;
                expectDot = 1;
            }
            if (compare >= 0) {
                if (compare > 0) {
                    // The domain sorts after this entry, so the search continues after its
                    // newline.
                    low = end + 1;
                    continue;
                }
                // Every compared byte matched: the entry equals the domain only if both have the
                // same number of bytes left, otherwise the shorter sorts first.
                int remaining = length - matched;
                int labelBytesLeft = domainLabels[currentLabel].length - byteIndex;
                currentLabel++;
                int labelCount = domainLabels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelBytesLeft += domainLabels[currentLabel].length;
                }
                if (labelBytesLeft >= remaining) {
                    if (labelBytesLeft <= remaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        // Example: a table of ab and cd, each followed by a newline, with domain
                        // [cd] and labelIndex 0 gives mid 3, backs up to the newline at 2, so
                        // start 3, end 5, length 2; both bytes match, nothing is left on either
                        // side, and cd is returned.
                        return new String(labels, start, length, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            // The domain sorts before this entry, or is a shorter prefix of it, so only the bytes
            // before it stay in range.
            high = mid;
        }
        return null;
    }

    /** Maps {@code value} through the lookup table, interpolating linearly between entries. */
    public static final float interpolate(float value, float[] fromSizes, float[] toSizes) {
        float abs = Math.abs(value);
        float signum = Math.signum(value);
        // fromSizes must be non-empty and sorted ascending, with toSizes at least as long; on a
        // miss binarySearch returns minus the insertion point minus one.
        int index = Arrays.binarySearch(fromSizes, abs);
        if (index >= 0) {
            return signum * toSizes[index];
        }
        index++;
        int upper = -index;
        int lower = upper - 1;
        if (lower >= fromSizes.length - 1) {
            float lastFrom = fromSizes[fromSizes.length - 1];
            float lastTo = toSizes[fromSizes.length - 1];
            if (lastFrom == 0.0F) {
                return 0.0F;
            }
            // Past the last entry the mapping extends as a straight line through the origin; value
            // keeps its sign. Example: fromSizes [10, 20], toSizes [15, 30], value 40 gives 30 /
            // 20 * 40 = 60.
            return lastTo / lastFrom * value;
        }
        float endTo;
        float endFrom;
        float startFrom;
        float startTo;
        if (lower == -1) {
            endFrom = fromSizes[0];
            endTo = toSizes[0];
            startFrom = 0.0F;
            startTo = 0.0F;
        } else {
            startFrom = fromSizes[lower];
            endFrom = fromSizes[upper];
            startTo = toSizes[lower];
            endTo = toSizes[upper];
        }
        // Example with the same tables and value -15: lower 0, upper 1, fraction (15 - 10) / (20 -
        // 10) = 0.5, so (30 - 15) * 0.5 + 15 = 22.5, returned as -22.5.
        return ((endTo - startTo) * Math.max(0.0F, Math.min(1.0F, startFrom == endFrom ? 0.0F : (abs - startFrom) / (endFrom - startFrom))) + startTo) * signum;
    }

    public static Typeface createWeightedTypeface(String familyName, FontWeight fontWeight, int style) {
        // Style 0 is upright and 1 italic; the default typeface is returned only for normal
        // weight, upright and no family name.
        if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // A null family starts from the default typeface; any non-null name, even empty, goes
        // through Typeface.create before the numeric weight is applied.
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), fontWeight.getWeight(), style == 1);
    }

    public static Typeface createStyledTypeface(String familyName, FontWeight fontWeight, int style) {
        if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // Weights at or above bold collapse to the bold flag, so this variant only tells bold from
        // normal, combined with italic for style 1.
        int typefaceStyle = AndroidFontUtils_androidKt.getAndroidTypefaceStyle(fontWeight.compareTo(AndroidFontUtils_androidKt.getAndroidBold(FontWeight.Companion)) >= 0, style == 1);
        if (familyName != null && familyName.length() != 0) {
            return Typeface.create(familyName, typefaceStyle);
        }
        return Typeface.defaultFromStyle(typefaceStyle);
    }

    public static ByteString decodeHex(String s) {
        if (s.length() % 2 != 0) {
            String message = "Unexpected hex string: ".concat(s);
            throw new IllegalArgumentException(message.toString());
        }
        int size = s.length() / 2;
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            int pos = i * 2;
            // Character.digit returns -1 for a non-hex character, which the check below rejects;
            // upper and lower case digits are both accepted.
            int high = Character.digit(s.charAt(pos), 16);
            int low = Character.digit(s.charAt(pos + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Unexpected hex string: ".concat(s));
            }
            // Example: 1f gives high 1 and low 15, so the byte is 16 + 15 = 31.
            result[i] = (byte) ((high << 4) + low);
        }
        return new ByteString(result);
    }

    public static ByteString encodeUtf8(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteSequence = new ByteString(bytes);
        byteSequence.setUtf8$okio(text);
        return byteSequence;
    }

    public final void onDiagnosticReceived(int code, Object data) {}

    /** Parses a comma-separated list of integers, skipping entries that are not numbers. */
    public static List parseIntList(String s) {
        Intrinsics.checkNotNullParameter(s, "value");
        if (StringsKt.isBlank(s)) {
            return CollectionsKt.emptyList();
        }
        // toIntOrNull does not trim, so entries with spaces are skipped, as are empty ones and
        // values outside the Int range. Example: 1, 2,,x,3 yields [1, 3].
        Iterable iterable = StringsKt.split(s, new String[]{","}, false, 0);
        ArrayList list = new ArrayList<>();
        for (String part : (Iterable<String>) iterable) {
            Integer integer = StringsKt.toIntOrNull(part);
            if (integer != null) {
                list.add(integer);
            }
        }
        return list;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this unchecked cast never fails and the original throwable propagates.
        throw (T) thrown;
    }
}
