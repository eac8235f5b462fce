package runtime

/**
 * `$changed` flags of a restarted composable: parameters marked different become same.
 */
object ChangedFlags {
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val OTHER_BITS = (LOW_BITS or HIGH_BITS).inv()

    fun update(flags: Int): Int {
        val lowBits = flags and LOW_BITS
        val highBits = flags and HIGH_BITS
        return (flags and OTHER_BITS) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
