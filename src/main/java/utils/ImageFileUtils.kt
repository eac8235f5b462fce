package utils

import java.io.File

/** Lists the pictures of a folder. */
object ImageFileUtils {

    private val EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "bmp", "gif")

    /** Paths of the pictures in [dir], oldest first; empty when the folder is missing. */
    @JvmStatic
    fun listImagePaths(dir: String): ArrayList<String> {
        val files = File(dir).listFiles { f -> f.isFile && f.extension.lowercase() in EXTENSIONS } ?: return ArrayList()
        return files.sortedBy { it.lastModified() }.mapTo(ArrayList()) { it.absolutePath }
    }
}
