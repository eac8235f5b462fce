/*
 * Verifies that invalidateLayout on a modifier node makes Compose run its placement block again.
 * Node counts placements from its layout pass, and Element hands that same instance to Compose, so
 * the test reads the count Compose drives.
 */
package ui.layout

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Constraints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NodeExtensionsTest {
    private class Node : Modifier.Node(), LayoutModifierNode {
        var placements = 0
        override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints) =
            measurable.measure(constraints).let { layout(it.width, it.height) { placements++; it.place(0, 0) } }
    }

    private data class Element(val node: Node) : ModifierNodeElement<Node>() {
        override fun create() = node
        /**
         * Since update does nothing, the node keeps its placement count across recompositions.
         */
        override fun update(node: Node) {}
    }

    @Test
    fun invalidateLayoutPlacesTheNodeAgain() {
        val node = Node()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Box(Modifier.then(Element(node))) }
        shadowOf(Looper.getMainLooper()).idle()
        // The count after the first frame serves as the baseline, so only placements caused by the
        // invalidation are measured.
        val placed = node.placements
        node.invalidateLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(placed + 1, node.placements)
    }
}
