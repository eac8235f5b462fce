package coroutines.select

import coroutines.CancellationHandler
import coroutines.SegmentWaiter
import coroutines.StateDescriptor
import sync.WaitSegment
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal open class SelectInstance<R> : CancellationHandler(), SelectTarget<R>, SegmentWaiter {

    companion object {
        /**
         * Bound to the volatile "state" field by name; renaming that field breaks this lookup when
         * the class loads.
         */
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                SelectInstance::class.java, Any::class.java, "state")
    }

    var result: Any? = null

    // a symbol from SelectStates, a list of registered clauses or a DisposeHandle
    @Volatile
    private var state: Any? = SelectStates.stateReg

    /**
     * Stores the result only; state is left unchanged.
     */
    override fun complete(internalResult: Any?) {
        result = internalResult
    }

    override fun offer(select: Any, result: Any?): Boolean {
        return trySelect(select, result) == 1
    }

    /**
     * Adds [select] to the registered clauses. Returns 1 once it is added,
     * 2 if the instance is cancelled and 3 if it is already completed.
     */
    fun trySelect(select: Any?, result: Any?): Int {
        // Retries until a compareAndSet wins or a completed or cancelled state is seen.
        while (true) { // lock-free loop on state
            val curState = STATE_UPDATER.get(this)
            if (curState is StateDescriptor) {
                // another operation is in progress, retry
                continue
            }
            if (curState == SelectStates.stateCompleted || curState is SelectInstance<*>.DisposeHandle) return 3 // already completed
            if (curState == SelectStates.stateCancelled) return 2 // already cancelled
            if (curState == SelectStates.stateReg) {
                // first clause registered
                val update = listOf(select)
                if (STATE_UPDATER.compareAndSet(this, curState, update))
                    return 1
            } else if (curState is List<*>) { // list of registered clauses
                // Builds a new list, so a list already published in state is never mutated.
                val update = curState + select
                if (STATE_UPDATER.compareAndSet(this, curState, update))
                    return 1
            } else
                error("Unexpected state: $curState")
        }
    }

    override fun onAttach(node: WaitSegment<*>, index: Int) {
    }

    // No context is bound to this instance, so null is returned.
    override val context: CoroutineContext
        get() = noContext()

    override fun cancel(cause: Throwable?) {
        while (true) {
            val curState = STATE_UPDATER.get(this)
            // Completed, or a dispose handle, is final; any other state, including registered
            // clauses, is replaced by cancelled.
            if (curState === SelectStates.stateCompleted || curState is SelectInstance<*>.DisposeHandle) return
            if (STATE_UPDATER.compareAndSet(this, curState, SelectStates.stateCancelled)) return
        }
    }

    /**
     * Cancellation handler entry point; the cause is passed on to cancel.
     */
    override fun invoke(cause: Throwable?): Unit {
        cancel(cause)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> noContext(): T = null as T

    inner class DisposeHandle
}
