/*
 * Concrete FragmentException that sits directly under the base rather than under
 * BaseFragmentException.
 */
package app.fragment.failure;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends FragmentException {

    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
