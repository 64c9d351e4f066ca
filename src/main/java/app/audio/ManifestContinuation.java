package app.audio;

import app.concurrent.sync.d_2;

import Z2.ContinuationImpl;

/**
 * State holder for ZoneCache.refreshManifest. lock and value carry data between its steps.
 */
public final class ManifestContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ZoneCache owner;
   public d_2 lock;
   public Object value;

   public ManifestContinuation(ZoneCache owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // Unlike the other continuations, the resumed value goes into value rather than result, and
      // refreshManifest's return is passed on without wrapping.
      this.value = value;
      // Sign bit marks this continuation as resumed, so the owner picks up its saved state.
      this.label |= Integer.MIN_VALUE;
      return this.owner.refreshManifest(null, this);
   }
}
