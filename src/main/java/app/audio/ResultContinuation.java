package app.audio;

import Y2.CoroutineSingletons;
import Z2.ContinuationImpl;

/**
 * State holder for AudioLocalizer.resolveAudioUrl. result keeps the resumed value, and label keeps
 * the resume point.
 */
public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AudioLocalizer owner;

   public ResultContinuation(AudioLocalizer owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sign bit marks this continuation as resumed, so the owner picks up its saved state.
      this.label |= Integer.MIN_VALUE;
      // Null arguments are passed because the saved state lives in this continuation.
      value = this.owner.resolveAudioUrl(null, null, this);
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new T2.Result(value);
   }
}
