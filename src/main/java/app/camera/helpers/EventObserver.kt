package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Bridges a lambda to Observer; each value reaches the lambda unchanged.
 */
class EventObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
