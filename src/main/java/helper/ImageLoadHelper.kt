package helper

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import com.jyhy.qitubaihuajieyashi.R
import java.io.File

/** Turns a picked picture into a file path and decodes it within a size bound. */
object ImageLoadHelper {

    /**
     * The file path of a picked picture: the file itself for file URIs, the media store's path when
     * it is readable, else a copy in the cache. "" when there is nothing to read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (column >= 0 && it.moveToFirst()) {
                    val path = it.getString(column)
                    if (path != null && File(path).canRead()) return path
                }
            }
        } catch (e: Exception) {
        }
        return try {
            val copy = File(context.cacheDir, "picked_" + System.currentTimeMillis())
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            } ?: return ""
            copy.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    /** The picture at [path], sampled down to fit [maxWidth] x [maxHeight]; null when it cannot be decoded. */
    @JvmStatic
    fun decodeBitmap(path: String, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply {
            inSampleSize = sample
            inMutable = true
        })
    }

    /** A picked picture within 1024 x 1024 px, as the picture tools show it; null, with the please-pick toast, when it cannot be decoded. */
    @JvmStatic
    fun decodePicked(context: Context, uri: Uri?): Bitmap? = decodeBitmap(getPath(context, uri), 1024, 1024).also {
        if (it == null) Toast.makeText(context, context.getString(R.string.please_select_pic), Toast.LENGTH_SHORT).show()
    }
}
