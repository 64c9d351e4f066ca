/*
 * Abstract subclass of FragmentException that is shared by the restore and transaction exception
 * types.
 */
package app.fragment.failure;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmentException extends FragmentException {

    public BaseFragmentException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
