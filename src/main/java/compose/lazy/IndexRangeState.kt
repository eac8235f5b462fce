package compose.lazy

import kotlin.ranges.until
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Holds the range of indexes around the current index, aligned to blocks.
 */
internal class IndexRangeState(
    initialIndex: Int,
    private val blockSize: Int,
    private val numberOfBlocksBack: Int
) : State<IntRange> {
    val rangeState: MutableState<IntRange>

    // See [indexRange]
    var currentIndex: Int

    init {
        val initialRange = indexRange(initialIndex, blockSize, numberOfBlocksBack)
        // With structural equality, writing an equal range does not count as a change.
        rangeState = mutableStateOf(initialRange, structuralEqualityPolicy())
        currentIndex = initialIndex
    }

    /**
     * The value of the range state.
     *
     */
    override val value: IntRange
        get() = rangeState.value

    /**
     * Updates the state if needed.
     */
    fun updateIndex(index: Int) {
        // The same index skips recomputing and writing the range.
        if (index != currentIndex) {
            currentIndex = index
            rangeState.value = indexRange(index, blockSize, numberOfBlocksBack)
        }
    }

    companion object {
        /**
         * Calculates the block containing [currentIndex], widened by [prefetchBlocksCount] on both sides.
         */
        fun indexRange(currentIndex: Int, blockSize: Int, prefetchBlocksCount: Int): IntRange {
            // Rounds down to the block start. Example: index 75, block 30, prefetch 100 give end
            // 60, start max(-40, 0) = 0, range 0 until 190.
            val end = currentIndex / blockSize * blockSize
            // Clamped so the range never starts below 0.
            val start = maxOf(end - prefetchBlocksCount, 0)
            val endNotInclusive = end + blockSize + prefetchBlocksCount
            return start until endNotInclusive
        }
    }
}
