package app.billing;

/**
 * Continuation state of the suspending {@code PlanRepository.refreshPlans} call.
 */
public final class SuspendContinuation extends Z2.c_2
{
  public Object result;
  public int label;
  public final PlanRepository owner;

  public SuspendContinuation(PlanRepository owner, Z2.c_2 completion)
  {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object j(Object result)
  {
    this.result = result;
    this.label |= 0x80000000;
    return this.owner.refreshPlans(null, this);
  }
}
