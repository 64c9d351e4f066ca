/*
 * Unchecked exception base that records the Fragment it concerns. A null fragment fails the Kotlin
 * non-null parameter check and throws instead.
 */
package app.fragment.failure;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentException extends RuntimeException {

    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
