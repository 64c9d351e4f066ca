/*
 * Concrete BaseFragmentException that only forwards the fragment and message to its parent.
 */
package app.fragment.failure;

import androidx.fragment.app.Fragment;

public final class FragmentRestoreException extends BaseFragmentException {

    public FragmentRestoreException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
