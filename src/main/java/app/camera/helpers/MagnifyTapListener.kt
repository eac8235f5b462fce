package app.camera.helpers

import android.graphics.Point
import android.util.Log
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import gesture.TouchGestureDetector
import java.util.concurrent.TimeUnit
import app.camera.g0_2

/**
 * Turns a single tap on the magnifier preview into a focus request. Zoom, pan and fling are empty.
 */
class MagnifyTapListener(@JvmField val activity: NewCameraMagnifygActivity) : TouchGestureDetector.TouchGestureListener {
    override fun onZoom(scale: Float) {


    }

    override fun onPan(x: Float, y: Float) {
    }

    override fun onFling(x: Float, y: Float) {
    }

    override fun onSingleTap(x: Float, y: Float) {
        Log.d("CameraMagnifygActivity", "单击")
        val meteringPoint = activity.previewView?.getMeteringPointFactory()?.a(x, y)

        // Throws if previewView or its factory is null.
        val builder = g0_2.a_2(meteringPoint!!, 1)
        builder.a(3L, TimeUnit.SECONDS)
        val action = g0_2(builder)
        activity.focusView!!.e(Point(x.toInt(), y.toInt()))
        // 触发对焦
        val focusResultFuture = activity.cameraInfo!!.b(action)
        val focusRunnable = MagnifyFocusRunnable(focusResultFuture, activity)
        val mainExecutor = l3.a_2.c_2.a(activity)
        focusResultFuture.a(focusRunnable, mainExecutor)
    }
}
