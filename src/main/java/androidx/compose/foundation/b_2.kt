package androidx.compose.foundation

import androidx.compose.ui.Modifier

/** Minified name of androidx.compose.foundation.ClickableKt: clickable(modifier, onClick) hands on to Modifier.clickable(onClick = onClick). */
object b_2 {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
