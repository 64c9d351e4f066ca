/*
 * Continuation frame for SuspendHelpers.resumeTracked: invokeSuspend stores the result, sets the
 * sign bit of labelBits and re-enters that helper with this frame.
 */
package app.motion;

public final class ResumeContextTwo extends suspending.BaseContinuation {
    public Object result;
    public int labelBits;
    public input.TrackedSource source;

    public ResumeContextTwo(continuations.Continuation continuation) {
        super(continuation);
    }

    @Override // suspending.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return SuspendHelpers.resumeTracked(null, this);
    }
}
