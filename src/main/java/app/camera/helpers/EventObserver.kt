package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * Bridges a lambda to t_2; each value reaches the lambda unchanged.
 */
class EventObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
