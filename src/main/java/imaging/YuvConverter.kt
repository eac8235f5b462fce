package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image

/** Converts YUV_420_888 camera frames into ARGB bitmaps. */
class YuvConverter(context: Context) {

    private var pixels = IntArray(0)

    /** Fills [output] (ARGB_8888, the frame's size) with the colours of [image]. */
    @Synchronized
    fun convert(image: Image, output: Bitmap) {
        require(image.format == ImageFormat.YUV_420_888) { "Unsupported image format" }
        val width = image.width
        val height = image.height
        if (pixels.size != width * height) pixels = IntArray(width * height)
        val (yPlane, uPlane, vPlane) = image.planes
        val yBuf = yPlane.buffer
        val uBuf = uPlane.buffer
        val vBuf = vPlane.buffer
        val yRow = yPlane.rowStride
        val yPix = yPlane.pixelStride
        val uvRow = uPlane.rowStride
        val uvPix = uPlane.pixelStride
        for (y in 0 until height) {
            for (x in 0 until width) {
                val yy = (yBuf.get(y * yRow + x * yPix).toInt() and 0xFF) - 16
                val uvIndex = (y / 2) * uvRow + (x / 2) * uvPix
                val u = (uBuf.get(uvIndex).toInt() and 0xFF) - 128
                val v = (vBuf.get(uvIndex).toInt() and 0xFF) - 128
                val c = 1192 * maxOf(yy, 0)
                val r = ((c + 1634 * v) shr 10).coerceIn(0, 255)
                val g = ((c - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                val b = ((c + 2066 * u) shr 10).coerceIn(0, 255)
                pixels[y * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
