/*
 * CameraX screen that either magnifies the preview or captures a photo for recognition. onCreate
 * reads viewFromType and isBlowUp and wires the control buttons. In magnifier mode the zoom bar
 * drives linear zoom; otherwise the OcrResultHandler's words and error LiveData are observed. Once
 * all three permissions are held, startCamera binds through CameraBindRunnable and, in recognition
 * modes, posts one delayed capture on the main-thread handler. takePhoto writes a PNG,
 * ImageCompressor shrinks it, recognize picks the request by mode, and the words result closes the
 * loading dialog and opens DiscernTipsDialog.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.camera.ActionRunnable
import app.camera.helpers.CameraBindRunnable
import app.camera.helpers.CameraPermissionHandler
import app.clicklisteners.AlbumOpenListener
import app.clicklisteners.CameraCloseListener
import app.clicklisteners.FlashToggleListener
import app.clicklisteners.MagnifyCloseListener
import app.clicklisteners.MagnifyModeToggleListener
import app.dialog.DiscernTipsDialog
import com.blankj.utilcode.util.PathUtils
import com.hjq.permissions.XXPermissions
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.scanlibrary.camera.view.FocusImageView
import compress.ImageCompressor
import dialog.LoadingDialog
import ocr.OcrResultHandler
import java.io.File

/**
 * Camera screen for text recognition (mode 5), digit extraction (mode 7) and, with the
 * "isBlowUp" extra, the magnifier. In the recognition modes a photo is taken 2 s after the
 * camera starts (or with the capture button) and the read text is shown in DiscernTipsDialog.
 */
class NewCameraMagnifygActivity : AppCompatActivity() {

