/*
 * Function object that takes a segment id and the previous segment and returns a new k_2 built
 * from them with 0 as the third argument. The single CREATE_SEGMENT instance carries metadata
 * naming createSegment on class j.
 */
package app.concurrent.sync;

public final class SemaphoreSegmentCreator extends g3.h_2 implements f3.e_2 {
    public static final SemaphoreSegmentCreator CREATE_SEGMENT = new SemaphoreSegmentCreator(2, j.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object d(Object id, Object previous) {
        // The id arrives boxed, and a non-Number argument throws ClassCastException.
        long segmentId = ((Number) id).longValue();
        k_2 previousSegment = (k_2) previous;
        int value = j.a;
        return new k_2(segmentId, previousSegment, 0);
    }
}
