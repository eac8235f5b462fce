package app.camera

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCharacteristics.Key
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.TextureView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.OutputStream
import java.util.concurrent.Executor

/**
 * The camera stand-in: a back camera "0" and a front camera "1" added to Robolectric's
 * ShadowCameraManager, with the characteristics CameraX's Camera2 implementation reads. No frames
 * reach the capture session under Robolectric, so a bound ImageCapture's capture to a file is
 * stood in by [Capture] (robolectric.properties): it writes what the camera sees, [scene], as a JPEG.
 */
object CameraStandIn {
    /** What the camera sees; a test draws the text it wants read into it. */
    var scene: Bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(-0x333334) }

    /** Puts [text], black on white, in front of the camera (native graphics draw the glyphs). */
    fun sees(text: String) {
        scene = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(android.graphics.Color.WHITE)
            android.graphics.Canvas(this).drawText(text, 30f, 120f, android.graphics.Paint().apply { textSize = 64f })
        }
    }

    @Implements(ImageCapture::class)
    class Capture {
        @RealObject lateinit var capture: ImageCapture

        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            val file = options.file
            executor.execute {
                if (capture.camera == null || file == null) {
                    callback.onError(ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "not bound", null))
                } else {
                    file.outputStream().use { scene.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
                }
            }
        }
    }

    /** The old-API camera that zxing's scanner opens: each preview frame it asks for is [scene], as NV21. */
    @Implements(Camera::class)
    class OldCamera : ShadowCamera() {
        @RealObject lateinit var camera: Camera
        private val frame by lazy {
            val size = camera.parameters.previewSize
            val px = IntArray(size.width * size.height)
            Bitmap.createScaledBitmap(scene, size.width, size.height, true).getPixels(px, 0, size.width, 0, 0, size.width, size.height)
            ByteArray(px.size * 3 / 2) { // the luminance plane, then neutral chroma
                if (it < px.size) ((px[it] shr 16 and 255) * 77 + (px[it] shr 8 and 255) * 150 + (px[it] and 255) * 29 shr 8).toByte() else -128
            }
        }

        @Implementation
        override fun setOneShotPreviewCallback(cb: Camera.PreviewCallback?) {
            cb?.onPreviewFrame(frame, camera)
        }
    }

    /** The frames' JPEG encoder (the scanner saves what it read), which Robolectric lacks: grey from the luminance. */
    @Implements(YuvImage::class)
    class Jpeg {
        @RealObject lateinit var image: YuvImage

        @Implementation
        fun compressToJpeg(r: Rect, quality: Int, out: OutputStream): Boolean {
            val px = IntArray(r.width() * r.height()) {
                (image.yuvData[(r.top + it / r.width()) * image.width + r.left + it % r.width()].toInt() and 255) * 0x10101 or -0x1000000
            }
            return Bitmap.createBitmap(px, r.width(), r.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
    }

    /** Robolectric draws no TextureView, so the surface that its first draw would make is there at once. */
    @Implements(TextureView::class)
    class Texture : ShadowTextureView() {
        @RealObject lateinit var view: TextureView
        private val surface by lazy { SurfaceTexture(false) }

        @Implementation
        fun getSurfaceTexture(): SurfaceTexture = surface

        @Implementation
        fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
            listener?.onSurfaceTextureAvailable(surface, view.width, view.height)
        }
    }

    /** Adds the cameras (and the old API's back camera), mounts the storage the pictures go to and grants the camera screens' permissions. */
    fun install() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK))
        shadowOf(manager).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT))
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // its speaker plays any sound (the scanner's beep)
    }

    /**
     * Runs the main looper until [cond] holds, for at most 20 s of real time: CameraX, OkHttp and
     * the recognition server work on their own threads.
     */
    fun waitFor(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (cond()) return true
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        return false
    }

    private fun characteristics(facing: Int): CameraCharacteristics {
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        val s = shadowOf(c)
        fun <T> set(key: Key<T>, value: T) = s.set(key, value)
        val sizes = listOf(Size(176, 144), Size(320, 240), Size(640, 480), Size(1280, 720), Size(1920, 1080))
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            sizes.forEach {
                // HAL formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888
                addOutputSize(0x21, it)
                addOutputSize(0x22, it)
                addOutputSize(0x23, it)
            }
        }.build()
        set(CameraCharacteristics.LENS_FACING, facing)
        set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
        set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
        set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, Size(1920, 1080))
        set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 4f))
        set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(
            CameraMetadata.CONTROL_AF_MODE_AUTO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
        set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(
            CameraMetadata.CONTROL_AE_MODE_ON, CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH,
            CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH))
        set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AWB_MODE_AUTO))
        set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
        set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1)
        set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 1)
        set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-2, 2))
        set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 2))
        set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f)
        return c
    }
}
