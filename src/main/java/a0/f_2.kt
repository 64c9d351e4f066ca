@file:JvmName("f_2")

package a0

import androidx.compose.ui.geometry.Size

// Minified name of androidx.compose.ui.geometry.Size: each member hands on to the real one, with the size as its
// packed long (d = width, b = height, c = minDimension).

@JvmName("d")
fun d(size: Size): Float = size.width

@JvmName("b")
fun b(size: Size): Float = size.height

@JvmName("c")
fun c(size: Size): Float = size.minDimension
