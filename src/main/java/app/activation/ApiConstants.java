/*
 * Holds the JSON media type with UTF-8 charset that PostJsonRequest uses for its request bodies.
 */
package app.activation;

import app.entertainment.listeners.NetworkConfigFactory;

import kotlin.LazyKt;
import okhttp3.MediaType;

public abstract class ApiConstants {
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    static {
        LazyKt.lazy(new NetworkConfigFactory(4));
    }
}
