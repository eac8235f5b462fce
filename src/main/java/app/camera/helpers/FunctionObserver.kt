package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * Adapts a Kotlin lambda to t_2 by passing each value straight through.
 */
class FunctionObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
