/*
 * Builds preview, still-capture and frame-analysis use cases and binds them to the activity's
 * lifecycle. run() blocks on the provider future, so it should run only after that future has
 * completed. imageCapture is stored on the activity before binding. cameraControl and cameraInfo
 * are stored after binding, and only then is a tap gesture detector attached to the preview view.
 * A binding failure is only logged, and imageCapture is already set on the activity by then.
 */
package app.camera.helpers

import android.util.Log
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import gesture.TouchGestureDetector

class CameraBindRunnable(
    @JvmField public val cameraProviderFuture: ListenableFuture<*>,
    @JvmField public val activity: NewCameraMagnifygActivity
) : Runnable {
    override fun run() {
        // get() waits until the provider is ready, and the cast fails if the future yields another
        // type.
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(activity.previewView?.getSurfaceProvider())

        val imageCaptureBuilder = ImageCapture.Builder()
        imageCaptureBuilder.setFlashMode(activity.flashMode)
        imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        val imageCapture = imageCaptureBuilder.build()
        // This is set before the try block, so it stays set even when binding fails.
        activity.imageCapture = imageCapture
        

        // 创建图像分析器用例
        val imageAnalyzerBuilder = ImageAnalysis.Builder()
        // While the analyzer is busy, newer frames replace older ones instead of queuing.
        imageAnalyzerBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        imageAnalyzerBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3)
        val imageAnalyzer = imageAnalyzerBuilder.build()
        // Frames are analyzed on the main thread.
        imageAnalyzer.setAnalyzer(ContextCompat.getMainExecutor(activity), camerahelpers.MagnifierFrameAnalyzer(activity))

        try {
            // Any earlier binding is cleared first, so each run rebinds from scratch.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                activity, 
                activity.cameraSelector, 
                preview, 
                imageCapture, 
                imageAnalyzer
            )
            // The touch listener is attached only after cameraControl is set, because
            // MagnifyTapListener dereferences it with !!.
            activity.cameraControl = camera.cameraControl
            activity.cameraInfo = camera.cameraInfo
            val touchGestureDetector = TouchGestureDetector(activity)
            touchGestureDetector.listener = MagnifyTapListener(activity)
            activity.previewView?.setOnTouchListener(touchGestureDetector)
        } catch (exc: Exception) {
            Log.e("CameraMagnifygActivity", "Use case binding failed", exc)
        }
    }
}
