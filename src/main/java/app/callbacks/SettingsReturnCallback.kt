/*
 * Ignores the returned result and posts an ActivityResultAction for the owning ResultHost onto its
 * handler as DelayedRunnable task 3.
 */
package app.callbacks

import androidx.activity.result.ActivityResultCallback
import ui.ActivityResultAction
import ui.ResultHost

class SettingsReturnCallback(val owner: Any?): ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val host = owner as ResultHost
        val action = ActivityResultAction(host)
        host.handler.post(DelayedRunnable(action, 3))
    }
}
