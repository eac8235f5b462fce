/*
 * Camera screen built on CameraX. After camera and storage permissions are checked, the camera is
 * bound through CameraProviderBinder, which receives the provider future and this activity.
 * Buttons and seek bars get listener objects that are also constructed with this activity. OCR
 * results and errors come back through OcrResultHandler's LiveData and are shown by observers.
 * onResume puts a thumbnail from the app's pictures folder on the album button. The camera fields
 * imageCapture, cameraControl, cameraInfo, flashMode and cameraSelector only get their defaults in
 * this class.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.camera.view.FocusImageView
import com.jyhy.qitubaihuajieyashi.R
import imaging.YuvConverter
import utils.ImageFileUtils
import app.camera.helpers.CameraProviderBinder
import app.camera.helpers.ErrorToastLambda
import camerahelpers.LightZoomListener
import camerahelpers.LinearZoomListener
import app.camera.helpers.MtCameraFunctionObserver
import app.camera.helpers.MtCameraResultObserver
import app.camera.helpers.ResponseDialogLambda
import app.clicklisteners.CameraClickListener
import app.clicklisteners.MultiClickListener
import app.clicklisteners.MultiNavListener
import dialog.LoadingDialog
import app.bridania.PhotoCompressClickListener
import app.bridania.ToolsClickListener
import app.prefs.SafePreferenceProperty
import ocr.OcrResultHandler
import lists.ListUtils
import options.ImageOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class NewMtCameraMaginActivity : AppCompatActivity() {

    private var  linearZoomSeekBar: SeekBar ?= null
    private var lightZoomSeekBar : SeekBar ?= null

    lateinit var cameraExecutor: ExecutorService

    lateinit var yuvConverter: YuvConverter
    var photoViewButton: ImageButton? = null
    var previewView: PreviewView? = null
    var imageCapture: ImageCapture? = null   // 相机实例
    var cameraControl: CameraControl? = null
    var cameraInfo : CameraInfo? = null
    var loadingDialog : LoadingDialog ?= null

    var viewModel : OcrResultHandler? = null

    var flashMode : Int = ImageCapture.FLASH_MODE_OFF

    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Backed by SafePreferenceProperty under the given key with default false. It becomes true
     * after the first permission result, and it decides whether a later launch without permission
     * asks again or closes.
     */
    private var hasGetPermission by SafePreferenceProperty("ISHASCAMERAPERMISS", false)
    var focusView: FocusImageView? = null
    var imagePath:String = ""

    /**
     * 启动相机
     */
    @SuppressLint("LongLogTag")
    fun startCamera() {
        // getInstance returns a future. The binder runs as its listener on the main thread once
        // the provider is ready, so the camera is never bound before startCamera returns.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            CameraProviderBinder(cameraProviderFuture,this), ContextCompat.getMainExecutor(this)
        )
    }

    /** The flash mode is set when the capture use case is built, so the camera is bound again. */
    fun applyFlashMode() {
        startCamera()
    }

    companion object {
        /**
         * Both storage permissions count toward allPermissionsGranted, so refusing either one also
         * keeps the camera from starting.
         */
        private val requiredPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mt_camera_layout)
        loadingDialog = LoadingDialog(this, R.style.dialog)
        viewModel = ViewModelProvider(this).get(OcrResultHandler::class.java)
        // Both observers are registered with this activity as lifecycle owner, so LiveData
        // delivers to them only while the activity is started.
        viewModel?.errorLiveData?.observe(this, MtCameraFunctionObserver(ErrorToastLambda(this)))
        viewModel?.resultLiveData?.observe(this,
            MtCameraResultObserver(ResponseDialogLambda(this))
        )
        viewModel?.setApiKeys("YOUR_API_KEY", "YOUR_SECRET_KEY")
        /**
         * 设置透明状态栏,使 ContentView 内容延伸到状态栏下
         */
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            //需要设置这个 flag 才能设置状态栏颜色
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            statusBarColor = Color.TRANSPARENT
        }
        findViewById<View>(R.id.back)?.setOnClickListener(ToolsClickListener(this, 1))
        //------> 拍照按钮监听器<-------------
        findViewById<ImageButton>(R.id.camera_capture_button).setOnClickListener(PhotoCompressClickListener(this, 1))
        findViewById<ImageButton>(R.id.camera_switch_button).setOnClickListener(MultiClickListener(this, 2))
        photoViewButton  = findViewById(R.id.photo_view_button)
        photoViewButton?.setOnClickListener(MultiNavListener(this, 2))
        findViewById<ImageButton>(R.id.flash_switch_button).setOnClickListener(CameraClickListener(this, 2))
        linearZoomSeekBar = findViewById(R.id.linear_zoom)
        lightZoomSeekBar = findViewById(R.id.light_zoom)
        // 设置缩放监听
        lightZoomSeekBar?.setOnSeekBarChangeListener(LightZoomListener(this))
        linearZoomSeekBar?.setOnSeekBarChangeListener(LinearZoomListener(this))
        previewView = findViewById(R.id.viewFinder)
        linearZoomSeekBar?.progress = 0
        // 获取当前的Window
        val window: Window = getWindow()
        // 获取Window的属性值
        val lp: WindowManager.LayoutParams = window.getAttributes()
        // 修改亮度
        lp.screenBrightness = 50 / 100.0f
        window.setAttributes(lp)
       // 设置亮度进度条
        lightZoomSeekBar?.progress = (50 / 100.0f * 255).toInt()
        // 相机对焦View
        focusView = findViewById(R.id.focus_view)
        // If everything is granted, the camera starts. If not, and permission was never asked
        // before, a request goes out with code 10. If it was asked before, the user sees a toast
        // and the activity finishes.
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            if (!hasGetPermission) {
                ActivityCompat.requestPermissions(
                    this, requiredPermissions, 10)
            } else {
                Toast.makeText(
                    this, "没有相机授权与本地存储权限授权，无法使用！",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
        // This runs on every path through onCreate, even after finish(), so the lateinit executor
        // is set when onDestroy shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor()
        yuvConverter = YuvConverter(this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for request code 10 sets the flag. It then checks all permissions again
        // rather than reading grantResults.
        if (requestCode == 10) {
            hasGetPermission = true
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                Toast.makeText(
                    this, "没有相机授权与本地存储权限授权，无法使用！",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    /**
     * Checked against baseContext; the result is true only when every entry in requiredPermissions
     * is granted.
     */
    fun allPermissionsGranted() = requiredPermissions.all {
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // The folder is read again on each resume, so the thumbnail follows photos taken or
        // deleted while away. An empty folder shows the camera_ic_photo drawable instead.
        val imagePaths = ImageFileUtils.listImagePaths(PathUtils.getExternalAppPicturesPath())
        if(imagePaths.isNotEmpty()){
            Glide.with(this)
                .load(ListUtils.get(imagePaths, -1))
                .apply(ImageOptions.defaultOptions())
                .into(photoViewButton!!)
        }else{
            Glide.with(this)
                .load(R.drawable.camera_ic_photo)
                .apply(ImageOptions.defaultOptions())
                .into(photoViewButton!!)

        }
    }


}
