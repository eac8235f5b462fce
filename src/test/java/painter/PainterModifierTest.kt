/*
 * Exercises PainterModifier as a Compose modifier node in three ways: measured inside content set
 * on a Robolectric activity, drawn straight into a CanvasDrawScope backed by an ImageBitmap, and
 * through the shadow factory. NATIVE graphics mode makes the drawn pixels readable afterwards.
 */
package painter

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PainterModifierTest {
    /**
     * create returns the same node each time and update does nothing, so the instance the test
     * builds is the one Compose measures, with the constructor arguments unchanged.
     */
    private data class Element(val node: PainterModifier) : ModifierNodeElement<PainterModifier>() {
        override fun create() = node
        override fun update(node: PainterModifier) {}
    }

    /**
     * Filling the bitmap with opaque red lets drawn pixels stand out from the transparent output.
     */
    private fun redSquare() = ImageBitmap(2, 2).also { Canvas(it).drawRect(0f, 0f, 2f, 2f, Paint().apply { color = Color.Red }) }

    @Test
    fun measuresPainterIntrinsicSizeScaledIntoConstraints() {
        val node = PainterModifier(BitmapPainter(ImageBitmap(40, 20)), true, Alignment.Center, ContentScale.Fit, 1f, null)
        var size = IntSize.Zero
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Box(Modifier.widthIn(max = 20.dp).onSizeChanged { size = it }.then(Element(node))) }
        shadowOf(Looper.getMainLooper()).idle()
        // Fit scales the 40 by 20 intrinsic size by 0.5 to meet the 20 dp maximum width, which
        // gives 20 by 10 pixels when one dp is one pixel, as at Robolectric's default density.
        assertEquals(IntSize(20, 10), size)
    }

    @Test
    fun drawsPainterAlignedInsideDrawSizeThenContent() {
        val node = PainterModifier(BitmapPainter(redSquare()), true, Alignment.Center, ContentScale.Fit, 1f, null)
        val out = ImageBitmap(10, 4)
        var contentDrawn = false
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(out), Size(10f, 4f)) {
            val scope = object : ContentDrawScope, DrawScope by this {
                override fun drawContent() { contentDrawn = true }
            }
            with(node) { scope.draw() }
        }
        val pixels = out.asAndroidBitmap()
        // Fit scales the 2 by 2 square by min(10/2, 4/2) = 2 to 4 by 4, and Center places it at x
        // 3 to 7, so column 5 is red while columns 1 and 8 stay transparent.
        assertEquals(listOf(0, Color.Red.toArgb(), 0), listOf(1, 5, 8).map { pixels.getPixel(it, 2) })
        assertTrue(contentDrawn)
    }

    @Test
    fun shadowAddsLayerOnlyForElevationOrClip() {
        // Zero elevation without clip returns the receiver itself, while clipping or an elevation
        // of 2 chains a new modifier.
        assertSame(Modifier, Modifier.shadow(0f))
        assertNotSame(Modifier, Modifier.shadow(0f, clip = true))
        assertNotSame(Modifier, Modifier.shadow(2f))
    }
}
