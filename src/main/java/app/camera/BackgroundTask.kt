/*
 * Runs one of two camera tasks chosen by kind. Kind 0 passes a saved image's Uri to the capture
 * callback held by the save task's adapter. Any other kind waits on a camera provider future and
 * builds preview, still-capture and frame-analysis use cases from the activity's settings. It then
 * binds them to the activity's lifecycle, stores the resulting control and info on the activity,
 * and installs a touch gesture detector on the viewfinder. Exceptions from binding or gesture
 * setup are logged, not rethrown.
 */
package app.camera

import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.camera.helpers.SpyglassFrameAnalyzer
import app.camera.helpers.SpyglassTouchCallback
import androidx.core.content.ContextCompat
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import gesture.TouchGestureDetector
import java.util.concurrent.Future

class BackgroundTask(val receiver: Any, val argument: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Hand the saved image's Uri to the capture callback
                val saveTask = receiver as ImageSaveTask
                val savedUri = argument as Uri
                (saveTask.callback as SaveCallbackAdapter).target.onImageSaved(ImageCapture.OutputFileResults(savedUri))
            }
            else -> {
                val providerFuture = receiver as Future<*>
                val activity = argument as SpyglassToolsActivity
                // get() blocks the calling thread until the provider future completes.
                val cameraProvider = providerFuture.get() as ProcessCameraProvider

                val preview = Preview.Builder().build()
                    .apply {
                        setSurfaceProvider(activity.viewFinder?.getSurfaceProvider())
                    }

                val imageCapture = ImageCapture.Builder()
                    .setFlashMode(activity.flashMode)
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                    .also {
                        activity.imageCapture = it
                    }


                // Keeps only the newest frame when analysis falls behind; frames arrive as
                // YUV_420_888 and the analyzer runs on the main thread.
                val imageAnalyzer = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                    .build()
                    .also {
                            it.setAnalyzer(ContextCompat.getMainExecutor(activity), SpyglassFrameAnalyzer(activity))
                    }


                try {
                    // Clears earlier bindings first, so running this again replaces the use cases
                    // rather than adding to them.
                    cameraProvider.unbindAll()

                    val camera = cameraProvider.bindToLifecycle(
                        activity, activity.cameraSelector, preview, imageCapture, imageAnalyzer
                    )

                    // Stored on the activity for later use; both stay unchanged if binding throws.
                    activity.cameraControl = camera.getCameraControl();
                    activity.cameraInfo = camera.getCameraInfo();

                    // set camera gesture detector.
                    val touchGestureDetector = TouchGestureDetector(activity)
                    touchGestureDetector.listener = SpyglassTouchCallback(activity)
                    activity.viewFinder?.setOnTouchListener(touchGestureDetector)

                } catch (exc: Exception) {
                    Log.e("CameraMagnifygActivity", "Use case binding failed", exc)
                }
            }
        }
    }
}
