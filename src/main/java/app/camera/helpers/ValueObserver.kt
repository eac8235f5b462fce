package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to Observer, forwarding every value to it unchanged.
 */
class ValueObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
