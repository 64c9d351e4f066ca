package app.fragment.failure;

import androidx.fragment.app.D_2;

/**
 * Extends FragmentException directly, so a catch of BaseFragmentException does not receive it.
 */
public final class FragmentStateException extends FragmentException {

    public FragmentStateException(D_2 fragment, String message) {
        super(fragment, message);
    }
}
