// The name the code uses for Kotlin extension functions of OkHttp and the standard library; each member hands on
// to the real one.
package util;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class Extensions {
    private Extensions() {}

    public static RequestBody toRequestBody(String content, MediaType contentType) { return RequestBody.create(content, contentType); }

    public static IntRange until(int start, int end) { return RangesKt.until(start, end); }
}
