/*
 * Tests two ripple pieces. The first is RippleFadeIn and RippleFadeOut animating the alpha held in
 * one RippleState. The second is RippleDrawableCompat's layers, projection and static radius
 * setter.
 */
package ripple

import android.graphics.Rect
import androidx.compose.animation.core.tween
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RippleStateTest {

    @Test
    fun fadeInAndOutAnimateTheSharedAlpha() {
        val state = RippleState(true, mutableStateOf(RippleAlpha(0.1f, 0.2f, 0.3f, 0.4f)))
        // This fake frame clock advances 16 ms per frame, so runBlocking can drive the 50 ms
        // tweens to their end without a display.
        val clock = object : MonotonicFrameClock {
            var time = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(time).also { time += 16_000_000 }
        }
        runBlocking(clock) {
            RippleFadeIn(state, 0.3f, tween(50))
            assertEquals(0.3f, state.animatable.value, 0f)
            RippleFadeOut(state, tween(50))
        }
        assertEquals(0f, state.animatable.value, 0f)
    }

    @Test
    fun drawableMasksOnlyBoundedRipplesAndTakesRadius() {
        val bounded = RippleDrawableCompat(true)
        val unbounded = RippleDrawableCompat(false)
        assertEquals(listOf(1, 0), listOf(bounded.numberOfLayers, unbounded.numberOfLayers))
        unbounded.bounds = Rect(0, 0, 10, 10)
        // The bare read checks that an unbounded drawable with bounds set can report its dirty
        // bounds without throwing.
        unbounded.dirtyBounds
        assertFalse(unbounded.isProjected)
        // RadiusSetter is called statically with the drawable, and the value reads back through
        // radius.
        RippleDrawableCompat.RadiusSetter.setRadius(bounded, 12)
        assertEquals(12, bounded.radius)
    }
}
