package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Wraps a lambda as an Observer; onChanged() forwards each value to it.
 */
class StateObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
