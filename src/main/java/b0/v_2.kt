@file:JvmName("v_2")

package b0

import androidx.compose.ui.graphics.Color

// Minified name of androidx.compose.ui.graphics.Color: each member hands on to the real one, with the colour as
// its packed long (c = Black, d = White, g = Transparent; b = copy(alpha); box = the boxed Color).

@JvmField val c: Long = Color.Black.value.toLong()

@JvmField val d: Long = Color.White.value.toLong()

@JvmField val g: Long = Color.Transparent.value.toLong()

@JvmName("b")
fun b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

fun box(value: Long): Color? = Color(value.toULong())
