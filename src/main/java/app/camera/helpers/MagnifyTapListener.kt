/*
 * Turns a single tap on the preview into an autofocus request, and ignores zoom, pan and fling.
 * The tap is mapped to a metering point and the focus indicator starts there. CameraX's focus
 * future then hands its result to MagnifyFocusRunnable on the main thread.
 */
package app.camera.helpers

import android.graphics.Point
import android.util.Log
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import gesture.TouchGestureDetector
import java.util.concurrent.TimeUnit
import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat

class MagnifyTapListener(@JvmField val activity: NewCameraMagnifygActivity) : TouchGestureDetector.TouchGestureListener {
    override fun onZoom(scale: Float) {


    }

    override fun onPan(x: Float, y: Float) {
    }

    override fun onFling(x: Float, y: Float) {
    }

    override fun onSingleTap(x: Float, y: Float) {
        Log.d("CameraMagnifygActivity", "单击")
        val meteringPoint = activity.previewView?.getMeteringPointFactory()?.createPoint(x, y)

        // This throws if previewView or its metering point factory is null, because meteringPoint
        // is null then.
        val builder = FocusMeteringAction.Builder(meteringPoint!!, FocusMeteringAction.FLAG_AF)
        // The focus request is cancelled automatically after three seconds.
        builder.setAutoCancelDuration(3L, TimeUnit.SECONDS)
        val action = builder.build()
        activity.focusView!!.startFocus(Point(x.toInt(), y.toInt()))
        // 触发对焦
        val focusResultFuture = activity.cameraControl!!.startFocusAndMetering(action)
        val focusRunnable = MagnifyFocusRunnable(focusResultFuture, activity)
        val mainExecutor = ContextCompat.getMainExecutor(activity)
        focusResultFuture.addListener(focusRunnable, mainExecutor)
    }
}
