/*
 * Checks ImageCompressor.compressQuality on a 3200x1000 solid red PNG written to the app's files
 * dir. The returned path must decode to 1600x500, which keeps the 3.2:1 aspect ratio with the long
 * side at 1600. The centre pixel at (800, 250) must stay strongly red, and the threshold of 240
 * leaves room for lossy encoding.
 */
package compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressorTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun writesAJpegAtMost1600PixelsLong() {
        val photo = File(context.filesDir, "photo.png")
        val bitmap = Bitmap.createBitmap(3200, 1000, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val out = BitmapFactory.decodeFile(ImageCompressor.compressQuality(context, photo.absolutePath))
        assertEquals(1600, out.width)
        assertEquals(500, out.height)
        assertTrue(Color.red(out.getPixel(800, 250)) > 240)
    }
}
