package app.camera

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/** Saves bitmaps as PNG files under external storage. */
object ImageSaver {

    /**
     * Writes [bitmap] as [prefix] + the current time in [format] + [extension] into [subDir] under
     * external storage, creating the folders. Returns the file's path, or null when it fails.
     */
    @JvmStatic
    fun saveBitmap(format: SimpleDateFormat, prefix: StringBuilder, extension: String, bitmap: Bitmap, subDir: String): String? {
        return try {
            val dir = File(Environment.getExternalStorageDirectory(), subDir)
            if (!dir.exists() && !dir.mkdirs()) return null
            val file = File(dir, prefix.append(format.format(Date())).append(extension).toString())
            val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (written) file.absolutePath else null
        } catch (e: Exception) {
            null
        }
    }
}
