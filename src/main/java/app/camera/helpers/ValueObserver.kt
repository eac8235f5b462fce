package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * Adapts a Kotlin lambda to t_2, forwarding every value to it unchanged.
 */
class ValueObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
