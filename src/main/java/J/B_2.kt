/*
 * Takes a node from the applier and requires it to be attached. It then either clears the node's B
 * flag and calls t, or runs three passes over its chain. Finally it stamps the node from a
 * counter, calls h0 along the chain, then chain.k and F(node).
 */
package J

import I.P0_2
import t0.l0_2

class B_2(
    intCount: Int,
    objectCount: Int,
    defaultMask: Int
) : C_2(intCount, objectCount, defaultMask) {

    override fun a(
        container: D_2,
        applier: I.a_2,
        writer: P0_2,
        manager: I.w_2
    ) {
        val node = applier.f() as t0.z_2
        val chain = node.u_3
        if (!node.v()) {
            e3.a_2.N("onReuse is only expected on attached node")
        }
        if (node.B) {
            node.B = false
            node.t()
        } else {
            val tail: U.n_2? = chain.e as l0_2?
            var current: U.n_2? = tail
            // Separate loops run all l0 calls before any n0, and all n0 calls before any i0. For
            // entries A then B the order is A.l0, B.l0, A.n0, B.n0, A.i0, B.i0. Entries whose m is
            // false are skipped.
            while (current != null) {
                if (current.m) current.l0()
                current = current.e
            }
            current = tail
            while (current != null) {
                if (current.m) current.n0()
                current = current.e
            }
            current = tail
            while (current != null) {
                if (current.m) current.i0()
                current = current.e
            }
        }
        // addAndGet stores the incremented value, so a counter at 4 gives node.b 5.
        node.b = z0.i_2.a.addAndGet(1)
        var head: U.n_2? = chain.f as U.n_2?
        while (head != null) {
            head.h0()
            head = head.f
        }
        chain.k()
        t0.z_2.F(node)
    }

    companion object {
        @JvmField
        val c = B_2(0, 0, 3)
    }
}