    var previewView: PreviewView? = null
    var focusView: FocusImageView? = null
    var imageCapture: ImageCapture? = null
    /**
     * Starts as the back camera; the lens property reads and writes this same field.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var cameraControl: CameraControl? = null
    var cameraInfo: CameraInfo? = null
    var flashMode: Int = ImageCapture.FLASH_MODE_OFF
    var granted = false
    var permanentlyDenied = false
    var viewFromType: Int = 0
    var isBlowUp = false
    var viewModel: OcrResultHandler? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Limits the scanning toast and the delayed capture to the first startCamera call, so a later
     * call through applyLens does not schedule a second capture.
     */
    private var scanStarted = false
    private var zoomSeekBar: SeekBar? = null
    /**
     * Main-looper handler for the delayed capture, cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** The lens in use: the selector the camera is bound with. */
    var lens: CameraSelector
        get() = cameraSelector
        set(value) {
            // Setting it only stores the selector; nothing in this setter rebinds the camera.
            cameraSelector = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_magnify)
        // 0 when the extra is absent; recognize sends that to the text request, like any mode
        // other than 5 and 7.
        viewFromType = intent.getIntExtra("viewFromType", 0)
        isBlowUp = intent.getBooleanExtra("isBlowUp", false)
        previewView = findViewById(R.id.viewFinder)
        focusView = findViewById(R.id.focus_view)
        zoomSeekBar = findViewById(R.id.linear_zoom)
        loadingDialog = LoadingDialog(this, R.style.dialog)
        findViewById<View>(R.id.back).setOnClickListener(CameraCloseListener(this, 1))
        findViewById<View>(R.id.magnify_close).setOnClickListener(MagnifyCloseListener(this, 1))
        findViewById<ImageButton>(R.id.flash_switch_button).setOnClickListener(FlashToggleListener(this, 1))
        findViewById<ImageButton>(R.id.camera_switch_button).setOnClickListener(MagnifyModeToggleListener(this, 1))
        findViewById<ImageButton>(R.id.photo_view_button).setOnClickListener(AlbumOpenListener(this, 1))
        val captureButton = findViewById<ImageButton>(R.id.camera_capture_button)
        captureButton.setOnClickListener { takePhoto() }
        if (isBlowUp) {
            // The magnifier only looks: no capture, and the zoom bar sets the enlargement.
            captureButton.visibility = View.GONE
            zoomSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Maps progress to the 0..1 linear zoom range: progress 50 of max 100 gives
                    // 0.5. Moves made before cameraControl is set are dropped, and startCamera
                    // reapplies the bar's value.
                    cameraControl?.setLinearZoom(progress / seekBar.max.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        } else {
            // The model is created only in this branch, so viewModel stays null in magnifier mode.
            zoomSeekBar?.visibility = View.GONE
            viewModel = ViewModelProvider(this)[OcrResultHandler::class.java]
            viewModel?.wordsLiveData?.observe(this, Observer { showWords(it) })
            viewModel?.errorLiveData?.observe(this, Observer {
                loadingDialog?.dismiss()
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            })
            viewModel?.setApiKeys("YOUR_API_KEY", "YOUR_SECRET_KEY")
        }
        // The camera starts at once only when every permission in requiredPermissions is granted;
        // otherwise CameraPermissionHandler receives the request result.
        if (requiredPermissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }) {
            granted = true
            startCamera()
        } else {
            XXPermissions.with(this).permission(requiredPermissions).request(CameraPermissionHandler(this))
        }
    }

    /** Binds the camera once the provider is ready; in the recognition modes the first start also schedules the capture. */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The binding runs on the main thread once the provider future completes.
        cameraProviderFuture.addListener(CameraBindRunnable(cameraProviderFuture, this), ContextCompat.getMainExecutor(this))
        if (isBlowUp) {
            // Re-applies the bar's zoom to the newly bound camera.
            cameraProviderFuture.addListener({
                // Uses the same progress-to-fraction mapping as the bar's listener, so the zoom
                // matches the bar after each start.
                zoomSeekBar?.let { cameraControl?.setLinearZoom(it.progress / it.max.toFloat()) }
            }, ContextCompat.getMainExecutor(this))
        } else if (!scanStarted) {
            // Set before posting, so later calls skip both the toast and the capture.
            scanStarted = true
            Toast.makeText(this, "请对准开始扫描中", Toast.LENGTH_SHORT).show()
            // Posted on the main-looper handler with a 2000 ms delay, so onDestroy can remove it.
            handler.postDelayed(ActionRunnable(this, 1), 2000)
        }
    }

    fun applyLens() {
        startCamera()
    }

    /** The capture scheduled by startCamera. */
    fun runDeferredAction() {
        // Skips the capture when the screen is already closing.
        if (!isFinishing) takePhoto()
    }

    /** Releases the camera, then closes the screen. */
    fun closeCamera() {
        // unbindAll runs on the main thread once the provider is ready, and finish follows it, so
        // the camera is released before the screen closes.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            cameraProviderFuture.get().unbindAll()
            finish()
        }, ContextCompat.getMainExecutor(this))
    }

    /** Takes a photo into the app's picture folder and sends it for recognition. */
    fun takePhoto() {
        // Returns without a photo while no ImageCapture has been set.
        val imageCapture = imageCapture ?: return
        val dir = File(PathUtils.getExternalAppPicturesPath())
        dir.mkdirs()
        // Named by the current time in milliseconds, so each capture gets its own file.
        val photoFile = File(dir, "" + System.currentTimeMillis() + ".png")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // compressQuality returns a cache JPEG path, or "" on failure, which recognize
                    // rejects with the error toast.
                    recognize(ImageCompressor.compressQuality(this@NewCameraMagnifygActivity, photoFile.absolutePath))
                }

                override fun onError(exc: ImageCaptureException) {
                    Log.e("CameraMagnifygActivity", "Photo capture failed: ${exc.message}", exc)
                    Toast.makeText(this@NewCameraMagnifygActivity, "识别异常，请稍后重试。", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** 5 reads text, 7 extracts digits, any other mode reads text. */
    private fun recognize(path: String) {
        val token = viewModel?.accessToken
        // A null or empty token, or the empty path from a failed compression, ends here with a
        // toast and sends no request.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(path)) {
            Toast.makeText(this, "识别异常，请稍后重试。", Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog stays up until showWords or the error observer dismisses it.
        loadingDialog?.show()
        // The token!! calls below hold because isEmpty returned false above, which rules out null.
        when (viewFromType) {
            5 -> viewModel?.requestImageConversion(token!!, path)
            7 -> viewModel?.requestImageCorrection(token!!, path)
            else -> viewModel?.requestTextRecognition(token!!, path, viewFromType)
        }
    }

    private fun showWords(words: String) {
        loadingDialog?.dismiss()
        // A new dialog is created for each result.
        DiscernTipsDialog(this, R.style.dialog).showWords(words)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending capture, so it cannot fire on a destroyed screen.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * All three must be granted before onCreate starts the camera directly.
         */
        private val requiredPermissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /** Opens the screen in [mode] (5 text recognition, 7 digit extraction). */
        @JvmStatic
        fun start(activity: Activity, mode: Int) {
            // Passes the mode as viewFromType; isBlowUp is not set, so the screen opens in
            // recognition mode.
            activity.startActivity(Intent(activity, NewCameraMagnifygActivity::class.java).putExtra("viewFromType", mode))
        }
    }
}
