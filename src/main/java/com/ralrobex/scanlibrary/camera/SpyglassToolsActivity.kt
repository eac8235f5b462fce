/*
 * Runs the camera screen: a full-screen CameraX preview, buttons wired to listener classes, and a
 * camera start gated by a stored permission flag or by a protocol dialog followed by a runtime
 * permission request. takePhoto writes a timestamped file and hands it to PhotoSaveCallback, which
 * reads viewFromType, viewModel and loadingDialog here and sets imagePath. The OcrResultHandler
 * observers registered in onCreate close the loading dialog and show words, errors or a
 * before/after picture. cameraExecutor must be created before any early finish in onCreate,
 * because onDestroy shuts it down.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.camera.BackgroundTask
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.camera.view.FocusImageView
import com.jyhy.qitubaihuajieyashi.R
import com.shared.preferences.GlobalPreferenceManager
import app.dialog.DiscernTipsDialog
import app.dialog.PicShowDialog
import dialog.LoadingDialog
import app.dialog.ProtocolDialog
import helpers.SpyglassPermissionCallback
import app.camera.helpers.DelayedInitRunnable
import helpers.ZoomSeekBarListener
import options.ImageOptions
import utils.ImageFileUtils
import imaging.YuvConverter
import app.ui.listeners.FeedbackClickListener
import app.ui.listeners.FlashSwitchClickListener
import app.ui.listeners.PolicyNavigationClickListener
import app.ui.listeners.SettingsClickListener
import app.ui.listeners.SpyglassModeClickListener
import ocr.OcrResultHandler
import com.hjq.permissions.XXPermissions
import app.prefs.SafePreferenceProperty
import stats.StatisticsManager
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SpyglassToolsActivity : AppCompatActivity() {
    /**
     * Both flags are read and written through SafePreferenceProperty under these keys; a stored
     * refusal makes onCreate finish at once.
     */
    var hasGetPermission by SafePreferenceProperty(
        "ISHASCAMERAPERMISS", false
    )
    var hasRefusePermission by SafePreferenceProperty(
        "ISREFUSECAMERAPERMISS",false
    )
    /**
     * Comes from the "viewFromType" extra; PhotoSaveCallback chooses the post-capture action from
     * it.
     */
    var viewFromType: Int = 0 // 功能类型
    /**
     * When true, startCamera shows a hint and schedules DelayedInitRunnable two seconds later.
     */
    var scanStatus = false //扫描状态
    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var cameraInfo: CameraInfo? = null
    var imageCapture: ImageCapture? = null
    var cameraControl: CameraControl? = null
    var viewFinder: PreviewView? = null
    var focusView: FocusImageView? = null
    var zoomSeekBar: SeekBar? = null
    var photoButton: ImageButton? = null
    var initialFlag = true
    var rotationDegrees: Int = 0
    lateinit var cameraExecutor: ExecutorService

    var flashMode: Int = ImageCapture.FLASH_MODE_OFF

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider arrives asynchronously; once the future completes, BackgroundTask gets the
        // future and this activity and runs on the main executor.
        cameraProviderFuture.addListener(BackgroundTask(cameraProviderFuture,this, 1), ContextCompat.getMainExecutor(this))
        if (scanStatus) {
            Toast.makeText(this, "请对准开始扫描中", Toast.LENGTH_SHORT).show()
            val handler = Handler()
            // The no-argument Handler uses the calling thread's looper, here the main thread, so
            // the runnable runs on the UI thread after 2000 ms.
            handler.postDelayed(DelayedInitRunnable(this), 2000)
        }
    }
    /**
     * Returns quietly while no ImageCapture is bound; the callback is delivered on the main
     * executor, so PhotoSaveCallback can show dialogs and start activities.
     */
    fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create time-stamped output file to hold the image
        val externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val files = externalFilesDir?.absolutePath
        // A file left over with the same millisecond name is deleted and an empty one created, so
        // CameraX always writes into a fresh file.
        val photoFile = File(files,"" + System.currentTimeMillis() + ".png")
        if (photoFile.exists()) photoFile.delete()
        photoFile.createNewFile()


        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            PhotoSaveCallback(photoFile, this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Created near the top of onCreate, ahead of the refusal early return, so this shutdown
        // finds it initialized even after an early finish.
        cameraExecutor.shutdown()
    }
    /**
     * PhotoSaveCallback reads viewModel and loadingDialog and writes imagePath, which the result
     * observer then shows as the before image.
     */
    var viewModel: OcrResultHandler? = null
    var loadingDialog: LoadingDialog? = null
    var imagePath: String = ""
    lateinit var bitmapBuffer: Bitmap
    lateinit var converter: YuvConverter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spyglass_tools_layout)
        // Assigned before hasRefusePermission is first read below.
        SafePreferenceProperty.fallbackPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        // Any exception from initialization is caught and ignored, so startup continues.
        try {
            if (!GlobalPreferenceManager.isInitialized()) {
                GlobalPreferenceManager.init(this)
            }
        } catch (e: Exception) {
        }
        cameraExecutor = Executors.newSingleThreadExecutor()
        converter = YuvConverter(this)
        // A stored refusal closes the screen with a toast before any view or listener is set up.
        if (hasRefusePermission) {
            Toast.makeText(this, "用户拒绝权限申请，请到设置里打开相关权限", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Reassigns the shared companion array before the permission request reads it.
        storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        viewFromType = intent.getIntExtra("viewFromType", 0)
        scanStatus = intent.getBooleanExtra("scan_status", scanStatus)
        // Scoped to this activity through ViewModelProvider, so the same instance and its LiveData
        // are returned for this activity across configuration changes.
        viewModel = ViewModelProvider(this)[OcrResultHandler::class.java]
        viewModel?.setApiKeys("YOUR_API_KEY", "YOUR_SECRET_KEY")
        loadingDialog = LoadingDialog(this, R.style.dialog)
        // Every result path dismisses the loading dialog that PhotoSaveCallback showed before
        // sending the request; words open a tips dialog, errors a toast.
        viewModel?.wordsLiveData?.observe(this) { loadingDialog?.dismiss(); DiscernTipsDialog(this, R.style.dialog).showWords(it) }
        viewModel?.errorLiveData?.observe(this) { loadingDialog?.dismiss(); Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // The image types answer a picture: before and after, as the second camera shows them,
        // and a reply with none toasts as there.
        viewModel?.resultLiveData?.observe(this) {
            loadingDialog?.dismiss()
            // isNullOrEmpty covers both a null and an empty list; otherwise only the first entry's
            // media_data is shown beside imagePath.
            if (it.media_info_list.isNullOrEmpty()) Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show()
            else PicShowDialog(this, R.style.dialog).apply { loadImages(imagePath, it.media_info_list[0].media_data) }.show()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val decorView = this.window.decorView
        // Lays the content out behind the status bar, which is made transparent below, so the
        // preview reaches the top edge.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        zoomSeekBar = findViewById(R.id.linear_zoom)
        photoButton = findViewById(R.id.photo_view_button)
        viewFinder = findViewById(R.id.viewFinder)
        val scanLayout: RelativeLayout = findViewById(R.id.bottom_scan_layout)
        zoomSeekBar?.progress = 0
        val lp = window.attributes
        // Overrides this window's screen brightness to half, on a scale from 0 to 1.
        lp.screenBrightness = 0.5f
        window.attributes = lp
        focusView = findViewById(R.id.focus_view)
        // Each button gets a listener built from this activity and an int argument; the behaviour
        // lives in those listener classes.
        findViewById<View>(R.id.back)?.setOnClickListener(PolicyNavigationClickListener(this,2))

        zoomSeekBar?.setOnSeekBarChangeListener(ZoomSeekBarListener(this))
        findViewById<ImageButton>(R.id.camera_capture_button)
            .setOnClickListener(SettingsClickListener(
                this,
                2)
            )
        findViewById<ImageButton>(R.id.camera_switch_button)
            .setOnClickListener(SpyglassModeClickListener(
                this,
                1)
            )
        // photoButton also receives the thumbnail loaded in onResume, so the !! relies on the
        // layout having this id.
        photoButton!!.setOnClickListener(FeedbackClickListener(
            this,
            2)
        )
        findViewById<ImageButton>(R.id.flash_switch_button)
            .setOnClickListener(FlashSwitchClickListener(
                this,
                2)
            )
        // A stored grant skips the dialog; otherwise the user must agree to the protocol before
        // permissions are requested, and declining closes the screen.
        if (hasGetPermission) {
            startCamera()
        } else {
            val protocolDialog = ProtocolDialog(this, R.style.dialog)
            protocolDialog.show()
            protocolDialog.setDialogClickListener(object : ProtocolDialog.DialogClickListener {
                override fun onAgree() {
                    val permissionRequest = XXPermissions.with(this@SpyglassToolsActivity)
                    // Without a spread operator, asList wraps the whole array as one element, so
                    // asList[0] is the array and addAll copies its three permissions.
                    val asList = Arrays.asList(
                        storagePermissions
                    )
                    val permissions = ArrayList<String>()
                    permissions.addAll(asList[0])
                    permissionRequest.permission(permissions)
                    // SpyglassPermissionCallback handles the grant or denial.
                    permissionRequest.request(SpyglassPermissionCallback(this@SpyglassToolsActivity))
                }

                override fun onCancel() {
                    Toast.makeText(this@SpyglassToolsActivity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here: a "saomiao_back" event is logged, the activity finishes, and
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatisticsManager.getInstance().onEvent("saomiao_back")
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 相册按钮显示图片目录中的最后一张图片，没有图片时显示默认图标
    override fun onResume() {
        super.onResume()
        val list = ImageFileUtils.listImagePaths(PathUtils.getExternalAppPicturesPath())
        // An empty list loads the default camera icon instead; the same ImageOptions apply either
        // way.
        val view = if (list.isNotEmpty())
            Glide.with(this).load(list[list.size - 1])
        else Glide.with(this)
            .load(R.drawable.camera_ic_photo)
        view.apply(ImageOptions.defaultOptions())
            .into(photoButton!!)
    }
    companion object{
        /**
         * Kept in the companion, so every instance shares one array.
         */
        var storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }


}
