package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Observer wrapper around a lambda; each value goes straight to it.
 */
class ChangeObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
