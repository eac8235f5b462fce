package app.camera.helpers

import android.util.Log
import androidx.camera.lifecycle.c_2
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import gesture.TouchGestureDetector
import app.camera.m0_2
import app.camera.m1_2
import app.camera.p2_2

/**
 * Builds the preview, capture and analysis use cases, then binds them with the activity's
 * cameraSelector.
 */
class CameraBindRunnable(
    @JvmField public val `$cameraProviderFuture`: qg.a_2<*>,
    @JvmField public val `this$0`: NewCameraMagnifygActivity
) : Runnable {
    override fun run() {
        // get() is outside the try, so a failed provider future throws here instead of being
        // logged.
        val cameraProvider = `$cameraProviderFuture`.get() as c_2
        val preview = p2_2.b_2().c()
        preview.z(`this$0`.previewView?.getSurfaceProvider())

        val imageCaptureBuilder = m1_2.c_2()
        imageCaptureBuilder.f(`this$0`.targetRotation)
        imageCaptureBuilder.e(1)
        val imageCapture = imageCaptureBuilder.c()
        // Stored before binding, so imageCapture is set even when binding fails.
        `this$0`.imageCapture = imageCapture
        

        // 创建图像分析器用例
        val imageAnalyzerBuilder = m0_2.c_2()
        imageAnalyzerBuilder.f(0)
        imageAnalyzerBuilder.e(0)
        val imageAnalyzer = imageAnalyzerBuilder.c()
        imageAnalyzer.x(l3.a_2.c_2.a(`this$0`), q1.x_2(`this$0`))

        try {
            cameraProvider.c()
            val camera = cameraProvider.a(
                `this$0`, 
                `this$0`.cameraSelector, 
                preview, 
                imageCapture, 
                imageAnalyzer
            )
            // The touch listener is attached only after cameraInfo is set, because
            // MagnifyTapListener dereferences it with !!.
            `this$0`.cameraInfo = camera.b()
            `this$0`.cameraControl = camera.c()
            val mTouchGestureDetector = TouchGestureDetector(`this$0`)
            mTouchGestureDetector.listener = MagnifyTapListener(`this$0`)
            `this$0`.previewView?.setOnTouchListener(mTouchGestureDetector)
        } catch (exc: Exception) {
            Log.e("CameraMagnifygActivity", "Use case binding failed", exc)
        }
    }
}
