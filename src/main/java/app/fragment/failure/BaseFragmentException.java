package app.fragment.failure;

import androidx.fragment.app.D_2;

/**
 * Abstract middle layer; FragmentStateException skips it, so catching this misses state failures.
 */
public abstract class BaseFragmentException extends FragmentException {

    public BaseFragmentException(D_2 fragment, String message) {
        super(fragment, message);
    }
}
