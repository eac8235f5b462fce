/*
 * Runs one of two deferred actions picked by kind: 0 drains an image processor's pending image,
 * and any other value tells the camera activity to run its deferred action.
 */
package app.camera

import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as PendingImageProcessor
                synchronized(processor) {
                    val pending = processor.pendingImage
                    if (pending != null) {
                        // Cleared under the processor's lock before processing, so another run of
                        // this action finds null and cannot process the same image again.
                        processor.pendingImage = null
                        processor.process(pending)
                    }
                    Unit
                }
            }
            else -> {
                val activity = target as NewCameraMagnifygActivity
                activity.runDeferredAction()
            }
        }
    }
}
