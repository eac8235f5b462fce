package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream

/** Makes smaller JPEG copies of photos before they are shown or uploaded. */
object ImageCompressor {

    private const val MAX_SIDE = 1600
    private const val QUALITY = 80

    /** The file's size as text, e.g. "1.234MB". */
    @JvmStatic
    fun getFileSize(path: String): String = FileUtils.getSize(path)

    /**
     * Writes a JPEG copy of the picture at [path], at most [MAX_SIDE] pixels on its longer side
     * and upright, into the cache, and returns its path; "" when it fails.
     */
    @JvmStatic
    fun compressQuality(context: Context, path: String): String {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return ""
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            var bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return ""
            val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (degrees != 0f) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,
                    Matrix().apply { postRotate(degrees) }, true)
            }
            val dir = File(context.cacheDir, "compress")
            dir.mkdirs()
            val out = File(dir, File(path).nameWithoutExtension + ".jpg")
            val written = FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            if (written) out.absolutePath else ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun readFileByBytes(path: String): ByteArray = File(path).readBytes()
}
