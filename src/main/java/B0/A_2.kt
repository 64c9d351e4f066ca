@file:JvmName("A_2")

package B0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

// Minified name of androidx.compose.ui.text.SpanStyle, whose constructors Java cannot call:
// a(color, fontWeight) = SpanStyle(color = color, fontWeight = fontWeight), the other fields at their defaults.

@JvmName("a")
fun a(color: Color, fontWeight: FontWeight?): SpanStyle = SpanStyle(color = color, fontWeight = fontWeight)
