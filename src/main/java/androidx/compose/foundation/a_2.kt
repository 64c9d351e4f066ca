@file:JvmName("a_2")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// Minified name of androidx.compose.foundation.BackgroundKt: each member hands on to the real one.

fun a(modifier: Modifier, brush: Brush, shape: Shape): Modifier = modifier.background(brush, shape)

@JvmName("b")
fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
