package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * t_2 wrapper around a lambda; each value goes straight to it.
 */
class ChangeObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
