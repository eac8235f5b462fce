/*
 * Checks YuvConverter on a 2x2 YUV_420_888 frame built from three in-memory planes. The luma plane
 * holds one value per pixel in row order. Each chroma plane holds a single sample covering all
 * four pixels, as 4:2:0 subsampling gives for a 2x2 image.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YuvConverterTest {
    private val frame = object : Image() {
        private fun plane(vararg bytes: Int) = object : Plane() {
            // The row stride is 2 for the four-byte luma plane and 1 for the one-byte chroma
            // planes. The pixel stride is 1 for every plane.
            override fun getRowStride() = if (bytes.size == 4) 2 else 1
            override fun getPixelStride() = 1
            // Each call wraps a fresh buffer, so a reader that moves one buffer's position does
            // not affect later reads.
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(ByteArray(bytes.size) { bytes[it].toByte() })
        }
        private val planes = arrayOf(plane(16, 235, 235, 16), plane(128), plane(128))
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 2
        override fun getHeight() = 2
        override fun getTimestamp() = 0L
        override fun getPlanes() = planes
        override fun close() {}
        override fun getTransform() = 0
        override fun getScalingMode() = 0
    }

    @Test
    fun convertsLumaToBlackAndWhite() {
        val out = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        YuvConverter(RuntimeEnvironment.getApplication()).convert(frame, out)
        assertEquals(Color.BLACK, out.getPixel(0, 0))
        // Or-ing in 0x030303 ignores the two lowest bits of each channel, so channel values from
        // 252 to 255 all count as white.
        assertEquals(Color.WHITE, out.getPixel(1, 0) or 0x030303)
        assertEquals(Color.BLACK, out.getPixel(1, 1))
    }
}
