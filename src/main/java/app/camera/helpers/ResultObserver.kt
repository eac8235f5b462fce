package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * Lets a plain lambda act as a t_2 by forwarding a() values.
 */
class ResultObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
