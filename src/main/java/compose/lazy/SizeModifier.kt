/*
 * Modifier node holding a packed size; detaching resets it to the packed zero offset, and
 * unboundedSize packs Int.MAX_VALUE for both coordinates.
 */
package compose.lazy

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import geometry.OffsetPacking

/**
 * Modifier node holding a packed offset value.
 */
class SizeModifier : Modifier.Node() {
    var measuredSize: Long = 0L

    override fun onDetach() {
        val zero = IntOffset.Zero
        measuredSize = OffsetPacking.pack(zero.x, zero.y)
    }

    companion object {
        @JvmField val unboundedSize = OffsetPacking.pack(Int.MAX_VALUE, Int.MAX_VALUE)
    }
}
