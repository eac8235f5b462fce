package geometry

/**
 * Packs an x, y pair into one Long the way `IntOffset(x, y)` does: x in the high 32 bits, y in the low.
 */
object OffsetPacking {
    fun pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
