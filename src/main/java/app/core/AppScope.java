package app.core;

import p3.B_2;
import p3.J_2;

/**
 * One scope, created when the class loads and shared by every caller.
 */
public abstract class AppScope {
    public static final u3.e_2 scope = B_2.a(R1.a_2.N(B_2.b(), J_2.b));
}
