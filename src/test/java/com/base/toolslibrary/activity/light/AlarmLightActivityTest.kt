/*
 * Checks that AlarmLightActivity flashes its view red and then blue: the view is red once startup
 * work has run and blue after 500 ms of fake time, and the close button finishes the activity.
 */
package com.base.toolslibrary.activity.light

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlarmLightActivityTest {

    @Test
    fun screenFlashesRedAndBlueUntilClosed() {
        val activity = Robolectric.buildActivity(AlarmLightActivity::class.java).setup().get()
        val view = activity.findViewById<View>(R.id.alarm_light_view)
        // idle() runs only tasks that are already due, so the first colour is checked without
        // moving the clock.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.RED, (view.background as ColorDrawable).color)
        // idleFor moves the fake clock forward 500 ms and runs everything due by then, which
        // brings the switch to blue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(Color.BLUE, (view.background as ColorDrawable).color)
        activity.findViewById<View>(R.id.alarm_light_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
