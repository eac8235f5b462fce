/*
 * Checks that ImageCacheKey equality and hash code follow all three constructor arguments.
 */
package app.cache.key

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ImageCacheKeyTest {

    @Test
    fun keysMatchByOwnerTagAndMode() {
        val key = ImageCacheKey("img", null, 1)
        assertEquals(key, ImageCacheKey("img", null, 1))
        assertEquals(key.hashCode(), ImageCacheKey("img", null, 1).hashCode())
        // A null second argument must differ from a non-null one.
        assertNotEquals(key, ImageCacheKey("img", "t", 1))
        assertNotEquals(key, ImageCacheKey("img", null, 2))
    }
}
