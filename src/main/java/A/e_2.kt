@file:JvmName("e_2")

package A

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Minified name of androidx.compose.foundation.shape.RoundedCornerShapeKt: each member hands on to the real one
// (a = CircleShape; a(r) = RoundedCornerShape(r); b(topStart, topEnd) = only the top corners rounded).

@JvmField val a: RoundedCornerShape = CircleShape

fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

fun b(topStart: Float, topEnd: Float): RoundedCornerShape = RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp)
