package app.camera.helpers

import androidx.camera.lifecycle.c_2
import app.camera.touch.CameraTouchListener
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import app.camera.i_2
import app.camera.m0_2
import app.camera.m1_2
import app.camera.p2_2

/**
 * Binds the camera use cases to the activity once the camera provider is available.
 */
class CameraProviderBinder(
    val cameraProviderFuture: qg.a_2<c_2>,
    val activity: NewMtCameraMaginActivity
) : Runnable {
    override fun run() {
        // get() blocks if the future has not completed yet.
        var cameraProvider: c_2 = cameraProviderFuture.get() as c_2
            val preview = p2_2.b_2().c()
            preview.z(activity.previewView?.surfaceProvider)
            val cameraBuilder = m1_2.c_2()
            cameraBuilder.f(activity.lensFacing)
            cameraBuilder.e(1)
            activity.camera = cameraBuilder.c()
            val analysisBuilder = m0_2.c_2()
            analysisBuilder.f(0)
            analysisBuilder.e(0)
            val analysis = analysisBuilder.c()
            // Frames go to ImageAnalyzerCallback on the executor returned for this activity.
            analysis.x(l3.a_2.c_2.a(activity), ImageAnalyzerCallback(activity))
            // Binding failures are only logged; the touch listener is then never installed.
            try {
                cameraProvider.c()
                // cameraInfo and cameraControl are assigned only after a successful bind.
                var camera: i_2 = cameraProvider.a(activity, activity.cameraSelector, preview, activity.camera, analysis)
                activity.cameraInfo = camera.b()
                activity.cameraControl = camera.c()
                var touchListener: CameraTouchListener = CameraTouchListener(activity)
                touchListener.tapListener = MtCameraTapListener(activity)
                activity.previewView?.setOnTouchListener(touchListener)
            } catch (e: Exception) {
                android.util.Log.e("NewMtCameraMaginActivity", "Use case binding failed", e)
            }
    }
}
