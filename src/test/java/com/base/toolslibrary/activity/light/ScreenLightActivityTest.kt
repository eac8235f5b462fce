/*
 * Checks ScreenLightActivity's toggle cycle. The first tap turns the light view white and hides
 * the controls behind a hint, and a tap on the light brings the controls back. Later toggles
 * switch between black, with the action view shown, and white again.
 */
package com.base.toolslibrary.activity.light

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenLightActivityTest {

    @Test
    fun toggleSwitchesBetweenWhiteLightAndControlsOverBlack() {
        val activity = Robolectric.buildActivity(ScreenLightActivity::class.java).setup().get()
        val toggle = activity.findViewById<View>(R.id.screen_light_toggle)
        val light = { (activity.lightView.background as ColorDrawable).color }
        toggle.performClick()
        assertEquals(Color.WHITE, light())
        assertEquals(View.GONE, activity.controlView.visibility)
        assertEquals(View.VISIBLE, activity.hintView.visibility)
        // Tapping the white light view itself is what brings the controls back and hides the hint.
        activity.lightView.performClick()
        assertEquals(View.VISIBLE, activity.controlView.visibility)
        assertEquals(View.GONE, activity.hintView.visibility)
        toggle.performClick()
        assertEquals(Color.BLACK, light())
        assertEquals(View.VISIBLE, activity.actionView.visibility)
        toggle.performClick()
        assertEquals(Color.WHITE, light())
    }
}
