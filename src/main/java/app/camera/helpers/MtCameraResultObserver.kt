package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Forwards each observed value to [callback].
 */
class MtCameraResultObserver(
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * Null values reach callback unchanged, so callback must accept null.
     */
    override fun onChanged(t: Any?) = callback(t)
}
