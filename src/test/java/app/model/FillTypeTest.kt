/*
 * Checks that FillType names codes 0 and 1 and prints "Unknown" for 5, that equal codes give equal
 * FillTypes, that Marker.isEqual compares its two values, and that each StateHolder creates its
 * own state object.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FillTypeTest {

    @Test
    fun fillTypeNamesMarkerAndHeldState() {
        assertEquals(listOf("NonZero", "EvenOdd", "Unknown"), listOf(0, 1, 5).map { FillType(it).toString() })
        assertEquals(FillType(1), FillType(1))
        assertTrue(Marker.isEqual(3, 3))
        assertFalse(Marker.isEqual(3, 4))
        assertNotSame(StateHolder().state, StateHolder().state)
    }
}
