/*
 * Carries what OrderPager.load needs when it resumes: the value it was resumed with, a label and
 * the owning pager.
 */
package app.activation;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** OrderPager.load 挂起后恢复时使用的续体。 */
public final class ApiContinuation extends ContinuationImpl {
 public Context context;

   public Object result;
    public int label;
    public final OrderPager owner;

  public ApiContinuation(OrderPager owner, ContinuationImpl continuation) {
   super(continuation);
  this.owner = owner;
 }

    @Override
   public final Object invokeSuspend(Object obj) {
        this.result = obj;
      // Sets the top bit of label, then calls load again with this continuation and a null
      // context.
      this.label |= Integer.MIN_VALUE;



  return this.owner.load(null, this);
  }
}
