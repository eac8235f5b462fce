package app.camera.helpers

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import compress.ImageCompressor
import java.io.File
import toast.ToastUtils
import app.camera.m1_2
import app.camera.x1_2

/**
 * Compresses the saved file and stores the new path on the activity as imagePath.
 */
class PhotoSaveCallback(
    @JvmField public val `$file`: File,
    @JvmField public val `this$0`: NewMtCameraMaginActivity
) : m1_2.k_2 {
    override fun a(output: m1_2.m_2) {
        val sizeBeforeCompress = ImageCompressor.getFileSize(`$file`.absolutePath)
        val path = ImageCompressor.compressQuality(`this$0`, `$file`.absolutePath)
        val sizeAfterCompress = ImageCompressor.getFileSize(path)
        Log.d("HttpManager", "压缩前$sizeBeforeCompress" + "压缩后" + sizeAfterCompress)
        `this$0`.imagePath = path
        `this$0`.loadingDialog?.show()
        // The path is stored and the dialog shown even when the path is empty; this toast is the
        // only signal.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("识别异常，请稍后重试。")
        }
    }

    @SuppressLint("LongLogTag")
    override fun b(exc: x1_2) {
        Log.e("NewMtCameraMaginActivity", "Photo capture failed: " + exc.message, exc)
    }
}
