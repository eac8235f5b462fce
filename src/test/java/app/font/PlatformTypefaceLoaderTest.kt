/*
 * Checks the font helpers: the names that FontStyle and FontSynthesis give to their codes,
 * including out-of-range ones, the sixteen-entry limit on the registry and on both global caches,
 * and which typeface the loader returns. Native graphics mode is used so the weight and italic
 * style of the returned typeface can be read back.
 */
package app.font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlatformTypefaceLoaderTest {

    @Test
    fun styleSynthesisAndFamilyNames() {
        // Codes outside the known set all print as "Invalid": 2 for a style, -1 for a synthesis.
        assertEquals(listOf("Normal", "Italic", "Invalid"), listOf(0, 1, 2).map { FontStyle(it).toString() })
        assertEquals(listOf("None", "All", "Weight", "Style", "Invalid"), listOf(0, 1, 2, 3, -1).map { FontSynthesis(it).toString() })
        assertEquals("FontFamily.Default", DefaultFontFamily().toString())
        assertTrue(DefaultFontFamily().canLoadSynchronously)
    }

    @Test
    fun cachesKeepSixteenEntries() {
        val registry = FontRegistry()
        // Keys 0 through 16 are seventeen puts into a sixteen-entry cache; key 0 was put first and
        // never read, so it is the one evicted.
        repeat(17) { registry.byKey.put(it, it) }
        assertNull(registry.byKey[0])
        assertEquals(16, registry.byKey.size())
        assertEquals(16, FontGlobals.fontCache.entries.maxSize())
        assertEquals(16, FontGlobals.typefaceCache.byKey.maxSize())
    }

    @Test
    fun loaderGivesDefaultOrWeightedItalicTypeface() {
        val loader = FontLoaderHolder().loader
        // Normal weight with style 0 must give back the platform default instance itself, which is
        // why identity is asserted.
        assertSame(Typeface.DEFAULT, loader.loadDefault(FontWeight.Normal, 0))
        // Style code 1 is the one FontStyle names "Italic", and Bold must map to weight 700.
        val bold = loader.load(FontFamily.Serif, FontWeight.Bold, 1)
        assertEquals(700, bold.weight)
        assertTrue(bold.isItalic)
    }
}
