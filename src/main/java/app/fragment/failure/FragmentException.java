package app.fragment.failure;

import androidx.fragment.app.D_2;

import g3.j;

/**
 * Unchecked base for fragment errors; every subclass must pass the fragment it concerns.
 */
public abstract class FragmentException extends RuntimeException {

    public final D_2 fragment;

    public FragmentException(D_2 fragment, String message) {
        super(message);
        j.f("fragment", fragment);
        this.fragment = fragment;
    }
}
