/*
 * Behaves exactly like SemaphoreSegmentCreator: it turns a boxed id and the previous k_2 into a
 * new k_2 with 0 as the third argument, through its own CREATE_SEGMENT instance.
 */
package app.concurrent.sync;

public final class SemaphoreSegmentCreatorAlt extends g3.h_2 implements f3.e_2 {
    public static final SemaphoreSegmentCreatorAlt CREATE_SEGMENT = new SemaphoreSegmentCreatorAlt(2, j.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentCreatorAlt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object d(Object id, Object previous) {
        long segmentId = ((Number) id).longValue();
        // The previous segment may be any k_2, and another type throws ClassCastException.
        k_2 previousSegment = (k_2) previous;
        int value = j.a;
        return new k_2(segmentId, previousSegment, 0);
    }
}
