package coroutines

/**
 * Marks a state value that stands for an operation still in progress.
 */
interface StateDescriptor
