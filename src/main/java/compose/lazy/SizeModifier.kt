package compose.lazy

import androidx.compose.ui.e_2
import geometry.OffsetPacking
import geometry.PackedOffset

/**
 * Modifier node holding a packed offset value.
 */
class SizeModifier : e_2.c_2() {
    /**
     * Starts at 0 until a size is stored.
     */
    var measuredSize: Long = 0L

    override fun N0() {
        val zero = PackedOffset.zero
        throw NullPointerException()
    }

    companion object {
        /**
         * Both coordinates are Int.MAX_VALUE, packed into one Long.
         */
        @JvmField val unboundedSize = OffsetPacking.pack(Integer.MAX_VALUE, Int.MAX_VALUE)
    }
}
