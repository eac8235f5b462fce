/*
 * Handles the result of a CameraX still capture. On success it compresses the saved photo, logs
 * the file sizes before and after, and then either opens PicStyleActivity or sends the compressed
 * file to one request on the activity's OcrResultHandler, picked by viewFromType. It reads and
 * writes the owning SpyglassToolsActivity's viewModel, imagePath and loadingDialog, and leaves it
 * to that activity's LiveData observers to dismiss the dialog and show results.
 */
package com.ralrobex.scanlibrary.camera

import android.text.TextUtils
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.ralrobex.scanlibrary.img.PicStyleActivity
import compress.ImageCompressor
import utils.ToastUtils
import java.io.File

/**
 * takePhoto builds one instance per capture and passes the same file that CameraX was told to
 * write, so photoFile holds the image when onImageSaved runs.
 */
class PhotoSaveCallback(private val photoFile: File, private val activity: SpyglassToolsActivity) :
    ImageCapture.OnImageSavedCallback{
        /**
         * Only logs; the loading dialog is not shown on this path, so there is nothing to dismiss.
         */
        override fun onError(exc: ImageCaptureException) {

            Log.e("CameraMagnifygActivity", "Photo capture failed: ${exc.message}", exc)
        }

        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            // Measured before compressQuality runs, so the log line compares the original with its
            // compressed copy.
            val sizeBeforeCompression = ImageCompressor.getFileSize(photoFile.absolutePath)
            val compressedFile: String = ImageCompressor.compressQuality(activity, photoFile.absolutePath)
            val sizeAfterCompression = ImageCompressor.getFileSize(compressedFile)
            Log.i("HttpManager", "压缩前" + sizeBeforeCompression + "压缩后" + sizeAfterCompression)
            // Type 9 skips the token check and every request: the compressed path goes to
            // PicStyleActivity and the camera screen closes.
            if (activity.viewFromType == 9) {
                PicStyleActivity.start(activity, compressedFile)
                activity.finish()
                return
            }
            val accessToken: String? = activity.viewModel?.accessToken
            // TextUtils.isEmpty returns true for null, so inside this branch accessToken is
            // non-null and the !! assertions below cannot throw.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(compressedFile)) {
                val viewModel = activity.viewModel
                // Set before the request so the activity's result observer can show this file as
                // the before image.
                activity.imagePath = compressedFile
                activity.loadingDialog?.show()
                // Types 8, 10, 12, 13 and 14 share requestImageProcess and differ only in the
                // endpoint path; for example, type 12 sends the dehaze path.
                when (activity.viewFromType) {
                    5 -> {
                        viewModel?.requestImageConversion(accessToken!!,compressedFile)
                    }
                    6 -> {
                        viewModel?.requestImageRestoration(accessToken!!,compressedFile,activity.viewFromType)
                    }
                    7 -> {
                        viewModel?.requestImageCorrection(accessToken!!,compressedFile)
                    }
                    8 -> {
                        viewModel?.requestImageProcess(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/image-process/v1/colourize")
                    }
                    10 -> {
                        viewModel?.requestImageProcess(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/image-process/v1/selfie_anime")
                    }
                    11 -> {
                        viewModel?.requestDocumentImage(accessToken!!,compressedFile,activity.viewFromType)
                    }
                    12 -> {
                        viewModel?.requestImageProcess(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/image-process/v1/dehaze")
                    }
                    13 -> {
                        viewModel?.requestImageProcess(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/image-process/v1/contrast_enhance")
                    }
                    14 -> {
                        viewModel?.requestImageProcess(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/image-process/v1/remove_moire")
                    }
                    18 -> {
                        viewModel?.requestIdCard(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/ocr/v1/idcard", "")
                    }
                    19 -> {
                        viewModel?.requestBankCard(accessToken!!,compressedFile,activity.viewFromType, "rest/2.0/ocr/v1/bankcard")
                    }
                    else -> {
                        // Any unlisted type falls back to text recognition, including the default
                        // 0 from the intent.
                        viewModel?.requestTextRecognition(accessToken!!,compressedFile,activity.viewFromType)
                    }
                }
            } else {
                // Reached when the token or compressed path is empty, so no request is sent and
                // only a toast appears.
                ToastUtils.showToast("识别异常，请稍后重试。")
            }


        }

    }
