package app.concurrent.sync;

import t1.p;

public abstract class SemaphoreConstants {
    /**
     * Created once at class load, so every use sees this same instance.
     */
    public static final p NO_OWNER = new p("NO_OWNER", 1);
}
