package coroutines

import sync.WaitSegment

/**
 * A waiter that is told the segment and the cell index where it was stored.
 */
interface SegmentWaiter {
    fun onAttach(node: WaitSegment<*>, index: Int)
}
