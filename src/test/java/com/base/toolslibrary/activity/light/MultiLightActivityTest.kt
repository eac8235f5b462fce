/*
 * Drives MultiLightActivity under Robolectric. It checks the starting screen colour, that each
 * colour button repaints the colour view, and that the close button finishes the activity.
 */
package com.base.toolslibrary.activity.light

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiLightActivityTest {

    @Test
    fun colourButtonsLightTheScreenAndCloseFinishes() {
        val activity = Robolectric.buildActivity(MultiLightActivity::class.java).setup().get()
        // This is a lambda, so each assertion reads the background as it is after the latest
        // click. The cast only works while colorView's background is a plain ColorDrawable.
        val color = { (activity.colorView.background as ColorDrawable).color }
        assertEquals(0xFFFF0000.toInt(), color())
        activity.findViewById<View>(R.id.multi_light_yellow).performClick()
        assertEquals(0xFFFFFF00.toInt(), color())
        activity.findViewById<View>(R.id.multi_light_purple).performClick()
        assertEquals(0xFF8B00FF.toInt(), color())
        activity.findViewById<View>(R.id.multi_light_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
