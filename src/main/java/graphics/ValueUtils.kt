@file:JvmName("ValueUtils")

package graphics

import androidx.compose.ui.graphics.Color

// Made-up name of androidx.compose.ui.graphics.Color's value-class members, with the colour as its packed long:
// sameValue = equals-impl0, formatValue = toString-impl.

@JvmName("sameValue")
fun sameValue(first: Color, second: Color): Boolean = first == second

@JvmName("formatValue")
fun formatValue(color: Color): String = color.toString()
