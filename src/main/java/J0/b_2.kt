/*
 * Applies a style to a Spannable range. It resolves a typeface through the resolver held by b,
 * using the style's family, weight, style and synthesis, then sets a D0.b_2 span from start to
 * end.
 */
package J0

import B0.A_2
import F0.g_2
import F0.m_2
import F0.t_2
import I0.c_2
import I0.d_2
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned

class b_2(
    private val a: Spannable,
    private val b: c_2
) : (A_2, Int, Int) -> Unit {
    override fun invoke(style: A_2, start: Int, end: Int) {
        val family = style.f
        val weight = style.c ?: m_2.c
        val fontStyle = style.d?.a ?: 0
        val synthesis = style.e?.a ?: 1
        val intrinsics = b.b as d_2
        val result = (intrinsics.e as g_2).b(family, weight, fontStyle, synthesis)
        // A non-t_2 result is wrapped together with the previous j_2 and stored back, so trackers
        // chain across calls.
        val typeface = if (result !is t_2) {
            val tracker = A1.g_2(result, intrinsics.j_2)
            intrinsics.j_2 = tracker
            tracker.d as Typeface
        } else {
            result.a as Typeface
        }
        val span = D0.b_2(1, typeface)
        a.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
