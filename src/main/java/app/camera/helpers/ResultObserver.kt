package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Lets a plain lambda act as a t_2 by forwarding a() values.
 */
class ResultObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
