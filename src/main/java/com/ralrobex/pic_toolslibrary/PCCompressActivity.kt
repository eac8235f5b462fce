/*
 * Lets the user pick a picture and compress it. The pick goes out with pickIntent and request 102
 * through ActionCallback. It comes back in onActivityResult, which decodes a preview, records the
 * source file, drops any earlier compressedFile and shows the original file size. CompressParams
 * does the compression: it decodes the whole source file, scales it down to fit its width and
 * height, and writes it with the chosen format and quality.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.format.Formatter
import android.widget.Toast
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bridania.PhotoCompressClickListener
import app.bridania.ToolsClickListener
import com.jyhy.qitubaihuajieyashi.R
import databinding.CompressBinding
import helper.ShareUtils
import helper.ImageLoadHelper
import toolkit.ActivityLauncher
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Picture compression: pick a picture (ToolsClickListener 0), choose the quality on the seek bar
 * and compress it (PhotoCompressClickListener 0).
 */
class PCCompressActivity : AppCompatActivity() {

    lateinit var binding: CompressBinding
    /** The picked picture, decoded within 1024 x 1024; null until a pick. */
    var bitmap: Bitmap? = null
    /** The picked picture's file. */
    lateinit var sourceFile: File
    var compressedFile: File? = null
    var shareHelper: ShareUtils? = null
    /**
     * ActionCallback launches the picker with this intent and request code, and onActivityResult
     * accepts only the same code, so the two must stay in step.
     */
    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    val pickRequestCode = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pc_compress)
        binding = CompressBinding(
            findViewById(R.id.compress_seek_bar),
            findViewById(R.id.compress_image),
            findViewById(R.id.compress_size)
        )
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<View>(R.id.compress_pick).setOnClickListener(ToolsClickListener(this, 0))
        findViewById<View>(R.id.compress_start).setOnClickListener(PhotoCompressClickListener(this, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, cancelled picks and results without a uri are ignored
        // here.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data?.data != null) {
            val path = ImageLoadHelper.getPath(applicationContext, data.data)
            val picked = ImageLoadHelper.decodeBitmap(path, 1024, 1024)
            // An unreadable pick returns before any field is touched, so the previous picture,
            // file and output stay as they were.
            if (picked == null) {
                Toast.makeText(this, getString(R.string.please_select_pic), Toast.LENGTH_SHORT).show()
                return
            }
            // This is the only place sourceFile is assigned. Reading it before a successful pick
            // throws UninitializedPropertyAccessException.
            sourceFile = File(path)
            bitmap = picked
            // Cleared so that compressedFile never points at output made from a previously picked
            // picture.
            compressedFile = null
            binding.imageView.setImageBitmap(picked)
            // The size shown is that of the file on disk, not of the decoded preview, which may be
            // smaller.
            binding.sizeText.text = String.format("Size : %s", formatSize(sourceFile.length()))
        }
    }

    /**
     * Formats the byte count as a short, unit-suffixed string in the activity's locale, for
     * example something like "1.23 MB".
     */
    fun formatSize(size: Long): String = Formatter.formatFileSize(this, size)

    /** Compression settings: the output is scaled down to fit width x height and written as fileName into outputDir. */
    class CompressParams(context: Context) {
        // Target bounds in pixels. Both start at 0, which gives a scale of 0, so a caller has to
        // set them to positive values before compress.
        var width: Float = 0f
        var height: Float = 0f
        var quality: Int = 80
        var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        var fileName: String = "compressed.jpg"
        var outputDir: String = context.cacheDir.absolutePath

        fun compress(file: File): File {
            val source = BitmapFactory.decodeFile(file.absolutePath)
            // Scale is the tighter of the two ratios, capped at 1, so a picture is never enlarged.
            // Example: a 4000 x 3000 source with bounds 1000 x 1000 gives min(0.25, 0.333) = 0.25,
            // so the output is 1000 x 750. A 800 x 600 source gets ratios above 1, so the source
            // is written unscaled.
            val scale = min(1f, min(width / source.width, height / source.height))
            val output = if (scale < 1f) {
                Bitmap.createScaledBitmap(source, (source.width * scale).toInt(), (source.height * scale).toInt(), true)
            } else {
                source
            }
            val dir = File(outputDir)
            // mkdirs returns false when the folder already exists; that result is not checked.
            dir.mkdirs()
            val result = File(dir, fileName)
            // FileOutputStream truncates an existing file with the same name, so each call
            // overwrites the previous output. use closes the stream even if compress throws.
            FileOutputStream(result).use { output.compress(format, quality, it) }
            return result
        }
    }

    /** Launcher callback: opens the picture picker once storage access is granted. */
    class ActionCallback(val activity: PCCompressActivity) : ActivityLauncher.Request.Callback {
        /**
         * Despite its name, this override starts the picker; the launcher calls it once access is
         * granted.
         */
        override fun requestPermission() {
            activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode)
        }

        override fun showPermissionHint() {
            Toast.makeText(activity, activity.getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show()
        }
    }
}
