/*
 * Continuation frame for SuspendHelpers.resumeLocked: invokeSuspend stores the result, sets the
 * sign bit of labelBits and re-enters that helper with this frame.
 */
package app.motion;

public final class ResumeContext extends suspending.BaseContinuation {
    public Object result;
    public int labelBits;
    public boolean locked;
    public input.TrackedSource source;
    public input.LockToken mutex;

    public ResumeContext(continuations.Continuation continuation) {
        super(continuation);
    }

    @Override // suspending.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks the frame as being resumed rather than called fresh.
        labelBits |= Integer.MIN_VALUE;
        return SuspendHelpers.resumeLocked(null, false, null, this);
    }
}
