/*
 * Handles a click in one of two activities, chosen by classID. With 0, a PCCompressActivity's
 * selected bitmap is compressed to JPEG at the seek bar's quality. The result is shown in place
 * with its size, announced in a banner and then shared, while a missing bitmap only shows a
 * warning. Any other value makes a NewMtCameraMaginActivity capture a photo to a new file, and
 * PhotoSaveCallback handles the result. The activity is held untyped and cast per branch, so the
 * wrong type throws ClassCastException.
 */
package app.bridania

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import com.jyhy.qitubaihuajieyashi.R
import androidx.appcompat.app.AppCompatActivity
import helper.ShareUtils
import app.camera.helpers.PhotoSaveCallback
import com.tapadoo.alerter.Alerter
import java.io.File

class PhotoCompressClickListener(
    activity: AppCompatActivity,
    val classID: Int
) : View.OnClickListener {

    val context: Any = activity

    override fun onClick(view: View) {

        when(classID) {

            0 -> {
                context as PCCompressActivity

                // With no selected bitmap nothing is compressed; a warning banner shows and the
                // handler returns.
                if(context.bitmap == null) {
                    Alerter.create(context).apply {
                        this.setTitle(R.string.warm_tips)
                        this.setText(R.string.please_select_pic)
                        this.setBackgroundColorInt(context.resources.getColor(R.color.error))
                    }.show()
                    return
                }

                // Any exception from compression, display or sharing is caught and shown in an
                // error banner. Steps that already ran keep their effects.
                try {

                    // The output keeps the source file's name, so compressing the same source
                    // again targets the same path in the compress directory.
                    val name = context.sourceFile.name

                    PCCompressActivity.CompressParams(context).apply {
                        // Width and height are the bitmap's own pixel sizes, so a 1080 by 1920
                        // image passes 1080f and 1920f.
                        width = context.bitmap!!.width.toFloat()
                        height = context.bitmap!!.height.toFloat()
                        quality = context.binding.seekBar.progress
                        format = Bitmap.CompressFormat.JPEG
                        fileName = name
                        outputDir = "${context.filesDir.absolutePath}/toolsbox/compress/"
                    }.compress(context.sourceFile).apply { context.compressedFile = this }.apply {
                        context.binding.imageView.setImageBitmap(
                            BitmapFactory.decodeFile(this.absolutePath)
                        )
                    }

                    context.binding.sizeText.text = String.format(
                        "Size : %s",
                        context.formatSize(context.compressedFile!!.length())
                    )

                    //然后显示压缩信息
                    Alerter.create(context).apply {
                        this.setTitle(R.string.quality_success)
                        setText(
                            context.getString(R.string.save_to) + "${context.filesDir.absolutePath}/toolsbox/compress/$name"
                        )
                        this.setBackgroundColorInt(context.resources.getColor(R.color.success))
                    }.show()

                    // ShareUtils is created on the first share and reused by later clicks.
                    if(context.shareHelper == null) context.shareHelper = ShareUtils(context)

                    context.shareHelper!!.shareImage(
                        "${context.filesDir.absolutePath}/toolsbox/compress/$name",
                        "image/*"
                    )

                } catch (e:Exception) {
                    Alerter.create(context).apply {
                        this.setTitle(R.string.warm_tips)
                        setText(e.toString())
                        this.setBackgroundColorInt(context.resources.getColor(R.color.error))
                    }.show()
                }

            }

            else -> {

                context as NewMtCameraMaginActivity
                // If the activity has no ImageCapture yet, the click does nothing.
                val imgCap = context.imageCapture ?: return
                // The name is the current time in milliseconds plus .png, in the app's external
                // pictures directory. The main executor passed below runs PhotoSaveCallback on the
                // UI thread.
                val photoFile = File(
                    com.blankj.utilcode.util.PathUtils.getExternalAppPicturesPath(),
                    "${System.currentTimeMillis()}" + ".png"
                )
                // 创建输出选项对象
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                // 异步保存图片到文件
                imgCap.takePicture(
                        outputOptions,
                        ContextCompat.getMainExecutor(context),
                        PhotoSaveCallback(photoFile, context)
                )

            }

        }

    }

}
