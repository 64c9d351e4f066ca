package app.fragment.failure;

import androidx.fragment.app.D_2;

/**
 * A BaseFragmentException subtype; the fragment given is kept in FragmentException.fragment.
 */
public final class FragmentTransactionException extends BaseFragmentException {

    public FragmentTransactionException(D_2 fragment, String message) {
        super(fragment, message);
    }
}
