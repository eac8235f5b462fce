package app.camera.helpers

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import gesture.TouchGestureDetector

/**
 * Builds the preview, capture and analysis use cases, then binds them with the activity's
 * cameraSelector.
 */
class CameraBindRunnable(
    @JvmField public val `$cameraProviderFuture`: ListenableFuture<*>,
    @JvmField public val `this$0`: NewCameraMagnifygActivity
) : Runnable {
    override fun run() {
        // get() is outside the try, so a failed provider future throws here instead of being
        // logged.
        val cameraProvider = `$cameraProviderFuture`.get() as ProcessCameraProvider
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(`this$0`.previewView?.getSurfaceProvider())

        val imageCaptureBuilder = ImageCapture.Builder()
        imageCaptureBuilder.setFlashMode(`this$0`.flashMode)
        imageCaptureBuilder.setCaptureMode(1)
        val imageCapture = imageCaptureBuilder.build()
        // Stored before binding, so imageCapture is set even when binding fails.
        `this$0`.imageCapture = imageCapture
        

        // 创建图像分析器用例
        val imageAnalyzerBuilder = ImageAnalysis.Builder()
        imageAnalyzerBuilder.setBackpressureStrategy(0)
        imageAnalyzerBuilder.setTargetAspectRatio(0)
        val imageAnalyzer = imageAnalyzerBuilder.build()
        imageAnalyzer.setAnalyzer(ContextCompat.getMainExecutor(`this$0`), camerahelpers.MagnifierFrameAnalyzer(`this$0`))

        try {
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                `this$0`, 
                `this$0`.cameraSelector, 
                preview, 
                imageCapture, 
                imageAnalyzer
            )
            // The touch listener is attached only after cameraInfo is set, because
            // MagnifyTapListener dereferences it with !!.
            `this$0`.cameraInfo = camera.cameraControl
            `this$0`.cameraControl = camera.cameraInfo
            val mTouchGestureDetector = TouchGestureDetector(`this$0`)
            mTouchGestureDetector.listener = MagnifyTapListener(`this$0`)
            `this$0`.previewView?.setOnTouchListener(mTouchGestureDetector)
        } catch (exc: Exception) {
            Log.e("CameraMagnifygActivity", "Use case binding failed", exc)
        }
    }
}
