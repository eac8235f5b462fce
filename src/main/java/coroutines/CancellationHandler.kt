package coroutines

/**
 * Runs when the work it is attached to is cancelled; [cause] is null for a plain cancellation.
 */
abstract class CancellationHandler {
    abstract fun invoke(cause: Throwable?)
}
