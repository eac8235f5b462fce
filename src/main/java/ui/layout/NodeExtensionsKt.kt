package ui.layout

/**
 * Acts on the coordinator required with argument 2, not on the layout node.
 */
fun LayoutAwareNode.invalidateMeasure() {
    NodeRequirements.requireCoordinator(this, 2).b1()
}

fun LayoutAwareNode.invalidateLayout() {
    NodeRequirements.requireLayoutNode(this).K()
}
