/*
 * Concrete BaseFragmentException that forwards the fragment and message without adding state.
 */
package app.fragment.failure;

import androidx.fragment.app.Fragment;

public final class FragmentTransactionException extends BaseFragmentException {

    public FragmentTransactionException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
