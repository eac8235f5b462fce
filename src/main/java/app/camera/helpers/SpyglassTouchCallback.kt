/*
 * Tap-to-focus for the telescope preview. The tap's view coordinates become a metering point and
 * the focus indicator starts there. An autofocus request then goes to the camera, and its outcome
 * is handed to SpyglassFocusRunnable.
 */
package app.camera.helpers

import android.graphics.Point
import android.util.Log
import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import gesture.TouchGestureDetector
import java.util.concurrent.TimeUnit

/**
 * Turns a single tap on the telescope preview into a focus request. Zoom, pan and fling are empty.
 */
class SpyglassTouchCallback(@JvmField val activity: SpyglassToolsActivity) : TouchGestureDetector.TouchGestureListener {
    override fun onZoom(scale: Float) {
    }

    override fun onPan(x: Float, y: Float) {
    }

    override fun onFling(x: Float, y: Float) {
    }

    override fun onSingleTap(x: Float, y: Float) {
        Log.d("CameraMagnifygActivity", "单击")
        val meteringPoint = activity.viewFinder?.meteringPointFactory?.createPoint(x, y)
        // FLAG_AF limits the request to focus only, and auto-cancel drops the focus point after 3
        // seconds.
        val action = FocusMeteringAction.Builder(meteringPoint!!, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3L, TimeUnit.SECONDS)
            .build()
        activity.focusView!!.startFocus(Point(x.toInt(), y.toInt()))
        val focusResultFuture = activity.cameraControl!!.startFocusAndMetering(action)
        // The runnable gets the future itself and runs on the main thread once the future
        // completes.
        focusResultFuture.addListener(SpyglassFocusRunnable(focusResultFuture, activity), ContextCompat.getMainExecutor(activity))
    }
}
