/*
 * Holds the suspended state of PlanRepository.refreshPlans between resumptions.
 */
package app.billing;

/**
 * Continuation state of the suspending {@code PlanRepository.refreshPlans} call.
 */
public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
  public Object result;
  public int label;
  public final PlanRepository owner;

  public SuspendContinuation(PlanRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion)
  {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // The sign bit of label tells refreshPlans that this is its own resumed continuation, so it
    // continues from the saved label instead of starting over.
    this.label |= 0x80000000;
    return this.owner.refreshPlans(null, this);
  }
}
