package com.google.crypto.tink.shaded.protobuf;

import android.widget.TextView;

import kotlin.text.StringsKt;

/** Made-up name of the minifier's outline for text.toString().trim() on a text field; it hands on to StringsKt.trim. */
public final class V_2 {
    private V_2() {}

    public static String h(TextView view) { return StringsKt.trim((CharSequence) view.getText().toString()).toString(); }
}
