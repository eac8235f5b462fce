/*
 * Checks FlashLightActivity against Robolectric's camera manager. With one camera, "0", registered
 * as having a flash, the switch turns the torch on and off and updates its label, and after the
 * torch is left on, closing and destroying the activity turns it off. With no camera registered,
 * the switch only shows the no-flash toast.
 */
package com.base.toolslibrary.activity.light

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlashLightActivityTest {

    @Test
    fun switchTurnsTheTorchOnAndOffAndCloseTurnsItOff() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Reporting FLASH_INFO_AVAILABLE as true is what makes camera "0" count as having a flash.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        // The camera is registered before the activity is built, so it is present from onCreate
        // onward.
        shadowOf(manager).addCamera("0", characteristics)
        val controller = Robolectric.buildActivity(FlashLightActivity::class.java).setup()
        val activity = controller.get()
        val switch = activity.findViewById<TextView>(R.id.flash_light_switch)
        switch.performClick()
        assertTrue(shadowOf(manager).getTorchMode("0"))
        // While the torch is on, the label shows the off text.
        assertEquals(activity.getString(R.string.flash_light_off), switch.text.toString())
        switch.performClick()
        assertFalse(shadowOf(manager).getTorchMode("0"))
        // This third click turns the torch back on, so the close and destroy steps below are what
        // must switch it off.
        switch.performClick()
        activity.findViewById<View>(R.id.flash_light_close).performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertFalse(shadowOf(manager).getTorchMode("0"))
    }

    @Test
    fun withoutAFlashTheSwitchSaysSo() {
        // No camera is registered in this test, so the activity finds no flash to use.
        val activity = Robolectric.buildActivity(FlashLightActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.flash_light_switch).performClick()
        assertEquals(activity.getString(R.string.flash_light_none), ShadowToast.getTextOfLatestToast())
    }
}
