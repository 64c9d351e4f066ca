/*
 * Places each placeable with the same-index parentDataList entry, the current layout direction,
 * the width and height held in the refs, and the policy's alignment.
 */
package ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * 依次放置各子元素的 Lambda 闭包类。
 */
class PlaceChildrenFunction(
    val placeables: Array<Placeable?>,
    val parentDataList: List<Any?>,
    val layoutDirectionSource: LayoutDirectionSource,
    val widthRef: Ref.IntRef,
    val heightRef: Ref.IntRef,
    val policy: BoxPlacementPolicy,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // The refs and the direction are read when placement runs, so sizes written after this
        // object is built are the ones used.
        for ((idx, placeable) in placeables.withIndex()) {
            placeChildren(
                scope,
                placeable as Placeable,
                parentDataList[idx] as Measurable,
                layoutDirectionSource.layoutDirection,
                widthRef.element,
                heightRef.element,
                policy.alignment,
            )
        }
    }
}
