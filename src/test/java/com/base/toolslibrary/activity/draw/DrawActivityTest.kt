/*
 * Draws two strokes on DrawActivity's PaletteView with synthetic touch events, then checks undo.
 * Each undo moves a stroke from drawingList to removedList, hasDrawing follows whether any stroke
 * is left, extra undos on an empty list change nothing, and the back button finishes the activity.
 */
package com.base.toolslibrary.activity.draw

import android.view.MotionEvent
import android.view.View
import com.base.toolslibrary.view.PaletteView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawActivityTest {

    @Test
    fun undoRemovesTheLastStrokeAndBackFinishes() {
        val activity = Robolectric.buildActivity(DrawActivity::class.java).setup().get()
        val palette = activity.paletteView
        var changes = 0
        // Counts every callback; across two strokes and three undo clicks the test expects four.
        palette.callback = PaletteView.Callback { changes++ }
        repeat(2) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
                // Each stroke is a down, move and up sequence at x 10 or 11, with y set to 20 plus
                // the action code (0, 2, 1), so the move point differs from the down point.
                palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f + it, 20f + action, 0))
            }
        }
        assertEquals(2, palette.drawingList.size)
        val undo = activity.findViewById<View>(R.id.draw_undo)
        undo.performClick()
        assertEquals(1, palette.drawingList.size)
        assertTrue(palette.hasDrawing)
        undo.performClick()
        // This third undo runs on an empty drawing list, and removedList must still hold only the
        // two strokes.
        undo.performClick()
        assertEquals(0, palette.drawingList.size)
        assertEquals(2, palette.removedList.size)
        assertFalse(palette.hasDrawing)
        assertEquals(4, changes)
        activity.findViewById<View>(R.id.draw_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
