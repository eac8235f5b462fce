package app.camera.helpers

import androidx.lifecycle.Observer

/**
 * Forwards each value received through Observer to the wrapped lambda.
 */
class UpdateObserver(
    @JvmField public val `function`: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
