package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;
import androidx.room.RoomDatabase;

import com.mivotix.solrorel.ui.electro.StimRecordDatabase;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import app.db.OpenHelper;
import app.db.platform.PlatformOpenHelper;
import app.diagnostics.ResultCallback;
import app.diagnostics.support.DiagnosticsSupport;
import app.fonts.FontWeightSpec;
import app.fonts.TypefaceProvider;
import app.viewmodel.ModelExtras;
import app.viewmodel.OpenHelperConfig;
import app.viewmodel.OpenHelperFactory;
import bytes.ByteSequence;
import bytes.hex.HexDigits;
import checks.NullChecks;
import classes.ClassMapping;
import collections.EmptyCollections;
import coroutines.ContextKey;
import display.DisplayUtils;
import netutil.NetUtil;
import reflection.TypeReference;
import text.pattern.StringNumberKt;
import text.pattern.StringSearchUtils;
import text.pattern.TextCharsets;

/**
 * One class serving many interfaces. kind picks behaviour in onResult, and the no-argument
 * constructor uses kind 6.
 */
public class CommonFactory implements ResultCallback, TypefaceProvider, androidx.appcompat.view.menu.z_2,
        androidx.customview.widget.c_2, androidx.customview.widget.d_2, OpenHelperFactory, f0_2, ContextKey {
    public static CommonFactory instance;
    public final int kind;

    @Override
    public void onResult(int i, Object obj) {
        switch (this.kind) {
            case 1:
                break;
            default: {
                if (i != 6 && i != 7 && i != 8) {
                    break;
                }
                Throwable error = (Throwable) obj;
                break;
            }
        }
    }

    @Override
    public boolean c(androidx.appcompat.view.menu.n_2 menu) {
        return false;
    }

    /**
     * Builds a model by reflection through a public no-argument constructor. A missing or
     * inaccessible constructor becomes a RuntimeException. Any other throwable, including the
     * checked InvocationTargetException, is rethrown as is via sneakyThrow.
     */
    @Override
    public d0_2 create(Class cls) {
        try {
            NullChecks.checkParameterNotNull("modelClass", cls);
            try {
                Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                NullChecks.checkExpressionNotNull("{\n            modelClass\u2026).newInstance()\n        }", newInstance);
                return (d0_2) newInstance;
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
        NullChecks.checkParameterNotNull("context", context);
        // The first read skips the lock once the database exists. The second read under the lock
        // keeps two threads from both building it.
        StimRecordDatabase existing = StimRecordDatabase.instance;
        if (existing == null) {
            StimRecordDatabase created;
            synchronized (this) {
                created = StimRecordDatabase.instance;
                if (created == null) {
                    // The application context is used, so the long-lived database does not hold on
                    // to the caller's activity.
                    Context applicationContext = context.getApplicationContext();
                    NullChecks.checkExpressionNotNull("getApplicationContext(...)", applicationContext);
                    androidx.room.n_2 builder = androidx.room.e_2.a(applicationContext, "stim_records.db",
                            StimRecordDatabase.class);
                    builder.j_2 = false;
                    builder.k = true;
                    RoomDatabase database = builder.a();
                    StimRecordDatabase.instance = (StimRecordDatabase) database;
                    created = (StimRecordDatabase) database;
                }
            }
            return created;
        }
        return existing;
    }

    @Override
    public d0_2 create(Class cls, ModelExtras extras) {
        NullChecks.checkParameterNotNull("extras", extras);
        return create(cls);
    }

    @Override
    public d0_2 create(TypeReference type, ModelExtras extras) {
        return create(ClassMapping.toJavaClass(type), extras);
    }

    public OpenHelper createOpenHelper(OpenHelperConfig config) {
        return new PlatformOpenHelper((Context) config.context, (String) config.name,
                (androidx.room.s_2) config.callback);
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.n_2 menu, boolean allMenusAreClosing) {
    }

    public CommonFactory(int i) {
        this.kind = i;
    }

    public CommonFactory() {
        this.kind = 6;
        new DiagnosticsSupport();
    }

    /**
     * Binary search over newline-separated entries in {@code labels} for the entry matching
     * the dot-joined labels in {@code domainLabels}, starting at {@code labelIndex}.
     */
    public static final String binarySearch(byte[] labels, byte[][] domainLabels, int labelIndex) {
        // labels must be sorted entries, each ending in '\n'. domainLabels are compared as if
        // joined with dots, e.g. {"co","uk"} as "co.uk", starting at labelIndex.
        byte[] wildcard = PublicSuffixDatabase.e;
        int high = labels.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Steps back to the '\n' before mid, so start lands on the first byte of an entry. mid
            // becomes -1 for the first entry.
            for (mid = (low + high) / 2; mid > -1 && labels[mid] != 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            while (true) {
                end = start + offset;
                // Scans to the entry's closing '\n'. A table without a final '\n' would read past
                // the array.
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
                if (expectDot != 0) {
                    // 46 is '.', emitted between labels before the next label's bytes.
                    value = 46;
                    expectDot = 0;
                } else {
                    byte labelByte = domainLabels[currentLabel][byteIndex];
                    byte[] emptyBytes = NetUtil.EMPTY_BYTES;
                    value = labelByte & 0xff;
                }
                byte tableByte = labels[start + matched];
                byte[] emptyBytes = NetUtil.EMPTY_BYTES;
                // Bytes are compared as unsigned values, matching how the table is sorted.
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
                // Set to -1 because the increment after the dot brings it to 0, the first byte of
                // the next label.
                byteIndex = -1;
                expectDot = 1;
            }
            if (compare >= 0) {
                if (compare > 0) {
                    // Domain sorts after this entry, so the search continues in the upper half.
                    low = end + 1;
                    continue;
                }
                int remaining = length - matched;
                int labelBytesLeft = domainLabels[currentLabel].length - byteIndex;
                currentLabel++;
                int labelCount = domainLabels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelBytesLeft += domainLabels[currentLabel].length;
                }
                // The prefix matched. Equal remaining lengths is a hit. More domain bytes means
                // the domain sorts later, and fewer means it sorts earlier, which falls through to
                // high = mid.
                if (labelBytesLeft >= remaining) {
                    if (labelBytesLeft <= remaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        NullChecks.checkExpressionNotNull("UTF_8", charset);
                        return new String(labels, start, length, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /** Maps {@code value} through the lookup table, interpolating linearly between entries. */
    public static final float interpolate(float value, float[] fromSizes, float[] toSizes) {
        // fromSizes must be non-empty, sorted ascending and as long as toSizes. An empty table
        // throws ArrayIndexOutOfBoundsException. Sign is dropped for the lookup and restored at
        // the end.
        float abs = Math.abs(value);
        float signum = Math.signum(value);
        int index = Arrays.binarySearch(fromSizes, abs);
        if (index >= 0) {
            return signum * toSizes[index];
        }
        // A miss returns -(insertion point) - 1, so after this increment upper is the insertion
        // point and lower the entry below it.
        index++;
        int upper = -index;
        int lower = upper - 1;
        // Beyond the last entry the last ratio is extrapolated, e.g. from {10,20}, to {15,30},
        // value 40 gives 30/20*40 = 60.
        if (lower >= fromSizes.length - 1) {
            float lastFrom = fromSizes[fromSizes.length - 1];
            float lastTo = toSizes[fromSizes.length - 1];
            if (lastFrom == 0.0F) {
                return 0.0F;
            }
            return lastTo / lastFrom * value;
        }
        float endTo;
        float endFrom;
        float startFrom;
        float startTo;
        // Below the first entry the line runs from (0,0), e.g. value -5 gives 15*0.5*-1 = -7.5.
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
        // Between entries, e.g. value 15 with the tables above: fraction 0.5, 15 + 15*0.5 = 22.5.
        // The fraction is clamped to 0..1, and equal endpoints give 0.
        return ((endTo - startTo) * Math.max(0.0F, Math.min(1.0F, startFrom == endFrom ? 0.0F : (abs - startFrom) / (endFrom - startFrom))) + startTo) * signum;
    }

    public static Typeface createWeightedTypeface(String familyName, FontWeightSpec fontWeight, int style) {
        // Plain style, normal weight and no family reuse the shared default.
        if (style == 0 && NullChecks.areEqual(fontWeight, FontWeightSpec.NORMAL) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // style 1 means italic, and the weight comes from the spec. This Typeface.create overload
        // needs API level 28.
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), fontWeight.weight, style == 1);
    }

    public static Typeface createStyledTypeface(String familyName, FontWeightSpec fontWeight, int style) {
        if (style == 0 && NullChecks.areEqual(fontWeight, FontWeightSpec.NORMAL) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // Without a family name, the platform default family is used with the derived style.
        int typefaceStyle = DisplayUtils.typefaceStyle(fontWeight, style);
        if (familyName != null && familyName.length() != 0) {
            return Typeface.create(familyName, typefaceStyle);
        }
        return Typeface.defaultFromStyle(typefaceStyle);
    }

    public static ByteSequence decodeHex(String s) {
        // Two characters per byte, so odd lengths are rejected.
        if (s.length() % 2 != 0) {
            String message = "Unexpected hex string: ".concat(s);
            throw new IllegalArgumentException(message.toString());
        }
        int size = s.length() / 2;
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            int pos = i * 2;
            // The first character is the high nibble, e.g. "1f" gives 0x1F.
            int high = HexDigits.decodeHexDigit(s.charAt(pos)) << 4;
            result[i] = (byte) (HexDigits.decodeHexDigit(s.charAt(pos + 1)) + high);
        }
        return new ByteSequence(result);
    }

    public static ByteSequence encodeUtf8(String text) {
        NullChecks.checkParameterNotNull("<this>", text);
        byte[] bytes = text.getBytes(TextCharsets.UTF_8);
        NullChecks.checkExpressionNotNull("this as java.lang.String).getBytes(charset)", bytes);
        ByteSequence byteSequence = new ByteSequence(bytes);
        // Keeps the source string next to its bytes.
        byteSequence.utf8 = text;
        return byteSequence;
    }

    private final void ignore(int code, Object data) {}

    /** Parses a comma-separated list of integers, skipping entries that are not numbers. */
    public static List parseIntList(String s) {
        NullChecks.checkParameterNotNull("value", s);
        // Blank input gives the shared empty list, not a new list.
        if (StringSearchUtils.isBlank(s)) {
            return EmptyCollections.EMPTY_LIST;
        }
        Iterable iterable = StringSearchUtils.split(s, new String[]{","});
        ArrayList list = new ArrayList<>();
        for (String part : (Iterable<String>) iterable) {
            // Entries that do not parse are dropped, e.g. "10,20,x" gives [10, 20].
            Integer integer = StringNumberKt.toIntOrNull(part);
            if (integer != null) {
                list.add(integer);
            }
        }
        return list;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable escapes unchanged. The return
        // type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
