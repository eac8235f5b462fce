/*
 * Receives an activity result as a Boolean grant and posts a PermissionResultAction for the owning
 * ResultHost onto its handler, wrapped as DelayedRunnable task 3.
 */
package app.callbacks

import androidx.activity.result.ActivityResultCallback
import ui.PermissionResultAction
import ui.ResultHost
import watch.StateWatcher

class CameraPermissionCallback(val owner: Any?): ActivityResultCallback<Any?>, StateWatcher.Listener {
    override fun onActivityResult(result: Any?) {
        // Both casts throw ClassCastException unless owner is a ResultHost and result is a
        // Boolean.
        val host = owner as ResultHost
        val granted = result as Boolean
        val action = PermissionResultAction(host, granted)
        host.handler.post(DelayedRunnable(action, 3))
    }
}
