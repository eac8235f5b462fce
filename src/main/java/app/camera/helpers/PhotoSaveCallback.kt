package app.camera.helpers

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import compress.ImageCompressor
import java.io.File
import utils.ToastUtils
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * Compresses the saved file, stores the new path on the activity as imagePath and sends it to the
 * landscape-denoise service; the loading dialog stays until the result or the error arrives.
 */
class PhotoSaveCallback(
    @JvmField public val file: File,
    @JvmField public val activity: NewMtCameraMaginActivity
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val sizeBeforeCompress = ImageCompressor.getFileSize(file.absolutePath)
        val path = ImageCompressor.compressQuality(activity, file.absolutePath)
        val sizeAfterCompress = ImageCompressor.getFileSize(path)
        Log.d("HttpManager", "压缩前$sizeBeforeCompress" + "压缩后" + sizeAfterCompress)
        activity.imagePath = path
        activity.loadingDialog?.show()
        // The path is stored and the dialog shown even when the path is empty; this toast is the
        // only signal.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("识别异常，请稍后重试。")
        } else {
            activity.viewModel?.requestImageProcess(activity.viewModel?.accessToken.orEmpty(), path, 0, "v1/image/landscape_denoise")
        }
    }

    @SuppressLint("LongLogTag")
    override fun onError(exc: ImageCaptureException) {
        Log.e("NewMtCameraMaginActivity", "Photo capture failed: " + exc.message, exc)
    }
}
