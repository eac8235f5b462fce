package coroutines.select

import kotlin.coroutines.CoroutineContext

/**
 * The side of a select that its clauses complete, offer to and cancel.
 */
interface SelectTarget<in R> {
    val context: CoroutineContext

    fun complete(internalResult: Any?)

    fun offer(select: Any, result: Any?): Boolean

    fun cancel(cause: Throwable?)
}
