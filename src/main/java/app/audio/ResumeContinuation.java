package app.audio;

import Y2.CoroutineSingletons;
import Z2.ContinuationImpl;

/**
 * State holder for AudioLocalizer.warmUp. result keeps the value it was resumed with, and label
 * keeps where to continue.
 */
public final class ResumeContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AudioLocalizer owner;

   public ResumeContinuation(AudioLocalizer owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sign bit marks this continuation as resumed, so the owner picks up its saved state.
      this.label |= Integer.MIN_VALUE;
      value = this.owner.warmUp(null, this);
      // A suspension marker is passed back unchanged. Any other value is wrapped in T2.Result.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new T2.Result(value);
   }
}
