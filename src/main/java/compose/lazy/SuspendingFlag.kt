/*
 * Lets a coroutine suspend until the first global positioning: awaitFlag returns at once after
 * that, otherwise stores its continuation for onGloballyPositioned to resume and clear.
 */
package compose.lazy

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A flag that is set on the first [onGloballyPositioned] call; [awaitFlag] suspends until then.
 */
class SuspendingFlag : OnGloballyPositionedModifier {

    var flagSet: Boolean = false
    var continuation: Continuation<Unit>? = null

    suspend fun awaitFlag() {
        if (flagSet) {
            return
        }

        // Only one continuation is held: a second waiter replaces the first and resumes it only
        // after being resumed itself, so waiters A then B wake B first, then A.
        val prevContinuation = continuation
        suspendCoroutine<Unit> {
            continuation = it
        }
        prevContinuation?.resume(Unit)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // flagSet is never reset, so later positioning calls do nothing.
        if (!flagSet) {
            flagSet = true
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
