package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to Observer by passing each value straight through.
 */
class FunctionObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
