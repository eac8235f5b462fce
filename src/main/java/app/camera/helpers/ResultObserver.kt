package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Lets a plain lambda act as an Observer by forwarding onChanged() values.
 */
class ResultObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
