package ui.layout

import androidx.compose.foundation.layout.PaddingValues

/** Made-up name of androidx.compose.foundation.layout.PaddingValues' members, whose JVM names are mangled: top and bottom in dp. */
object S_2 {
    @JvmStatic
    fun top(padding: PaddingValues): Float = padding.calculateTopPadding().value

    @JvmStatic
    fun bottom(padding: PaddingValues): Float = padding.calculateBottomPadding().value
}
