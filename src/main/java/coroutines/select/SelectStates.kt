/*
 * Holds the shared StateSymbol markers that SelectInstance compares its state against:
 * registering, completed and cancelled, plus a no-result marker.
 */
package coroutines.select

import sync.StateSymbol

object SelectStates {

    private object NoOpFunction3 : (Any?, Any?, Any?) -> Any? {

        override fun invoke(first: Any?, second: Any?, third: Any?): Any? = null
    }

    @JvmField
    val stateReg: StateSymbol = StateSymbol("STATE_REG")

    @JvmField
    val stateCompleted = StateSymbol("STATE_COMPLETED")


    @JvmField
    val stateCancelled = StateSymbol("STATE_CANCELLED")


    @JvmField
    val noResult = StateSymbol("NO_RESULT")


}
