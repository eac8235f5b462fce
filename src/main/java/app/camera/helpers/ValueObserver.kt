package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to t_2, forwarding every value to it unchanged.
 */
class ValueObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
