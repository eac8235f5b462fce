package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * Wraps a lambda as a t_2; a() forwards each value to it.
 */
class StateObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
