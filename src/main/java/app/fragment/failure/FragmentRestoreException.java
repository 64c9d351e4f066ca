package app.fragment.failure;

import androidx.fragment.app.D_2;

/**
 * Also a BaseFragmentException, so one catch of that base handles restore and transaction
 * failures.
 */
public final class FragmentRestoreException extends BaseFragmentException {

    public FragmentRestoreException(D_2 fragment, String message) {
        super(fragment, message);
    }
}
