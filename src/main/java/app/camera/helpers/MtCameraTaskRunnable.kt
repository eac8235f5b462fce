/*
 * Holds an untyped payload and target, and run() dispatches on kind by casting both to the types
 * its branch needs. The focus branch reads a completed focus future and updates the focus
 * indicator. The other branch forwards a keys-loaded event to a DRM listener, using the
 * dispatcher's window index and media period.
 */
package app.camera.helpers

import android.util.Log
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import androidx.camera.core.FocusMeteringResult
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.common.util.concurrent.ListenableFuture

/**
 * Runs one of two jobs chosen by kind. Kind 0 expects a ListenableFuture payload and a
 * NewMtCameraMaginActivity target; any other kind expects
 * DrmSessionEventListener.EventDispatcher and DrmSessionEventListener.
 */
class MtCameraTaskRunnable(
    @JvmField public val payload: Any?,
    @JvmField public val target: Any?,
    @JvmField public val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A wrong payload or target type throws ClassCastException here, outside the try
                // block.
                val focusResultFuture = payload as ListenableFuture<*>
                val activity = target as NewMtCameraMaginActivity
                try {
                    // As a listener on the future, this runs after completion, so get() does not
                    // wait.
                    if ((focusResultFuture.get() as FocusMeteringResult).isFocusSuccessful) {
                        activity.focusView!!.onFocusSuccess()
                    } else {
                        activity.focusView!!.onFocusFailed()
                    }
                } catch (e: Exception) {
                    Log.e("NewMtCameraMaginActivity", e.toString())
                }
            }
            else -> {
                // No try block guards this branch, so a failed cast propagates to the caller.
                val args = payload as DrmSessionEventListener.EventDispatcher
                (target as DrmSessionEventListener).onDrmKeysLoaded(args.windowIndex, args.mediaPeriodId)
            }
        }
    }
}
