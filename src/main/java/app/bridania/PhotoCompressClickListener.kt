package app.bridania

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import camera.PhotoCapture
import camera.TakePictureTask
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import com.jyhy.qitubaihuajieyashi.R
import compat.CompatActivity
import core.ContextSupport
import helper.ShareUtils
import app.camera.helpers.PhotoSaveCallback
import tips.TipDialogBuilder
import java.io.File

/**
 * classID 0 compresses on a PCCompressActivity. Any other value captures on a
 * NewMtCameraMaginActivity. The context is cast on click, so a wrong activity type throws there.
 */
class PhotoCompressClickListener(
    activity: CompatActivity,
    val classID: Int
) : View.OnClickListener {

    val context: Any = activity

    override fun onClick(view: View) {

        when(classID) {

            0 -> {
                context as PCCompressActivity

                // With no bitmap selected, only the warning dialog is shown and nothing is
                // written.
                if(context.bitmap == null) {
                    TipDialogBuilder.create(context).apply {
                        this.title(R.string.warm_tips)
                        this.content(R.string.please_select_pic)
                        this.setTipLayoutBgColor(context.resources.getColor(R.color.error))
                    }.show()
                    return
                }

                // Any exception from compression, display or sharing is caught and discarded.
                // Steps that already ran keep their effects, and no dialog follows.
                try {

                    val name = context.sourceFile.name

                    // The output keeps the source file's name and is written as JPEG at the seek
                    // bar's quality, into the app's toolsbox/compress directory.
                    PCCompressActivity.CompressParams(context).apply {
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
                    TipDialogBuilder.create(context).apply {
                        this.title(R.string.quality_success)
                        content(
                            context.getString(R.string.save_to) + "${context.filesDir.absolutePath}/toolsbox/compress/$name"
                        )
                        this.setTipLayoutBgColor(context.resources.getColor(R.color.success))
                    }.show()

                    // The share helper is created on first use and reused on later clicks.
                    if(context.shareHelper == null) context.shareHelper = ShareUtils(context)

                    context.shareHelper!!.shareImge(
                        "${context.filesDir.absolutePath}/toolsbox/compress/",
                        "image/*"
                    )

                } catch (e:Exception) {

                }

            }

            else -> {

                context as NewMtCameraMaginActivity
                // If the activity has no camera, the click does nothing.
                val imgCap = context.camera ?: return
                // The file name comes from System.currentTimeMillis(), so two captures in the same
                // millisecond target the same file.
                val photoFile = File(
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}${File.separator}Camera",
                    "${System.currentTimeMillis()}" + ".png"
                )
                // 创建输出选项对象
                val outputOptions = PhotoCapture.OutputOptions(photoFile, null, null, null, null, null)
                // 异步保存图片到文件
                imgCap.executor.execute(
                    TakePictureTask(
                        imgCap,
                        outputOptions,
                        ContextSupport.ExecutorLookup.executorOf(context),
                        PhotoSaveCallback(photoFile, context)
                    )
                )

            }

        }

    }

}
