package app.callbacks

import androidx.activity.result.ActivityResultCallback
import futures.FutureBridge
import ui.ActivityResultAction
import ui.ResultHost

class StartStreamingCallback(val session: Any?): FutureBridge.Attacher, ActivityResultCallback<Any?> {
    override fun attachCompleter(completer: FutureBridge.Completion): Any {
        // Keeps the completer on the session; the returned string only labels the future.
        val captureSession = session as CaptureSession;captureSession.startStreamingCompleter = completer; return "StartStreamingFuture[session=$captureSession]"
    }

    override fun onActivityResult(result: Any?) {
        val host = session as ResultHost
        val action = ActivityResultAction(host)
        // Task id 3 falls to the else branch, which invokes the action as a Function0.
        host.handler.post(DelayedRunnable(action, 3))
    }
}
