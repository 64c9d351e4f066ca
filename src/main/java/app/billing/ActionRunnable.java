package app.billing;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Runnable} that invokes a {@code Function0} and ignores its result.
 */
public final class ActionRunnable implements Runnable
{
  public final int kind;
  public final Function0 action;

  public ActionRunnable(Function0 action, int kind)
  {
    super();
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void run()
  {
    switch (this.kind)
    {
      case 0:
        this.action.invoke();
        return;
      default:
        this.action.invoke();
        return;
    }
  }
}
