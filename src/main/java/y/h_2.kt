package y

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Minified name of androidx.compose.foundation.layout.Arrangement: a = Start, b = Top; spacedBy hands on to the real one. */
object h_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField val b: Arrangement.Vertical = Arrangement.Top

    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
