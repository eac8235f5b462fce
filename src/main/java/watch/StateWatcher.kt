package watch

/**
 * Watches a state for its listeners.
 */
interface StateWatcher {

    /**
     * Marks an object that listens to a watched state; it has nothing to override.
     */
    interface Listener
}
