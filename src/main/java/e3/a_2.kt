@file:JvmName("a_2")

package e3

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Minified name of an R8-merged helper class: each member hands on to the real one (e = BorderKt.border).

@JvmName("e")
fun e(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
