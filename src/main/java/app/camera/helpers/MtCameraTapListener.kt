/*
 * Handles a single tap on the preview by starting an autofocus-only metering action at that point,
 * and does nothing on zoom, pan or fling. The focus indicator is drawn first. The returned future
 * then reports to MtCameraTaskRunnable on the main thread.
 */
package app.camera.helpers

import android.annotation.SuppressLint
import android.graphics.Point
import android.util.Log
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import gesture.TouchGestureDetector
import java.util.concurrent.TimeUnit
import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat

class MtCameraTapListener(@JvmField val activity: NewMtCameraMaginActivity) : TouchGestureDetector.TouchGestureListener {
    override fun onZoom(scale: Float) {}

    override fun onPan(x: Float, y: Float) {}

    override fun onFling(x: Float, y: Float) {}

    @SuppressLint("LongLogTag")
    override fun onSingleTap(x: Float, y: Float) {
        Log.d("NewMtCameraMaginActivity", "单击")
        // The factory maps view coordinates to a camera metering point, and the result is null if
        // previewView is null.
        val meteringPoint = activity.previewView?.getMeteringPointFactory()?.createPoint(x, y)

        val builder = FocusMeteringAction.Builder(meteringPoint!!, FocusMeteringAction.FLAG_AF)
        builder.setAutoCancelDuration(3L, TimeUnit.SECONDS)
        val action = builder.build()
        // focusView must be non-null, or the tap throws before focusing starts.
        activity.focusView!!.startFocus(Point(x.toInt(), y.toInt()))
        // 触发对焦
        val focusResultFuture = activity.cameraControl!!.startFocusAndMetering(action)
        // Kind 0 selects the focus-result branch, which calls onFocusSuccess or onFocusFailed.
        val focusRunnable = MtCameraTaskRunnable(focusResultFuture, activity, 0)
        val mainExecutor = ContextCompat.getMainExecutor(activity)
        focusResultFuture.addListener(focusRunnable, mainExecutor)
    }
}
