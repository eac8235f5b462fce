package app.callbacks

import animation.AnimatedDrawable
import com.google.android.material.sidesheet.SideSheetBehavior
import drag.DragHelper

class DelayedRunnable(val payload: Any?, val taskId: Int): Runnable {
    override fun run() {
        // taskId decides how payload is cast; any id other than 0 to 2 needs a Function0 payload.
        when (taskId) {
            0 -> CaptureSession.processPending(payload as CaptureSession)
            1 -> {
                val drawable = payload as AnimatedDrawable
                val layer = drawable.layer
                // Without a layer, no progress is set.
                if (layer != null) {
                    try {
                        drawable.progressLock.acquire()
                        layer.setProgress(drawable.animator.animatedValue())
                    } catch (e: InterruptedException) {
                        // interrupted while waiting for the lock
                    } finally {
                        drawable.progressLock.release()
                    }
                }
            }
            2 -> {
                val tracker = payload as SideSheetBehavior.d_2
                // The flag is cleared before deciding whether to keep settling.
                tracker.b = false
                val dragHelper: DragHelper? = tracker.`this$0`.j
                // While still settling, tracker.a is called again with tracker.a; otherwise
                // behavior.A runs only when behavior.h is 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.a(tracker.a)
                } else {
                    val behavior = tracker.`this$0`
                    if (behavior.h == 2) behavior.A(tracker.a)
                }
            }
            else -> (payload as Function0<*>).invoke()
        }
    }
}
