/*
 * Runs after the camera provider future is ready. It builds three use cases: a preview that feeds
 * the activity's preview view, an image capture that uses the activity's flash mode and favours
 * low latency, and a 4:3 analysis that keeps only the latest frame. It then rebinds all three to
 * the activity's lifecycle with the activity's camera selector. After a successful bind, it stores
 * the camera's control and info on the activity and installs a touch gesture detector on the
 * preview view. Any exception raised inside the binding block is logged instead of propagated.
 */
package app.camera.helpers

import androidx.camera.core.Camera
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import gesture.TouchGestureDetector
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity

/**
 * Binds the camera use cases to the activity once the camera provider is available.
 */
class CameraProviderBinder(
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    val activity: NewMtCameraMaginActivity
) : Runnable {
    override fun run() {
        // get() blocks until the future completes and throws if the future failed; this call sits
        // outside the try, so that failure is not logged here.
        var cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(activity.previewView?.surfaceProvider)
            val imageCaptureBuilder = ImageCapture.Builder()
            imageCaptureBuilder.setFlashMode(activity.flashMode)
            imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            // The capture use case is stored on the activity before binding, and that same stored
            // instance is passed to bindToLifecycle.
            activity.imageCapture = imageCaptureBuilder.build()
            val analysisBuilder = ImageAnalysis.Builder()
            analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            analysisBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3)
            val analysis = analysisBuilder.build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(activity), ImageAnalyzerCallback(activity))
            try {
                // Unbinding first clears use cases bound by an earlier run, so they are not bound
                // a second time to the same lifecycle.
                cameraProvider.unbindAll()
                // cameraControl and cameraInfo are assigned only after a successful bind.
                var camera: Camera = cameraProvider.bindToLifecycle(activity, activity.cameraSelector, preview, activity.imageCapture, analysis)
                activity.cameraControl = camera.cameraControl
                activity.cameraInfo = camera.cameraInfo
                var touchListener: TouchGestureDetector = TouchGestureDetector(activity)
                touchListener.listener = MtCameraTapListener(activity)
                activity.previewView?.setOnTouchListener(touchListener)
            } catch (e: Exception) {
                android.util.Log.e("NewMtCameraMaginActivity", "Use case binding failed", e)
            }
    }
}
