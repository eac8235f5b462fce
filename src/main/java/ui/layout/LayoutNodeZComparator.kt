package ui.layout

import androidx.compose.ui.node.LayoutNode
import java.util.Comparator

object LayoutNodeZComparator : Comparator<LayoutNode> {
    /**
     * Orders by B() first. A() is compared only when the B() values are equal.
     */
    override fun compare(layoutNode: LayoutNode, layoutNode2: LayoutNode): Int {
        val layoutNodeWrapper = LayoutNode.M
        return if (layoutNode.B() == layoutNode2.B())
            layoutNode.A().compareTo(layoutNode2.A())
        else
            layoutNode.B().compareTo(layoutNode2.B())
    }
}
