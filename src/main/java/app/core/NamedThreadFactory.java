/*
 * Supplies named daemon threads to executors; a kind of zero gives one thread name, and any other
 * value gives the other.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

/** Creates named daemon threads. */
public final class NamedThreadFactory implements ThreadFactory {
  public final int kind;

  public NamedThreadFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Thread newThread(Runnable r) {
    Thread thread;
    if (kind == 0) {
      thread = new Thread(r, "stim-upload");
      // Daemon threads do not keep the JVM alive at exit.
      thread.setDaemon(true);
      return thread;
    }
    thread = new Thread(r, "alipay-pay");
    thread.setDaemon(true);
    return thread;
  }
}
