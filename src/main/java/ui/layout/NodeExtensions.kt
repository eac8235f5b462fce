/*
 * invalidateMeasure only invalidates the node's layer, and invalidateLayout only its placement.
 */
package ui.layout

import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateLayer
import androidx.compose.ui.node.invalidatePlacement

fun LayoutModifierNode.invalidateMeasure() {
    invalidateLayer()
}

fun LayoutModifierNode.invalidateLayout() {
    invalidatePlacement()
}
