package app.camera.helpers

import androidx.lifecycle.t_2

/**
 * Forwards each value received through t_2 to the wrapped lambda.
 */
class UpdateObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : t_2<Any?> {
    override fun a(value: Any?) {
        `function`.invoke(value)
    }
}
