package sync

/**
 * A segment of cells in which waiters are stored.
 */
interface WaitSegment<S : WaitSegment<S>>
